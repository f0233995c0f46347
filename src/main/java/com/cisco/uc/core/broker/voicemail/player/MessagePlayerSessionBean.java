package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable snapshot of a session's ids, owner, status and player. Duration, position, part and
 * capability getters delegate to _messagePlayer, so they throw NullPointerException whenever it is
 * null.
 */
public class MessagePlayerSessionBean implements MessagePlayerSession, Serializable {
    private static final long serialVersionUID = -9223372036854775807L;
    String _sessionId;
    String _messageId;
    String _recordId;
    ClientID _ownerId;
    MessagePlayerEventType _status;
    MessagePlayer _messagePlayer;

    public MessagePlayerSessionBean (MessagePlayerSession srcSession, long position) {
        // A null source leaves every field null, including _messagePlayer, so the
        // player-delegating getters will throw on this bean.
        if (null == srcSession) return;
        this._sessionId = srcSession.getSessionId();
        this._messageId = srcSession.getMessageId();
        this._recordId  = srcSession.getRecordId();
        this._ownerId   = srcSession.getOwnerId();
        this._status    = srcSession.getStatus();
        this._errorCode = srcSession.getError();
        this._errorDetails = srcSession.getErrorDetails();
        MessagePlayer messagePlayer = srcSession.getMessagePlayer();
        if (null != messagePlayer) {
            // An existing MessagePlayerBean is shared by reference and the position argument is
            // ignored. Any other player implementation is wrapped in a new MessagePlayerBean built
            // with position.
            if (messagePlayer instanceof MessagePlayerBean) {
                this._messagePlayer = messagePlayer;
            } else {
                this._messagePlayer = new MessagePlayerBean (messagePlayer, position);
            }
        } else {
            // Even without a source player a MessagePlayerBean is created, so every non-null
            // source yields a non-null _messagePlayer.
            this._messagePlayer = new MessagePlayerBean (null, position);
        }
    }

    /**
     * Sets only the owner and session id. Message id, record id, status and _messagePlayer stay
     * null, so the delegating getters throw until _messagePlayer is assigned.
     */
    public MessagePlayerSessionBean (ClientID clientId, String sessionId) {
        this._ownerId = clientId;
        this._sessionId = sessionId;
    }
    CoreExceptionErrorCode _errorCode;
    Map<CoreExceptionDetailKey, String>    _errorDetails;

  /**
   * Closes an existing message player session
   * @param blocking should this request be processed in the calling thread
   * @return <code>true</code> - Successful
   *         <code>false</code> - Failure - Unexpected
   *          
   */
    @Override
    public boolean close(boolean blocking) {
        return false;
    }
  /**
   * Returns the ID of the message
   * @return the ID of the message
   */
    @Override
    public String getMessageId() {
        return this._messageId;
    }

  /**
   * Returns the durations of the message parts
   * @return the durations of the message parts
   */
    public long[] getMessagePartDurations() {
        return this._messagePlayer.getMessagePartDurations();
    }

  /**
   * Returns the duration of the message
   * @return the duration of the message
   */
    @Override
    public long getMessageDuration() {
        return this._messagePlayer.getMessageDuration();
    }


  /**
   * Returns the start positions of the message parts
   * @return the start positions of the message parts
   */
    public  long[] getMessagePartStartPositions() {
        return this._messagePlayer.getMessagePartStartPositions();
    }

  /**
   * Returns the message player
   * @return the message player
   */
    @Override
    public MessagePlayer getMessagePlayer() {
        return this._messagePlayer;
    }

    /**
     * Capabilities come straight from the wrapped player, with no copy or null check here.
     */
    public List<MessagePlayerCapabilities> getMessagePlayerCapabilities() {
        return this._messagePlayer.getCapabilities();
    }

  /**
   * Returns the owner of the message player session
   * @return the owner of the message player session
   */
    @Override
    public ClientID getOwnerId() {
        return this._ownerId;
    }

  /**
   * Returns the current position of the message player.
   * 
   * @return the current position of the message player.
   */
    public long getPosition() {
        return this._messagePlayer.getPosition();
    }

  /**
   * Returns the ID of the voicemail message
   * @return the ID of the voicemail message
   */
    @Override
    public String getRecordId() {
        return this._recordId;
    }

  /**
   * Returns the ID of the message player session
   * @return the ID of the message player session
   */
    @Override
    public String getSessionId() {
        return this._sessionId;
    }

  /**
   * Returns the status of the message player
   * @return the status of the message player
   */
    @Override
    public MessagePlayerEventType getStatus() {
        return this._status;
    }

  /**
   * Opens an existing message player session
   * @param blocking should this request be processed in the calling thread
   * @return <code>true</code> - Successful
   *         <code>false</code> - Failure - Unexpected
   */
    public boolean open(boolean blocking) {
        return false;
    }

  /**
   * Re-Opens an existing message player sessions 
   * @param blocking should this request be processed in the calling thread
   * @return <code>true</code> - Successful
   *         <code>false</code> - Failure - Unexpected
   */
    @Override
    public boolean reOpen(boolean blocking) {
        return false;
    }

    @Override
    public CoreExceptionErrorCode getError() {
        return null;
    }

    @Override
    public Map<CoreExceptionDetailKey, String> getErrorDetails() {
        return null;
    }
}
