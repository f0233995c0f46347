package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.phone.LineInfo;

import java.util.List;

/**
 * phone provider
 *
 */

public interface PhoneProvider
{
   public List<LineInfo> getLines();

   /**
    * ProviderUnavailableException is a subclass of PhoneProviderException. Catch it first if it
    * needs its own handling.
    */
   Call createCall(LineInfo line) throws ProviderUnavailableException, PhoneProviderException;

   void setPhoneConfig(PhoneConfig phoneConfig) throws PhoneProviderException;

   /**
    * Takes a single listener instead of the add and remove pairs used by PhoneSubProvider.
    */
   void setCallEventsListener(CallEventsListener listener) throws PhoneProviderException;

   void setLineEventsListener(LineEventsListener listener) throws PhoneProviderException;
   
   /**
    * Set the userName, which will be used to retrieve dynamic configuration
    * information
    * 
    * @param userName the user name
    */
   public void setUserName(String userName);
   
   
}
