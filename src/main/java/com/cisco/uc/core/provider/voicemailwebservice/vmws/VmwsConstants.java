package com.cisco.uc.core.provider.voicemailwebservice.vmws;

/**
 * Declare various constants e.g. API IDS, functions IDs used in VMWS operations
 */
public interface VmwsConstants {
    /**
     * The type of VMWS server 
     */
    public static final String VMWS_SERVER_TYPE_UNKNOWN             = "Unknown";
    /**
     * These are the server type names. The unknown type has the same text, "Unknown", as
     * VMWS_STATUS_UNKNOWN_STR.
     */
    public static final String VMWS_SERVER_TYPE_CISCO_UNITY         = "CiscoUnity";
    public static final String VMWS_SERVER_TYPE_CISCO_UNITY_CONNECTION = "CiscoUnityConnection";
    
    /**
     * Result values of a VMWS operation
     */
    public static final int VMWS_RESULT_FAILURE = -1;
    /**
     * Unknown is 0. vmwsResultIntValue returns it for null, empty or unrecognized text, and
     * failure (-1) and success (1) sit on either side of it.
     */
    public static final int VMWS_RESULT_UNKNOWN = 0;
    public static final int VMWS_RESULT_SUCCESS = 1;
    
    /**
     * @brief API IDs and Function IDs
     */
    
    public static final String VMWS_API_PROBE              = "Probe";
    /**
     * Each API ID is a multiple of 50, and its operations take the numbers right after it. For
     * example, Authentication is 750, with logon 751, relogon 752 and logoff 753. Messaging (850)
     * has no operation IDs. The API names here are matched exactly, with case, so "Probe" parses
     * to 700 while "probe" parses to 701.
     */
    public static final String VMWS_API_AUTHENTICATION     = "Authentication";
    public static final String VMWS_API_CALLCONTROL        = "CallControl";
    public static final String VMWS_API_MESSAGING          = "Messaging";
    public static final String VMWS_API_MESSAGEENCRYPTION  = "MessageEncryption";
    
    /** API ID for Probe */
    public static final int VMWS_APIID_PROBE                        = 700;  
    /** OPERATION ID for Probe Probe */
    public static final int VMWS_OPID_PROBE_PROBE                   = 701;  //Probe
    
    /** API ID for Authentication */
    public static final int VMWS_APIID_AUTH                         = 750;  
    /** OPERATION ID for Authentication Logon */
    public static final int VMWS_OPID_AUTH_LOGON                    = 751;  //LOGIN
    /** OPERATION ID for Authentication Session Relogon */
    public static final int VMWS_OPID_AUTH_RELOGON                  = 752;  //RELOGON
    /** OPERATION ID for Authentication Loogoff */
    public static final int VMWS_OPID_AUTH_LOGOFF                   = 753;  //LOGOFF
    
    /** API ID for CallControl */
    public static final int VMWS_APIID_CALLCONTROL                  = 800;  //Call Control
    /** Operation ID for CallControl getCallId */
    public static final int VMWS_OPID_CALLCONTROL_GETCALLID         = 801;
    /** Operation ID for CallControl Stop */
    public static final int VMWS_OPID_CALLCONTROL_STOP              = 802;  //stop
    /** Operation ID for CallControl Play */
    public static final int VMWS_OPID_CALLCONTROL_PLAY              = 803;  //play
    /** Operation ID for CallControl Record */
    public static final int VMWS_OPID_CALLCONTROL_RECORD            = 804;  //record
    
    /** API ID for Messaging */
    public static final int VMWS_APIID_MESSAGING                    = 850;  //Messaging
    
    /** API ID for Message Encryption */
    public static final int VMWS_APIID_MESSAGEENCRYPTION            = 950;  //Message Encryption
    /** Operation ID for Message Encryption decryptkeys */
    public static final int VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS = 951;  //decryptkeys
    /** Operation ID for Message Encryption encryptkeys */
    public static final int VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS = 952;  //encryptkeys
 
    /**
     * Authentication type
     */
    public static final String AUTH_TYPE_PASSWORD   = "Password";
    public static final String AUTH_TYPE_PIN        = "PIN";
    
    /**
     * @brief properties names of authentication response 
     */
    public static final String AUTH_PROPS_SESSIONID          = "SessionId";
    public static final String AUTH_PROPS_SERVERSTATUS       = "ServerStatus";
    /**
     * The text of this key ends in "Min", which the constant name leaves out.
     */
    public static final String AUTH_PROPS_SESSIONTIMEOUT     = "SessionTimeoutMin";
    public static final String AUTH_PROPS_PRODUCTVERSION     = "ProductVersion";
    public static final String AUTH_PROPS_VMWSVERSION        = "VMWSVersion";
    public static final String AUTH_PROPS_MAXDECRYPPERREQ    = "MaxDecryptKeysPerRequest";
    public static final String AUTH_PROPS_MSGEDELETETYPE     = "MessageDeleteType";
    public static final String AUTH_PROPS_DELETEFOLDERNAME   = "DeletedItemsFolderName";

    /**
     * Status values 
     */
    public static final int VMWS_STATUS_UNKNOWN = 0;
    /** Probing status */
    public static final int VMWS_STATUS_PROBING = 1;
    /** Probed status */
    public static final int VMWS_STATUS_PROBED  = 2;
    /** Connection in progress status */
    public static final int VMWS_STATUS_CONNECTING = 4;
    /** Connected status */
    public static final int VMWS_STATUS_CONNECTED     = 8;
    /** Disconnection in progress status */
    public static final int VMWS_STATUS_DISCONNECTING = 16;
    /** Diconnected status */
    public static final int VMWS_STATUS_DISCONNECTED  = 32;
    /** Failed status */
    public static final int VMWS_STATUS_FAILED        = 64;

    /** Strings for VMWS Status values */
    public static final String VMWS_STATUS_UNKNOWN_STR          = "Unknown";
    /**
     * Each string pairs with the status number of the same name, and vmwsConnectionStatusIntValue
     * matches them exactly, with case, so "connected" gives 0, not 8. The status numbers are
     * single distinct bits from 1 to 64, with Unknown as 0. A combined value has no string.
     */
    public static final String VMWS_STATUS_PROBING_STR          = "Probing"; 
    public static final String VMWS_STATUS_PROBED_STR           = "Probed";
    public static final String VMWS_STATUS_CONNECTING_STR       = "Connecting";
    public static final String VMWS_STATUS_CONNECTED_STR        = "Connected";
    public static final String VMWS_STATUS_DISCONNECTING_STR    = "Disconnecting";
    public static final String VMWS_STATUS_DISCONNECTED_STR     = "Disconnected";
    public static final String VMWS_STATUS_FAILED_STR           = "Failed";

    
} //VmwsConstants
