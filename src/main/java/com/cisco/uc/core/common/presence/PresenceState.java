package com.cisco.uc.core.common.presence;

/**
 * Has IDLE and OFFLINE, which PresenceStateCore lacks, and the names both share sit at different
 * ordinals.
 */
public enum PresenceState {

    /**
     * Available
     */
    AVAILABLE,

    /**
     * Unavailable
     */
    UNAVAILABLE,

    /**
     * Do Not Disturb
     */
    DND,

    /**
     * Busy
     */
    BUSY,

    /**
     * Idle
     */
    IDLE,

    /**
     * Offline
     */
    OFFLINE, AWAY,
    /**
     * Unknown
     */
    UNKNOWN;
}
