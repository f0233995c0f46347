package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.system.SystemOSEventTypesCore;

/**
 * The Enum SystemServiceOSEvent. This is a part of the System Service
 * . It handles the OS level events related to IPADDRCHG
 * (Network change), SHUTDOWN (Shutting down the system), SUSPEND (putting the system in sleep mode),
 * RESUME (Resuming from the sleep mode).
 */
public enum SystemServiceOSEvent {

    /** OS level transition to Suspend State. */
    SUSPEND,
    /** OS level transition to Resume State. */
    RESUME,
    /** OS level Shutdown. */
    SHUTDOWN,
    /** OS level IP Address change. */
    IPADDRCHG,
    /** Unknown event or event not related to SystemService. */
    UNKNOWN;

    /**
     * Value.
     *
     * @return the event name as string.
     */
    public String value() {
        return name();
    }

    /**
     * From value.
     *
     * @param v the event name
     * @return the system service os event
     */
    public static SystemServiceOSEvent fromValue(String v) {
        // valueOf is case-sensitive. It throws IllegalArgumentException for a name matching no
        // constant and NullPointerException for null.
        return valueOf(v);
    }

    
    public static SystemServiceOSEvent convertOSEvent(SystemOSEventTypesCore event) {
        // Only SUSPEND, RESUME and IPADDRCHG are mapped, so this never returns SHUTDOWN; every
        // other event becomes UNKNOWN. A null event throws NullPointerException.
        switch (event) {
        case SUSPEND:
            return SUSPEND;
        case RESUME:
            return RESUME;
        case IPADDRCHG:
            return IPADDRCHG;
        default:
            return UNKNOWN;
        }
    }

}
