package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class OpenMessagePlayerForReviewException extends Exception {

    /**
     * Keeps serialized instances compatible across recompiles; the shared value across fault
     * classes has no effect.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public OpenMessagePlayerForReviewException() {
        super();
    }

    public OpenMessagePlayerForReviewException(String message) {
        super(message);
    }

    public OpenMessagePlayerForReviewException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error passed here becomes the SOAP fault detail; the message-only constructors leave
     * getFaultInfo returning null.
     */
    public OpenMessagePlayerForReviewException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public OpenMessagePlayerForReviewException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null when the exception was built without an Error.
        return this.error;
    }
}
