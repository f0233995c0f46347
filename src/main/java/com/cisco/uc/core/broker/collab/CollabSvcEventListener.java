package com.cisco.uc.core.broker.collab;

import com.cisco.uc.core.common.ClientID;

/**
 * This interface defines the callback for the ConversationService.
 */
public interface CollabSvcEventListener {

    /**
     * Notify the user that a phone event is available.
     */
    public void notifyPhoneEvent(ClientID clientID);

    /**
     * Notify the user that a IM event is available.
     */
    public void notifyIMEvent(ClientID clientID);

    /**
     * Notify the user that a Web conference event is available.
     */
    public void notifyWebConfEvent(ClientID clientID);

    /**
     * Notify the user that an Audio event is available.
     */
    public void notifyAudioEvent(ClientID clientID);

    /**
     * Notify the user that a Video event is available.
     * 
     */
    public void notifyVideoEvent(ClientID clientID);

    /**
     * Notify the user that a conversation event is available.
     */
    public void notifyCollabEvent(ClientID clientID);
}
