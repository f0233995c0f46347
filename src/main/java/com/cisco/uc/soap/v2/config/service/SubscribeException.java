/*
 * Checked exception that @WebFault maps to the Error fault element in the base namespace. The
 * optional Error bean it carries becomes the SOAP fault detail when a service operation throws it.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SubscribeException extends Exception {
    
    public static final long serialVersionUID = 20110421094026L;
    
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
     * JAX-WS reads the fault detail through this method. It returns null when the exception was
     * built by a constructor without an Error argument.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
