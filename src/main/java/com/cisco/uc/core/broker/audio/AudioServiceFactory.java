/*
 * Hands out one shared audio service and one shared file-playback factory, each created on the
 * first request and reused for every later call.
 */
package com.cisco.uc.core.broker.audio;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactoryImpl;

public class AudioServiceFactory {
    private static AudioServiceCoreImpl audioService;
    private static FilePlaybackFactoryImpl filePlaybackFactory;

    private AudioServiceFactory() {
        //private constructor to prevent instantiation
    }

    /**
     * Returns the implementation typed as AudioServiceCore, so callers see only the interface
     * methods.
     */
    public static com.cisco.uc.core.broker.audio.AudioServiceCore AudioService() {
        if (audioService == null) {
            audioService = new AudioServiceCoreImpl();
        }
        return audioService;
    }

    public static FilePlaybackFactory FilePlaybackFactory() {
        if (filePlaybackFactory == null) {
            filePlaybackFactory = new FilePlaybackFactoryImpl();
        }
        return filePlaybackFactory;
    }
}
