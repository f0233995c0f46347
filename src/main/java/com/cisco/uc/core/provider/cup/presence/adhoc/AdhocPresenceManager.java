package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.Set;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Represents an interface that can be used to manage adhoc subscription states. Allows
 * for distributed presence (IJEP-0069).
 */
public interface AdhocPresenceManager
{
    /**
     * Subscribes for adhoc presence of the specified user.  If the specified
     * user is already in the roster with the subscription type of BOTH or TO, only
     * the local "subscribed" cache is updated.  If the specified user is in the roster
     * with the subscription type of FROM or NONE, a directed entity capabilities is sent
     * and this user is added to the local "subscribed" cache.
     * @param jid the user to subscribe to the presence of
     */
    public void requestAdhocPresenceSubscription(JID jid);

    /**
     * Removes a subscription.  If previous subscription type is FROM or NONE, then directed
     * entity capabilities will be sent.  Otherwise, no entity capabilities is sent.
     * @param jid
     */
    public void removeAdhocPresenceSubscription(JID jid);

    /**
     * Sends directed entity capabilities without the subscription feature to the user
     * passed to this method.
     * @param jid
     */
    public void revokeAdhocPresenceSubscription(JID jid);

    /**
     * Gets a list of subscribers (local cache).
     * @return a list of subscribers
     */
    public Set<JID> getMyAdhocSubscriptions();

    /**
     * Returns true if subscription exists, false otherwise.
     * @param jid the subscriber to look for
     * @return true if subscription exists, false otherwise
     */
    public boolean isSubscribed(JID jid);

    /**
     * Refreshes subscriptions.  For any subscription that has "from" as its roster
     * state, requests subscription to this user again.  The rest of the subscriptions
     * just remain in the cache.
     */
    public void refreshFromSubscriptions();

    /**
     * Registers this subscription manager.
     * @param con the connection to use for subscription management
     */
    public void registerWithConnection(XMPPConnection con);

    /**
     * Clears the subscription cache.
     */
    public void clear();

    /**
     * Requests every subscription in the cache again.
     */
    public void refreshAllSubscriptions();
}
