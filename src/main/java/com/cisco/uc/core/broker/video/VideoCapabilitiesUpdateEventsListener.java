package com.cisco.uc.core.broker.video;

import java.util.List;

/**
 * Video capabilities update listener
 */
public interface VideoCapabilitiesUpdateEventsListener extends VideoEventsListener {
    
    /** 
     * Notify that services capabilities had been updated
     * 
     * @param serviceCapabilities
     */
    void onVideoCapabilitiesUpdated(final List<VideoServiceCapabilities> serviceCapabilities);
}
