package com.cisco.uc.core.pubsub.subscriber;

import com.cisco.uc.core.pubsub.CallbackData;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Primary and secondary queues of pending callbacks for a client proxy.
 */
public class PendingCallbackQueue
{
  /**
   * Both queues are guarded by this object's monitor, which offer() and poll() also use for
   * wait/notify.
   */
  private static final Logger logger            = Logger.getLogger("EventAdapter");
  public static final int     QUEUE_CAPACITY    = 5000;

  private LinkedList<CallbackData> _primaryCallbacks = new LinkedList<CallbackData>();
  private LinkedList<CallbackData> _secondaryCallbacks = new LinkedList<CallbackData>();
  
  
  public synchronized void clear()
  {
    _primaryCallbacks.clear();
    _secondaryCallbacks.clear();
  }

  /**
   * Remove callbacks published before the given time that do not match the given method.
   */
  public synchronized void clearExcept(Method method, long time) {
	  		// A null method removes nothing.
	  		if (method == null) {
	  			logger.error("method == null");
	  			return;
	  		}
	  		// Matches are collected first and removed afterwards, because removing inside the
	  		// for-each would throw ConcurrentModificationException.
	  		LinkedList<CallbackData> remPrim = new LinkedList<CallbackData>();
	        for (CallbackData data : this._primaryCallbacks) {
	                // Example with method "update" and time 1000: a "delete" callback stamped 900
	                // is removed, while an "update" stamped 900 or a "delete" stamped 1000 stays.
	                if (isNotEqual(method, data) && isCallbackTimeBefore(data, time)) {
	                        logger.debug("Removing from _primaryCallbacks: " + data.getClass().getName().toString()  + "." + data.getMethod().getName());
	                        remPrim.add(data);
	                }
	        }
	        this._primaryCallbacks.removeAll(remPrim);   


	        LinkedList<CallbackData> remSec = new LinkedList<CallbackData>();
	        for (CallbackData data : this._secondaryCallbacks) {
	                if (isNotEqual(method, data) && isCallbackTimeBefore(data, time)) {
	                        logger.debug("Removing from _secondaryCallbacks: " + data.getClass().getName().toString() + "." + data.getMethod().getName());
	                        remSec.add(data);
	                }
	        }
	        this._secondaryCallbacks.removeAll(remSec);   

	}

/**
 * 
 * Checks that a queued callback matches neither the name nor the class of the given method.
 * 
 * @param method
 * @param data
 * @return true if neither matches
 */
private boolean isNotEqual(Method method, CallbackData data) {
	
	return ( !StringUtils.equals(method.getName(), data.getMethod().getName()) 
	        && !StringUtils.equals(method.getClass().toString(),data.getClass().getName().toString()));
}


/**
 * 
 * looks if an relevant callback was in event adapter queue before a defined time
 * 
 * @param callback
 * 			Object from Adapter queue
 * @param time
 * 			threshold time in ms
 * 
 * @return true if callback was published before the given time
 */
private boolean isCallbackTimeBefore(CallbackData callback, long time) {
	return callback.getPublishTime() < time;
}
    
  /**
   * Enqueue callback data
   * @param callbackData - The message data published by a local or remote Event Server
   * @param primary - is it primary
   */
  public synchronized void offer(CallbackData callbackData, boolean primary)
  {
    if (primary)
    {
        this._primaryCallbacks.offer(callbackData);
        // Wakes any poll() waiting on this monitor.
        this.notifyAll();
    }
    else
    {
        this._secondaryCallbacks.offer(callbackData);
        this.notifyAll();
    }
  }
  
  /**
   * Call back from EventAdapter to deliver published message to 
   * proxy.
   * @param timeout - How long to wait for message.
   * @param unit - timeout units.
   * @return CallbackData returned.
   * @throws InterruptedException
   */
  public synchronized CallbackData poll(long timeout, TimeUnit unit) throws InterruptedException
  {
    CallbackData callback = null;

    /*
     * pull a callback if one is there
     */
    callback = this._primaryCallbacks.poll();
    if (callback == null)
    {
        callback = this._secondaryCallbacks.poll();
    }
    
    /*
     * if there's no callback, sleep for some time
     */
    if (callback == null)
    {
        // Waits once, for at most the timeout. A timeout of 0 waits until the next offer(). The
        // result can still be null if the wait ends with both queues empty.
        this.wait(unit.toMillis(timeout));
    }

    /*
     * check to see if a callback has been put on the queue
     */
    if (callback == null)
    {
        callback = this._primaryCallbacks.poll();
    }
    if (callback == null)
    {
        callback = this._secondaryCallbacks.poll();
    }
    
    if ((callback != null) && logger.isDebugEnabled())
        {
            logger.debug("Taking callback from queue : " + callback.getMethod().getName() + " primary queue size "
                            + this._primaryCallbacks.size() + " secondary queue size " + this._secondaryCallbacks.size());
        }
    
    return callback;
  }
  
  /**
   * Get the sum of the primary and secondary callback queues. 
   * @return number of callbacks in both queues
   */
  public synchronized int size()
  {
    return this._primaryCallbacks.size() + this._secondaryCallbacks.size();
  }
  
  /**
   * Remove the pending callbacks for the given interface from both queues.
   */
  public synchronized void removePendingCallbacks(Class<?> publisherInterface)
  {
    int count = 0;
    // Removes in place through the iterator. Only callbacks whose interface equals the given class
    // are dropped.
    for (Iterator<CallbackData> i = _primaryCallbacks.iterator(); i.hasNext(); )
    {
      CallbackData queuedCallbackData = i.next();
      if (queuedCallbackData.getPublishedInterface().equals(publisherInterface))
      {
        i.remove();
        count++;
      }
    }
    
    if (count > 0)
    {
      logger.debug("removed " + count + " pending callbacks from the primary queue.");
    }

    count = 0;
    for (Iterator<CallbackData> i = _secondaryCallbacks.iterator(); i.hasNext(); )
    {
        CallbackData queuedCallbackData = i.next();
        if (queuedCallbackData.getPublishedInterface().equals(publisherInterface))
        {
            i.remove();
            count++;
        }
    }

    if (count > 0)
    {
        logger.debug("removed " + count + " pending callbacks from the secondary queue.");
    }
  }
}
