/*
 * Reports a failed request to set the default input volume as a SOAP fault, with an optional Error
 * detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * Maps to the shared Error element of the Base namespace rather than to an element of its own.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDefaultInputVolumeException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetDefaultInputVolumeException() {
        super();
    }

    public SetDefaultInputVolumeException(String message) {
        super(message);
    }

    public SetDefaultInputVolumeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetDefaultInputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetDefaultInputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the detail passed in, or null if a constructor without an Error built this
     * exception.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
