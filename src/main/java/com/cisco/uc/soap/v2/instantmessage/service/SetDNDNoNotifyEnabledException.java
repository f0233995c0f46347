package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.WebFault;

/**
 * A SetDNDNoNotifyEnabled error response.
 * 
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDNDNoNotifyEnabledException extends java.lang.Exception {

    /**
     * Every fault class in this package uses this same value; serialization only compares it
     * within one class.
     */
    public static final long serialVersionUID = 20110421094025L;
    
    /**
     * Stays null when one of the constructors without an Error is used.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Default Constructor.
     */
    public SetDNDNoNotifyEnabledException() {
        
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     */
    public SetDNDNoNotifyEnabledException(String message) {
        super(message);
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     * @param cause
     *            The cause of this exception.
     */
    public SetDNDNoNotifyEnabledException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     * @param error
     *            The Error object.
     */
    public SetDNDNoNotifyEnabledException(String message, com.cisco.uc.soap.v2.base.Error error) {
        // The message becomes the fault string, and the Error becomes the fault detail in the Base
        // namespace.
        super(message);
        this.error = error;
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     * @param error
     *            The Error object.
     * @param cause
     *            The cause of this exception.
     */
    public SetDNDNoNotifyEnabledException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gets the java bean representation of the Error object.
     * 
     * @return The Error object.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS looks up the fault detail through this exact method name, so keep the name. It
        // returns null if no Error was passed.
        return error;
    }
}
