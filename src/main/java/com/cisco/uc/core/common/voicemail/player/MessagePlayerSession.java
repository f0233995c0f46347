package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.List;
import java.util.Map;

/**
 * 
 * Message player session object
 */
public interface MessagePlayerSession {
    /**
     * This API fetches the associated sessionId
     * 
     * @return a string that represents the sessionId of the player
     */
    public String getSessionId();

    /**
     * Fetch the owner of the player
     * 
     * @return the owner id
     */
    public ClientID getOwnerId();

    /**
     * Fetches the current status of the player.
     * 
     * @return current player status
     */
    public MessagePlayerEventType getStatus();

    /**
     * This API fetches the associated messageId for the message being played.
     * 
     * @return a string that represents the messageId bound to this player, null if the identifier is unknown.
     */
    public String getMessageId();

    /**
     * This API fetches the associated recordId for the message being recorded.
     * 
     * @return a string that represents the recordId for the message being recorded, null if the identifier is unknown.
     */
    public String getRecordId();

    /**
     * Fetches the current position of message
     * 
     * @return current position of message
     */
    public long getPosition();

    /**
     * This method fetches the message player capabilities enumerated in MessagePlayerCapabilities. Note that each message player implementation SHOULD determine which of these capabilities are supported
     * and which ones are not supported. See {@link MessagePlayerListener}'s {@code onCapabilitiesChanged} API.
     * 
     * @return List object containing the various capabilities supported on the player
     */
    public List<MessagePlayerCapabilities> getMessagePlayerCapabilities();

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
     * Fetches the instance of MessagePlayer to execute commands according to {@code MessagePlayerCapabilities}.
     * 
     * @return the message player registered to this player session
     */
    public MessagePlayer getMessagePlayer();

    /**
     * Opens the session
     * 
     * @param automatic
     * @return true if opening a session successful, false when error occurred asynchronous {@link MessagePlayerSessionListener} implementation will be called with the error that triggered
     */
    public boolean open(boolean automatic);

    /**
     * re-Opens a closed session
     * 
     * @param automatic
     * @return true if re-opening session was successful, false when error occurred
     */
    public boolean reOpen(boolean automatic);

    /**
     * Close player session.
     * 
     * @param force
     *            Forcefully close the session (true/false)
     * @return true if close of session triggered
     */
    public boolean close(boolean force);

    /**
     * Fetches the last player error, if applicable.
     * 
     * @return the last player error
     */
    public CoreExceptionErrorCode getError();

    /**
     * Fetch the last player error details if applicable.
     * 
     * @return Map of the details about the last encountered player error.
     *         <p>
     *         A mapping to any of the defined error scenario is available in the {@link CoreExceptionDetailKey} enumeration.
     */
    public Map<CoreExceptionDetailKey, String> getErrorDetails();
}
