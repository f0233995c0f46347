/*
 * Base for providers that owns an identity, a reference count, the latest server health data and a
 * set of health listeners. Subclasses push health changes through setServerHealthInfo or
 * setServerStatus. These store the data and hand each listener a notification task on an executor
 * created with a pool size of 1, so health listeners run off the caller's thread. The separate
 * single state listener is called directly on the caller's thread.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

public abstract class Provider implements ManagedProvider
{
    private final static Logger logger = Logger.getLogger("Provider");
    private int myRefCount = 0;
    private ProviderID myID;
    /**
     * Null until a subclass calls setServerHealthInfo. Until then the connection status reads as
     * Unknown, and setServerStatus does nothing.
     */
    private ServerHealthInfoCore serverHealthData = null;
    
    /**
     * Adds, removes, clears and notification all synchronize on the provider, so iteration in
     * notifyListeners does not overlap a change to the list.
     */
    private List<ProviderHealthListener> provListeners = Collections.synchronizedList(new ArrayList<ProviderHealthListener>());
    private ProviderStateListener providerStateListener;

    private static final int POOL_SIZE = 1;
    private static final int KEEP_ALIVE = 10;
    private ExecutorService _executor = null;
    
    public Provider(ProviderID id) {
        logger.debug("Provider created: " + id);
        myID = id;
    }

    public final ProviderID getProviderID() {
        return myID;
    }

    public final int getRefCount() {
        return myRefCount;
    }

    public final int incrementRefCount() {
        myRefCount++;
        return myRefCount;
    }

    public final int decrementRefCount() {
        myRefCount--;
        return myRefCount;
    }

    public final ServerHealthInfoCore getServerHealth() {
        return serverHealthData;
    }
    
    
    public final ServerConnectionStatusCore getServerConnectionStatus() {
        ServerConnectionStatusCore status = ServerConnectionStatusCore.Unknown;
        if (serverHealthData != null) {
            status = serverHealthData.getStatus();
        }
        return status;
    }

    /**
     * Duplicates are ignored, so each listener gets one notification per change. Adding to an
     * empty list first creates the executor that notifyListeners relies on.
     */
    public final synchronized void addListener(ProviderHealthListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("Null listener");
        }
        logger.debug("Adding provider listener: " + listener);

        if (provListeners.contains(listener)) {
            logger.info("Listener already added.");
            return;
        }
        if (provListeners.size() == 0) 
        {
        		setUpExecutor();
        }

        provListeners.add(listener);
    }

    /**
     * Removing an unknown listener only logs a warning. Removing the last listener leaves the
     * executor in place for later adds.
     */
    public final synchronized void removeListener(ProviderHealthListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("Null listener");
        }
        logger.debug("Removing provider listener: " + listener);

        if (!provListeners.contains(listener)) {
            logger.warn("Data listener not found as a current listener. Listener: " + listener);
        } else {
            provListeners.remove(listener);
        }
    }

    final synchronized void clearListeners() {
        logger.debug("Clearing/removing all listeners");
        provListeners.clear();
    }

    /**
     * Returns without waiting for the listeners. All tasks share the data object passed in, and
     * setServerStatus later changes that same object in place rather than replacing it.
     */
    public final synchronized void notifyListeners(ServerHealthInfoCore newData) {
		if (provListeners.size() == 0) 
		{
			logger.info("No ProviderListeners defined");
		}
		else 
		{
			if (logger.isDebugEnabled()) {
			    logger.debug("Notifying "+provListeners.size()+" ProviderListeners");
			}
			for (ProviderHealthListener listener : provListeners) 
			{
				_executor.execute(new ProviderListenerNotifier(listener, newData));
			}
		}
    }
    
    /**
	 * Creates the thread pool executor to run the ProviderListenerNotifier subclass
	 */
	private void setUpExecutor() 
	{
		if ( _executor == null )
		{
			_executor = CSFThreadFactory.newThreadExecutor("provider",POOL_SIZE, KEEP_ALIVE); 
		}
		
	}
    
    /**
     * Internal class used to notify listeners.
     *
     */
    private class ProviderListenerNotifier implements Runnable 
    {
    	private ProviderHealthListener _listener = null;
    	private ServerHealthInfoCore _data = null;
    	
    	public ProviderListenerNotifier (ProviderHealthListener listener, ServerHealthInfoCore data)
    	{
    		_listener = listener;
    		_data = data;
    	}
    	
		/**
		 * Catches every exception, so one failing listener only logs an error and does not stop
		 * the other notifications.
		 */
		@Override
		public void run() 
		{
			try 
			{
				logger.debug("Notifying ProviderListener about data change: " + _listener);
				_listener.onServerInfoChange(_data);
			}
			catch ( Exception e )
			{
				logger.error("ProviderListenerNotifier thread error",e);
			}

		}
    	
    }
    
    protected synchronized void setServerHealthInfo(ServerHealthInfoCore newServerHealthData) {
        logger.debug("Provider's server health data changed, notifying listeners.  New data:\n" + newServerHealthData);
        this.serverHealthData = newServerHealthData;
        notifyListeners(serverHealthData);        
    }

    
    /**
     * Needs setServerHealthInfo to have run first. Otherwise the status change is dropped with a
     * warning and no listener hears of it.
     */
    protected synchronized void setServerStatus(ServerConnectionStatusCore newStatus, CoreExceptionErrorCode errorCode) {
        if (serverHealthData == null) {
            logger.warn("Can't update status - don't have valid server health data");
        } else {
            logger.debug("Provider's server status changed, notifying listeners.  New status: " + newStatus.name());
            serverHealthData.setStatus(newStatus);
            serverHealthData.setErrorCode(errorCode);
            notifyListeners(serverHealthData);            
        }
    }
    
    public void setProviderStateListener(ProviderStateListener providerStateListener) {
        this.providerStateListener = providerStateListener;
    }
    
    /**
     * Does nothing when no state listener is set.
     */
    public void notifyProviderStateListener(ProviderStateCore providerState) {
        if (this.providerStateListener != null) {
            this.providerStateListener.onProviderStatusChange(providerState);
        }
    }
}
