/*
 * Pairs a checked exception with a presence error code, so callers catching it can branch on the
 * public code field instead of parsing text. Each code carries its own fixed human-readable text,
 * but the constructor takes the exception message separately, so the two need not match.
 */
package com.cisco.uc.core.common.exceptions.presence;

public class PresenceServiceException extends Exception
{
    /**
     * Each constant's text is fixed when the enum is initialized and cannot change afterwards,
     * since no setter exists.
     */
    public enum PresenceErrorCode
    {
        ServiceNotInitialized("Presence service is not initialized."),
        InvalidClientID("Invalid Client ID. "),
        CannotInstantiatePresenceProvider("Cannot instantiate presence provider"),
        FailToConnectedToServer("Cannot connect to Presence server"),
        FailToRetrivedConfigurationFromServer("Failed to receive configuration from server."),
        InvalidServerVersion("Invalid server version"),
        PresenceCredentialsAreNull("Presence credentials are NULL"),
        PresenceCredentialsAreInvalid("Presence credentials are invalid"),
        UnknownServer("Presence server cannot be reached"),
        ServerAddressIsNull("Presence server address is null"),
        InvalidOrEmptyContactId("ContactId is empty or invalid"),
        PrivacyListContainsNullEntry("PrivacyList contains null entry"),
        PrivacyEntryContainsNullOrEmptyId("PrivacyEntry contains a null or empty Id"),
        PrivacyEntryContainsInvalidOrUnknownContactId("PrivacyEntry contains an invalid ContactId, or does not represent a known contact"),
        PrivacyEntryJIDTypeUnexpectedInSetPrivacyList("PrivacyEntry contains a JID type in call to setPrivacyList"),
        PrivacyListFailedSetWithXMPPException("Failed to set PrivacyList"),
        PrivacyListUnableToAccessPrivacyManager("Unable to access PrivacyManager"),
        CalendarIntegrationIsNotSupported("Calendar Integration is not configured on CUP"),
        CalendarIntegrationSetFailed("Failed to set calendar integration to specified value"),
        PhonePresenceOptionSetFailed("Failed to set phone presence integration to specified value"),
        SASLAuthenticationFailed("SASL authentication failed using mechanism CISCO-VTG-TOKEN");
        
        private String message;
        
        PresenceErrorCode(String message)
        {
            this.message = message;
        }
        
        public String getMessage()
        {
            return message;
        }
    }
    
    static final long serialVersionUID = 120652746565436888L;
    
    /**
     * Public and non-final, so it can be read or reassigned directly; within this class only the
     * constructor sets it.
     */
    public PresenceErrorCode code;
    
    public PresenceServiceException(PresenceErrorCode errorCode, String msg)
    {
        // Only msg becomes the exception message; the error code's own text is reached separately
        // through code.getMessage().
        super(msg);
        code = errorCode;
    } 
}
