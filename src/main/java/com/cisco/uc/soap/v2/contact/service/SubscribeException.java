/*
 * Reports a failed subscribe request as a checked JAX-WS fault carrying an Error bean, which
 * JAX-WS marshals as the fault detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SubscribeException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    /**
     * Private, so only the constructors can set it; there is no setter.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SubscribeException() {
        super();
    }
    
    public SubscribeException(String message) {
        super(message);
    }
    
    public SubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns that Error, or null if no constructor supplied one.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
