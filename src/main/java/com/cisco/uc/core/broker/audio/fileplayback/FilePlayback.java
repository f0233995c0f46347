package com.cisco.uc.core.broker.audio.fileplayback;

import java.io.IOException;

/**
 * The FilePlayback interface is the primary way to control the lifecycle and settings of a file playback 
 * to the audio device.
 */
public interface FilePlayback {
    /**
     * Begin playback of the configured file.
     */
    public void play() throws IOException;
    
    /**
     * Begin or resume playback of the configured file. This method also allows you to seek within the file.
     * 
     * @param position The position in milliseconds to seek, relative to the beginning.
     */
    public void play(int position) throws IOException, IllegalArgumentException;
    
    /**
     * Stop playback.
     */
    public void stop();
    
    /**
     * Close the media interface.
     */
    public void close() throws IllegalStateException;
    
    /**
     * Get the playback status.
     * 
     * @return Currently playing status.
     */
    public boolean isPlaying();
    
    /**
     * Get the current position, relative to the beginning, in milliseconds.
     * For a multi-part playback, this is the index-relative position of the current playback.
     * 
     * @return Position
     */
    public int getPosition();
    
    /**
     * Get the total duration of the media, in milliseconds.
     * For a multi-part playback, this is the aggregate length of all of the parts.
     * 
     * @return Duration
     * @throws IOException 
     */
    public int getDuration() throws IOException;
    
    /**
     * Set the volume of this playback.
     * 
     * @param level Between 0 and 255, inclusive.
     * @throws IOException 
     */
    public void setVolume(int level) throws IllegalArgumentException, IllegalStateException, IOException;
    
    /**
     * Returns the most recently set volume for this playback.
     * 
     * @return Volume between 0 (quiet) and 255 (loud).
     */
    public int getVolume();
    
    /**
     * Skip backward to the beginning of the current element of a multi-part playback. If the playback is at the
     * beginning of the first element of a multi-part playback, this is a no-op. If the playback is in a single-part
     * playback, it will start from the beginning again.
     */
    public void skipBackward() throws IOException;
    
    /**
     * Skip forward to the next element of a multi-part playback. If the playback is at the end of the collection of
     * elements of a multi-part playback, this is a no-op. If the playback is in a single-part playback, it will start 
     * from the beginning again.
     */
    public void skipForward() throws IOException;
    
    /**
     * Skip backward a certain number of elements of a multi-part playback. If the playback starts beyond number,
     * this is a no-op. If the playback is in a single-part playback, it will start from the beginning again.
     * 
     * @param elements The number of elements of the multi-part playback to jump back.
     */
    public void skipBackward(int elements) throws IOException, IllegalArgumentException;
    
    /**
     * Skip forward a certain number of elements of a multi-part playback. If the playback starts beyond number,
     * this is a no-op. If the playback is in a single-part playback, it will start from the beginning again.
     * 
     * @param elements The number of elements of the multi-part playback to jump forward.
     */
    public void skipForward(int elements) throws IOException, IllegalArgumentException;
}
