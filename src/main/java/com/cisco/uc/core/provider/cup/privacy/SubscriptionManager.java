/*
 * Declares subscription request replies, disconnect handling and packet filter registration for
 * subscriptions.
 */
package com.cisco.uc.core.provider.cup.privacy;

import com.cisco.uc.core.provider.cup.addressutils.JID;

public interface SubscriptionManager {

    public void respondToSubscriptionRequest(JID to, boolean allowed);

    public void disconnected();

    public void registerPacketFilters();
}
