package com.cisco.uc.core.adapter.event.soap;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Provides static functions for determining if the parameters for a specific soap method should be filtered from logs or not.
 */
public class FilteredMethods
{
   /** List of all incoming methods who's logs should be filtered. */
   private static List<IncomingSensitiveMethod> incomingSensitiveMethods = new ArrayList<IncomingSensitiveMethod>();
   /** List of all outgoing methods who's logs should be filtered.  This list is the full soapAction */
   private static List<String> outgoingSensitiveMethods = new ArrayList<String>();
   
   /**
    * The lists are filled once, when the class loads, so the system property is read only at that
    * point and setting it later has no effect.
    */
   static
   {
      incomingSensitiveMethods.add(new IncomingSensitiveMethod("SystemServiceEndpoint", "setCredentials"));
      incomingSensitiveMethods.add(new IncomingSensitiveMethod("InstantMessageServiceEndpoint", "joinChatRoom"));
      incomingSensitiveMethods.add(new IncomingSensitiveMethod("PhoneServiceEndpoint", "sendDtmfTone"));
      
      // Setting the property to any value leaves instant-message sends, web conference invites and
      // transcripts unfiltered, while credentials, chat room joins and DTMF tones stay filtered.
      if (System.getProperty("im.logging.filter.off") == null) {
         incomingSensitiveMethods.add(new IncomingSensitiveMethod("InstantMessageServiceEndpoint", "sendInstantMessage"));	    
         incomingSensitiveMethods.add(new IncomingSensitiveMethod("InstantMessageServiceEndpoint", "sendWebConferenceInvites"));
         // Outgoing entries are stored without quotes because the action is unquoted and trimmed
         // before it is compared.
         outgoingSensitiveMethods.add("http://client.instantmessage.v2.soap.uc.cisco.com/onInstantMessagesAdded");
         outgoingSensitiveMethods.add("http://client.communicationhistory.v2.soap.uc.cisco.com/onInstantMessageTranscriptsRetrieved");
      }
   }
   
   /**
    * A container class for storing the endpoint name and method name for a single method who's logs should be filtered.
    */
   private static class IncomingSensitiveMethod
   {
      String endpointName;
      String methodName;
      
      /**
       * @param endpointName The name of the endpoint
       * @param methodName the name of the method whose logs should be filtered.
       */
      IncomingSensitiveMethod(String endpointName, String methodName)
      {
         this.endpointName = endpointName;
         this.methodName = methodName;
      }
   }
   
   /**
    * Test if an incoming SOAP method should have it's parameters filtered out of the log file.
    * @param endpointName name of the endpoint that is being called
    * @param methodName the name of the method being called.
    * @return true, if we should filter.
    */
   static boolean isIncomingMethodWithSensitiveData(String endpointName, String methodName)
   {
      for (IncomingSensitiveMethod method : incomingSensitiveMethods)
      {
         // Both names must match, ignoring case; a null argument never matches any entry.
         if (StringUtils.equalsIgnoreCase(endpointName, method.endpointName) && StringUtils.equalsIgnoreCase(methodName, method.methodName))
         {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Test if an outgoing SOAP method should have it's parameters filtered out of the log file.
    * @param soapAction the SOAP action of the method
    * @return true, if we should filter.
    */
   static boolean isOutgoingMethodWithSensitiveData(String soapAction)
   {
      String trimmedAction = StringUtils.trim(StringUtils.remove(soapAction, "\""));
      for (String action : outgoingSensitiveMethods)
      {
         if (StringUtils.equalsIgnoreCase(trimmedAction, action))
         {
            return true;
         }
      }
      return false;
   }   
   
   /**
    * Test if an incoming SOAP method is the heart beat callback.
    * @param endpointName name of the endpoint that is being called
    * @param methodName the name of the method being called.
    * @return true, if the method is the heart beat callback with the given endpoint name.
    */
   static boolean isIncomingHeartbeat(String endpointName, String methodName)
   {
      // The comparison ignores case and uses the literal method name shown; a null name never
      // matches.
      return StringUtils.equalsIgnoreCase(endpointName, "SystemServiceEndpoint") && StringUtils.equalsIgnoreCase(methodName, "hearbeat");
   }

   /**
    * Test if an outgoing SOAP method is the heart beat callback.  This call should have the SOAP action passed to it
    * @param soapAction the SOAP action of the method
    * @return true, if this is the outgoing heartbeat callback.
    */
   static boolean isOutgoingHeartbeat(String soapAction)
   {
      // Unlike the sensitive-action check, the quotes are part of the expected value and nothing
      // is trimmed, so an unquoted or padded action is not treated as a heartbeat.
      return StringUtils.equalsIgnoreCase(soapAction,"\"http://client.system.v2.soap.uc.cisco.com/heartbeat\"");
   }   
}
