package com.cisco.uc.core.common.voicemail.player;

import java.io.InputStream;

/**
 * Low-level audio player contract. Most commands return 0 when completed synchronously, -1 on
 * error, or a positive execution ID when queued for asynchronous execution. A positive value only
 * means the request was accepted. skipPart breaks this pattern and returns the position in ms to
 * play from, and getVolume returns -1 when the volume cannot be set or fetched. Positions passed
 * to play are in milliseconds. In skipPart and skipTime, a true bwd flag means moving backward.
 * Events and errors go to the listener set through setMediaPlayerListener; AbstractMediaPlayer
 * keeps only the first one set.
 */
public interface MediaPlayer {

    /**
     * 
     * @return current message position
     */
    long getPosition();

    /**
     * 
     * @return current message duration
     */
    long getDuration();

    /**
     * 
     * @return duration of parts in message
     */
    long[] getPartsDurations();

    /**
     * 
     * @return start positions of parts in message
     */
    long[] getPartsStartPositions();

    /**
     * 
     * @return current player status
     */
    MessagePlayerEventType getStatus();
    
    /**
     * Sets the listener notified of player events and errors
     * 
     * @param listener
     */
    void setMediaPlayerListener(MediaPlayerListener listener);
    
    /**
     * Checks if the current player is in the middle of playing a media message (encrypted or not).
     * <p>
     * 
     * @return true if the current is in the playing mode
     */
    boolean isPlaying();

    /**
     * Loads the given file/message to the media player
     * 
     * @param streams
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     *             if the given message is not playable or null
     */
    long open(InputStream[] streams) throws Exception;

    /**
     * Loads the given file/message to the media player
     * 
     * @param messages
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     *             if the given message is not playable or null
     */
    long open(String[] messages) throws Exception;

    /**
     * Play sequence of messages using streams
     * 
     * @param streams
     * @param playFrom
     *            position in ms to play from
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     */
    long play(InputStream[] streams, long playFrom) throws Exception;

    /**
     * Play sequence of messages
     * 
     * @param messages
     * @param playFrom
     *            position in ms to play from
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     */
    long play(String[] messages, long playFrom) throws Exception;

    /**
     * Stop the player from playing
     * 
     * @param eventReason 
     *
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     */
    long stop(MessagePlayerEventReason eventReason) throws Exception;
    
    /**
     * Closes the player
     * 
     * @throws Exception
     */
    void close() throws Exception;

    /**
     * Skip to next or previous part
     * 
     * @param bwd
     *            Moving to previous part
     * @return position in ms to play from
     * @throws Exception
     */
    long skipPart(boolean bwd) throws Exception;

    /**
     * Skip by the given time forward or backward
     * 
     * @param bwd
     *            Moving backward
     * @param skipTime
     *            the time to move from the playing point
     * @return 0 if this action is synchronous and completed, -1 on error and > 0 if the request was successfully added to an asynchronous execution (the return value is used as an execution ID)
     * @throws Exception
     */
    long skipTime(boolean bwd, long skipTime) throws Exception;

    /**
     * Retrieves the player volume
     * 
     * @return a percentage representation of the current player volume setting or -1 if the volume could not be set or fetched
     * @throws Exception
     */
    int getVolume() throws Exception;

    /**
     * Sets the player volume
     * 
     * @param volume
     *            percentage value to use in setting the volume
     * 
     * @throws Exception
     */
    void setVolume(int volume) throws Exception;
    
    /**
     * Checks whether an audio format is supported
     * 
     * @param format 
     * @return true if supported, false otherwise
     */
    boolean isAudioFormatSupported(int format);
    
    
}
