/*
 * Lazily creates one video service core and one video provider, caching each in a static field so
 * later calls return the same instance.
 */
package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.provider.video.VideoProvider;
import com.cisco.uc.core.provider.video.VideoProviderImpl;

/**
 * Video service factory produces implementations of interfaces
 * in video service module
 */
public class VideoServiceFactory {
    
    /** Singleton video service */
    private static VideoServiceCoreImpl videoService = null;
    private static VideoProviderImpl videoProvider = null;
    
    /** Hidden constructor */
    private VideoServiceFactory() {
        
    }
    
    public static VideoServiceCore VideoService() {
        // Built on the first call; every later call skips this and returns the cached instance.
        if(videoService == null) {
            videoService = new VideoServiceCoreImpl();
        }
        
        return videoService;
    }
    
    public static VideoProvider VideoProvider() {
        if(videoProvider == null) {
            videoProvider = new VideoProviderImpl();
        }
        
        return videoProvider;
    }
    
}
