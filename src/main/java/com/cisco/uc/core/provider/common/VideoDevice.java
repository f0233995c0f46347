package com.cisco.uc.core.provider.common;

import org.apache.log4j.Logger;

/**
 * The class VideoDevice represents a camera. It extends the HardwareDevice class
 * 
 * 
 */

public class VideoDevice extends HardwareDevice
{
    private final static Logger logger = Logger.getLogger(VideoDevice.class.getSimpleName());

    /**
     * Reachable only through reflection. It fills in fixed test values and leaves devState null.
     */
    @SuppressWarnings("unused")
    private VideoDevice() { 
        logger.trace("def constructor");
        devName = "Test Video Device";
        devDescription = "Just a test video device description";
        devId = "video9876";
        logger.trace("def constructor done");
    }
    
    /**
     * Constructor
     * 
     * @param devName
     * @param devDesc
     * @param devId
     */
    public VideoDevice(String devName, String devDesc, String devId) {
        // Arguments are stored as given, nulls included, and devState stays null.
        this.devName = devName;
        this.devDescription = devDesc;
        this.devId = devId;
    }
        
    public String toString()
    {
        return super.toString();
    }
    
}
