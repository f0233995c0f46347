package com.cisco.uc.core.provider.common.phone;

/**
 * phone reset event listener
 *
 */
public interface PhoneResetEventsListener
{

   /**
    * reason is one of the PhoneResetReason constants, passed together with the device name.
    */
   void onDeviceReset(String selectedDevice, PhoneResetReason reason);

}
