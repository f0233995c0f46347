/*
 * Keeps the set of VoiceMailServiceCoreListener callbacks and fans each voice mail service event
 * out to them. addListener and removeListener edit one shared list. Each fire method drops the
 * event when a required argument is null, then calls every registered listener in registration
 * order with the same arguments. Each method holds both the manager's own monitor and the list's
 * monitor, so registration changes and event delivery never interleave across threads. A listener
 * that throws ends the loop, so listeners after it do not see that event.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.common.voicemail.VoiceMailServiceCoreListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.voicemail.MessageCounts;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;

import java.util.LinkedList;
import java.util.List;

public class VoiceMailServiceCoreListenerManager
{
	/**
	 * Registered listeners in the order they were added, with no duplicates; guarded by its own
	 * monitor as well as the manager's.
	 */
	List<VoiceMailServiceCoreListener>	_vmscListeners	= null;

	public VoiceMailServiceCoreListenerManager()
	{
		_vmscListeners = new LinkedList<VoiceMailServiceCoreListener>();
	}

	/**
	 * Empties and releases the listener list when the manager is finalized.
	 */
	@Override
	public void finalize() throws Exception
	{
		if (_vmscListeners != null)
		{
			_vmscListeners.clear();
			_vmscListeners = null;
		}
	}

	public synchronized void addListener(VoiceMailServiceCoreListener listener)
	{
		if (listener == null)
			return;

		synchronized (_vmscListeners)
		{
			// The contains check keeps each listener once: adding the same listener twice leaves
			// one entry, so it is called once per event.
			boolean exists = _vmscListeners.contains(listener);
			if (!exists)
				_vmscListeners.add(listener);
		}
	}

	public synchronized void removeListener(VoiceMailServiceCoreListener listener)
	{
		if (listener == null)
			return;

		synchronized (_vmscListeners)
		{
			// remove takes out the first entry equal to the listener; since addListener never
			// stores duplicates, that is the only one. Removing a listener that was never added
			// does nothing.
			boolean exists = _vmscListeners.contains(listener);

			if (exists)
				_vmscListeners.remove(listener);
		}
	}

	public synchronized void fireOnCapabilitiesUpdated(List<VoiceMailServiceCapabilities> voiceMailServiceCoreCaps)
	{
		// A null capability list is dropped silently; an empty list is still delivered to every
		// listener.
		if (voiceMailServiceCoreCaps == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			// Listeners are called from a copy of the list. The locks are reentrant, so a callback
			// on the same thread may reach add or remove without disturbing this loop.
			for (int i = 0; i < size; i++)
				listeners.get(i).onCapabilitiesUpdated(voiceMailServiceCoreCaps);
		}
	}

	public synchronized void fireOnConnectionEvent(ServerConnectionStatus status)
	{
		if (status == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onConnectionEvent(status);
		}
	}

	public synchronized void fireOnError(CoreException exception)
	{
		if (exception == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onError(exception);
		}
	}

	public synchronized void fireOnMessageEvent(VoiceMessageCore voiceMessageCore, VoiceMailEventType eventType)
	{
		if (voiceMessageCore == null)
			return;

		if (eventType == null)
			return;

		// Listeners receive one field-by-field copy made through the VoiceMessageCore constructor,
		// shared by all of them, rather than the caller's object, so later changes to the caller's
		// message do not reach them. The copy is built before the list lock is taken.
		VoiceMessageCore vmc = new VoiceMessageCoreImpl(voiceMessageCore);

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onMessageEvent(vmc, eventType);
		}
	}

	public synchronized void fireOnMessagePlayerEvent(
		ClientID clientId,
		MessagePlayerSession messagePlayerSession,
		MessagePlayerEventType messagePlayerEventType,
		MessagePlayerEventReason messagePlayerEventReason)
	{
		if (clientId == null)
			return;

		if (messagePlayerSession == null)
			return;

		// messagePlayerEventReason is not checked and may reach listeners as null.
		if (messagePlayerEventType == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onMessagePlayerEvent(clientId, messagePlayerSession, messagePlayerEventType,
					messagePlayerEventReason);
		}
	}

	public synchronized void fireOnMessagePlayerVolumeUpdated(ClientID clientId, String sessionId, int volumeLevel)
	{
		// Only the client id is required; sessionId is passed on even when null, and volumeLevel
		// is passed as given with no range check.
		if (clientId == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onMessagePlayerVolumeUpdated(clientId, sessionId, volumeLevel);
		}
	}

	public synchronized void fireOnVoiceMailServiceSnapshot(
		MessageCounts messageCounts,
		MessagePlayerSession messagePlayerSession,
		List<VoiceMailServiceCapabilities> voiceMailServiceCoreCaps)
	{
		// A snapshot is delivered only when the counts, the player session and the capability list
		// are all present; if any is null no listener is called.
		if (messageCounts == null)
			return;

		if (messagePlayerSession == null)
			return;

		if (voiceMailServiceCoreCaps == null)
			return;

		synchronized (_vmscListeners)
		{
			List<VoiceMailServiceCoreListener> listeners = new LinkedList<VoiceMailServiceCoreListener>(_vmscListeners);
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				listeners.get(i).onVoiceMailServiceSnapshot(messageCounts, messagePlayerSession, voiceMailServiceCoreCaps);
		}
	}
}
