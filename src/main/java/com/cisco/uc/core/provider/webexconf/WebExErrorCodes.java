package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * WebExErrorCodes
 * <p>
 * Class for the codes supplied from the WebEx server in case of 
 * error. This class also has a mapping from the error codes supplied
 * from the WebEx server to the CoreExceptionErrorCode.
 * </p>
 *
 */
public class WebExErrorCodes
{
    /** Failure code returned if user does not have access to meeting*/
    public static final String ACCESS_DENIED ="000001";
    /** Failure code returned if site URL not found */
    public static final String FAILED_TO_GET_SITEURL ="010000";
    /** Failure code returned if password is invalid */
    public static final String INVALID_PASSWORD = "030002";
    /** Failure code returned if partnerID is invalid */
    public static final String PARTNER_ID_INVALID ="010016";
    /** Failure code returned if user is not found */
    public static final String USER_NOT_FOUND = "030001";
    /** Failure code returned if meeting password is null */
    public static final String MEETING_PASSWORD_IS_NULL ="060026";
    /** Failure code returned if meeting password is incorrect */
    public static final String MEETING_PASSWORD_INCORRECT = "010030";
    /** Failure code returned if no records found */
    public static final String NO_RECORED_FOUND ="000015";
    /** Failure code returned if not a valid meeting */
    public static final String MEETING_NOT_FOUND = "060001";
    /** Failure code returned if session ticket invalid */
    public static final String SESSION_TICKET_INVALID = "030047";

    /**
     * mapWebExError
     * <p>
     * This method maps the WebEx error IDs to the core exception
     * </p>
     * @param mpError - error code returned from the WebEx service.
     * @return the CoreExceptionErrorCode for the error code
     */
    public static CoreExceptionErrorCode mapWebExError(String mpError)
    {
                   
        // Codes are compared as exact strings with leading zeros, so "30047" does not match
        // "030047". Calling equals on the constant makes a null argument fall through to the
        // generic error.
        if (INVALID_PASSWORD.equals(mpError) || 
                USER_NOT_FOUND.equals(mpError) ||
                ACCESS_DENIED.equals(mpError)){
            return CoreExceptionErrorCode.InvalidCredentials;
        }
        
        // An invalid partner ID and a failed site URL lookup both map to ServiceConfigInvalid.
        if(PARTNER_ID_INVALID.equals(mpError)){
            return CoreExceptionErrorCode.ServiceConfigInvalid;
        }
        
        if(FAILED_TO_GET_SITEURL.equals(mpError)){
            return CoreExceptionErrorCode.ServiceConfigInvalid;
        }
        
        if(MEETING_PASSWORD_IS_NULL.equals(mpError))
            return CoreExceptionErrorCode.WebConferenceMtgPasswordRequired;
                
        if(MEETING_PASSWORD_INCORRECT.equals(mpError))
            return CoreExceptionErrorCode.WebConferenceInvalidMtgPassword;
        
        // The only mapping to WebConferenceInvalidSessionTicket. WebExApi throws its SSO exception
        // for this same code.
        if(SESSION_TICKET_INVALID.equals(mpError))
            return CoreExceptionErrorCode.WebConferenceInvalidSessionTicket;
        
        // Any unlisted code, or null, maps to the generic error.
        return CoreExceptionErrorCode.WebConferenceGenericError;
    }
    
    /**
     * isErrorFromUserAction
     * <p>
     * Check if the error requires user action in order to resolve. For example if
     * we get an invalid meeting ID then the user needs to resubmit the command with
     * a valid meeting ID before we are able to proceed.
     * </p>
     * @param error CoreException error code
     * @return true if the error requires user action in order to resolve
    */
    public static boolean isErrorFromUserAction(CoreExceptionErrorCode error)
    {
        boolean bRet = false;
        // Switching on a null enum throws NullPointerException, so callers must pass a non-null
        // code.
        switch(error)
        {
        case WebConferenceInvalidDuration:
        case WebConferenceInvalidMtgIdLength: 
        case WebConferenceMtgIdAlreadyExists:
        case WebConferenceMtgPasswordRequired:
        case WebConferenceInvalidMtgPassword:
        case WebConferenceInvalidMtgPwLength:
        case WebConferenceUserNotActive:
        case WebConferencePasswordExpired:
        case WebConferenceNoPermission:
        case WebConferenceNoResources:
        case WebConferenceMeetingInProgress:
        case WebConferenceResourceRequestTooLarge:
        {
            bRet = true;
        } break;
        default:
        {
            // nothing, false to be returned
        }
        }
        return bRet;
    }

    /**
     * isWebExErrorAnException()
     * <p>
     * This method indicates whether the error code returned is considered an exception or not.
     * There are some cases where a failure is returned because records not found or meeting not found
     * but this should not be considered an exception
     * </p>
     * @param errorCode error exception ID returned by the server
     * @return true if error code indicates a genuine problem
     
     */
    public static boolean isWebExErrorAnException(String errorCode) {
        
        // Only these two codes count as soft failures. A null code returns true and is treated as
        // a genuine error.
        if(NO_RECORED_FOUND.equals(errorCode) ||
                MEETING_NOT_FOUND.equals(errorCode)){
            return false;
        }
        
        return true;
    }
}
