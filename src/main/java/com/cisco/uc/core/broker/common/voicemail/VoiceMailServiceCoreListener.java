package com.cisco.uc.core.broker.common.voicemail;

import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCallback;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;

/**
 * The listener to be implemented either in binding or in broker for specific status events.
 * 
 * 
 */
public interface VoiceMailServiceCoreListener extends VoiceMailServiceCallback {

	/**
	 * For Voice mail unread, read, saved, deleted, undeleted events 
	 * @param voiceMessage
	 * @param eventType
	 */
    void onMessageEvent(VoiceMessageCore voiceMessage,VoiceMailEventType eventType);
    
    /**
     * For Voice mail Server Connection Status updates. 
     * @param status
     */
    void onConnectionEvent(ServerConnectionStatus status);
}
