package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.events.ProvEv;

/**
 * Access to JTAPI features that may not be available in every JTAPI library version.
 */
public interface JTAPIVersionHelper
{
   /**
    * Returned when the button position cannot be read.
    */
   public static final int DEFAULT_BUTTON_POSITION = 0;
   public static final String DEFAULT_LINE_LABEL = "";
   
   /**
    * This enum allows the calls into this interface to defer when the method is supported or not
    * but still act if the value is true or false
    */
   public enum SupportedBoolean
   {
      TRUE,
      FALSE,
      NOT_SUPPORTED
   }
   
   public int getButtonPosition(CiscoAddress address, CiscoTerminal terminal);
   /**
    * Returns NOT_SUPPORTED rather than a guess when the loaded library cannot answer, so callers
    * can tell "unknown" apart from false.
    */
   public SupportedBoolean isRegistered(CiscoTerminal terminal);
   public String getLineLabel(CiscoAddress address, CiscoTerminal terminal);
   public void registerProviderFeatures(CiscoProvider provider);
   public void processProviderEvents(PCProvider provider, ProvEv ev);
}
