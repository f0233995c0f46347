package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.voicemail.MessageCounts;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;

import java.util.List;

/**
 * This interface should be implemented by all Core Concrete Voicemail Service
 * classes to send Voicemail Service events to a client of the Concrete
 * Voicemail Service.
 * 
 */

public interface VoiceMailServiceCallback {

	/**
	 * Sends an error to the core layer in response to a request made to the
	 * service
	 * 
	 * @param e
	 *            - the exception with encapsulation of the cause
	 */
	void onError(CoreException e);

	/**
	 * Updates the core layer with the supported voicemail service capabilities
	 * 
	 * @param capabilities
	 *            - Supported capabilities
	 */
	void onCapabilitiesUpdated(List<VoiceMailServiceCapabilities> capabilities);
	
	/**
	 * Delivers one player event with its type and reason for the given client and session.
	 */
	void onMessagePlayerEvent(ClientID clientid, MessagePlayerSession session, MessagePlayerEventType eventType, MessagePlayerEventReason reason);

	void onMessagePlayerVolumeUpdated(ClientID clientId, String sessionId, int volume);
	
	/**
	 * Delivers message counts, the player session and capabilities together in a single call.
	 */
	void onVoiceMailServiceSnapshot(MessageCounts messageCounts, MessagePlayerSession session, List<VoiceMailServiceCapabilities> capabilities);
}
