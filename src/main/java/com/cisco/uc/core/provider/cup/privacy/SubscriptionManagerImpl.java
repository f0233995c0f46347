/*
 * Handles incoming XMPP presence subscription requests and sends accept or decline answers.
 * registerPacketFilters adds a listener for Presence packets to the current connection and starts
 * a 14-second timer. While that timer is pending, each subscribe request is queued as a URI. When
 * the timer fires, the whole queue goes to every subscription listener in one call and is then
 * cleared. After that, requests are delivered to listeners one at a time as they arrive.
 */
package com.cisco.uc.core.provider.cup.privacy;

import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.presence.RespondToSubscriptionRequestCoreException;
import com.cisco.uc.core.common.presence.SubscriptionListener;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class SubscriptionManagerImpl implements SubscriptionManager, ConnectionEventListener
{
	private static final Logger	logger	= Logger.getLogger("CUPProvider");
	private CupProvider			cupProvider						= null;
	private ConnectionManager	connectionManager				= null;
	private SubscriptionPacketListener subscriptionPacketListener = null;

	/**
	 * Filled only while offlineTimer is set, and emptied by the timer task after it has been
	 * handed to listeners.
	 */
	protected List<URI> offlineSubscriptionRequestList;
	/**
	 * Non-null only while a batching window is open; notifyOfPresenceRequest uses this to choose
	 * between queuing and immediate delivery.
	 */
	private Timer offlineTimer = null;
	/**
	 * Delay in milliseconds: 14000 means requests arriving within 14 seconds of
	 * registerPacketFilters are batched as missed ones.
	 */
	private static final long TIMER_DELAY = 14000;

	private class OfflineSubscriptionRequestTask extends TimerTask
	{
		@Override
		public void run()
		{
			// timer has expired, later requests are delivered right away
			offlineTimer = null;
			logger.debug("offlineSubscriptionRequestList size == " + offlineSubscriptionRequestList.size());
			// If no request arrived during the window, no listener is called.
			if( offlineSubscriptionRequestList.size() > 0 )
			{
				// Notify subscriptionListeners of new contacts
				Set<SubscriptionListener> listeners = cupProvider.getSubscriptionListeners();
				for (SubscriptionListener listener : listeners)
				{
					// Every listener gets the same list object, which is cleared right after the
					// loop, so a listener that needs the entries later must copy them during this
					// call.
					listener.onMissedPresenceSubscriptionReceived(offlineSubscriptionRequestList);
				}
				offlineSubscriptionRequestList.clear();
			}
		}
	}

	public SubscriptionManagerImpl(CupProvider cupProvider, ConnectionManager connectionManager)
	{
		this.cupProvider = cupProvider;
		this.connectionManager = connectionManager;

		offlineSubscriptionRequestList = new ArrayList<URI>();

		// A null dependency is only logged, and construction still completes.
		if (this.connectionManager == null)
		{
			String err = "ConnectionManager is null";
			logger.error(err);
		}
		if (this.cupProvider == null)
		{
			logger.error("CupProvider is null");
		}
		else
		{
			this.cupProvider.addConnectionEventListener(this);
		}
	}

	@Override
	public void onConnectionConnected()
	{
	}

	/**
	 * Converts the sender JID to a URI. It either queues it for the batched missed-request
	 * callback or passes it to each listener at once, depending on whether the timer is still
	 * pending.
	 */
	protected void notifyOfPresenceRequest(JID fromJID)
	{
		// If we have setup a timer, store the subscription request to deliver to the client once the timer expires
		// Otherwise fire off the subscription request right away, as its probably not a missed request that has been delivered
		if( offlineTimer != null )
		{
			offlineSubscriptionRequestList.add(JIDAdapter.JIDToURI(fromJID));
			logger.debug("Added " + fromJID + " to offlineSubscriptionRequestList");
		}
		else
		{
			Set<SubscriptionListener> listeners = cupProvider.getSubscriptionListeners();
			for(SubscriptionListener listener : listeners)
			{
				listener.onPresenceSubscriptionRequested(JIDAdapter.JIDToURI(fromJID));
			}
		}
	}

	@Override
	public void respondToSubscriptionRequest(JID jid, boolean subscribeAccepted)
	{
		if ( connectionManager.getConnection() != null && connectionManager.getConnection().isConnected())
		{
			// The connection is checked first, so with no connection a null jid raises
			// FailedToConnectCoreException, not InvalidParameterCoreException.
			if (jid == null)
			{
				String err = "Unable to send subscription response, jid is blank";
				logger.error(err);
				throw new InvalidParameterCoreException("jid", err);
			}
			// An accepted request is answered with type subscribed and a declined one with
			// unsubscribed; for example, subscribeAccepted=false sends unsubscribed.
			Presence.Type pres_type = (subscribeAccepted ? Presence.Type.subscribed : Presence.Type.unsubscribed);
			Presence subRes = new Presence(pres_type);
			subRes.setTo(jid.toString());
			logger.debug("Sending presence subscription response: " + pres_type + " to: " + jid);
			try
			{
				connectionManager.getConnection().sendPacket(subRes);
			}
			catch (Throwable t)
			{
				String err = "There was an error sending presence subscription response, " + t.getMessage();
				logger.error(err, t);
				// Any Throwable from sending is logged and rethrown as this exception, carrying
				// only the cause's message text.
				throw new RespondToSubscriptionRequestCoreException(err);
			}
		}
		else
		{
			String err = "Unable to send subscription response, a valid connection to the server is not established.";
			logger.error(err);
			throw new FailedToConnectCoreException(err);
		}
	}

	@Override
	public void onConnectionDisconnected(DisconnectReason disconectReason)
	{
	}

	@Override
	public void reconnectingIn(int seconds)
	{
	}

	protected SubscriptionPacketListener getSubscriptionPacketListener()
	{
		return subscriptionPacketListener;
	}

	protected class SubscriptionPacketListener implements PacketListener
	{
		public void processPacket(Packet packet)
		{
			if( packet != null && (packet instanceof Presence) )
			{
				Presence presence = (Presence)packet;
				// The filter lets every Presence through, so only type subscribe is acted on here;
				// available, subscribed, unsubscribe and other types are ignored.
				if( presence.getType() != null && presence.getType() == Presence.Type.subscribe )
				{
					JID fromJID = JID.create(presence.getFrom());
					logger.debug("Received presence subscription request from: " + fromJID);
					notifyOfPresenceRequest(fromJID);
				}
			}
		}
	}

	@Override
	public void disconnected()
	{
		// Clearing the reference lets the next registerPacketFilters create and add a new
		// listener.
		subscriptionPacketListener = null;
	}

	@Override
	public void registerPacketFilters()
	{
		// Guards against adding a second listener when this is called again before disconnected().
		if( subscriptionPacketListener == null ) {
			subscriptionPacketListener = new SubscriptionPacketListener();
			PacketFilter subscriptionFilter = new PacketTypeFilter(Presence.class);
			if ( connectionManager.getConnection() != null ) {
				logger.debug("Adding presence subscription request listener");
				connectionManager.getConnection().addPacketListener(subscriptionPacketListener, subscriptionFilter);
			} else {
				logger.error("Connection is null");
			}
		}

		// A new batching window opens on every call, even when the listener already existed.
		offlineTimer = new Timer();
		offlineTimer.schedule(new OfflineSubscriptionRequestTask(), TIMER_DELAY);
		logger.debug("Setup up timer for Offline presence subscriptions");
	}
}
