package com.cisco.uc.core.broker.instantmessage;

/**
 * instant message service exception class.
 *
 *
 */
public class InstantMessageServiceException extends Exception {
    /**
     * A fixed value keeps the serialized form compatible while the class's fields stay the same.
     */
    static final long serialVersionUID = 120652746565436888L;

    /**
     * Enumerated type for all instant message service error codes.
     *
     *
     */
    public enum InstantMessageErrorCode {
        /**
         * ID is not valid.
         */
        InvalidClientID("Invalid Client ID. "),

        /**
         * could not instantiate instant message provider.
         */
        CannotInstantiateInstantMessageProvider("Cannot instantiate instant message provider");

        /**
         * Initialiser.
         *
         * @param msg - The message for the custom exception.
         */
        private InstantMessageErrorCode(String msg) {
            // Each code carries its own fixed message. It is independent of the message given to
            // the exception.
            message = msg;
        }

        private String message;

        /**
         * Getter to return error message.
         *
         * @return error message.
         */
        public String getMessage() {
            return message;
        }
    }

    /**
     * instant message service exception code.
     */
    public InstantMessageErrorCode code;

    /**
     * Instance of instantMessageServiceException.
     *
     * @param errorCode instant message service exception code.
     * @param msg instant message service exception message.
     */
    public InstantMessageServiceException(final InstantMessageErrorCode errorCode, final String msg) {
        // getMessage() of the exception returns msg, not the code's text. Read code.getMessage()
        // for that.
        super(msg);
        this.code = errorCode;
    }
}
