package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Message player interface
 */
public interface MessagePlayer {

    /**
     * This API fetches the associated message id for the message being played.
     * 
     * @return a string that represents the message id bound to this player
     */
    public String getMessageId();

    /**
     * This API sets the associated message id for the message being played.
     * 
     * @param messageId
     *            The message id to be associated with this player
     */
    public void setMessageId(final String messageId);

    /**
     * This method fetches the message player capabilities enumerated in MessagePlayerCapabilities
     * 
     * @return List object containing the various capabilities supported on the player
     */
    public List<MessagePlayerCapabilities> getCapabilities();

    /**
     * Gets the start position of the various parts that makes up the message.
     * 
     * @return the message part start position in milliseconds. The returned array at index 1 equals to {partOne.duration }. At index 2 the position will be {part1.duration + part2.duration} and so on.
     */
    public long[] getMessagePartStartPositions();

    /**
     * Gets the duration of the various message parts
     * 
     * @return the message parts duration in milliseconds
     */
    public long[] getMessagePartDurations();

    /**
     * Gets the duration of the message.
     * 
     * @return the message duration in milliseconds.
     */
    public long getMessageDuration();

    /**
     * Checks the current status of the player.
     * 
     * @return current player status
     */
    public MessagePlayerEventType getStatus();

    /**
     * 
     * @return current position of message
     */
    public long getPosition();

    /**
     * Player will perform release of resources
     */
    public void close();

    /**
     * 
     * @param streams
     * @return true if load successful, false otherwise
     */
    public boolean load(final InputStream[] streams);

    /**
     * Will Open the audio file specified.
     * 
     * @param sources
     *            The file paths to be opened by the player
     * @return true if load successful, false otherwise
     */
    public boolean load(final String[] sources);

    /**
     * Retrieves the last player error if applicable.
     * 
     * @return the last player error
     */
    public CoreExceptionErrorCode getError();

    /**
     * Retrieves the last player error details if applicable.
     * 
     * @return Map of the details about the last encountered player error.
     *         <p>
     *         A mapping to any of the defined error scenario is available in the {@link CoreExceptionDetailKey} enumeration.
     */
    public Map<CoreExceptionDetailKey, String> getErrorDetails();

    /**
     * Will Start Playback on the message player loaded with an audio file.
     * 
     * @return the result of the playback request
     */
    public long play();

    /**
     * Will Start Playback on the message player loaded with an audio file.
     * 
     * @param startTime
     *            The time in the audio file playing should start
     * @return the result of the playback request
     */
    public long play(final long startTime);

    /**
     * Will start recording a message with a message player loaded with a blank audio file.
     * 
     * @return the result of the record request
     */
    public long record();

    /**
     * Will start recording a message with a message player loaded with an audio file. Recording will append to the end of the file
     * 
     * @param appendTime
     *            the time audio file should be positioned before you start appending
     * @return the result of the record request
     */
    public long record(long appendTime);

    /**
     * Pause and stop return a long result, like play and record, while load reports success as a
     * boolean.
     */
    public long pause();

    public long stop();

    /**
     * Volume, speed and gain are plain ints with no range stated here. MediaPlayer describes its
     * volume as a percentage, but this interface does not.
     */
    public int getVolume();

    public void setVolume(int volume);

    public int getSpeed();

    public void setSpeed(int speed);

    public int getGain();

    public void setGain(int gain);

    public long getSkipInterval();

    public void setSkipInterval(final long skipInterval);

    /**
     * The first flag picks the direction, with true meaning forward. This is the reverse of
     * MediaPlayer.skipPart and skipTime, whose flag is true for backward. The second flag asks to
     * skip an entire message rather than a shorter step.
     */
    public long skip(boolean forward, boolean skipEntireMessage);

}
