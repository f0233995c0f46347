/*
 * Reports a failed request to set automatic gain control parameters as a SOAP fault, carrying an
 * optional Error detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * Binds to the same Error element of the Base namespace as the other audio service faults, so all
 * of them share one detail type.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetAutomaticGainControlParametersException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetAutomaticGainControlParametersException() {
        super();
    }

    public SetAutomaticGainControlParametersException(String message) {
        super(message);
    }

    public SetAutomaticGainControlParametersException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetAutomaticGainControlParametersException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetAutomaticGainControlParametersException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the stored detail; it is null after the first three constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
