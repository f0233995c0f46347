/*
 * Reports a failed request to set the default output volume as a SOAP fault, with an optional
 * Error detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDefaultOutputVolumeException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetDefaultOutputVolumeException() {
        super();
    }

    public SetDefaultOutputVolumeException(String message) {
        super(message);
    }

    public SetDefaultOutputVolumeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stores the detail so that getFaultInfo can hand it to JAX-WS when the fault is marshalled.
     */
    public SetDefaultOutputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetDefaultOutputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null when none of the Error-taking constructors was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
