/*
 * Maps the SOAP fault element Error in the Base namespace to a checked Java exception. JAX-WS
 * reads the fault detail back through getFaultInfo, which returns the Error bean passed to a
 * constructor.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends Exception {
    public static final long serialVersionUID = 20110421094017L;
    
    /**
     * Stays null when the exception is built by a constructor without an Error argument, so
     * getFaultInfo may return null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnsubscribeException() {
        super();
    }
    
    public UnsubscribeException(String message) {
        super(message);
    }
    
    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
