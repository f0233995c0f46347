/*
 * Signals a failed unsubscribe request as a checked JAX-WS fault; the Error bean it stores is what
 * the SOAP fault detail holds.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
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

    /**
     * Stores the Error detail and chains the cause, so both the mapped fault and the original
     * trace are kept.
     */
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null for the first three constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
