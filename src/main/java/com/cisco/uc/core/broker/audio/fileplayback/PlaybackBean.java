package com.cisco.uc.core.broker.audio.fileplayback;

/**
 * Base bean holding the playback type and duration of a media item.
 */
public abstract class PlaybackBean {

    private FilePlaybackType _type = FilePlaybackType.FPT_WAV;
    private int _duration = -1;

    public PlaybackBean(FilePlaybackType type) {
        _type = type;
    }

    /**
     * @return The file playback type for the file represented by this bean.
     */
    public FilePlaybackType getType() {
        return _type;
    }

    /**
     * @return The duration of the file represented by this bean, in milliseconds.  When not yet set, this returns a value of (-1).
     */
    public int getDuration() {
        return _duration;
    }

    /**
     * Updates the cached duration of the media item, so it need not be determined again.
     *
     * @param durationMillis The duration the file, in millisecs.
     */
    protected void setDuration(int durationMillis) {
        _duration = durationMillis;
    }

}
