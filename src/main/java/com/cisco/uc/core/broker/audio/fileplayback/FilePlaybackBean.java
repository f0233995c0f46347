package com.cisco.uc.core.broker.audio.fileplayback;

/**
 * The FilePlaybackBean is a level of indirection to permit file playback on the
 * audio device. This method specifies the filename and file type for loading
 * and transfer as an audio device stream.
 */
public class FilePlaybackBean extends PlaybackBean {
    /**
     * Filename of the configured playback file.
     */
    private String _filename;

    /**
     * Create a new FilePlaybackBean.
     * 
     * @param filename The name of the file to playback on the audio device.
     * @param type The type of the audio file.
     */
    public FilePlaybackBean(final String filename, final FilePlaybackType type) {
        // The type is handed to PlaybackBean. The filename is kept as given, with no null or
        // existence check here.
        super(type);
        this._filename = filename;
    }

    /**
     * Returns the filename of the configured file.
     * 
     * @return The file name
     */
    public String getFilename() {
        return _filename;
    }
}
