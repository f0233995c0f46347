package com.cisco.uc.core.provider.common;

/**
 * States a HardwareDevice can report. HardwareDevice starts with no state, so getState may return
 * null.
 */
public enum DeviceState
{
    /**
     * Hardware device is added in operating system
     */
    DEVICE_ADDED,
    /** 
     * Hardware device is removed in operating system
     */  
    DEVICE_REMOVED, 
    /** 
     * Hardware device is in use by other application
     */  
    DEVICE_IN_USE_BY_OTHER,  
    /** 
     * Hardware device is used by current application
     */   
    DEVICE_ACTIVE,      
    /**
     * Hardware device is not used by current application
     */
    DEVICE_INACTIVE
}
