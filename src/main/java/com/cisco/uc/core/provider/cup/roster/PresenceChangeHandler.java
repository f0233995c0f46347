package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.presence.adhoc.AdhocPresenceManager;

import java.util.List;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Shared base for presence handlers. Subclasses assign the protected fields in their constructor,
 * and the helpers here dereference them without null checks.
 */
public abstract class PresenceChangeHandler
{
	protected static final Logger logger = Logger.getLogger("CUPProvider");
	protected CupProviderImpl cupProvider = null;
	protected ConnectionManagerImpl connectionManager = null;
	protected AdhocPresenceManager adhocPresenceManager = null;
	protected LocalPresenceStore localPresenceStore = null;

	/**
	 * Abstract implementation for processing a presence change
	 * based off of the client type.
	 *
	 * @param presence
	 */
	public abstract void presenceChanged(Presence presence);

	public abstract void clear();

	protected void updateLocalPresenceStores(Presence presence, PresenceDataCore presenceDataCore)
	{
		// store the presence of this user
		// Note that we are storing the raw presence, so that the contents can be re-transmitted when group chats are changed
		logger.debug("Caching local presence updates: " + presenceDataCore + " " + presence);
		localPresenceStore.setMyPresence(presenceDataCore);
		// The raw packet is kept so its contents can be sent again when the set of group chats
		// changes.
		localPresenceStore.setMyRawPresence(presence);
	}

	protected void refreshFromSubscriptions()
	{
		adhocPresenceManager.refreshFromSubscriptions();
	}

	/**
	 * Publish presence of current user to all of the group chat rooms it is currently in
	 * @param presence
	 */

	protected void publishMyPresenceToGroupChats(Presence presence)
	{
		// A null provider, or an unavailable presence, sends nothing.
		if( cupProvider == null )
		{
			logger.error("cupProvider == null");
			return;
		}

		// unavailable presence should not be sent to MUC

		if( presence.getType() == Presence.Type.unavailable )
		{
			logger.info("not publishing unavailable presence to group chats");
			return;
		}

		// null out the from address-- this will cause the server to send back responses from the MUC
		presence.setFrom(null);

		// ask the cupProvider which MUC's we are in
		List<JID> groupChatJIDs = cupProvider.getGroupChatJIDsForLocalUser();
		// The presence, with its from address nulled, is written out once per room with only its
		// to address changed, so each queued packet keeps its own room address.
		for( JID jid : groupChatJIDs )
		{
			logger.debug("Publishing presence to chatroom: " + jid);
			presence.setTo(jid.toString());
			final String presenceXML = presence.toXML();
			getConnection().sendPacket(new Packet()
			{
				@Override
				public String toXML()
				{
					return presenceXML;
				}
			});
		}
	}

	public void publishPresenceUpdatesToListeners(PresenceDataCore presenceDataCore, JID jid)
	{
		// Send on to listeners
		ContactPresenceDataCore contactPresenceDataCore = new ContactPresenceDataCore(presenceDataCore, JIDAdapter.JIDToURI(jid));
		// A single ContactPresenceDataCore instance is shared by all listeners.
		for (ContactEventListener contactEventListener : getContactEventListeners())
		{
			contactEventListener.onContactPresenceUpdated(contactPresenceDataCore);
		}
	}

	/**
	 * Get this instance's 'active' connection
	 *
	 * @return xmpp connection
	 */

	protected XMPPConnection getConnection()
	{
		// Returns null when there is no manager, or when the manager has no connection.
		if(connectionManager == null)
		{
			logger.warn("Connection manager is not set");
			return null;
		}
		return connectionManager.getConnection();
	}

	/**
	 * Get this instance's 'active' roster
	 *
	 * @return smack roster object
	 * @throws FailedToConnectCoreException
	 */

	protected Roster getRoster()
	{
		// getConnection() must return non-null here, because its result is dereferenced directly.
		Roster roster = getConnection().getRoster();
		if( roster == null )
		{
			logger.warn("Unable to remove entry from roster, roster is null");
			throw new FailedToConnectCoreException("Unable to access roster");
		}
		return roster;
	}

	protected List<ContactEventListener> getContactEventListeners()
	{
		return cupProvider.getContactEventListeners();
	}

	/**
	 * Helper function that determines if a packet came from myUser
	 * @param packet
	 * @return false if any error occurs.
	 */
	protected boolean isFromMyUser(Packet packet)
	{
		// Returns false on a null packet or connection. Bare addresses are compared, so any
		// resource of the user's own account matches.
		XMPPConnection connection = getConnection();

		if( packet == null || connection == null )
			return false;

		String myUserBareAddress = StringUtils.parseBareAddress(connection.getUser());
		String  bareAddressFromContact = StringUtils.parseBareAddress(packet.getFrom());

		return myUserBareAddress.equals( bareAddressFromContact );
	}

	/**
	 * Returns highest priority presence of a contact given a URI.
	 *
	 * @param URI
	 * @return highest priority presence of a contact
	 */
	protected Presence getBestPresenceByURI(String URI)
	{
		// The roster's presence for the bare address. getRoster throws
		// FailedToConnectCoreException when the roster is null.
		return getRoster().getPresence(StringUtils.parseBareAddress(URI));
	}

}
