package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * Exception used to send Errors.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetVolumeMessagePlayerException extends Exception {

    /**
     * Keeps serialized instances compatible across recompiles; the same value in other fault
     * classes does not clash.
     */
    public static final long serialVersionUID = 20110421094025L;
    /**
     * The fault info containing the error code.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public GetVolumeMessagePlayerException() {
        super();
    }

    public GetVolumeMessagePlayerException(String message) {
        super(message);
    }

    public GetVolumeMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The Error passed here becomes the fault detail sent to the client; other constructors leave
     * it null.
     */
    public GetVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the fault info containing information about the error.
     *
     * @return The fault info containing information about the error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null when no Error was supplied at construction.
        return this.error;
    }
}
