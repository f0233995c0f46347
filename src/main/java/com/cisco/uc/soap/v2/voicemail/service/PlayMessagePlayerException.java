package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class PlayMessagePlayerException extends Exception {

    /**
     * Keeps serialized instances compatible across recompiles; the same value in the other fault
     * classes causes no conflict.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public PlayMessagePlayerException() {
        super();
    }

    public PlayMessagePlayerException(String message) {
        super(message);
    }

    public PlayMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error passed here is sent as the SOAP fault detail; without it getFaultInfo returns
     * null.
     */
    public PlayMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public PlayMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
