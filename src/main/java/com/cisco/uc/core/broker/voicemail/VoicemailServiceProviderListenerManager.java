/*
 * Relays events from a VoicemailProvider to a list of VoicemailListener objects, and passes
 * connection status changes to the owning VoiceMailServiceCoreImpl. The inner
 * VoicemailProviderListener is registered on the provider by setupListener, which needs
 * setVoicemailProvider to have been called first. Each provider event is then delivered to a
 * snapshot copy of the listener list. Listeners that ask to leave through
 * enqueueListenerTobeRemovedAfterEvent stay registered until the next server-closed event has
 * reached every listener; after that the queue is applied and discarded.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.provider.voicemail.VoicemailProvider;
import com.cisco.uc.core.provider.voicemail.VoicemailProviderEventListener;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class VoicemailServiceProviderListenerManager
{
	private static Logger				logger						= Logger.getLogger("VoiceMailService");

	private List<VoicemailListener>		listeners					= null;
	/**
	 * Listeners waiting for removal after the next server-closed event; null until the first
	 * enqueue and reset to null after each drain.
	 */
	private List<VoicemailListener>		listenersInQueue			= null;
	private VoiceMailServiceCoreImpl	voicemailService			= null;
	private VoicemailProvider			voicemailProvider			= null;
	private VoicemailProviderListener	voicemailListener;
	/**
	 * Keeps setupListener from adding the provider listener more than once.
	 */
	private boolean						isVoicemailProviderListenerSetup	= false;

	/**
	 * Constructor 
	 */
	public VoicemailServiceProviderListenerManager(VoiceMailServiceCoreImpl voiceMailService)
	{
		listeners = Collections.synchronizedList(new ArrayList<VoicemailListener>());
		voicemailService = voiceMailService;
		voicemailListener = new VoicemailProviderListener();
	}

	/**
	 * Destructor 
	 */
	@Override
	public void finalize() throws Exception
	{
		if (listeners != null)
		{
			listeners.clear();
			listeners = null;
		}
		voicemailService = null;
		// Detaches the inner listener from the provider so the provider stops calling into this
		// manager.
		voicemailProvider.removeListener(voicemailListener);
	}

	public void setVoicemailProvider(VoicemailProvider provider)
	{
		voicemailProvider = provider;
	}

	protected void setupListener()
	{
		// Registers at most once; after setVoicemailProviderListenerSetup(false) the next call
		// registers again.
		if (voicemailListener != null && isVoicemailProviderListenerSetup == false)
		{
			voicemailProvider.addListener(voicemailListener);
			isVoicemailProviderListenerSetup = true;
		}
	}

	protected synchronized void clearListeners()
	{
		listeners.clear();
	}

	/**
	 * Add listener, if not already added 
	 * @param listener
	 */
	public synchronized void addListener(VoicemailListener listener)
	{
		if (listener == null)
			return;

		// Holding the list's monitor makes the contains check and the add one step, so a listener
		// is never stored twice.
		synchronized (listeners)
		{
			if (!listeners.contains(listener))
			{
				if (logger.isDebugEnabled())
					logger.debug("adding listener: " + listener);

				listeners.add(listener);
			}
		}

		logger.debug("number of vm listeners is : " + listeners.size());
	}

	/**
	 * Remove listener
	 * @param listener
	 */
	public synchronized void removeListener(VoicemailListener listener)
	{
		if (listener == null)
			return;

		synchronized (listeners)
		{
			if (listeners.contains(listener))
			{
				if (logger.isDebugEnabled())
					logger.debug("remove listener: " + listener);

				listeners.remove(listener);
			}
		}
	}

	private synchronized void removeListenerAfterEvent()
	{
		if (logger.isDebugEnabled())
			logger.debug("removeListenerAfterEvent - in");

		if (listenersInQueue != null && !listenersInQueue.isEmpty())
		{
			// The queue is drained while holding its monitor; removeListener re-enters this
			// object's lock, which this thread already holds.
			synchronized (listenersInQueue)
			{
				for (VoicemailListener listener : listenersInQueue)
				{
					if (listeners.contains(listener))
						removeListener(listener);
				}
				listenersInQueue.clear();
				listenersInQueue = null;
			}

			if (logger.isDebugEnabled())
				logger.debug("removeListenerAfterEvent - out");
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug("removeListenerAfterEvent - out.  No listener in the queue.");
		}
	}

	/**
	 * Enqueuing only marks the listener; it keeps receiving events, including the closing one,
	 * until removeListenerAfterEvent runs.
	 */
	public synchronized void enqueueListenerTobeRemovedAfterEvent(VoicemailListener listener)
	{
		if (listener == null)
			return;

		if (listenersInQueue == null)
			listenersInQueue = Collections.synchronizedList(new ArrayList<VoicemailListener>());

		synchronized (listenersInQueue)
		{
			if (!listenersInQueue.contains(listener))
			{
				if (logger.isDebugEnabled())
					logger.debug("Enqueue this listener for removal after event [" + listener + "]");

				listenersInQueue.add(listener);
			}
		}
	}

	public boolean supportSecureMessageAccess()
	{
		// Each capability query answers false when no provider has been set, otherwise the
		// provider's answer.
		return (voicemailProvider == null) ? false : voicemailProvider.supportSecureMessageAccess();
	}

	public boolean supportPurgeSelection()
	{
		return (voicemailProvider == null) ? false : voicemailProvider.supportPurgeSelection();
	}

	public boolean supportDualFolders()
	{
		return (voicemailProvider == null) ? false : voicemailProvider.supportDualFolders();
	}

	/** 
	 * Voicemail service provider event listener implementation 
	 *
	 */
	private class VoicemailProviderListener implements VoicemailProviderEventListener
	{
		@Override
		public void onVoicemailAdd(Voicemail voicemail)
		{
			// new ArrayList copies through the synchronized list's toArray, which holds the list
			// lock, so the snapshot is taken in one step and listeners may add or remove during
			// delivery without affecting this pass.
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailAdd(voicemail);
		}

		@Override
		public void onVoicemailDownloadStatusChanged(Voicemail voicemail, int oldStatus, int newStatus)
		{
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailDownloadStatusChange(voicemail, oldStatus, newStatus);
		}

		@Override
		public void onVoicemailPropertyChanged(Voicemail voicemail, String propertyName)
		{
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailPropertyChanged(voicemail, propertyName);
		}

		@Override
		public void onVoicemailRemoved(Voicemail voicemail)
		{
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailRemove(voicemail);
		}

		@Override
		public void onVoicemailServerClosed()
		{
			// Example: if listener B calls enqueueListenerTobeRemovedAfterEvent(B) inside
			// handleVoicemailboxClosed, B and every other listener still see the close, then
			// removeListenerAfterEvent removes B; this is the only event that applies the queue.
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailboxClosed();
			removeListenerAfterEvent();
		}

		@Override
		public void onVoicemailServerConnectionStatusChanged(
			ServerConnectionStatus newStatus,
			ServerConnectionStatus oldStatus)
		{
			// Connection status changes bypass the listener list and go straight to the service
			// core.
			voicemailService.VMStatusChanged(newStatus, oldStatus);
		}

		@Override
		public void onVoicemailServerOpened()
		{
			for (VoicemailListener listener : new ArrayList<VoicemailListener>(listeners))
				listener.handleVoicemailboxOpened();
		}
	}

	/**
	 * Only sets the flag; it neither adds nor removes the provider listener.
	 */
	public void setVoicemailProviderListenerSetup(boolean isVoicemailProviderListenerSetup)
	{
		this.isVoicemailProviderListenerSetup = isVoicemailProviderListenerSetup;
	}
}
