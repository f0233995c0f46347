/*
 * Converts VmwsProviderListener status codes to their display strings and back; both directions
 * are stateless static lookups.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

public final class  VmwsProviderListenerUtils{
    
      /**
       * Exact-match switch on a single status code, so any other value, including a combination of
       * bits such as 0x06, returns null rather than the unknown string.
       */
      public static String vmwsServerConnectionStatusToString(int vmwsServerConStatus)   {
          switch(vmwsServerConStatus) {
              // Zero maps to "Unknown", so only unrecognised codes produce null.
              case VmwsProviderListener.VMWS_STATUS_UNKNOWN: return VmwsProviderListener.VMWS_STATUS_UNKNOWN_STR; 
              case VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_SUPPORTED : return VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_SUPPORTED_STR;
              case VmwsProviderListener.VMWS_STATUS_CONNECTING  : return VmwsProviderListener.VMWS_STATUS_CONNECTING_STR;
              case VmwsProviderListener.VMWS_STATUS_CONNECTED : return VmwsProviderListener.VMWS_STATUS_CONNECTED_STR;
              case VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_AVAILABLE : return VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_AVAILABLE_STR;
              case VmwsProviderListener.VMWS_STATUS_CONNECTION_FAILED : return VmwsProviderListener.VMWS_STATUS_CONNECTION_FAILED_STR;
              case VmwsProviderListener.VMWS_STATUS_DISCONNECTING : return VmwsProviderListener.VMWS_STATUS_DISCONNECTING_STR;
              case VmwsProviderListener.VMWS_STATUS_DISCONNECTED : return VmwsProviderListener.VMWS_STATUS_DISCONNECTED_STR; 
              case VmwsProviderListener.VMWS_STATUS_DISCONNECTION_FAILED: return VmwsProviderListener.VMWS_STATUS_DISCONNECTION_FAILED_STR;  
              default: return null;
          }
      }
      
      /**
       * Reverse lookup by case-sensitive equals, tried in code order; for example "Connected"
       * gives 0x04, while "connected" or any unlisted text gives VMWS_STATUS_UNKNOWN.
       */
      public static int vmwsServerConnectionStatusIntValue(String vmwsServerConnectionStatus)   {
          // Null and empty input count as unknown before any comparison, so the comparisons below
          // never see null.
          if ( vmwsServerConnectionStatus==null || vmwsServerConnectionStatus.length()<1 ) return VmwsProviderListener.VMWS_STATUS_UNKNOWN; 
          // Unlike the int-to-string direction, this never returns an error value, because
          // unmatched text falls through to the final else and also yields zero. A round trip from
          // code to string and back to code therefore holds for all nine codes, but not for
          // arbitrary text.
          if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_UNKNOWN_STR) ) return VmwsProviderListener.VMWS_STATUS_UNKNOWN;
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_SUPPORTED_STR) ) return VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_SUPPORTED; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_CONNECTING_STR) ) return VmwsProviderListener.VMWS_STATUS_CONNECTING; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_CONNECTED_STR) ) return VmwsProviderListener.VMWS_STATUS_CONNECTED; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_AVAILABLE_STR) ) return VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_AVAILABLE; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_CONNECTION_FAILED_STR) ) return VmwsProviderListener.VMWS_STATUS_CONNECTION_FAILED; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_DISCONNECTING_STR) ) return VmwsProviderListener.VMWS_STATUS_DISCONNECTING; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_DISCONNECTED_STR) ) return VmwsProviderListener.VMWS_STATUS_DISCONNECTED; 
          else if ( vmwsServerConnectionStatus.equals(VmwsProviderListener.VMWS_STATUS_DISCONNECTION_FAILED_STR) ) return VmwsProviderListener.VMWS_STATUS_DISCONNECTION_FAILED; 
          else return VmwsProviderListener.VMWS_STATUS_UNKNOWN;
      }

}
