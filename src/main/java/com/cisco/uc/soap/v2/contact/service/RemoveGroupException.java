/*
 * Reports a failed group removal as a checked JAX-WS fault whose detail is the Error bean mapped
 * to the Error element of the base namespace.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveGroupException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    /**
     * Stays null unless one of the two Error-taking constructors sets it.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public RemoveGroupException() {
        super();
    }
    
    public RemoveGroupException(String message) {
        super(message);
    }
    
    public RemoveGroupException(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoveGroupException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RemoveGroupException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Hands the stored Error to JAX-WS as the fault detail, or null if none was set.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
