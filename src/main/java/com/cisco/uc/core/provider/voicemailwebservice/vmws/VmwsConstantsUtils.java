/*
 * Converts between the text forms used in VMWS messages and the integer codes in VmwsConstants,
 * covering operation results, API and operation IDs, and connection statuses. Each kind has a
 * static parse method (text to int) and a format method (int to text), and none of them share
 * state, so they can be called in any order. Text matching is exact and case-sensitive.
 * Unrecognised, null or empty text parses to 0, and an unrecognised int formats to null.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

/**
 * General string methods declaration for VmwsConstants
 */
public final class VmwsConstantsUtils {
    
    /**
     * convert VMWS result value such as failure, success, etc into integer value
     */
    public static int vmwsResultIntValue(String vmwsResult) {
        // Starting at VMWS_RESULT_UNKNOWN (0) means null, empty and any unmatched text all return
        // 0; "Success" with a capital S, for example, also gives 0.
        int intValue = VmwsConstants.VMWS_RESULT_UNKNOWN;
        if (vmwsResult == null || vmwsResult.length() < 1) {
            //fall here
        } else if (vmwsResult.equals("failure")) {
            intValue = VmwsConstants.VMWS_RESULT_FAILURE;
        } else if (vmwsResult.equals("success")) {
            intValue = VmwsConstants.VMWS_RESULT_SUCCESS;
        }
        return intValue;
    }
    /**
     * convert VMWS result integer value into string e.g. failure, success, etc
     */
    public static String vmwsResultToString(int vmwsResult) {
        String result = null;
        // Any int other than -1, 0 or 1, such as 2, reaches the default branch and returns null
        // rather than "unknown".
        switch (vmwsResult) {
        case VmwsConstants.VMWS_RESULT_FAILURE:
            result = "failure";
            break;
        case VmwsConstants.VMWS_RESULT_UNKNOWN:
            result = "unknown";
            break;
        case VmwsConstants.VMWS_RESULT_SUCCESS:
            result = "success";
            break;
        default:
            result = null;
            break;
        }
        return result;
    }
    /**
     * convert VMWS API value such as Probre, Authentication, etc into integer
     */
    public static int vmwsApiOrOperationIntValue(String vmwsAPIID_OPID) {
        // 0 is returned for null, empty or unknown text; no API or operation ID equals 0, so
        // callers can test against it.
        int intValue = 0;
        if ( (vmwsAPIID_OPID == null) || (vmwsAPIID_OPID.length() < 1) ) {
            //fall here
        } else if (vmwsAPIID_OPID.equals(VmwsConstants.VMWS_API_PROBE)) {
            intValue = VmwsConstants.VMWS_APIID_PROBE;
        } else if (vmwsAPIID_OPID.equals("probe")) {
            intValue = VmwsConstants.VMWS_OPID_PROBE_PROBE;
        } else if (vmwsAPIID_OPID.equals(VmwsConstants.VMWS_API_AUTHENTICATION)) {
            intValue = VmwsConstants.VMWS_APIID_AUTH;
        } else if (vmwsAPIID_OPID.equals("login")) {
            intValue = VmwsConstants.VMWS_OPID_AUTH_LOGON;
        } else if (vmwsAPIID_OPID.equals("renew-login")) {
            intValue = VmwsConstants.VMWS_OPID_AUTH_RELOGON;
        } else if (vmwsAPIID_OPID.equals("logout")) {
            intValue = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
        } else if (vmwsAPIID_OPID.equals(VmwsConstants.VMWS_API_CALLCONTROL)) {
            intValue = VmwsConstants.VMWS_APIID_CALLCONTROL;
        } else if (vmwsAPIID_OPID.equals(VmwsConstants.VMWS_API_MESSAGING)) {
            intValue = VmwsConstants.VMWS_APIID_MESSAGING;
        } else if (vmwsAPIID_OPID.equals(VmwsConstants.VMWS_API_MESSAGEENCRYPTION)) {
            intValue = VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION;
        } else if (vmwsAPIID_OPID.equals("decryptKeys")) {
            intValue = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
        } else if (vmwsAPIID_OPID.equals("encryptKeys")) {
            intValue = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS;
        }
        return intValue;
    }
    /**
     * convert VMWS API or operation in integer into string
     */
    public static String vmwsApiOrOperationToString(int vmwsAPIID_OPID) {
        String result = null;
        // Each case returns the same text the parse method above accepts for that ID, except for
        // the CallControl group below.
        switch (vmwsAPIID_OPID) {
        case VmwsConstants.VMWS_APIID_PROBE:
            result = VmwsConstants.VMWS_API_PROBE;
            break;
        case VmwsConstants.VMWS_OPID_PROBE_PROBE:
            result = "probe";
            break;
        case VmwsConstants.VMWS_APIID_AUTH:
            result = VmwsConstants.VMWS_API_AUTHENTICATION;
            break;
        case VmwsConstants.VMWS_OPID_AUTH_LOGON:
            result = "login";
            break;
        case VmwsConstants.VMWS_OPID_AUTH_RELOGON:
            result = "renew-login";
            break;
        case VmwsConstants.VMWS_OPID_AUTH_LOGOFF:
            result = "logout";
            break;
        case VmwsConstants.VMWS_APIID_CALLCONTROL:
        // The four CallControl operation IDs fall through to the API name, so formatting 803 gives
        // "CallControl", and parsing that back yields 800, not 803.
        case VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID:
        case VmwsConstants.VMWS_OPID_CALLCONTROL_STOP:
        case VmwsConstants.VMWS_OPID_CALLCONTROL_PLAY:
        case VmwsConstants.VMWS_OPID_CALLCONTROL_RECORD:
            result = VmwsConstants.VMWS_API_CALLCONTROL;
            break;
        case VmwsConstants.VMWS_APIID_MESSAGING:
            result = VmwsConstants.VMWS_API_MESSAGING;
            break;
        case VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION:
            result = VmwsConstants.VMWS_API_MESSAGEENCRYPTION;
            break;
        case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
            result = "decryptKeys";
            break;
        case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
            result = "encryptKeys";
            break;
            
        // IDs outside the listed constants, including 0, return null.
        default:
            result = null;
        }
        return result;
    }
    /**
     * Convert VMWS connection status string to integer value
     */
    public static int vmwsConnectionStatusIntValue(String vmwsConStatus) {
        // The fallback 0 equals VMWS_STATUS_UNKNOWN, so the result is the same for "Unknown", for
        // null or empty input, and for text that matches nothing.
        int intStatus = 0;
        if (vmwsConStatus == null || vmwsConStatus.length() < 1) {
            //fall here
        } else if (VmwsConstants.VMWS_STATUS_UNKNOWN_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_UNKNOWN;
        } else if (VmwsConstants.VMWS_STATUS_PROBING_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_PROBING;
        } else if (VmwsConstants.VMWS_STATUS_PROBED_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_PROBED;
        } else if (VmwsConstants.VMWS_STATUS_CONNECTING_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_CONNECTING;
        } else if (VmwsConstants.VMWS_STATUS_CONNECTED_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_CONNECTED;
        } else if (VmwsConstants.VMWS_STATUS_DISCONNECTING_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_DISCONNECTING;
        } else if (VmwsConstants.VMWS_STATUS_DISCONNECTED_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_DISCONNECTED;
        } else if (VmwsConstants.VMWS_STATUS_FAILED_STR.equals(vmwsConStatus)) {
            intStatus = VmwsConstants.VMWS_STATUS_FAILED;
        }
        
        return intStatus;
    }
    /**
     * Convert VMWS connection status from integer into string 
     */
    public static String vmwsConnectionStatusToString(int vmwsConStatus) {
        String strStatus = null;
        // Each status is a distinct power of two, but only exact single values are matched; a
        // bitwise combination such as CONNECTED | FAILED = 72 reaches the default branch and
        // returns null.
        switch (vmwsConStatus) {
        //Direct status:
        case VmwsConstants.VMWS_STATUS_UNKNOWN:
            strStatus = VmwsConstants.VMWS_STATUS_UNKNOWN_STR;
            break;
        case VmwsConstants.VMWS_STATUS_PROBING:
            strStatus = VmwsConstants.VMWS_STATUS_PROBING_STR;
            break;
        case VmwsConstants.VMWS_STATUS_PROBED:
            strStatus = VmwsConstants.VMWS_STATUS_PROBED_STR;
            break;
        case VmwsConstants.VMWS_STATUS_CONNECTING:
            strStatus = VmwsConstants.VMWS_STATUS_CONNECTING_STR;
            break;
        case VmwsConstants.VMWS_STATUS_CONNECTED:
            strStatus = VmwsConstants.VMWS_STATUS_CONNECTED_STR;
            break;
        case VmwsConstants.VMWS_STATUS_DISCONNECTING:
            strStatus = VmwsConstants.VMWS_STATUS_DISCONNECTING_STR;
            break;
        case VmwsConstants.VMWS_STATUS_DISCONNECTED:
            strStatus = VmwsConstants.VMWS_STATUS_DISCONNECTED_STR;
            break;
        case VmwsConstants.VMWS_STATUS_FAILED:
            strStatus = VmwsConstants.VMWS_STATUS_FAILED_STR;
            break;
        //Combined status:
        default:
            strStatus = null;
        }
        
        return strStatus;
    }
    
    /**
     * VMWS service status conversion is not implemented; these methods
     * always return 0 and null
     */
    public static int vmwsServiceStatusIntValue(String vmwsSvcStatus) {
        // The argument is never read, so every input, including null, gives 0.
        int intStatus = 0;
        return intStatus;
    }
    public static String vmwsServiceStatusToString(int vmwsSvcStatus) {
        // The argument is never read, so every input gives null.
        String strStatus = null;
        return strStatus;
    }
    
} //VmwsConstantsUtils
