package com.cisco.uc.core.broker.video;

/** 
 * Core video service capabilities
 */
public enum VideoServiceCapabilities {
    
    /** Capability to control mute video preferences */
    SET_MUTE_VIDEO_PREFERENCES,
    
    /** Capability to mute/unmute video */
    MUTE_VIDEO,
    
    /** Capability to mute/unmute video */
    UNMUTE_VIDEO,

    /** Capability to pause/resume video */
    PAUSE_VIDEO,
    
    /** Capability to pause/resume video */
    RESUME_VIDEO,
            
    /** Capability allowing to start video calls from handset */
    DESKPHONE_VIDEO,
    
    /**
     * The mute and pause capabilities come in pairs, but video enablement has a single capability
     * with no disabling counterpart.
     */
    VIDEO_ENABLED
}
