package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.WebFault;

/**
 * An Unsubscribe error response.
 * 
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends java.lang.Exception {

    /**
     * This value is shared with the sibling fault classes; it only matters within this class.
     */
    public static final long serialVersionUID = 20110421094025L;
    
    /**
     * Null unless a constructor taking an Error was used.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Default Constructor.
     */
    public UnsubscribeException() {
        
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     */
    public UnsubscribeException(String message) {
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
    public UnsubscribeException(String message, Throwable cause) {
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
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        // The message becomes the fault string, and the Error becomes the detail in the Base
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
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gets the java bean representation of the Error object.
     * 
     * @return The Error object.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS reads the detail through this method name, so keep it. It returns null without an
        // Error.
        return error;
    }
}
