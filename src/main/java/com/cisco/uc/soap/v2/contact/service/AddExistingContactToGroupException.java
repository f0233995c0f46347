/*
 * Checked exception for a web-service fault, holding a message, an optional cause and an optional
 * error detail object that JAX-WS maps to the fault body.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

/**
 * The annotation names the fault detail element Error in the base namespace, so that element pairs
 * with the error field.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AddExistingContactToGroupException extends Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public AddExistingContactToGroupException() {
        super();
    }
    
    public AddExistingContactToGroupException(String message) {
        super(message);
    }
    
    public AddExistingContactToGroupException(String message, Throwable cause) {
        super(message, cause);
    }

    public AddExistingContactToGroupException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public AddExistingContactToGroupException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null when a constructor without an error argument built this exception.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
