package com.cisco.uc.core.pubsub.subscriber;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.pubsub.CallbackData;
import com.cisco.uc.core.pubsub.publisher.Producer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Per-client delivery point. It queues callbacks and remembers every producer that has published
 * to this client, so cancel() and refresh() can reach them.
 */
public abstract class BaseClientProxy implements ClientProxy
{
	// Get a logger instance.
    private static final Logger logger = Logger.getLogger("EventAdapter");
                                                          
    // Initialize a pending callback queue.
    protected PendingCallbackQueue _pendingCallbacks = new PendingCallbackQueue();

    // Create a sycnronized set of producers.
    private Set<Producer> _producers = Collections.synchronizedSet(new HashSet<Producer>());
    
    // Client id associated with this base client proxy.
    private ClientID _clientId; 
    
    /**
     * Create a base client proxy instance.
     * 
     * @param clientId
     * 			Client ID associated with the base client.
     */
    public BaseClientProxy(ClientID clientId)
    {
        _clientId = clientId;
    }

    /**
     * Retrieve the Client Id associated with the client proxy.
     */
    public ClientID getClientId()
    {
        return _clientId;
    }

    /**
     * Drain the pending callback queue, then attempt to unsubscribe
     * from all active publisher producers.
     */
    public void cancel()
    {
      // Iterating a synchronized set requires holding its lock. publish() blocks on the same lock
      // when recording a producer while this runs.
      synchronized (this._producers)
      {
        // Pending callbacks are discarded before unsubscribing.
        _pendingCallbacks.clear();
        for (Producer producer : this._producers) {
          try
          {
            logger.info("automatically unsubscribing client " + _clientId + " from " + producer.getClass().getSimpleName());
            // A missing subscription is ignored silently. Any other failure is logged and the loop
            // continues, so one producer cannot stop the rest.
            producer.unsubscribe(_clientId);
          }
          catch (SubscriptionDoesNotExistCoreException sne)
          {
            // Ignore this...
          }
          catch (Throwable t)
          {
            logger.warn("Failed to unsubscribe subscription ", t);
          }
        }
      }
    }
    
    /**
     * Ask every known producer to refresh this client.
     */
   	public void refresh()
   	{
   		synchronized (this._producers)
   		{
   			logger.info("Resync called for cliendId " + getClientId() + " for " + this._producers.size() + " producers.");   		
   			for (Producer producer : this._producers)
   			{
   				try
   				{
   					// Each producer is refreshed independently, and a failure is logged without
   					// skipping the remaining producers.
   					producer.refresh(this._clientId);
   				}
   				catch (Throwable t)
   				{
   					logger.warn("Failed to refresh producer ", t);
   				}
   			}
   		}   	
   	}
   	
    /**
     * Push the incoming callback data into the queue.
     * 
     * @param callbackData
     * 		CallbackData assembled by EventAdapter. It contains the interface,
     * 		method and returned data.
     * @param priorityCallback
     * 		True - Priority Callback.
     * 		False - Non-priority, secondary callback
     */
    public void publish(CallbackData callbackData, boolean priorityCallback)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Adding callback to queue : " + callbackData.getMethod().getName() + " priority message " + priorityCallback);
        }

        // Set the publish time.
        callbackData.setPublishTime(System.currentTimeMillis());

        // Add the producer to the list of pending producers.
        this._producers.add(callbackData.getProducer());        
        
        // Try and add the callback to the queue.
        _pendingCallbacks.offer(callbackData, priorityCallback);
    }

    /**
     * Check the queue for pending callbacks.
     * 
     * @param timeout
     * 			Long value indicating how long the query will wait for a callback entry.
     * @param unit
     * 			TimeUnit value associated with the timeout variable.
     * @throws InterruptedException
     * 			Exception thrown in the event of a thread problem.
     */
    public CallbackData waitForCallbackData(long timeout, TimeUnit unit) throws InterruptedException
    {
      // Returns null when nothing arrives within the timeout.
      return _pendingCallbacks.poll(timeout, unit);
    }

    /**
     * Perform the unsubscribe from an interface perspective.  Also remove any pending callbacks
     * for the publisher interface class.
     * 
     * @param producer
     * 		Event Producer.
     * @param publisherInterface
     * 		Class reference to the pending interfaces to be removed.
     */
    protected void unsubscribe(Producer producer, Class<?> publisherInterface)
    {
      logger.warn("Attempting to Unsubscribe " + publisherInterface.getName());

      try
      {
        // Failures are only logged at debug level so the pending callbacks below are still
        // removed.
        producer.unsubscribe(_clientId);
      }
      catch (Throwable t)
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("Failed to unsubscribe clientID = " + this.getClientId(), t);
        }
      }

      // Remove all remaining callback items for the interface.
      _pendingCallbacks.removePendingCallbacks(publisherInterface);
    }

    /**
     * Obtain a count of the primary+secondary callback queues.
     * 
     * @return
     * 		Number of queued callbacks.
     */
    int queueSize()
    {
      return this._pendingCallbacks.size();
    }
}
