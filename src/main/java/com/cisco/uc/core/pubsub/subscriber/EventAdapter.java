package com.cisco.uc.core.pubsub.subscriber;

import com.cisco.uc.core.common.ClientID;

/**
 * Manages subscribers and does callbacks.
 * 
 */
public interface EventAdapter
{
    /**
     * Remove a client proxy from the remote event client proxy list
     * and cancel that client proxy.
     * 
     * @param clientID
     */
    public void removeClient(ClientID clientID);
    
    /**
     * Add a new client proxy to the remote event client proxy list.
     * 
     * @param clientProxy
     */
    public void addClient(ClientProxy clientProxy);
}
