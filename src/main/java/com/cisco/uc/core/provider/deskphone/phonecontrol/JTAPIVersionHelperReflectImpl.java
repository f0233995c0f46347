/*
 * Calls JTAPI extension methods that the loaded library may lack, looking each one up by name at
 * run time and invoking it. On any failure it logs and returns a fallback:
 * DEFAULT_BUTTON_POSITION, DEFAULT_LINE_LABEL, NOT_SUPPORTED, or nothing. processProviderEvents
 * turns terminal register and unregister events into DEVICE_REGISTERED and DEVICE_UNREGISTERED
 * broadcasts on the PCProvider. The class keeps no state besides its logger, so its methods need
 * no call order.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.telephony.Terminal;
import javax.telephony.events.ProvEv;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/** 
 * Calls JTAPI extension methods through reflection, so that methods missing from the loaded
 * JTAPI library fall back to default values instead of failing.
 */
public class JTAPIVersionHelperReflectImpl implements JTAPIVersionHelper, PCEventConstants
{
   private static final Logger logger = Logger.getLogger("DeskphoneProvider");

   /**
    * If CiscoAddress has no getButtonPosition(Terminal) in the loaded library, getMethod throws
    * and the default position 0 is returned.
    */
   public int getButtonPosition(CiscoAddress address, CiscoTerminal terminal)
   {
      final String methodName = "getButtonPosition";
      final Class<?>[] parameterTypes = new Class<?>[] {Terminal.class};
      try
      {
         Method method = CiscoAddress.class.getMethod(methodName, parameterTypes);
         final Object[] parameters = new Object[] {terminal};
         final Object value = method.invoke(address, parameters);
         return ((Integer)value).intValue();
      }
      catch(InvocationTargetException e)
      {
         // An exception thrown by the JTAPI method itself arrives wrapped, so its target is logged
         // at info; lookup failures such as an absent method go to the debug log below.
         logger.info("Failed to get button index.  " + e.getTargetException());
      }
      catch(Exception e)
      {
         logger.debug("Failed to get button index." + e);
      }
      
      return DEFAULT_BUTTON_POSITION;
   }
   
   /**
    * Null parameter types and arguments make getMethod and invoke treat this as a no-argument
    * call. A null result fails at booleanValue and also yields NOT_SUPPORTED, which callers can
    * tell apart from FALSE.
    */
   public SupportedBoolean isRegistered(CiscoTerminal terminal)
   {
      final String methodName = "isRegistered";
      final Class<?>[] parameterTypes = null;
      try
      {
         Method method = CiscoTerminal.class.getMethod(methodName, parameterTypes);
         final Object[] parameters = null;
         final Boolean value = (Boolean)method.invoke(terminal, parameters);
         if(value.booleanValue())
         {
            return SupportedBoolean.TRUE;
         }
         else
         {
            return SupportedBoolean.FALSE;
         }
      }
      catch(InvocationTargetException e)
      {
         logger.info("Failed to check registered.  " + e.getTargetException());
      }
      catch(Exception e)
      {
         logger.debug("Failed to check registered." + e);
      }
      
      return SupportedBoolean.NOT_SUPPORTED;
   }

   public String getLineLabel(CiscoAddress address, CiscoTerminal terminal)
   {
      final String unicodeMethodName = "getUnicodeLabel";
      final String asciiMethodName = "getAsciiLabel";

      final Class<?>[] parameterTypes = new Class<?>[] {Terminal.class};
      
      try
      {
         Method method = CiscoAddress.class.getMethod(unicodeMethodName, parameterTypes);
         final Object[] parameters = new Object[] {terminal};
         String value = (String)method.invoke(address, parameters);
         
         // A blank Unicode label, such as null or "  ", falls back to the ASCII label, which is
         // returned as is, blank or not; if the ASCII method is absent, DEFAULT_LINE_LABEL is
         // returned instead.
         if(StringUtils.isBlank(value))
         {
            method = CiscoAddress.class.getMethod(asciiMethodName, parameterTypes);
            value = (String)method.invoke(address, parameters);
         }
         
         logger.debug("Using line label of " + value);
         
         return value;
      } 
      catch(InvocationTargetException e)
      {
         logger.info("Failed to get line label.  " + e.getTargetException());
      } 
      catch(Exception e)
      {
         logger.debug("Failed to get line label." + e);
      }
      
      return DEFAULT_LINE_LABEL;
   }

   public void registerProviderFeatures(CiscoProvider provider)
   {
      try
      {
         // Called directly, not through reflection; any exception is only logged, and the caller
         // goes on without the feature.
         final int TERMINAL_REGISTER_UNREGISTER_EVENT_NOTIFY = 1235;
         provider.registerFeature(TERMINAL_REGISTER_UNREGISTER_EVENT_NOTIFY);
      } 
      catch(Exception e)
      {
         logger.warn("Failed to register feature." + e);
      }
   }

   public void processProviderEvents(final PCProvider provider, ProvEv ev)
   {
      // Events whose ev.getID() matches neither ID pass through the switch unhandled.
      final int CiscoProvTerminalUnRegisteredEv_ID = 1073741849;
      final int CiscoProvTerminalRegisteredEv_ID = 1073741848;
      
      try
      {
         CiscoTerminal terminal = null;
         Method method = null;
         Class<?> provTermRegister = null;
         Class<?> provTermUnregister = null;
         
         Class<?>[] parameterTypes = null;
         Object[] parameters = null;
         
         switch(ev.getID())
         {
            case CiscoProvTerminalRegisteredEv_ID:
               // Loading the event class by name needs no compile-time reference to it; if the
               // library lacks it, Class.forName throws and the event is only logged.
               provTermRegister = Class.forName("com.cisco.jtapi.extensions.CiscoProvTerminalRegisteredEv");
               method = provTermRegister.getMethod("getTerminal", parameterTypes);
               terminal = (CiscoTerminal)method.invoke(ev, parameters);
               
               logger.info("Termal registered: " + terminal.getName());
               
               // Listeners on the PCProvider receive the terminal wrapped in a new PCDevice.
               provider.broadcastEvent(DEVICE_REGISTERED, new PCDevice(terminal));
               
               break;
   
            case CiscoProvTerminalUnRegisteredEv_ID:
               provTermUnregister = Class.forName("com.cisco.jtapi.extensions.CiscoProvTerminalUnRegisteredEv");
               method = provTermUnregister.getMethod("getTerminal", parameterTypes);
               terminal = (CiscoTerminal)method.invoke(ev, parameters);

               logger.info("Termal unregistered: " + terminal.getName());

               provider.broadcastEvent(DEVICE_UNREGISTERED, new PCDevice(terminal));
               
               break;
            
         }
      }
      catch(InvocationTargetException e)
      {
         logger.info("Failed to process event.  " + e.getTargetException());
      }
      catch(Exception e)
      {
         logger.info("Failed to process event.  " + e);
      }
   }
}
