package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.presence.PIDFExtension;
import com.cisco.uc.core.provider.cup.presence.adhoc.AdhocPresenceManager;
import com.cisco.uc.core.provider.cup.presence.webex.CustomStatusUtil;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Class responsible for managing and responding to presence changes
 * 
 * This class is not thread safe and it is assumed that it will be used in the context of a single thread performing the updates.
 */
public class CUPPresenceChangeHandler extends PresenceChangeHandler
{
	//record if we currently have an active derived presence
	private boolean bHaveActiveDerivedPresenceNotification;
	
	private OtherClientWatcher otherClientWatcher = null;

	public CUPPresenceChangeHandler(CupProviderImpl cupProvider, ConnectionManagerImpl connectionManager, AdhocPresenceManager adhocPresenceManager, 
			LocalPresenceStore localPresenceStore, OtherClientWatcher otherClientWatcher)
	{
		this.cupProvider = cupProvider;
		this.connectionManager = connectionManager;
		this.adhocPresenceManager = adhocPresenceManager;
		this.localPresenceStore = localPresenceStore;
		this.otherClientWatcher = otherClientWatcher;

		this.bHaveActiveDerivedPresenceNotification = false;
		
	}

	/**
	 * After a reset, a later self-update without derived information does not send
	 * OnDerivedPresenceCleared.
	 */
	@Override
	public void clear()
	{
		bHaveActiveDerivedPresenceNotification = false;
	}

	/**
	 * Listener that processes presence changes from server
	 * 
	 * Passes along presence update to the listeners.
	 * 
	 * It is assumed that this method is ran in the context of a single thread which will assure that only one method in this class is active at any
	 * given time.
	 */
	@Override
	public void presenceChanged(Presence presence)
	{
		// validate the incoming presence change
		Presence bestPresenceByURI = getBestPresenceByURI(StringUtils.parseBareAddress(presence.getFrom()));
		// An update whose priority is lower than the roster's best presence for the same bare
		// address is dropped. An equal priority passes. getRoster throws
		// FailedToConnectCoreException if the roster is null.
		if( bestPresenceByURI != null && ((presence.getPriority() < bestPresenceByURI.getPriority()))  )
		{
			// ignore the presence update
			logger.debug("Presence update for: " + presence.getFrom() + " is of lower priority and/or availability than: " + bestPresenceByURI.getFrom() +
					". Update will be ignored");
			return;
		}

		PresenceDataCore presenceDataCore = new PresenceDataCore();
		// Reduced to the bare address, so listeners key on the user and not the resource.
		JID jid = JID.getBareAddressJID(JID.create(presence.getFrom()));
		String status = presence.getStatus();

		// map the XMPP presence to the core presence state
		presenceDataCore.setPresenceState(XMPPUtil.mapXMPPPresenceToCSFPresence(presence));
		CustomStatusUtil.applyCustomStatusExtensionToPresenceDataCore(presenceDataCore, presence);

		// Update subscription state from roster entry

		RosterEntry rosterEntry = getRoster().getEntry(JID.getBareAddressJID(jid).toString());
		
		logger.debug("Received presence update from " + jid + ", " + status + ", " + presence);

		// check if the presence update contains an adhoc client presence packet
		if ( !XMPPUtil.checkAdhocPresence(presence, presenceDataCore))
		{
			// Subscription state from the roster entry is applied only when checkAdhocPresence
			// returns false.
			PresenceSubscriptionStateHelper.applySubscriptionState(presence, presenceDataCore, rosterEntry);
		}

		// added custom status message to core presence if present
		if( status != null && presence.isAvailable())
		{
			// The status text becomes the custom message only for available presences. An
			// unavailable one keeps whatever the earlier steps set.
			presenceDataCore.setCustomMessage(status);
		}

		//determine if this update is from my composed resource
		boolean bIsFromMyComposed = isFromMyComposedResource(presence);
		
		//determine if this is an OOO presence update for self
		boolean bIsOOOSelfPresenceUpdate = false; 

		// add other presence data in the pidf extension (if present)
		PIDFExtension pidf = (PIDFExtension) presence.getExtension("urn:ietf:params:xml:ns:pidf");
		if (pidf != null)
		{
			logger.debug("PIDF extension received from: " + jid);

			// special case needed for local cupc clients, they do not support the "idle" status, so this will be translates to away
			XMPPUtil.mapLegacyCUPCIdleToAway(pidf);

			// add extended CSF specific data to the presence data object
			XMPPUtil.addPIDFPresenceToCSFPresence(presenceDataCore, pidf);

			//check if this update was for my user's composed resource
			if ( bIsFromMyComposed )
			{
				//process any presence derived information in the pidf packet
				processDerivedPresenceForSelf(presence.getFrom(), pidf);
				
				// Only self updates from the composed resource are used to count other clients.
				otherClientWatcher.processTuples( pidf );

				bIsOOOSelfPresenceUpdate = checkOOOSelfPresenceUpdate(presenceDataCore, presence);
				
				// Cleared only by a composed self update that carries PIDF.
				localPresenceStore.setFirstSelfPresence(false);

				// Mark this as a self-update so the UI can, if it chooses, ignore it.
				presenceDataCore.setSelfPresenceUpdate(true);
			}
		}

		// An out-of-office self update is not published to listeners. At a non-negative priority
		// it clears to derived presence. A negative priority is only logged.
		if(bIsOOOSelfPresenceUpdate)
		{
			//we are OutOfOffice self with negative priority, ignore
			if ( presence.getPriority() < 0 )
			{
				logger.debug("Negative priority OutOfOffice self presence detected");
			}
			//we are OutOfOffice self, clear
			else
			{
				logger.debug("OutOfOffice self presence detected, clearing to derived.");
				cupProvider.clearToDerivedPresence();
			}
			
			//do not notify of any state changes, as the internal OOO/DND state has not changed,
			//  only the persisted location
		}
		else
		{
			publishPresenceUpdatesToListeners(presenceDataCore, jid);
		}

		// Ensure the P2P party (or any other interested party) is notified of the presence change
		cupProvider.p2pPartyPresenceChanged(jid, presenceDataCore);

		// No other code should execute unless the presence is available and we are setting the presence for myself
		if (presence.isAvailable() && (bIsFromMyComposed && (pidf != null)))
		{
			// Only an available self update from the composed resource with PIDF is cached and
			// rebroadcast. The P2P notification above runs for every update that passed the
			// priority check.
			updateLocalPresenceStores(presence, presenceDataCore);

			// reset availability of adhoc contacts and request subscriptions for adhoc contacts
			refreshFromSubscriptions();

			// This must stay after every use of presence.getFrom() above. The call nulls the from
			// address of this same object and rewrites its to address.
			publishMyPresenceToGroupChats(presence);
		}
			
		logger.debug("Finished presenceChanged for " + jid);
	}

	/**
	 * All three must hold: the state is UNAVAILABLE, the custom message is non-blank, and the XMPP
	 * mode is xa.
	 */
	private boolean checkOOOSelfPresenceUpdate(PresenceDataCore presenceDataCore, Presence presence)
	{
		//verify parameters are valid
		if ( presenceDataCore == null )
			return false;

		if ( presence == null )
			return false;

		//verify presence state is unavailable
		if ( presenceDataCore.getPresenceState() != PresenceStateCore.UNAVAILABLE )
			return false;

		//verify custom message is valid
		if ( org.apache.commons.lang.StringUtils.isBlank(presenceDataCore.getCustomMessage()))
			return false;

		//verify we are in out of office state
		if ( presence.getMode() != Presence.Mode.xa )
			return false;

		//we are OOO, all requirements met
		return true;
	}

	/**
	 * Sets the flag and notifies when derived presence is present and can be built. A later self
	 * update without it sends one clear and resets the flag. If createDerivedPresenceFromPIDF
	 * returns null, the flag is left alone and nothing is sent.
	 */
	private void processDerivedPresenceForSelf(String from, PIDFExtension pidf)
	{
		if ( pidf.getActivities().getDerivedPresence() != null)
		{
			DerivedPresenceDataCore derivedPresence = XMPPUtil.createDerivedPresenceFromPIDF(pidf);
			if( derivedPresence != null )
			{
				logger.debug("Received Derived Presence Update: " + derivedPresence);
				bHaveActiveDerivedPresenceNotification = true;
	
				// Send on to listeners
				for (ContactEventListener contactEventListener : getContactEventListeners())
				{
					contactEventListener.onDerivedPresenceUpdated(derivedPresence);
				}
			}
		}
		else if ( true == bHaveActiveDerivedPresenceNotification )
		{
			//we have an active derived presence, but received a self-update that did not contain derived presence info.
			// Clear the stored derived presence info and notify listeners
			logger.debug("Received Self-presence update that did not contain derived information.");
			
			bHaveActiveDerivedPresenceNotification = false;
			
			// Send on to listeners
			for (ContactEventListener contactEventListener : getContactEventListeners())
			{
				contactEventListener.OnDerivedPresenceCleared();
			}
			
		}
	}

	/**
	 * helper function to determine if a packet came from my user's composed resource
	 */
	private boolean isFromMyComposedResource(Packet packet)
	{
		if( packet != null && getConnection() != null && getConnection().getUser() != null )
		{
			String myUserBareAddress = StringUtils.parseBareAddress(getConnection().getUser());
			// This is an exact match on "<own bare address>/composed". For example,
			// "user@host/res" gives "user@host/composed", so no other resource of the same user
			// matches.
			String composedResourceAddress = myUserBareAddress + "/composed";

			return composedResourceAddress.equals(packet.getFrom());
		}
		else
		{
			return false;
		}
	}

}
