/*
 * Reports a failed request to set the current input volume as a SOAP fault, with an optional Error
 * detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetCurrentInputVolumeException extends Exception {
    /**
     * The fixed value keeps the serialized form stable across builds; the other fault classes here
     * use the same value.
     */
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetCurrentInputVolumeException() {
        super();
    }

    public SetCurrentInputVolumeException(String message) {
        super(message);
    }

    public SetCurrentInputVolumeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetCurrentInputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetCurrentInputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the Error given at construction, or null if none was passed.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
