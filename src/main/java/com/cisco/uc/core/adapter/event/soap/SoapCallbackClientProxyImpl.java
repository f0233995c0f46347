package com.cisco.uc.core.adapter.event.soap;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.CoreCallback;
import com.cisco.uc.core.adapter.service.soap.v2.contact.ContactCallback;
import com.cisco.uc.core.broker.system.SystemServiceCapabilities;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceListener;
import com.cisco.uc.core.broker.system.SystemServiceOSEvent;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.pubsub.CallbackData;
import com.cisco.uc.core.pubsub.subscriber.BaseClientProxy;
import com.cisco.uc.core.pubsub.subscriber.EventAdapterImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * A BaseClientProxy implementation for subscribers on the other side of a SOAP transport.
 * Soap clients usually expect the callback to be delivered over the same transport which was
 * used to register the subscription. In otherwords, after subscribing with WebService1, 
 * the client expects the published result(s) to be passed to WebService2. WebService2 need not
 * to be published, but the callbacks need to be in SOAP. 
 */
public class SoapCallbackClientProxyImpl extends BaseClientProxy implements SoapCallbackInfo, SystemServiceListener
{
   private static final Logger logger = Logger.getLogger("EventAdapter");
   private String _callbackUrl;
   /**
    * Reset to 0 by refresh; getNextSequenceNumber hands out the current value before incrementing
    * it.
    */
   private int sequenceNumber = 0;
   SystemServiceCore systemServiceCore;
   long heartbeatTimeInMillis;
   private ClientID clientId;
   private CallbackPollingThread watcherThread = null;
   /**
    * Guards watcherThread, which the polling thread checks, cancel reads, and onSystemStateChange
    * swaps on suspend and resume.
    */
   private Object watcherThreadSem = new Object();
   
   /**
    * Instantiates a new soap callback client proxy
    *
    * @param clientID the clientID this proxy represents
    * @param callbackWsdlUrl the callback URL at which the subscriber is listening for published events
    * @param systemServiceCore the system service core.
    * @param heartbeatTimeInMillis the number of milliseconds each client heartbeat lasts before the client is disconnected.
    */
   public SoapCallbackClientProxyImpl(ClientID clientID, String callbackWsdlUrl, SystemServiceCore systemServiceCore, long heartbeatTimeInMillis)
   {
      super(clientID);
      if( callbackWsdlUrl.endsWith("/") )
         _callbackUrl = callbackWsdlUrl;
      else
         _callbackUrl = callbackWsdlUrl + "/"; // the callback URL always ends with a slash
      
      this.systemServiceCore = systemServiceCore;
      this.heartbeatTimeInMillis = heartbeatTimeInMillis;
      this.clientId = clientID;
  
      // Starting the watcher here means the initial heartbeat is sent as soon as the proxy is
      // built.
      watcherThread = new CallbackPollingThread("SOAPCallback - " + clientID);
      watcherThread.start();
   }

   /**
    * Drains this client's pending callbacks over SOAP and sends a heartbeat whenever nothing
    * arrived, or nothing succeeded, for heartbeatTimeInMillis; a failed heartbeat unregisters the
    * client and ends the thread.
    */
   private class CallbackPollingThread extends Thread
   {
      public CallbackPollingThread(String threadName)
      {
         super(threadName);
      }
      
      private boolean callbackTimeExpired(long timeOfLastSuccessfullCallback)
      {
         long msSinceLastSuccessfulCallback = System.currentTimeMillis() - timeOfLastSuccessfullCallback;
         // Example: with heartbeatTimeInMillis of 30000 and the last success 31000 ms ago this
         // returns true, so a heartbeat is sent even while failing callbacks keep arriving.
         boolean expired = (msSinceLastSuccessfulCallback >= heartbeatTimeInMillis);
         if (expired && logger.isDebugEnabled())
         {
            logger.debug("Callback Time Expired, seconds since last Successful Callback : " + msSinceLastSuccessfulCallback/1000);
         }
         return expired;
      }

      @Override
      public void run()
      {
         boolean _done = false;

         if (logger.isInfoEnabled())
            logger.info("SoapCallbackClientProxy watcher started, clientID=" + getClientId());

         // Send an initial heartbeat to check that the client exists
         if (!sendHeartbeat(true))
         {
            // The client is removed from the OS event listeners, the system service and the event
            // adapter, in the same order as after a later failed heartbeat.
            logger.error("Failed to send initial heartbeat. Core is unregistering client: " + getClientId());
            systemServiceCore.removeOSEventListener(SoapCallbackClientProxyImpl.this);
            systemServiceCore.unregisterClient(getClientId());
            EventAdapterImpl.getInstance().removeClient(getClientId());
            return;
         }
         
         // Monitor for callback data
         long timestampOfLastSuccessfulCallback = System.currentTimeMillis();
         while (!_done)
         {
            try
            {
               // Suspend nulls watcherThread before interrupting, so this check stops a thread
               // that was not blocked in the wait when the interrupt came.
               synchronized(watcherThreadSem)
               {
                  if (watcherThread == null)
                  {
                     // Someone else cleared out the queue in response to waking from suspend
                     // This thread needs to stop
                     logger.debug("SoapCallbackClientProxy watcher stopped by another thread, clientID=" + getClientId());
                     break;
                  }
               }
               // Waits at most one heartbeat period; null means nothing arrived in that time. An
               // interrupt from cancel or suspend ends the loop through the InterruptedException
               // handler.
               CallbackData callbackData = waitForCallbackData(heartbeatTimeInMillis, TimeUnit.MILLISECONDS);

               boolean heartbeatTimeExpired = false;
               if (callbackData != null)
               {
                  // A failed callback leaves the timestamp unchanged, so repeated failures lead to
                  // a heartbeat once the period has passed.
                  if (processCallback(callbackData))
                     timestampOfLastSuccessfulCallback = System.currentTimeMillis();
               }
               else
               {
                  heartbeatTimeExpired = true;
               }
               
               if (heartbeatTimeExpired || callbackTimeExpired(timestampOfLastSuccessfulCallback))
               {
                  // A successful heartbeat counts as contact and restarts the period.
                  if (!sendHeartbeat(false))
                  {
                     logger.error("Client failed heartbeat.  Core is unregistering client: " + getClientId());
                     systemServiceCore.removeOSEventListener(SoapCallbackClientProxyImpl.this);
                     systemServiceCore.unregisterClient(getClientId());
                     EventAdapterImpl.getInstance().removeClient(getClientId());
                     _done = true; 
                  }
                  else
                     timestampOfLastSuccessfulCallback = System.currentTimeMillis();                     
               }
            }
            catch (InterruptedException e)
            {
               logger.warn("SoapCallbackClientProxy watcher quit, clientID=" + getClientId());
               _done = true;
            }
            catch (Throwable t)
            {
               // Any other error is logged and the loop continues, so one bad callback does not
               // stop delivery to this client.
               logger.warn("Exception caught and ignored for clientID=" + getClientId(), t);
            }
         }
         
         if (logger.isDebugEnabled())
            logger.debug("SoapCallbackClientProxy watcher stopped, clientID=" + getClientId());
      }
   }
   
   private boolean processCallback(CallbackData callbackData)
   {
      if( logger.isDebugEnabled() )
         logger.debug("Notifying clientID " + getClientId() + " of " + callbackData.getMethod().getName() + " on callback URL " + _callbackUrl);
      
      try
      {
         invokeCallback(callbackData);
         return true;
      }
      catch (Throwable t)
      {
         logger.warn("Failed to call callback, clientID= " + getClientId() + " event= " + callbackData.getMethod().getName(), t);
         return false;
      }
   }
   
   /**
    * A missing callback registration is only logged, so processCallback still reports success for
    * it.
    */
   private void invokeCallback(CallbackData callbackData) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
   {
      BaseCallback callbackInfo = getMyCallbackInfo(callbackData.getPublishedInterface());
      if (callbackInfo != null)
      {
         // Exceptions thrown by the invoked SOAP method arrive wrapped in
         // InvocationTargetException.
         callbackData.getMethod().invoke(callbackInfo, callbackData.getArgs());
      }
      else
      {
         logger.warn("Could not find callback registered for subscriptionName of " + callbackData.getPublishedInterface().getName());
      }
   }


   /**
    * One callback is registered per interface for all clients, so it is pointed at this proxy
    * before each use; it reads the URI, client id and sequence numbers through SoapCallbackInfo.
    */
   private BaseCallback getMyCallbackInfo(Class<?> subscribedInterface)
   {
      BaseCallback callback = SoapEventAdapter.getInstance().getCallback(subscribedInterface);
      if (callback != null)
      {
         callback.setCallbackInfo(this);
      }
      
      return callback;
   }

   /**
    * Returns the client's own answer to the heartbeat. Any exception, including a missing
    * CoreCallback registration, triggers one immediate retry, and a second exception counts as
    * failure.
    */
   private boolean sendHeartbeat(boolean initialHeartbeat)
   {
      if (systemServiceCore != null)
      {
         try
         {
            if (logger.isTraceEnabled())
               logger.trace("Sending heartbeat for client " +  getClientId());

            CoreCallback coreCallback = (CoreCallback) getMyCallbackInfo(CoreCallback.class);

            return coreCallback.heartbeat(initialHeartbeat);
         }
         catch (Throwable ignoreError)
         {
            try
            {
               // Try again if fails the first time
               logger.info("Retrying callback, clientID = " + getClientId() + " for heartbeat");
               CoreCallback coreCallback = (CoreCallback) getMyCallbackInfo(CoreCallback.class);
               return coreCallback.heartbeat(initialHeartbeat);               
            }
            catch (Throwable t)
            {
               logger.warn("Failed to send heartbeat", t);
               return false;
            }
         }
      }
      
      // Without a system service core the heartbeat is always treated as successful
      return true;
   }
   
   /**
    * This method is invoked whenever this client proxy identifies the corresponding subscribe has been lost (probably the application crashed 
    * and didn't un-subscribe, or called disconnect).  This method should only be called as a result of a failed heartbeat.
    */
   public void unregisterDeadClient()
   {
      // The client is removed only if this extra heartbeat also fails.
      if (!sendHeartbeat(false))
      {
         logger.debug("Failed to send heartbeat. Unregister client: " + getClientId());
         systemServiceCore.removeOSEventListener(SoapCallbackClientProxyImpl.this);
         systemServiceCore.unregisterClient(getClientId());
         EventAdapterImpl.getInstance().removeClient(getClientId());
      }      
   }  
   
   @Override
   public void cancel()
   {
      if( logger.isInfoEnabled() )
         logger.info("clientProxy is canceled, clientID=" + getClientId());
      
      synchronized(watcherThreadSem)
      {
         // Only the current watcher is interrupted; after a suspend without a resume there is
         // none.
         if (watcherThread != null && Thread.currentThread() != watcherThread)
         {
            // Don't interrupt if this thread is the watcher thread itself
            watcherThread.interrupt();
         }
      }

      super.cancel();
   }
   
   @Override
   public void refresh()
   {
      if (logger.isInfoEnabled())
         logger.info("clientProxy is resetting the seq numb to 0, clientID=" + getClientId());
      
      // The next getNextSequenceNumber call returns 0.
      sequenceNumber = 0;
      super.refresh();
   }

   /**
    * @see com.cisco.uc.core.adapter.event.soap.SoapCallbackInfo#getNextSequenceNumber()
    */
   @Override
   public int getNextSequenceNumber()
   {
      // Post-increment: after a reset the values handed out are 0, 1, 2 and so on.
      return sequenceNumber++;
   }

   /**
    * @see com.cisco.uc.core.adapter.event.soap.SoapCallbackInfo#getUri()
    */
   @Override
   public String getUri()
   {
      return _callbackUrl;
   }
   
   /**
    * Network and capability changes need no action here; only suspend and resume are handled.
    */
   public void onNetworkInterfaceAvailable(NetworkInterface networkInterface)
   {
   }

   public void onNetworkInterfaceChanged( NetworkInterface networkInterface )
   {
   }

   public void onSystemCapsChange( SystemServiceCapabilities caps )
   {
   }

   public void onSystemEvent(SystemServiceOSEvent osEvent)
   {
   }

   /* 
    * Respond to suspend and resume events.  On suspend the watcher thread is stopped; on resume the 
    * pending queue is cleared (except for presence updates) and a new watcher thread is started.
    * 
    * @see com.cisco.uc.core.broker.system.SystemServiceListener#onSystemStateChange(com.cisco.uc.core.provider.common.SystemEvent, long)
    */
   public void onSystemStateChange(SystemEvent state, long systemTimeOfEvent)
   {
      logger.info("Adapter received a new System event " + state + " time of event: " + systemTimeOfEvent);
      synchronized(watcherThreadSem)
      {
         if( state == SystemEvent.SUSPEND )
         {
            // Clearing the field before interrupting lets the watcher's own check stop it even if
            // the interrupt misses the wait.
            if (watcherThread != null)
            {
               logger.info("Stopping watcher thread " + watcherThread);
               Thread t = watcherThread;
               watcherThread = null;
               t.interrupt();
            }
         }
         else if( state == SystemEvent.RESUME)
         {
            // Clear the pending queue out of old callbacks
            if (watcherThread == null)
            {
               logger.debug("Number of callbacks queued: " + _pendingCallbacks.size());
               
                  try
                  {
                     // Keep queued presence updates, drop everything else
                     Method presenceCallbackMethod = getPresenceCallbackMethod();
   
                     logger.debug("Clearing callback queue except for " +  presenceCallbackMethod.getName());
                     
                     // Queued presence updates are kept; if the lookup returns null or anything
                     // else fails, the whole queue is cleared instead.
                     _pendingCallbacks.clearExcept(presenceCallbackMethod, systemTimeOfEvent);
                  }
                  catch (Throwable e)
                  {
                     // Recovery plan B
                     _pendingCallbacks.clear();
                     logger.error("Error resetting callback queue",e);
                  }
                  finally
                  {
                     // The finally block starts a new watcher whether or not the queue was
                     // filtered, so delivery always resumes after a resume event.
                     logger.info("Creating CallbackPollingThread.");
                     watcherThread = new CallbackPollingThread("SOAPCallback - " + clientId);
                     watcherThread.start();
                  }
            }
         }
      }
   }
   
   /**
    * Returns the first public method with that name, or null if there is none.
    */
   private Method getPresenceCallbackMethod()
   {     
      Class<?> c =  ContactCallback.class;
      Method[] methods = c.getMethods();
      Method presenceCallbackMethod = null;
      
      for (Method meth : methods) 
      {
        
         if( StringUtils.equals(meth.getName(), "onContactPresencesUpdated"))
         {
            presenceCallbackMethod = meth;
            break;
         }                 
      }
      return presenceCallbackMethod;
   }
}
