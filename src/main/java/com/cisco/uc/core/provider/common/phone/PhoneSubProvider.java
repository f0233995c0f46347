/*
 * Declares the contract of a phone provider that connects to a server with credentials, a user
 * name, an OS string and a default line, then creates calls, changes call forwarding and DND, and
 * lets callers register listeners for call, line, phone, group pickup and reset events. Only
 * connect and createCall declare checked exceptions.
 */
package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.CUCMCredentials;

/**
 * sub phones provider
 *
 */

public interface PhoneSubProvider
{
   void addCallEventsListener(CallEventsListener listener);

   void removeCallEventsListener(CallEventsListener listener);

   void addLineEventsListener(LineEventsListener listener);

   void removeLineEventsListener(LineEventsListener listener);

   void addPhoneEventsListener(PhoneProviderEventsListener listener);

   /**
    * Takes the same listener type that addPhoneEventsListener registers.
    */
   void removeDNDEventsListener(PhoneProviderEventsListener listener);
   
   void addGroupPickupEventsListener(GroupPickupEventsListener listener);

   void removeGroupPickupEventsListener(GroupPickupEventsListener listener);
  
   void addPhoneResetEventsListener(PhoneResetEventsListener listener);

   void removePhoneResetEventsListener(PhoneResetEventsListener listener);

   /**
    * ProviderUnavailableException extends PhoneProviderException, so a caller handling both must
    * catch the narrower type first.
    */
   Call createCall(LineInfo line) throws ProviderUnavailableException, PhoneProviderException;
   
   void disableCFW_ALL(LineIdCore lineId);
   
   void enableCFW_ALL_VM(LineIdCore lineId);
   
   void enableCFW_ALL(String destination, LineIdCore lineId);

   void disableDND();
   
   void enableDND();
   
   void connect(String server, CUCMCredentials cucmCredentials, String username, String os, LineIdCore defaultLine) throws PhoneProviderException;
   
   void disconnect();
   
   void setSelectedDevice(String deviceName);
   
   void setDefaultLine(LineIdCore defaultLine);
}
