/*
 * Provider-side system events, which convertOSEvent maps from OS event types. DeviceProvider
 * ignores every event it receives.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.system.SystemOSEventTypesCore;

/**
 * Values used to represent the OS system events that occur from time to time
 *
 */
public enum SystemEvent {
    UNKNOWN, SUSPEND, RESUME, IP_ADDR_CHANGE;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for any string that is not an exact constant name,
     * such as "suspend".
     */
    public static SystemEvent fromValue(String v) {
        return valueOf(v);
    }

    /**
     * Any OS event without a case here becomes UNKNOWN. A null argument throws
     * NullPointerException from the switch.
     */
    public static SystemEvent convertOSEvent(SystemOSEventTypesCore event) {
        switch (event) {
        case SUSPEND:
            return SystemEvent.SUSPEND;
        case RESUME:
            return SystemEvent.RESUME;
        case IPADDRCHG:
            return SystemEvent.IP_ADDR_CHANGE;
        default:
            return SystemEvent.UNKNOWN;
        }
    }
}
