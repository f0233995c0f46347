/*
 * Wraps a failed group rename in a checked exception that JAX-WS maps to the shared Error fault,
 * with the Error bean travelling as its detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RenameGroupException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public RenameGroupException() {
        super();
    }
    
    public RenameGroupException(String message) {
        super(message);
    }
    
    public RenameGroupException(String message, Throwable cause) {
        super(message, cause);
    }

    public RenameGroupException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Keeps both the fault detail and the underlying cause, so the stack trace survives alongside
     * the mapped Error.
     */
    public RenameGroupException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null when the exception was built without an Error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
