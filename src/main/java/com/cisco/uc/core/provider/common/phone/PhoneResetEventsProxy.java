/*
 * Relays each device reset, with the selected device name and the reason, to every registered
 * reset listener in the order they were added. It implements the listener interface itself, so it
 * can stand in for a single listener.
 */
package com.cisco.uc.core.provider.common.phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * phone reset proxy
 *
 */
public class PhoneResetEventsProxy implements PhoneResetEventsListener
{
   private List<PhoneResetEventsListener> listeners = Collections.synchronizedList(new ArrayList<PhoneResetEventsListener>());

   
   public void clearListeners()
   {
      listeners.clear();
   }
   
   
   public void addListener(PhoneResetEventsListener listener)
   {
      synchronized (listeners) 
      {
         if (!listeners.contains(listener))
         {
            listeners.add(listener);
         }  
      }
   }
   
   
   private List<PhoneResetEventsListener> getCopy()
   {
      List<PhoneResetEventsListener> ret;
      
      synchronized (listeners) 
      {
         ret = new ArrayList<PhoneResetEventsListener>(listeners);
      }
      
      return ret;
   }
   
   
   public void removeListener(PhoneResetEventsListener listener)
   {
      listeners.remove(listener);
   }

   
   @Override
   public void onDeviceReset(String selectedDevice, PhoneResetReason reason) 
   {
      // Iterates a copy taken under the list lock, so a callback may add or remove listeners
      // without a ConcurrentModificationException; an exception from one listener stops delivery
      // to the rest.
      for (PhoneResetEventsListener listener : getCopy())
      {
         listener.onDeviceReset(selectedDevice, reason);
      }
   }

}
