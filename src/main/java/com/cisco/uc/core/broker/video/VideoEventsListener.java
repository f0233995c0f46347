package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.common.video.VideoConstants;

/**
 * Video events listener
 */
public interface VideoEventsListener {

    /**
     * Notifies when video service can, or can't process api requests
     */
    void videoServiceReady(boolean canExecuteApi);    
        
    /*
     * This event notifies about status of setting low bit rate levels. This can be setting low rate level or 
     * removing settings.
     */
    void videoLowBandWidthSet(final VideoConstants.LowBitRateLevel lowBitRateLevel);
}
