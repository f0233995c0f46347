/*
 * Defines the integer and text forms of HTTP status results and voicemail web service result
 * codes, and converts between them. Integer codes sit in fixed bands: 100–599 for HTTP statuses,
 * 600–657 for service codes grouped by subsystem with bases at 600, 620, 630, 640 and 650, plus -1
 * for unknown, 0 for no fault and 658 for a client-side exception. intValue parses code text into
 * that integer space, toString turns an integer back into text, and mapSoapResultToVmwsResultCode
 * folds an HTTP status into one of the general service codes. isSuccessCode and isNetworkFailure
 * classify codes on top of these conversions. The class holds only constants and static methods,
 * so each method depends only on its argument.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

/**
 * Class holding all the HTTP and VM WS codes as well as their String equivalents.
 * The fault code -1 is reserved for an UNKNOWN fault code and 0 is reserved for S_OK.
 */
public class VmwsCodes {

    /**
     * Lower bound of the band read as an HTTP status; toString and mapSoapResultToVmwsResultCode
     * both test 100 <= code <= HTTP_RESULT_LAST before treating a number as HTTP, so no service
     * code may fall in 100–599.
     */
    public static final int HTTP_RESULT_START = 100;

    // HTTP Codes
    public static final int S_HTTP_OK                        = 200;
    /**
     * Besides naming status 300, this value, together with 200, E_HTTP_BAD_REQUEST and
     * E_HTTP_INTERNAL_SERVER_ERROR, forms the bucket edges 200–299, 300–399, 400–499 and 500–598
     * in mapSoapResultToVmwsResultCode, so changing one moves a whole range rather than one
     * status.
     */
    public static final int E_HTTP_MULTIPLE_CHOICES          = 300;
    public static final int E_HTTP_BAD_REQUEST               = 400;
    public static final int E_HTTP_NOT_FOUND                 = 404;
    public static final int E_HTTP_INTERNAL_SERVER_ERROR     = 500;
    public static final int E_HTTP_SERVICE_UNAVAILABLE       = 503;

    /**
     * Upper bound of the HTTP band; VMWS_START is derived from it as 599 + 1 = 600, so changing it
     * renumbers every service code.
     */
    public static final int HTTP_RESULT_LAST = 599;

    // HTTP Error code strings
    public static final String STR_HTTP_OK                       = "HTTP_OK";
    public static final String STR_E_HTTP_MULTIPLE_CHOICES = "HTTP_MULTIPLE_CHOICES";
    public static final String STR_E_HTTP_BAD_REQUEST            = "HTTP_BAD_REQUEST";
    public static final String STR_E_HTTP_NOT_FOUND             = "HTTP_NOT_FOUND";
    public static final String STR_E_HTTP_INTERNAL_SERVER_ERROR = "HTTP_INTERNAL_SERVER_ERROR";
    public static final String STR_E_HTTP_SERVICE_UNAVAILABLE   = "HTTP_SERVICE_UNAVAILABLE";

    // Client defined codes
    public static final String STR_UNKNOWN_FAULT                                  = "unknown";
    /**
     * toString writes this same text as a literal for code 0 rather than reading this field;
     * intValue maps it, like any other text starting with S_ or s_ but lacking the S_VMWS_ prefix,
     * to NO_FAULT.
     */
    public static final String STR_NO_FAULT                                       = "S_OK";
    /**
     * Only this exact, case-sensitive text parses to E_CLIENT_EXCEPTION in intValue; toString
     * never produces it, since 658 lies above 657 and comes back as unknown.
     */
    public static final String STR_E_CLIENT_EXCEPTION                             = "E_CLIENT_EXCEPTION";

    // Base Class codes - General Codes

    public static final String STR_S_VMWS_GEN_OPERATION_SUCCEEDED            = "S_VMWS_GEN_OPERATION_SUCCEEDED";
    /**
     * Text starting with S_ or s_ counts as success in isSuccessCode(String); intValue compares
     * incoming text with these constants ignoring case, so each string must pair one to one with
     * its int constant below for intValue and toString to round-trip.
     */
    public static final String STR_S_VMWS_GEN_SERVER_RUNNING                 = "S_VMWS_GEN_SERVER_RUNNING";
    public static final String STR_E_VMWS_GEN_SERVER_NOT_RUNNING             = "E_VMWS_GEN_SERVER_NOT_RUNNING";
    public static final String STR_E_VMWS_GEN_SERVER_NOT_ACTIVE              = "E_VMWS_GEN_SERVER_NOT_ACTIVE";
    public static final String STR_E_VMWS_GEN_SERVER_TOO_BUSY                = "E_VMWS_GEN_SERVER_TOO_BUSY";
    public static final String STR_E_VMWS_GEN_INVALID_SESSION                = "E_VMWS_GEN_INVALID_SESSION";
    public static final String STR_E_VMWS_GEN_INVALID_INPUT                  = "E_VMWS_GEN_INVALID_INPUT";
    public static final String STR_E_VMWS_GEN_NOT_IMPLEMENTED                = "E_VMWS_GEN_NOT_IMPLEMENTED";
    public static final String STR_E_VMWS_GEN_INVALID_PROPERTY               = "E_VMWS_GEN_INVALID_PROPERTY";
    public static final String STR_E_VMWS_GEN_PROPERTY_NOT_FOUND             = "E_VMWS_GEN_PROPERTY_NOT_FOUND";
    public static final String STR_E_VMWS_GEN_SUBSYSTEM_FAILURE              = "E_VMWS_GEN_SUBSYSTEM_FAILURE";
    public static final String STR_E_VMWS_GEN_RESTRICTED_SESSION             = "E_VMWS_GEN_RESTRICTED_SESSION";
    public static final String STR_E_VMWS_GEN_SESSION_EXPIRED                = "E_VMWS_GEN_SESSION_EXPIRED";

    // Message Encryption Codes

    public static final String STR_E_VMWS_ME_DATA_NOT_FOUND             = "E_VMWS_ME_DATA_NOT_FOUND";
    public static final String STR_E_VMWS_ME_DATA_EXPIRED               = "E_VMWS_ME_DATA_EXPIRED";
    public static final String STR_E_VMWS_ME_DATA_SIZE_MISMATCH         = "E_VMWS_ME_DATA_SIZE_MISMATCH";
    public static final String STR_E_VMWS_ME_MAX_REQ_EXCEEDED             = "E_VMWS_ME_MAX_REQ_EXCEEDED";

    // Authorization Codes

    public static final String STR_E_VMWS_AUTH_INVALID_USER_OR_PASSWORD  = "E_VMWS_AUTH_INVALID_USER_OR_PASSWORD";
    public static final String STR_E_VMWS_AUTH_PASSWORD_EXPIRED          = "E_VMWS_AUTH_PASSWORD_EXPIRED";
    public static final String STR_E_VMWS_AUTH_ACCOUNT_LOCKED            = "E_VMWS_AUTH_ACCOUNT_LOCKED";

    // Call Control codes

    public static final String STR_E_VMWS_CC_INVALID_CALL                   = "E_VMWS_CC_INVALID_CALL";
    public static final String STR_E_VMWS_CC_NO_RESOURCE                    = "E_VMWS_CC_NO_RESOURCE";
    public static final String STR_E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE    = "E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE"; 
    public static final String STR_S_VMWS_CC_TERM_REASON_DIGIT              = "S_VMWS_CC_TERM_REASON_DIGIT"; 
    public static final String STR_S_VMWS_CC_TERM_REASON_DISCONNECT         = "S_VMWS_CC_TERM_REASON_DISCONNECT"; 
    public static final String STR_S_VMWS_CC_TERM_REASON_USER_REQUEST       = "S_VMWS_CC_TERM_REASON_USER_REQUEST"; 
    public static final String STR_E_VMWS_CC_INVALID_CALL_STATE             = "E_VMWS_CC_INVALID_CALL_STATE"; 
    /**
     * Its text is E_VMWS_CC_DEST_RNA, shorter than the constant's name, so intValue accepts only
     * that spelling (in any case) for code 648, and toString emits that spelling back.
     */
    public static final String STR_E_VMWS_CC_DESTINATION_RNA                = "E_VMWS_CC_DEST_RNA"; 
    public static final String STR_S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME    = "S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME"; 

    //  Message Codes

    public static final String STR_E_VMWS_MSG_INVALID_MESSAGE_ID                   = "E_VMWS_MSG_INVALID_MESSAGE_ID";
    public static final String STR_E_VMWS_MSG_MAILSERVER_OFFLINE                   = "E_VMWS_MSG_MAILSERVER_OFFLINE";
    public static final String STR_E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED           = "E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED";
    public static final String STR_E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED         = "E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED";
    public static final String STR_E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES           = "E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES";
    public static final String STR_E_VMWS_MSG_PROPERTY_SET_FAILURE                 = "E_VMWS_MSG_PROPERTY_SET_FAILURE";
    /**
     * Each string in this file has a matching branch in intValue and a case in toString; a new
     * code needs an entry in both, or its text parses to -1 and its number prints as unknown.
     */
    public static final String STR_E_VMWS_MSG_MAILBOX_FULL                         = "E_VMWS_MSG_MAILBOX_FULL";

    // Base Class codes

    public static final int UNKNOWN_FAULT = -1;
    /**
     * Lies outside every band; intValue returns it for S_OK and for any success text it cannot
     * name exactly, and toString turns it back into S_OK. UNKNOWN_FAULT (-1) is what intValue and
     * mapSoapResultToVmwsResultCode return when nothing matches, and toString renders it as
     * unknown.
     */
    public static final int NO_FAULT      = 0;

    // These Ranges all have the S_VMWS_ and the E_VMWS_ prepended
    public static final int VMWS_START = HTTP_RESULT_LAST+1;

    /**
     * Each group's base value (600 here, then 620, 630, 640 and 650) has no string: intValue never
     * returns it and toString prints it as unknown. Members follow at base + 1 upward, leaving
     * gaps such as 614–619 that also print as unknown.
     */
    public static final int VMWS_GENERAL                               = VMWS_START;               
    public static final int S_VMWS_GEN_OPERATION_SUCCEEDED             = VMWS_START+1;
    public static final int S_VMWS_GEN_SERVER_RUNNING                  = VMWS_START+2;
    public static final int E_VMWS_GEN_SERVER_NOT_RUNNING              = VMWS_START+3;
    public static final int E_VMWS_GEN_SERVER_NOT_ACTIVE               = VMWS_START+4;
    public static final int E_VMWS_GEN_SERVER_TOO_BUSY                 = VMWS_START+5;
    public static final int E_VMWS_GEN_INVALID_SESSION                 = VMWS_START+6;
    public static final int E_VMWS_GEN_INVALID_INPUT                   = VMWS_START+7;
    public static final int E_VMWS_GEN_NOT_IMPLEMENTED                 = VMWS_START+8;
    public static final int E_VMWS_GEN_INVALID_PROPERTY                = VMWS_START+9;
    public static final int E_VMWS_GEN_PROPERTY_NOT_FOUND              = VMWS_START+10;
    public static final int E_VMWS_GEN_SUBSYSTEM_FAILURE               = VMWS_START+11;
    public static final int E_VMWS_GEN_RESTRICTED_SESSION              = VMWS_START+12;
    public static final int E_VMWS_GEN_SESSION_EXPIRED                 = VMWS_START+13;

    // Message Encyption Codes

    public static final int VMWS_MESSAGE_ENCRYPTION                    = VMWS_START+20;
    public static final int E_VMWS_ME_DATA_NOT_FOUND                   = VMWS_START+21;
    public static final int E_VMWS_ME_DATA_EXPIRED                     = VMWS_START+22;
    public static final int E_VMWS_ME_DATA_SIZE_MISMATCH               = VMWS_START+23;
    public static final int E_VMWS_ME_MAX_REQ_EXCEEDED                   = VMWS_START+24;

    // Authorization Codes

    public static final int VMWS_AUTHENTICATION                        = VMWS_START+30;
    public static final int E_VMWS_AUTH_INVALID_USER_OR_PASSWORD       = VMWS_START+31;
    public static final int E_VMWS_AUTH_PASSWORD_EXPIRED               = VMWS_START+32;
    public static final int E_VMWS_AUTH_ACCOUNT_LOCKED                 = VMWS_START+33;

    // Call Control codes

    public static final int VMWS_CALL_CONTROL                               = VMWS_START+40;
    public static final int E_VMWS_CC_INVALID_CALL                          = VMWS_START+41;
    public static final int E_VMWS_CC_NO_RESOURCE                           = VMWS_START+42;
    public static final int E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE           = VMWS_START+43;
    /**
     * Call-control termination reasons count as success although they sit between error codes:
     * 644, 645, 646 and 649 are in the list checked by isSuccessCode(int), and their S_ text makes
     * isSuccessCode(String) true.
     */
    public static final int S_VMWS_CC_TERM_REASON_DIGIT                     = VMWS_START+44;
    public static final int S_VMWS_CC_TERM_REASON_DISCONNECT                = VMWS_START+45;
    public static final int S_VMWS_CC_TERM_REASON_USER_REQUEST              = VMWS_START+46;
    public static final int E_VMWS_CC_INVALID_CALL_STATE                    = VMWS_START+47;
    public static final int E_VMWS_CC_DESTINATION_RNA                       = VMWS_START+48;
    public static final int S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME           = VMWS_START+49;

    // Message Code

    public static final int VMWS_MESSAGING                                       = VMWS_START+50;
    public static final int E_VMWS_MSG_INVALID_MESSAGE_ID                        = VMWS_START+51;
    public static final int E_VMWS_MSG_MAILSERVER_OFFLINE                        = VMWS_START+52;
    public static final int E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED                = VMWS_START+53;
    public static final int E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED              = VMWS_START+54;
    public static final int E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES                = VMWS_START+55;
    public static final int E_VMWS_MSG_PROPERTY_SET_FAILURE                      = VMWS_START+56;
    public static final int E_VMWS_MSG_MAILBOX_FULL                              = VMWS_START+57;

    /**
     * Top of the service band, 600 + 57 = 657; toString sends anything above it to the
     * S_OK/unknown branch, so a new highest code must also move this alias or it is never named.
     * E_CLIENT_EXCEPTION is defined as 657 + 1 = 658.
     */
    public static final int VMWS_LAST    = E_VMWS_MSG_MAILBOX_FULL;


    // Client defined codes

    public static final int E_CLIENT_EXCEPTION                             = VMWS_LAST + 1;

    /**
     * Checks membership in a fixed list: 0 and the six S_ codes 601, 602, 644, 645, 646 and 649.
     * HTTP 200 is not in the list and gives false; mapSoapResultToVmwsResultCode turns 200–299
     * into 601, which passes.
     */
    public static boolean isSuccessCode(int errorCode)
    {
            if (errorCode == NO_FAULT||
                            errorCode == S_VMWS_GEN_OPERATION_SUCCEEDED ||
                            errorCode == S_VMWS_GEN_SERVER_RUNNING ||
                            errorCode == S_VMWS_CC_TERM_REASON_DIGIT ||
                            errorCode == S_VMWS_CC_TERM_REASON_DISCONNECT ||
                            errorCode == S_VMWS_CC_TERM_REASON_USER_REQUEST ||
                            errorCode == S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME) 
            {
                return true;
            }
            return false;
    }

    /**
     * Tests only the first two characters, which must be S_ or s_, so S_OK, any S_VMWS_ name and
     * unlisted text such as S_ABC are all accepted. A null argument throws NullPointerException,
     * whereas intValue and isNetworkFailure test for null first.
     */
    public static boolean isSuccessCode(String errorCode)
    {
            return errorCode.startsWith("S_") || errorCode.startsWith("s_");
    }

    public static boolean isNetworkFailure(String errorString) {
            // Null or empty text counts as no network failure instead of going on to intValue.
            if(errorString == null || errorString.length() == 0) {
                    return false;
            }
            // Because parsing goes through intValue, case does not matter:
            // e_vmws_gen_server_not_active gives 604 and true. Only 603 and 604 count, the codes
            // mapSoapResultToVmwsResultCode yields for 3xx, 4xx and 503, while 500 maps to 611 and
            // does not count.
            int errorCode = intValue(errorString);
            return ((errorCode == E_VMWS_GEN_SERVER_NOT_ACTIVE) ||
                    (errorCode == E_VMWS_GEN_SERVER_NOT_RUNNING));
    }   

    // Helper methods

    public static int intValue(String errorCodeStr)
    {
            // Starts at -1, so any text that reaches no assignment, such as HTTP_OK, unknown or
            // E_VMWS_NO_SUCH_CODE, returns UNKNOWN_FAULT.
            int errorCode = UNKNOWN_FAULT;

            if (errorCodeStr == null || errorCodeStr.length() == 0) return errorCode;

            // Only these four exact prefix spellings enter the named-code lookup; mixed case such
            // as S_Vmws_x fails here and drops to the later branches, where it still yields 0
            // because it begins with S_.
            if (errorCodeStr.startsWith("S_VMWS_") || errorCodeStr.startsWith("s_vmws_") ||
                            errorCodeStr.startsWith("E_VMWS_") || errorCodeStr.startsWith("e_vmws_"))
            {
                    // Inside this branch the text begins with S_, s_, E_ or e_, so this success
                    // test splits it by its first letter before the names are matched.
                    if (isSuccessCode(errorCodeStr))
                    {
                            // Success names are compared ignoring case, so
                            // s_vmws_gen_server_running gives 602; S_VMWS_ text matching none of
                            // the six falls through to NO_FAULT, so it stays a success rather than
                            // becoming -1.
                            if (STR_S_VMWS_GEN_OPERATION_SUCCEEDED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = S_VMWS_GEN_OPERATION_SUCCEEDED;
                            } else if (STR_S_VMWS_GEN_SERVER_RUNNING.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = S_VMWS_GEN_SERVER_RUNNING;
                            } else if (STR_S_VMWS_CC_TERM_REASON_DIGIT.equalsIgnoreCase(errorCodeStr)){
                                errorCode = S_VMWS_CC_TERM_REASON_DIGIT;
                            } else if (STR_S_VMWS_CC_TERM_REASON_DISCONNECT.equalsIgnoreCase(errorCodeStr)){
                                errorCode = S_VMWS_CC_TERM_REASON_DISCONNECT;
                            } else if (STR_S_VMWS_CC_TERM_REASON_USER_REQUEST.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = S_VMWS_CC_TERM_REASON_USER_REQUEST;
                            } else if (STR_S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME.equalsIgnoreCase(errorCodeStr)){
                                errorCode = S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME;
                            } else {
                                // precaution..
                                errorCode =  NO_FAULT;
                            }
                    }
                    else if (errorCodeStr.startsWith("E_") || errorCodeStr.startsWith("e_"))
                    {
                            // Every E_VMWS string constant has a branch in this chain, compared
                            // ignoring case; e_vmws_auth_account_locked gives 630 + 3 = 633.
                            // Unmatched E_VMWS_ text keeps -1. Order does not matter here because
                            // the strings are distinct and compared whole.
                            if (STR_E_VMWS_GEN_SERVER_NOT_RUNNING.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_SERVER_NOT_RUNNING;
                            } else if (STR_E_VMWS_GEN_SERVER_NOT_ACTIVE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_SERVER_NOT_ACTIVE;
                            } else if (STR_E_VMWS_GEN_SERVER_TOO_BUSY.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_SERVER_TOO_BUSY;
                            } else if (STR_E_VMWS_GEN_INVALID_SESSION.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_INVALID_SESSION;
                            } else if (STR_E_VMWS_GEN_INVALID_INPUT.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_INVALID_INPUT;
                            } else if (STR_E_VMWS_GEN_NOT_IMPLEMENTED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_NOT_IMPLEMENTED;
                            } else if (STR_E_VMWS_GEN_INVALID_PROPERTY.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_INVALID_PROPERTY;
                            } else if (STR_E_VMWS_GEN_PROPERTY_NOT_FOUND.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_PROPERTY_NOT_FOUND;
                            } else if (STR_E_VMWS_GEN_SUBSYSTEM_FAILURE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_SUBSYSTEM_FAILURE;
                            } else if (STR_E_VMWS_GEN_RESTRICTED_SESSION.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_RESTRICTED_SESSION;
                            } else if (STR_E_VMWS_GEN_SESSION_EXPIRED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_GEN_SESSION_EXPIRED;
                            } else if (STR_E_VMWS_ME_DATA_NOT_FOUND.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_ME_DATA_NOT_FOUND;
                            } else if (STR_E_VMWS_ME_DATA_EXPIRED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_ME_DATA_EXPIRED;
                            } else if (STR_E_VMWS_ME_DATA_SIZE_MISMATCH.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_ME_DATA_SIZE_MISMATCH;
                            } else if (STR_E_VMWS_ME_MAX_REQ_EXCEEDED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_ME_MAX_REQ_EXCEEDED;
                            } else if (STR_E_VMWS_AUTH_INVALID_USER_OR_PASSWORD.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_AUTH_INVALID_USER_OR_PASSWORD;
                            } else if (STR_E_VMWS_AUTH_PASSWORD_EXPIRED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_AUTH_PASSWORD_EXPIRED;
                            } else if (STR_E_VMWS_AUTH_ACCOUNT_LOCKED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_AUTH_ACCOUNT_LOCKED;
                            } else if (STR_E_VMWS_CC_INVALID_CALL.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_CC_INVALID_CALL;
                            } else if (STR_E_VMWS_CC_NO_RESOURCE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_CC_NO_RESOURCE;
                            } else if (STR_E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE;
                            } else if (STR_E_VMWS_CC_INVALID_CALL_STATE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_CC_INVALID_CALL_STATE;
                            } else if (STR_E_VMWS_CC_DESTINATION_RNA.equalsIgnoreCase(errorCodeStr)) {
                                // Matches the text E_VMWS_CC_DEST_RNA, not the longer constant
                                // name, giving 648.
                                errorCode = E_VMWS_CC_DESTINATION_RNA;
                            } else if (STR_E_VMWS_MSG_INVALID_MESSAGE_ID.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_INVALID_MESSAGE_ID;
                            } else if (STR_E_VMWS_MSG_MAILSERVER_OFFLINE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_MAILSERVER_OFFLINE;
                            } else if (STR_E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED;
                            } else if (STR_E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED;
                            } else if (STR_E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES;
                            } else if (STR_E_VMWS_MSG_PROPERTY_SET_FAILURE.equalsIgnoreCase(errorCodeStr)) {
                                errorCode = E_VMWS_MSG_PROPERTY_SET_FAILURE;
                            } else if (STR_E_VMWS_MSG_MAILBOX_FULL.equalsIgnoreCase(errorCodeStr)) {
                                    errorCode = E_VMWS_MSG_MAILBOX_FULL;
                            }
                    }
            }
            else if (isSuccessCode(errorCodeStr))
            {
                // Reached for success text without an exact S_VMWS_ or s_vmws_ prefix, such as
                // S_OK or S_Vmws_x; all such text collapses to 0.
                errorCode = NO_FAULT; // no fault
            }
            else if (errorCodeStr.equals(STR_E_CLIENT_EXCEPTION))
            {
                // Compared with equals, so case matters here, unlike the service codes:
                // e_client_exception stays -1.
                errorCode = E_CLIENT_EXCEPTION;

            }

            return errorCode;
    }

    /**
     * Buckets an HTTP status into a general service code by range: 200–299 give 601, 300–499 give
     * 604, 503 gives 603, the rest of 500–598 give 611, and everything else gives -1. For example,
     * 404 passes 400 <= code < 500 and gives 604, while 502 gives 611.
     */
    public static int mapSoapResultToVmwsResultCode(int soapResultCode)
    {
        int returnCode = UNKNOWN_FAULT;

            // Statuses below 100 or above 599, including negative values, skip every bucket and
            // return -1; 100–199 pass this test but match no inner range, so they also return -1.
            if(soapResultCode >= HTTP_RESULT_START && soapResultCode <= HTTP_RESULT_LAST)
            {
                if(soapResultCode >= S_HTTP_OK && soapResultCode < E_HTTP_MULTIPLE_CHOICES)
                {
                    returnCode = S_VMWS_GEN_OPERATION_SUCCEEDED;
                }
                else if(soapResultCode >= E_HTTP_MULTIPLE_CHOICES && soapResultCode < E_HTTP_BAD_REQUEST)
                {
                    returnCode = E_VMWS_GEN_SERVER_NOT_ACTIVE;
                }
                else if(soapResultCode >= E_HTTP_BAD_REQUEST && soapResultCode < E_HTTP_INTERNAL_SERVER_ERROR)
                {
                    returnCode = E_VMWS_GEN_SERVER_NOT_ACTIVE;
                }
                else if(soapResultCode >= E_HTTP_INTERNAL_SERVER_ERROR && soapResultCode < HTTP_RESULT_LAST)
                {
                    // The enclosing test is code < 599, so 599 itself matches no bucket and
                    // returns -1; within 500–598 only 503 is singled out, as server not running.
                    if(soapResultCode == E_HTTP_SERVICE_UNAVAILABLE)
                    {
                        returnCode = E_VMWS_GEN_SERVER_NOT_RUNNING;
                    }
                    else
                    {
                        returnCode = E_VMWS_GEN_SUBSYSTEM_FAILURE;
                    }
                }
            }
            return returnCode;
    }

    /**
     * Turns an integer into text in three tiers: the HTTP band 100–599, then anything outside the
     * service band 600–657, then the named service codes. Applied to a value from intValue, it
     * gives back the upper-case name; for example, intValue of e_vmws_msg_mailbox_full is 657, and
     * toString(657) is E_VMWS_MSG_MAILBOX_FULL.
     */
    public static String toString(int errorCode)
    {
            String errorCodeStr;

            // HTTP statuses are checked first, so numbers in this band are never read as service
            // codes.
            if(errorCode >= HTTP_RESULT_START && errorCode <= HTTP_RESULT_LAST)
            {
                switch(errorCode)
                {
                    case S_HTTP_OK:
                        errorCodeStr = STR_HTTP_OK;
                        break;

                    case E_HTTP_MULTIPLE_CHOICES:
                        errorCodeStr = STR_E_HTTP_MULTIPLE_CHOICES;
                        break;

                    case E_HTTP_BAD_REQUEST:
                        errorCodeStr = STR_E_HTTP_BAD_REQUEST;
                        break;

                    case E_HTTP_NOT_FOUND:
                        errorCodeStr = STR_E_HTTP_NOT_FOUND;
                        break;

                    case E_HTTP_INTERNAL_SERVER_ERROR:
                        errorCodeStr = STR_E_HTTP_INTERNAL_SERVER_ERROR;
                        break;

                    case E_HTTP_SERVICE_UNAVAILABLE:
                        errorCodeStr = STR_E_HTTP_SERVICE_UNAVAILABLE;
                        break;

                    default:
                        // Statuses without a constant come back as digits (for example, 418 gives
                        // the text 418), so the result is not always a code name.
                        errorCodeStr = errorCode+"";
                        break;
               }
               return errorCodeStr;
           }
            else if (errorCode < VMWS_START || errorCode > VMWS_LAST)
            {
                // Covers every value below 100 and above 657, such as -1, 0, 1–99 and 658 upward;
                // only 0 has a name. toString(intValue of E_CLIENT_EXCEPTION) therefore gives
                // unknown, because 658 lands here.
                switch(errorCode)
                {
                case NO_FAULT:
                    errorCodeStr = "S_OK";
                    break;
                default:
                    errorCodeStr = STR_UNKNOWN_FAULT;
                    break;
                }
                return errorCodeStr;
            }

            // Within 600–657 every int code constant has a case; group bases and unused gaps such
            // as 600, 614–619 or 625–629 reach the default. Adding a code needs a case here as
            // well as a branch in intValue.
            switch(errorCode)
            {
                case S_VMWS_GEN_OPERATION_SUCCEEDED:
                    errorCodeStr = STR_S_VMWS_GEN_OPERATION_SUCCEEDED;
                    
                    break;
                case S_VMWS_GEN_SERVER_RUNNING:
                    errorCodeStr = STR_S_VMWS_GEN_SERVER_RUNNING;
                    break;
                case E_VMWS_GEN_SERVER_NOT_RUNNING:
                    errorCodeStr = STR_E_VMWS_GEN_SERVER_NOT_RUNNING;
                    break;
                case E_VMWS_GEN_SERVER_NOT_ACTIVE:
                    errorCodeStr = STR_E_VMWS_GEN_SERVER_NOT_ACTIVE;
                    break;
                case E_VMWS_GEN_SERVER_TOO_BUSY:
                    errorCodeStr = STR_E_VMWS_GEN_SERVER_TOO_BUSY;
                    break;
                case E_VMWS_GEN_INVALID_SESSION:
                    errorCodeStr = STR_E_VMWS_GEN_INVALID_SESSION;
                    break;
                case E_VMWS_GEN_INVALID_INPUT:
                    errorCodeStr = STR_E_VMWS_GEN_INVALID_INPUT;
                    break;
                case E_VMWS_GEN_NOT_IMPLEMENTED:
                    errorCodeStr = STR_E_VMWS_GEN_NOT_IMPLEMENTED;
                    break;
                 case E_VMWS_GEN_INVALID_PROPERTY:
                    errorCodeStr = STR_E_VMWS_GEN_INVALID_PROPERTY;
                    break;
                 case E_VMWS_GEN_PROPERTY_NOT_FOUND:
                    errorCodeStr = STR_E_VMWS_GEN_PROPERTY_NOT_FOUND;
                    break;
                 case E_VMWS_GEN_SUBSYSTEM_FAILURE:
                    errorCodeStr = STR_E_VMWS_GEN_SUBSYSTEM_FAILURE;
                    break;
                case E_VMWS_GEN_RESTRICTED_SESSION:
                   errorCodeStr = STR_E_VMWS_GEN_RESTRICTED_SESSION;
                   break;
                 case E_VMWS_GEN_SESSION_EXPIRED:
                    errorCodeStr = STR_E_VMWS_GEN_SESSION_EXPIRED;
                    break;
                 case E_VMWS_ME_DATA_NOT_FOUND:
                    errorCodeStr = STR_E_VMWS_ME_DATA_NOT_FOUND;
                    break;
                 case E_VMWS_ME_DATA_EXPIRED:
                    errorCodeStr = STR_E_VMWS_ME_DATA_EXPIRED;
                    break;
                 case E_VMWS_ME_DATA_SIZE_MISMATCH:
                    errorCodeStr = STR_E_VMWS_ME_DATA_SIZE_MISMATCH;
                    break;
                 case E_VMWS_ME_MAX_REQ_EXCEEDED:
                    errorCodeStr = STR_E_VMWS_ME_MAX_REQ_EXCEEDED;
                    break;
                 case E_VMWS_AUTH_INVALID_USER_OR_PASSWORD:
                    errorCodeStr = STR_E_VMWS_AUTH_INVALID_USER_OR_PASSWORD;
                    break;
                 case E_VMWS_AUTH_PASSWORD_EXPIRED:
                    errorCodeStr = STR_E_VMWS_AUTH_PASSWORD_EXPIRED;
                    break;
                 case E_VMWS_AUTH_ACCOUNT_LOCKED:
                    errorCodeStr = STR_E_VMWS_AUTH_ACCOUNT_LOCKED;
                    break;
                 case E_VMWS_CC_INVALID_CALL:
                    errorCodeStr = STR_E_VMWS_CC_INVALID_CALL;
                    break;
                 case E_VMWS_CC_NO_RESOURCE:
                    errorCodeStr = STR_E_VMWS_CC_NO_RESOURCE;
                    break;
                 case E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE:
                    errorCodeStr = STR_E_VMWS_CC_DENIED_BY_RESTRICTION_TABLE;
                    break;
                 case S_VMWS_CC_TERM_REASON_DIGIT:
                    errorCodeStr = STR_S_VMWS_CC_TERM_REASON_DIGIT;
                    break;
                 case S_VMWS_CC_TERM_REASON_DISCONNECT:
                    errorCodeStr = STR_S_VMWS_CC_TERM_REASON_DISCONNECT;
                    break;
                 case S_VMWS_CC_TERM_REASON_USER_REQUEST:
                    errorCodeStr = STR_S_VMWS_CC_TERM_REASON_USER_REQUEST;
                    break;
                 case S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME:
                    errorCodeStr = STR_S_VMWS_CC_TERM_REASON_MAX_RECORD_TIME;
                    break;
                 case E_VMWS_CC_INVALID_CALL_STATE:
                    errorCodeStr = STR_E_VMWS_CC_INVALID_CALL_STATE;
                    break;
                 // Emits E_VMWS_CC_DEST_RNA for 648, the same spelling intValue accepts.
                 case E_VMWS_CC_DESTINATION_RNA:
                    errorCodeStr = STR_E_VMWS_CC_DESTINATION_RNA;
                    break;
                 case E_VMWS_MSG_INVALID_MESSAGE_ID:
                    errorCodeStr = STR_E_VMWS_MSG_INVALID_MESSAGE_ID;
                    break;
                 case E_VMWS_MSG_MAILSERVER_OFFLINE:
                    errorCodeStr = STR_E_VMWS_MSG_MAILSERVER_OFFLINE;
                    break;
                 case E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED:
                    errorCodeStr = STR_E_VMWS_MSG_MESSAGE_PAGE_SIZE_EXCEEDED;
                    break;
                 case E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED:
                    errorCodeStr = STR_E_VMWS_MSG_RECIPIENT_PAGE_SIZE_EXCEEDED;
                    break;
                 case E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES:
                    errorCodeStr = STR_E_VMWS_MSG_RECIPIENT_TOO_MANY_MATCHES;
                    break;
                 case E_VMWS_MSG_PROPERTY_SET_FAILURE:
                    errorCodeStr = STR_E_VMWS_MSG_PROPERTY_SET_FAILURE;
                    break;
                 case E_VMWS_MSG_MAILBOX_FULL:
                     errorCodeStr = STR_E_VMWS_MSG_MAILBOX_FULL;
                     break;
                 default:
                    // Returns the same text as for values outside the band, so the word unknown
                    // cannot tell a gap inside 600–657 apart from -1 or 658.
                    errorCodeStr = STR_UNKNOWN_FAULT;
                    break;
            }
            return errorCodeStr;
    }
}
