/*
 * Fans an SRST failback notification out to each registered listener, and is itself such a
 * listener so it can be registered where one is expected. Listeners sit in a synchronized list;
 * dispatch walks a copy, so changes made during a callback apply from the next notification.
 */
package com.cisco.uc.core.provider.common.phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * phone connection event proxy
 *
 */
public class PhoneConnectionEventsProxy implements PhoneConnectionEventsListener
{
   private List<PhoneConnectionEventsListener> listeners = Collections.synchronizedList(new ArrayList<PhoneConnectionEventsListener>());

   
   public void clearListeners()
   {
      listeners.clear();
   }
   
   
   public void addListener(PhoneConnectionEventsListener listener)
   {
      // Holding the list's own lock makes the contains check and the add atomic, so a listener is
      // stored once.
      synchronized (listeners) 
      {
         if (!listeners.contains(listener))
         {
            listeners.add(listener);
         }  
      }
   }
   
   
   private List<PhoneConnectionEventsListener> getCopy()
   {
      List<PhoneConnectionEventsListener> ret;
      
      synchronized (listeners) 
      {
         ret = new ArrayList<PhoneConnectionEventsListener>(listeners);
      }
      
      return ret;
   }
   
   
   public void removeListener(PhoneConnectionEventsListener listener)
   {
      listeners.remove(listener);
   }
   
   
   @Override
   public void srstFailback()
   {
      for (PhoneConnectionEventsListener listener : getCopy())
      {
         listener.srstFailback();
      }
   }
}
