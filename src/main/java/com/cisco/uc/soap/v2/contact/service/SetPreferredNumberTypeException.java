/*
 * Turns a failed preferred-number-type update into a checked JAX-WS fault whose detail is the
 * Error bean kept in this exception.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetPreferredNumberTypeException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SetPreferredNumberTypeException() {
        super();
    }
    
    public SetPreferredNumberTypeException(String message) {
        super(message);
    }
    
    public SetPreferredNumberTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes a message plus the Error bean; with the three-argument form, this is the constructor
     * pair the JAX-WS fault pattern relies on.
     */
    public SetPreferredNumberTypeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetPreferredNumberTypeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the detail, which is null after the message-only constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
