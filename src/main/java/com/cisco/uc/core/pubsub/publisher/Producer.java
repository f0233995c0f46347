package com.cisco.uc.core.pubsub.publisher;

import com.cisco.uc.core.common.ClientID;

/**
 * Subscribe and unsubscribe callback to and from the SOAP interface.
 */
public interface Producer {
    /**
     * Implemented by the SOAP subscribe(...) methods
     * @param clientID
     *    subscribed client's client ID
     */
    public void subscribe(ClientID clientID);

    /**
     * Implemented by the SOAP unsubscribe(...) methods
     * @param clientID
     *    unsubscribed client's client ID
     */
    public void unsubscribe(ClientID clientID);

    /**
     * Refresh subscriber state.
     * Push a complete refresh to the subscriber.
     *
     * @param clientID
     *    client requesting the refresh.
     */
    public void refresh(ClientID clientID);
}
