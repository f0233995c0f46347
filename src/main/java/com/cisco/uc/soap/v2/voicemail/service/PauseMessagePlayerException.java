package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class PauseMessagePlayerException extends Exception {

    /**
     * Fixed so serialized instances stay readable after recompiling; the same value in the other
     * fault classes is harmless.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public PauseMessagePlayerException() {
        super();
    }

    public PauseMessagePlayerException(String message) {
        super(message);
    }

    public PauseMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error given here becomes the SOAP fault detail; constructors without it leave
     * getFaultInfo returning null.
     */
    public PauseMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public PauseMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null when no Error was supplied.
        return this.error;
    }
}
