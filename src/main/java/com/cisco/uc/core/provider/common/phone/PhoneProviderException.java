/*
 * Checked exception thrown by phone provider operations, carrying a message, a cause, or both;
 * ProviderUnavailableException narrows it further.
 */
package com.cisco.uc.core.provider.common.phone;

/**
 * phone provider exception
 *
 */

public class PhoneProviderException extends Exception
{
   static final long serialVersionUID = 1208373594729512051L;
   
   public PhoneProviderException(String message)
   {
       super(message);
   } 
   
   public PhoneProviderException(String message, Throwable t)
   {
       super(message, t);
   } 
   public PhoneProviderException(Throwable t)
   {
      super(t);
   } 
}
