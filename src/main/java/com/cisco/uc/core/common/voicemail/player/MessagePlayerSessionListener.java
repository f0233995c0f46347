package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;

/**
 * A message player session listener
 */
public interface MessagePlayerSessionListener {

    /**
     * Event that triggers when a player event changed.
     * 
     * @param messagePlayerSession
     *            calling the onMessagePlayerEvent
     * @param event
     *            can be different player events
     * @param reason
     *            of event
     */
    public void onMessagePlayerEvent(MessagePlayerSession messagePlayerSession, final MessagePlayerEventType event, final MessagePlayerEventReason reason);

    /**
     * 
     * @param messagePlayerSession
     * @param coreException
     *            in the player or player session
     */
    public void onMessagePlayerError(MessagePlayerSession messagePlayerSession, final CoreException coreException);

    /**
     * The callback to indicate that playback/record volume gain has successfully been applied
     * 
     * @param messagePlayerSession
     *            calling the onMessagePlayerVolumeUpdated
     * @param volume
     *            is the actual volume setting as <code>int</code> in percentage
     */
    public void onMessagePlayerVolumeUpdated(MessagePlayerSession messagePlayerSession, final int volume);
}
