package com.cisco.uc.core.provider.common.phone;

/**
 * phone connection event listener
 *
 */
public interface PhoneConnectionEventsListener
{
   /**
    * SRST failback notification
    */
   void srstFailback();
}
