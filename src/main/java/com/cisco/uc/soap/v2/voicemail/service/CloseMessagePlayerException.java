package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CloseMessagePlayerException extends Exception {

    /**
     * Keeps serialized instances readable across recompiles; the same value appears in every fault
     * class here, which is harmless because each class is checked separately.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CloseMessagePlayerException() {
        super();
    }

    public CloseMessagePlayerException(String message) {
        super(message);
    }

    public CloseMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error given here becomes the SOAP fault detail; constructors without it leave
     * getFaultInfo returning null.
     */
    public CloseMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public CloseMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS reads the fault detail through this method, which it finds by the WebFault
        // annotation's name and namespace.
        return this.error;
    }
}
