/*
 * Contract for creating file or stream playbacks, single or multi-part, with an optional
 * position-reporting interval, plus device selection and PCM-to-WAV conversion.
 */
package com.cisco.uc.core.broker.audio.fileplayback;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FilePlaybackFactory {
    /**
     * Bounds in milliseconds for positionInterval; FilePlaybackFactoryImpl rejects values outside
     * 50 to 100 inclusive with IllegalArgumentException.
     */
    public static final int MINIMUM_POSITION_INTERVAL = 50;
    public static final int MAXIMUM_POSITION_INTERVAL = 100;
    
    /**
     * Names are matched against the available devices; when no playout device matches,
     * IllegalStateException is raised, while an unmatched recording name falls back to the default
     * device.
     */
    public void setAudioDevices(String recordingDevice, String playoutDevice) throws IllegalStateException, IllegalArgumentException;
    
    /**
     * Single-bean overloads wrap the bean in a one-element list and delegate to the matching
     * multi-part creator.
     */
    public FilePlayback createFilePlayback(FilePlaybackBean playbackBean, FilePlaybackListener listener) throws IllegalStateException, IOException;

    public FilePlayback createFilePlayback(FilePlaybackBean playbackBean, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException;    

    public FilePlayback createMultipartFilePlayback(FilePlaybackBeanList playbackList, FilePlaybackListener listener) throws IllegalStateException, IOException;

    public FilePlayback createMultipartFilePlayback(FilePlaybackBeanList playbackList, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException;

    public FilePlayback createFilePlayback(StreamPlaybackBean playbackBean, FilePlaybackListener listener) throws IllegalStateException, IOException;

    public FilePlayback createFilePlayback(StreamPlaybackBean playbackBean, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException;    

    public FilePlayback createMultipartFilePlayback(StreamPlaybackBeanList playbackList, FilePlaybackListener listener) throws IllegalStateException, IOException;

    public FilePlayback createMultipartFilePlayback(StreamPlaybackBeanList playbackList, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException;
    
    public void convertPCMtoWAV(String pcmFile, String wavFile) throws FileNotFoundException, IOException;
}
