package com.cisco.uc.core.adapter.event.soap;

import com.cisco.uc.core.common.ClientID;

/**
 * Information interface to allow callbacks to get the ClientProxy information from 
 * which it can invoke callbacks to a consumer.
 *
 */
public interface SoapCallbackInfo
{
   /**
    * Each call advances the counter; the values restart at 0 after a refresh.
    */
   int getNextSequenceNumber();
   ClientID getClientId();
   String getUri();
}
