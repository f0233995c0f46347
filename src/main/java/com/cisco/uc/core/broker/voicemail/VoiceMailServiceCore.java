package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.broker.common.voicemail.VoiceMailServiceCoreListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;

import java.util.List;

/**
 * This interface should be async implemented by all concrete Voicemail Services.
 * Convergence client can uses this interface to get access to the voice mail service.
 * 
 * Events are sent to client via the Observer pattern. A client can interact with 
 * any concrete Voicemail Service using this interface to send commands and retrieve status
 * as needed. 
 */

public interface VoiceMailServiceCore extends SubscriptionService {
	
	/**
	 * Add a client's callback for synchronous operation
	 * @param clientId
	 * 					Client Id
	 */
	void subscribe(ClientID clientId);
	
	/**
	 * Remove a client's callback for synchronous operation
	 * @param clientId
	 * 					Client Id
	 */
	void unsubscribe(ClientID clientId);

	/**
	 * Initializing Voicemail
	 * This method will be called when the Voicemail client is first launched and after login. 
	 * @param clientId
	 *            the clientId
	 * */
	void initialize(ClientID clientId);

	/**
	 * These listeners are kept apart from the ClientID subscriptions made through subscribe; this
	 * interface ties no listener to a client. Removal expects the listener passed to
	 * addVoiceMailServiceCoreListener.
	 */
	void addVoiceMailServiceCoreListener(VoiceMailServiceCoreListener listener);
	void removeVoiceMailServiceCoreListener(VoiceMailServiceCoreListener listener);

    // Voicemail...
    
	/**
	 * Get the voicemails in the INBOX folder 
	 * @param clientId
	 *            the clientId
	 * @return List<VoiceMessageCore>
	 * */
	List<VoiceMessageCore> getMessageList(ClientID clientId);
	
	/**
	 * Get the voicemail
	 * @param clientId
	 *            the clientId
	 * @param messageId
	 *            the messageId
	 * @return VoiceMessageCore
	 * */
	VoiceMessageCore getMessage(ClientID clientId, String messageId);

	/**
	 * Mark the voicemails with the specific event type
	 * @param clientId
	 *            the clientId
	 * @param messageIds
	 *            the messageIds
	 * @param eventType
	 *            the eventType
	 */
    void markMessages(ClientID clientId, List<String> messageIds, VoiceMailEventType eventType);

    /**
     * Delete the voicemails from the Trash folder
     * @param clientId
     *            the clientId
     * @param messageIds
     *            the messageIds
     */
    void purgeMessages(ClientID clientId, List<String> messageIds);
    
    /**
     * Delete all voicemail from the Trash folder
     * @param clientId
     *            the clientId
     */
    void purgeDeletedMessages(ClientID clientId);
    
    /**
     * Return connection status to VMS network
     * @param clientId
     *            the clientId
     * @return ServerConnectionStatus
     *              connected, disconnected, reconnecting. unknown
     */
    ServerConnectionStatus getServerConnectionStatus(ClientID clientId);

    
	// Playback APIs
	/**
	 * Open a media player session for the messageId and returns the native
	 * sessionId. During the media player session, multiple operations could be
	 * done, e.g. play, skip, replay, fastforward, pause, etc.
	 * 
	 * @param  clientId
	 *            the clientID
	 * @param messageId
	 *            messageId for the audio clip to play in the media player
	 * @return String
	 *            the plain text native sessionId
	 */
    String openMessagePlayerForReview(ClientID clientId, String messageId);
	
	/**
	 * Open a media player session for recording a new voicemail and returns the native
	 * sessionId. During the media player session, multiple operations could be
	 * done, e.g. play, start recording, save, delete, pause, etc.
	 * 
	 * @param  clientId
	 *            the clientID

	 * @return String
	 *            the plain text native sessionId
	 */
    String openMessagePlayerForRecord(ClientID clientId);
	
	/**
	 * The method closes the messagePlayerSession.
	 * 
	 * @param clientId
	 *            the clientID
	 * @param sessionId
	 *            the unique plain session ID
	 */
	void closeMessagePlayer(ClientID clientId, String sessionId);

	/**
	 * The method pauses the message player for the given clientId and media
	 * player sessionId. Note once the message player is already in pause state,
	 * calling this method more than once will have no effect.
	 * 
	 * @param clientId
	 *            the client Id
	 * @param sessionId
	 *            the media player session ID
	 */
	void pauseMessagePlayer(ClientID clientId, String sessionId);

	/**
	 * The method plays the message player for the given clientId and media
	 * player sessionId.
	 * 
	 * @param  clientId
	 *             the clientID
	 * @param sessionId
	 *            the plain media player session ID
	 * @param position
	 *            the position in the media player to play. Some message player
	 *            session has no need for the position argument. Note this
	 *            argument should only be used when position value is greater
	 *            than zero
	 */
	void playMessagePlayer(ClientID clientId, String sessionId, long position);

	/**
	 * The method stops the message player for the given clientId and media
	 * player sessionId.
	 * 
	 * @param clientId
	 *            the client Id
	 * @param sessionId
	 *            the media player session ID
	 */
	void stopMessagePlayer(ClientID clientId, String sessionId);

	/**
	 * The method skips the messageId in the message player for the given
	 * clientId and media player sessionId. Note it will have no effect if the
	 * message session is only capable of handling one audio clip in one
	 * message.
	 * 
	 * @param clientId
	 * 		      the client Id
	 * @param sessionId
	 *            the media player session ID
	 * @param forward
	 *            goes to next messageId if true, goes to previous messageId if
	 *            false
	 * @param fast
	 *            skips forward/backward to new messageId (or back to beginning
	 *            of current messageId) if true; rewinds/fast forwards media
	 *            player if false
	 */

	void skipMessagePlayer(ClientID clientId, String sessionId,
			boolean forward, boolean fast);

	/**
	 * The method gets the volume for the given media player session.
	 * 
	 * @param clientId
	 *               the clientID
	 * @param sessionId
	 * 	          the sessionID           
	 * @return the volume for the media player can range from 0 (LOWEST) to 100 (HIGHEST)
	 */
	int getSessionVolumeMessagePlayer(ClientID clientId, String sessionId);  

	/**
	 *  The method sets the message player volume
	 * @param clientId
	 *               the clientID
	 * @param sessionId
	 *       the sessionID
	 * @param volume 0 (LOWEST) to 100 (HIGHEST)
	 */
	void setSessionVolumeMessagePlayer(ClientID clientId, String sessionId, int volume);
	
	/**
	 *  The method gets the message player volume
	 * @param clientId
	 *               the clientID
	 *  @return the volume for the media player can range from 0 (LOWEST) to 100 (HIGHEST)
	 */
	int getVolumeMessagePlayer(ClientID clientId);

	/**
	 *  The method sets the message player volume
	 * @param clientId
	 *               the clientID
	 * @param volume 0 (LOWEST) to 100 (HIGHEST)
	 */
	void setVolumeMessagePlayer(ClientID clientId, int volume);
	
}
