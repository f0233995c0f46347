package com.cisco.uc.core.common.presence;

import java.net.URI;
import java.util.List;

/**
 * Listener for presence subscription requests.
 * 
 * 
 */
public interface SubscriptionListener {
    /**
     * Inform a subscription request for the given user URI.
     * 
     * @param subscriberUri
     *            user uri who issued the subscription request
     */
    public void onPresenceSubscriptionRequested(URI subscriberUri);

    /**
     * Inform subscription requests that were missed.
     * 
     * @param missedSubscriptionUris
     *            list of user Uri who had issued the missed subscription requests.
     */
    public void onMissedPresenceSubscriptionReceived(List<URI> missedSubscriptionUris);
}
