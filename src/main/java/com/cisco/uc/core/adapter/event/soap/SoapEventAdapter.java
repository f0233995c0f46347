package com.cisco.uc.core.adapter.event.soap;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Publisher for SOAP consumers.  
 *
 */
public class SoapEventAdapter
{
   private static SoapEventAdapter instance;
   /**
    * Keyed by subscribed interface. One callback may be stored under several keys, and a later
    * registration for the same interface replaces the earlier one.
    */
   private Map<Class<?>, BaseCallback> callbacks = Collections.synchronizedMap(new HashMap<Class<?>, BaseCallback>());

   /**
    * @return the global (singleton) instance of this class.
    */
   static synchronized public SoapEventAdapter getInstance()
   {
      // Created lazily under the class lock so that concurrent callers get the same instance.
      if (instance == null)
         instance = new SoapEventAdapter();

      return instance;
   }

   private SoapEventAdapter()
   {
   }

   /**
    * Registers a callback.  Callers are to register new callbacks as they get created to facilitate looking them up.
    * 
    * @param callback the callback to register
    */
   public void registerCallback(BaseCallback callback)
   {
      Class<?>[] subscribedInterfaces = callback.getSubscribedInterfaces();
      
      // An empty interface array registers nothing.
      for( int i=0; i< subscribedInterfaces.length; i++)
      {
         callbacks.put( subscribedInterfaces[i], callback );
      }
   }

   /**
    *  Returns the callback instance associated with the class this callback represents.  
    *  Intentionally package private so only the client proxy needs to call it.
    *  
    * @param publishedClass the object registered against callbacks.
    * @return the callback
    */
   BaseCallback getCallback( Class<?> publishedClass )
   {
      // Returns null when nothing is registered for the class.
      return callbacks.get(publishedClass);
   }
}
