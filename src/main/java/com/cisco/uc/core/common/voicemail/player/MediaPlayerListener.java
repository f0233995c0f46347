/*
 * Callback contract through which a media player reports state events with their reason and
 * position, and errors with the position reached.
 */
package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;

/**
 * A media player event listener interface. 
 */
public interface MediaPlayerListener {

	public void onMediaPlayerEvent(final MessagePlayerEventType event, final MessagePlayerEventReason reason, long position);

	public void onMediaPlayerError(final CoreException coreException, long position);

}
