/*
 * Callback contract for message player clients, where each method names the MessagePlayer that
 * raised it and reports changed capability lists, events with their reason, or errors as
 * CoreException.
 */
package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.List;

/**
 * A message player listener
 */
public interface MessagePlayerListener {

	public void onCapabilitiesChanged(MessagePlayer messagePlayer, final List<MessagePlayerCapabilities> capabilities);

	public void onMessagePlayerEvent(MessagePlayer messagePlayer, final MessagePlayerEventType event, final MessagePlayerEventReason reason);

	public void onMessagePlayerError(MessagePlayer messagePlayer, final CoreException coreException);

}
