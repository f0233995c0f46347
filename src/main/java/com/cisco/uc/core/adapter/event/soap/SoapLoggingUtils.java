package com.cisco.uc.core.adapter.event.soap;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SoapLoggingUtils
{
   private static final Logger logger = Logger.getLogger("EventAdapter");
   private final String CLIENT_ID_TAG = "clientId";
   
   private String getValueFromTag(String tagName, String xmlBody)
   { 
      String tagValue = "";
      // Example: for tag "clientId" and body "<ns:clientId>abc</ns:clientId>", group 1 is "abc".
      // With DOTALL, '.' also matches line breaks, so a body spanning several lines is matched as
      // well.
      String regularExpression = ".*<.*" + tagName + "[^>]*>(.*?)</.*" + tagName + ">.*";
      
      try
      {
         Pattern pattern = Pattern.compile(regularExpression, Pattern.DOTALL);
         Matcher matcher = pattern.matcher(xmlBody);

         // The result stays empty when the tag is absent.
         if( matcher.matches() )
            tagValue = matcher.group(1);
      }
      catch (IllegalStateException ex)
      {
         // No error here since we are not sure if this value exists in the xml body 
         // so this error can be ignored
      }
      catch (IndexOutOfBoundsException ex)
      {
         // No error here since we are not sure if this value exists in the xml body 
         // so this error can be ignored
      }
      return tagValue;
   }

   /**
    * Generates a payload string from a raw XML payload by replacing the clientId with its string form for security concerns.
    * @param payload the xml in a string
    * @return the payload with the 'clientId' field replaced, or an empty string if the clientId could not be parsed.
    */
   public String generatePayloadWithoutClientIdRandomKey(String payload)
   {
      // Every occurrence of the raw clientId text is replaced by ClientID.toString(); an id that
      // cannot be parsed yields an empty string, so none of the payload is logged.
      String clientId = getValueFromTag( CLIENT_ID_TAG, payload );

      if( StringUtils.isEmpty(clientId) )
         return payload;

      String payloadWithoutClientId = "";
      
      try
      {
         ClientID clientIdObj = ClientID.parseClientID(clientId);
         payloadWithoutClientId = payload.replace(clientId, clientIdObj.toString());
      }
      catch (InvalidClientIDCoreException ex)
      {
         logger.warn("InvalidClientIDCoreException received when checking for clientId in soap payload. " + ex.getMessage() );
      }

      return payloadWithoutClientId;
   }
   
   /**
    * Safely replaces data specified in the tag with a replacement string.
    * 
    * @param tag The tag 
    * @param replacementData the string to replace the tag data with
    * @param payload the xml payload
    * 
    * @return the string with replacement data
    */
   public String replaceData (String tag, String replacementData, String payload)
   {
      // The value of one matched element is then replaced wherever it appears in the payload.
      String data = getValueFromTag( tag, payload );

      if( StringUtils.isEmpty(data) )
         return payload;

      String payloadWithReplacedData = "";
      
      try
      {
         // String.replace changes every occurrence of the value, not only the one inside the tag.
         payloadWithReplacedData = payload.replace(data, replacementData);
      }
      catch (Exception ex)
      {
         logger.info("Failed to replace data.  Removing entire log. " + ex.getMessage());
      }
      
      return payloadWithReplacedData;   
   }
}
