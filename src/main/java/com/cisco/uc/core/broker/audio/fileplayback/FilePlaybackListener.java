package com.cisco.uc.core.broker.audio.fileplayback;

/**
 * Receives the events of a FilePlayback. Positions and durations are in milliseconds, relative to
 * the start of the whole (multi-part) playback.
 */
public interface FilePlaybackListener {
    /**
     * An error stopped the playback.
     *
     * @param position where the error occurred.
     * @param t the error.
     */
    void errorOccurred(int position, Throwable t);

    /**
     * All parts have been played.
     *
     * @param duration total duration of the playback.
     */
    void mediaEnded(int duration);

    /**
     * One part of a multi-part playback has been played.
     *
     * @param index index of the part.
     * @param position position at which the part ended.
     */
    void partEnded(int index, int position);

    /**
     * Current position, reported while playing.
     *
     * @param position the position.
     */
    void currentPosition(int position);
}
