package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetSessionVolumeMessagePlayerException extends Exception {

    /**
     * Fixed so that serialized instances stay compatible after recompiling; sharing the value with
     * the other fault classes has no effect.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public GetSessionVolumeMessagePlayerException() {
        super();
    }

    public GetSessionVolumeMessagePlayerException(String message) {
        super(message);
    }

    public GetSessionVolumeMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Supplying the Error is what gives the SOAP fault a detail element; the message-only
     * constructors leave it null.
     */
    public GetSessionVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetSessionVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // May return null when the exception was built without an Error.
        return this.error;
    }
}
