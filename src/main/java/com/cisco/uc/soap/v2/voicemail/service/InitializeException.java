package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class InitializeException extends Exception {

    /**
     * Fixed so serialized forms survive recompiling; matching the other fault classes' value is
     * harmless.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public InitializeException() {
        super();
    }

    public InitializeException(String message) {
        super(message);
    }

    public InitializeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error here is sent as the SOAP fault detail; without it getFaultInfo returns null.
     */
    public InitializeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public InitializeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
