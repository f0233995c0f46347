package com.cisco.uc.core.adapter.event.soap;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.springframework.ws.client.WebServiceClientException;
import org.springframework.ws.client.support.interceptor.ClientInterceptor;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.saaj.SaajSoapMessage;

/**
 * Logs SOAP messages between WebService Client and remote servers, using log4j.
 */
public class SpringWSClientLogger implements ClientInterceptor
{
   private static final Logger logger = Logger.getLogger("EventAdapter");
   private static final String INCOMING_HEADER = "SOAP Incoming --- ";
   private static final String OUTGOING_HEADER = "SOAP Outgoing --- ";
   private SoapLoggingUtils loggingUtils = new SoapLoggingUtils();
   // soap action for web conference creation
   private static final String WEB_CONF_CREATED_SOAP_ACTION = "onWebConferenceCreated\"";       
   // room password
   private static final String ON_WEB_CONF_CREATED_PW_TAG = "requestedMeetingPassword";
   // numeric password to conjunction with the phone number
   private static final String ON_WEB_CONF_CREATED_NUM_PW_TAG = "numericMeetingPassword";
   
   private static SpringWSClientLogger INSTANCE = null;
   
   /**
    * Payloads longer than 102400 characters are cut to their first 102400 characters, with the
    * full length noted in front.
    */
   private int limit = 1024 * 100;
   
   private SpringWSClientLogger()
   {}
   
   public static SpringWSClientLogger getInstance()
   {
      if (INSTANCE == null)
         INSTANCE = new SpringWSClientLogger();
      return INSTANCE;
   }
   
   /**
    * This method is called when a SOAP Fault is received when sending a SOAP request.
    * @param messageContext the message context defining the specific SOAP message.
    * @return true, always for this class.
    * @throws WebServiceClientException on error
    */
   public boolean handleFault(MessageContext messageContext) throws WebServiceClientException 
   {
      // Log incoming SOAP fault.
      logMessage((SaajSoapMessage) messageContext.getResponse(), true);
      // Returning true lets the remaining interceptors go on processing the fault.
      return true;
   }
   
   /**
    * This method is called when the system is sending a SOAP request
    * @param messageContext the message context defining the specific SOAP message.
    * @return true, always for this class.
    * @throws WebServiceClientException on error
    */
   public boolean handleRequest(MessageContext messageContext)
   throws WebServiceClientException
   {
      // Log the Outgoing SOAP request.
      logMessage((SaajSoapMessage) messageContext.getRequest(), false);
      return true;
   }
   
   /**
    * This method is called when a SOAP response is received when sending a SOAP request.
    * @param messageContext the message context defining the specific SOAP message.
    * @return true, always for this class.
    * @throws WebServiceClientException on error
    */
   public boolean handleResponse(MessageContext messageContext) throws WebServiceClientException 
   {
      // We do not log responses.
      return true;
   }

   public void afterCompletion(MessageContext messageContext, Exception ex) throws WebServiceClientException
   {
      // Nothing to log once the exchange has completed.
   }
   
   private void logMessage(SaajSoapMessage message, boolean incoming)
   {
      try
      {
         // We check for heartbeats and skip those since they tend to flood the logs.
         if (FilteredMethods.isOutgoingHeartbeat(message.getSoapAction()))
         {
            return;
         }
         String payload = "";
         StreamResult result = new StreamResult(new StringWriter());
         
         try
         {
            // Use the XML transformer to transform the outgoing SOAP message into a string
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Without this setting, each logged message would start with an XML declaration.
            transformer.setOutputProperty("omit-xml-declaration", "yes");
            transformer.transform(message.getPayloadSource(), result);
         }
         catch (TransformerException ex)
         {
            // On a transform failure the message is still logged with whatever text was written,
            // which may be none.
            logger.warn("Error transforming xml : " + ex.getMessage());
         }
         
         String xmlString = result.getWriter().toString();
         
            
         if(xmlString.length() <= limit)
         {
            payload = xmlString;
         }
         else
         {
            payload = "SOAP message truncated.  Length = " + xmlString.length() + "  " + xmlString.substring(0,limit);
         }   
               
         String header = incoming ? INCOMING_HEADER : OUTGOING_HEADER;
         String logMessage;
         
         // Check if the current method contains sensitive data that should be filtered.
         if (!incoming && FilteredMethods.isOutgoingMethodWithSensitiveData(message.getSoapAction()))
         {
            logMessage = header + "<method with action : " + message.getSoapAction() + " " +
            "may contain sensitive data. Data will not be displayed>";         	
         }
         else
         {
            // If the clientId cannot be parsed this is empty, and only the header is logged.
            String modifiedPayload = loggingUtils.generatePayloadWithoutClientIdRandomKey(payload);
            
            // The constant ends with a quote because SOAP actions arrive quoted.
            if (message.getSoapAction().endsWith(WEB_CONF_CREATED_SOAP_ACTION))
            {
               // Remove the numeric and real password for web conference creation
               modifiedPayload = loggingUtils.replaceData(ON_WEB_CONF_CREATED_PW_TAG, "*****", modifiedPayload);
               modifiedPayload = loggingUtils.replaceData(ON_WEB_CONF_CREATED_NUM_PW_TAG, "*****", modifiedPayload);
            }
            
            logMessage = header + modifiedPayload;
         }
         
         logger.info(logMessage);
      }
      catch(Throwable t)
      {
         // Any failure is logged at info level and never reaches the SOAP call being logged.
         logger.info("Failed to log message ", t);
      }
   }   
}
