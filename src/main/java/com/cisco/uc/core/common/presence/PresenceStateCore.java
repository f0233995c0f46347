package com.cisco.uc.core.common.presence;

/**
 * UNAVAILABLE is the state every new PresenceDataCore starts in.
 */
public enum PresenceStateCore {

    /**
     * Available
     */
    AVAILABLE,

    /**
     * Busy icon
     */
    BUSY,

    /**
     * Do not disturb
     */
    DND,

    /**
     * Unavailable
     */
    UNAVAILABLE,
    
    /**
     * Away
     */
    AWAY,

    /**
     * Unknown.
     */

    UNKNOWN;

}
