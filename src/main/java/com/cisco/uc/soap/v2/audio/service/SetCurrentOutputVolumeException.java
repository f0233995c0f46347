/*
 * Reports a failed request to set the current output volume as a SOAP fault, with an optional
 * Error detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetCurrentOutputVolumeException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    /**
     * Set only by the two constructors that take an Error; otherwise it is null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetCurrentOutputVolumeException() {
        super();
    }

    public SetCurrentOutputVolumeException(String message) {
        super(message);
    }

    public SetCurrentOutputVolumeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetCurrentOutputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetCurrentOutputVolumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS calls this to obtain the fault detail for the SOAP fault element.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
