/*
 * Keeps one shared registry that maps each client ID to its client proxy, and routes published
 * callback data to those proxies. A publisher hands over a set of client IDs with one callback,
 * and publish forwards it with its priority flag to each registered proxy. Map updates and lookups
 * hold the instance lock, but removeClient and refresh call cancel or refresh on the proxy only
 * after releasing it.
 */
package com.cisco.uc.core.pubsub.subscriber;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.pubsub.CallbackData;
import com.cisco.uc.core.pubsub.PublisherListener;

import java.util.HashMap;
import java.util.Set;

import org.apache.log4j.Logger;

public class EventAdapterImpl implements EventAdapter, PublisherListener {
	private static final Logger logger = Logger.getLogger("EventAdapter");
	private static EventAdapterImpl _instance;
	
	private HashMap<ClientID, ClientProxy> _clientProxies = new HashMap<ClientID, ClientProxy>();
	
	/**
	 * Creates the instance on the first call; the method is synchronized, so threads that call it
	 * at the same time still share one instance.
	 */
	public static synchronized EventAdapterImpl getInstance()
	{
		if (_instance == null)
			_instance = new EventAdapterImpl();
		return _instance;
	}
	
	EventAdapterImpl()
	{
	}
	
	public synchronized void addClient(ClientProxy clientProxy) 
    {
		// A proxy whose client ID is already present replaces the old entry, and the old proxy is
		// not cancelled.
		_clientProxies.put(clientProxy.getClientId(), clientProxy);
		
        if ( logger.isDebugEnabled() )
        {
			logger.debug("New SOAP  Client proxy added total = " + _clientProxies.size() + " clientID = " + clientProxy.getClientId() + " proxy = " + clientProxy.toString());
        }
	}

	public void removeClient(ClientID clientID) 
    {
		// Remove the client proxy under the lock, then cancel it outside of it.
		ClientProxy cp = null;
    synchronized (this)
		{
			cp = _clientProxies.remove(clientID);
		}
		if( cp != null )
		{
      cp.cancel();
		}

        if ( logger.isDebugEnabled() )
        {
            logger.debug("Removed SOAP Client proxy total = " + _clientProxies.size() + " clientID = " + clientID );
        }
	}
	
	public void refresh(ClientID clientID)
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug("resync clientID = " + clientID);
		}
		
		ClientProxy cp = null;		
    synchronized (this)
		{
			cp = _clientProxies.get(clientID);
		}
		
		// An unknown client ID only logs a warning and refreshes nothing.
		if( cp != null )
		{
			cp.refresh();
		}
		else
		{
			logger.warn("clientID not found " + clientID);
		}
	}

	public synchronized void publish(Set<ClientID> clientIds, CallbackData callbackData, boolean priorityCallback) 
	{
        if ( logger.isDebugEnabled() )
        {
			logger.debug("publish method = " + callbackData.getMethod().getName() + " class = " + callbackData.getPublishedInterface().getName());
        }

		// Every listed proxy receives the same CallbackData instance. IDs with no registered proxy
		// are skipped, and the lock is held for the whole loop.
		for (ClientID clientId : clientIds)
		{
			ClientProxy clientProxy = _clientProxies.get(clientId);
			if (clientProxy != null)
			{
				clientProxy.publish(callbackData, priorityCallback);
			}
		    else if ( logger.isDebugEnabled() )
		    {
		    	logger.debug("publish failed to find clientProxy " + clientId + "for subscriptionName of " + callbackData.getPublishedInterface().getName() );
		    }
		}
	}

	/**
	 * Returns null when no proxy is registered for the ID.
	 */
	public synchronized ClientProxy getClientProxy(ClientID clientID)
	{
		return _clientProxies.get(clientID);
	}
}
