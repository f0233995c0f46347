package com.cisco.uc.core.broker.audio.fileplayback;

import java.io.InputStream;

/**
 * Bean to package an {@link InputStream} with its playback type.
 */
public class StreamPlaybackBean extends PlaybackBean {

    private InputStream _inStream;

    /**
     * Create a stream wrapper bean, with a specified playback type.
     *
     * @param inStream The stream to package.
     * @param type     The playback type for the stream.
     */
    public StreamPlaybackBean(InputStream inStream, FilePlaybackType type) {
        super(type);
        _inStream = inStream;
    }

    /**
     * @return The {@link InputStream} to be used.
     */
    public InputStream getInputStream() {
        return _inStream;
    }

}
