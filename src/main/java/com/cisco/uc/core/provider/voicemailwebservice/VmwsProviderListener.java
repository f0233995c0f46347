/*
 * Defines the callback contract for provider events, along with the status codes and display
 * strings that status callbacks carry. The listener manager calls these methods on each registered
 * listener, and VmwsProviderListenerUtils converts between the codes and the strings.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

public interface VmwsProviderListener {
  /**
   * Each status other than unknown is a distinct single bit, from 0x01 to 0x80, and UNKNOWN is
   * zero.
   */
  public static final int VMWS_STATUS_UNKNOWN                       = 0x00000000;
  public static final int VMWS_STATUS_SERVICE_NOT_SUPPORTED         = 0x00000001;
  public static final int VMWS_STATUS_CONNECTING                    = 0x00000002;
  public static final int VMWS_STATUS_CONNECTED                     = 0x00000004;
  public static final int VMWS_STATUS_SERVICE_NOT_AVAILABLE         = 0x00000008;
  public static final int VMWS_STATUS_CONNECTION_FAILED             = 0x00000010;
  public static final int VMWS_STATUS_DISCONNECTING                 = 0x00000020;
  public static final int VMWS_STATUS_DISCONNECTED                  = 0x00000040;
  public static final int VMWS_STATUS_DISCONNECTION_FAILED          = 0x00000080;
  /**
   * Each string pairs with the code of the same name, and the conversion utility matches them
   * exactly, including case.
   */
  public static final String VMWS_STATUS_UNKNOWN_STR="Unknown";  
  public static final String VMWS_STATUS_SERVICE_NOT_SUPPORTED_STR="Not Supported";
  public static final String VMWS_STATUS_CONNECTING_STR="Connecting";
  public static final String VMWS_STATUS_CONNECTED_STR="Connected";  
  public static final String VMWS_STATUS_SERVICE_NOT_AVAILABLE_STR="Service Not Available";
  public static final String VMWS_STATUS_CONNECTION_FAILED_STR="Connection Failed";
  public static final String VMWS_STATUS_DISCONNECTING_STR="Disconnecting";
  public static final String VMWS_STATUS_DISCONNECTED_STR="Disconnected";
  public static final String VMWS_STATUS_DISCONNECTION_FAILED_STR="Disconnection Failed";

  void onVmwsStatusChanged(int vmwsStatus, int vmwsCode);  
  void onVmwsProbeResponse(int operationId, boolean opSuccessful, int vmwsCode, String message);
  void onVmwsAuthenticationResponse(String cId, String operation, int responseCode, boolean success, int errorCode);
  /**
   * The listener manager passes the same encryptionResults array to each listener, so a listener
   * that changes it affects the listeners called after it.
   */
  void onVmwsMessageEncryptionResponse(String coreId, String operation, int responseCode, boolean success, int errorCode, VmwsMessageEncryptionResult[] encryptionResults);  
}
