/*
 * Sets the subscription-pending flag on a PresenceDataCore from a Smack roster entry's status.
 * applySubscriptionState does nothing if any argument is null. Otherwise the flag is true only for
 * SUBSCRIPTION_PENDING and false for any other status, including null.
 */
package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.presence.PresenceDataCore;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;

public class PresenceSubscriptionStateHelper
{
	private PresenceSubscriptionStateHelper()
	{
		
	}
	private static final boolean DEFAULT_SUBSCRIPTION_STATE = false;

	/**
	 * Check if subscription is pending to given roster entry item type 
	 * 
	 * given the Roster Entry, determine initial subscription state
	 */
	public static boolean isSubscriptionPending(RosterPacket.ItemStatus rosterEntryItemType)
	{
		boolean isSubscriptionPending = DEFAULT_SUBSCRIPTION_STATE;

		// A null status, meaning no pending request, gives false.
		if ( rosterEntryItemType == null )
		{
			return isSubscriptionPending;
		}

		if ( rosterEntryItemType.equals(RosterPacket.ItemStatus.SUBSCRIPTION_PENDING) )
		{
			isSubscriptionPending = true;
		}

		return isSubscriptionPending;
	}

	public static void applySubscriptionState(Presence presence, PresenceDataCore presenceDataCore, RosterEntry rosterEntry)
	{
		// Any null argument leaves presenceDataCore's existing pending value untouched.
		if ( rosterEntry == null )
		{
			return;
		}

		if ( presence == null )
		{
			return;
		}

		if ( presenceDataCore == null )
		{
			return;
		}

		RosterPacket.ItemStatus status = rosterEntry.getStatus();

		presenceDataCore.setSubscriptionPending(isSubscriptionPending(status));

	}
}
