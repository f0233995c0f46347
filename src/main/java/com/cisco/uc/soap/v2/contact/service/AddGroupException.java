/*
 * Checked exception raised as a SOAP fault, pairing the usual message and cause with an optional
 * error detail bean.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AddGroupException extends Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    /**
     * Stays null unless one of the two error-taking constructors sets it, so callers of
     * getFaultInfo must handle null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public AddGroupException() {
        super();
    }
    
    public AddGroupException(String message) {
        super(message);
    }
    
    public AddGroupException(String message, Throwable cause) {
        super(message, cause);
    }

    public AddGroupException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public AddGroupException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS calls this to get the fault detail bean when it writes or reads the fault.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
