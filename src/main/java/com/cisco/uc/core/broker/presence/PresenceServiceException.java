package com.cisco.uc.core.broker.presence;

/**
 * The Class PresenceServiceException.
 */
public class PresenceServiceException extends Exception {

    /** The serialz VersionUID. */
    static final long serialVersionUID = 120652746565436888L;

    /**
     * The Enum PresenceErrorCode.
     */
    public enum PresenceErrorCode {

        /** The invalid client id. */
        InvalidClientID( "Invalid Client ID. " ),
        /** The cannot instantiate presence provider. */
        CannotInstantiatePresenceProvider( "Cannot instantiate presence provider" ),
        /** The Fail to connnected to presence server. */
        FailToConnectedToServer( "Cannot connect to Presence server" ),
        /** The presencel credentials are NULL. */
        PresenceCredentialsAreNull( "Presence credentials are NULL" ),
        /** The presence credentials are invalid. */
        PresenceCredentialsAreInvalid( "Presence credentials are invalid" ),
        /** The server cannot be reached. */
        UnknownServer( "Presence server cannot be reached" ),
        /** The server address is null. */
        ServerAddressIsNull( "Presence server address is null" );

        /** The message that describes the error code. */
        private String message;

        /**
         * Instantiates a new presence error code.
         * 
         * @param msg
         *            the description for error
         */
        private PresenceErrorCode( String msg ) {
            // Each constant carries a fixed message that never changes after the enum is loaded.
            message = msg;
        }

        /**
         * Gets the message.
         * 
         * @return the message
         */
        public String getMessage() {
            return message;
        }
    };

    /** The code. */
    public PresenceErrorCode code;

    /**
     * Instantiates a new presence service exception.
     * 
     * @param errorCode
     *            the error code
     * @param msg
     *            the msg
     */
    public PresenceServiceException( PresenceErrorCode errorCode, String msg ) {

        // The exception message is the caller's msg, not code.getMessage(); read the code field to
        // get the fixed error text.
        super( msg );
        // Public and non-final, so handlers can read the code directly, but it may be null if a
        // caller passed none.
        code = errorCode;
    }

}
