/*
 * A PhoneProviderException raised when the provider cannot be used; it carries only a reason
 * message.
 */
package com.cisco.uc.core.provider.common.phone;

/**
 * provider unavailable exception
 *
 */

public class ProviderUnavailableException extends PhoneProviderException
{
   static final long serialVersionUID = 1208373361187201486L;
   
   public ProviderUnavailableException(String reason) 
   {
       super(reason);
   }
}
