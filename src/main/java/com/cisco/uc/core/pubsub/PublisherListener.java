package com.cisco.uc.core.pubsub;

import com.cisco.uc.core.common.ClientID;

import java.util.Set;

/**
 * Implemented to process publishers.
 * 
 */
public interface PublisherListener {
    /**
     * Event server executed method to publish the callback data to all subscribers that have not
     * been filtered out.
     * 
     * 
     * @param clientIds 
     *    authorized subscribers associated with the client IDs set
     * @param callbackData
     *    {@link CallbackData}
     * @param priorityCallback
     *    priority publisher
     * 
     */
    public void publish(Set<ClientID> clientIds, CallbackData callbackData, boolean priorityCallback);
}
