package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.WebFault;

/**
 * A SetIsTypingIndicator error response.
 * 
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetIsTypingIndicatorException extends java.lang.Exception {

    /**
     * All fault classes in this package share this value; it only has to stay constant for this
     * class.
     */
    public static final long serialVersionUID = 20110421094025L;
    
    /**
     * Null when built without an Error.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Default Constructor.
     */
    public SetIsTypingIndicatorException() {
        
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     */
    public SetIsTypingIndicatorException(String message) {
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
    public SetIsTypingIndicatorException(String message, Throwable cause) {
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
    public SetIsTypingIndicatorException(String message, com.cisco.uc.soap.v2.base.Error error) {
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
    public SetIsTypingIndicatorException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gets the java bean representation of the Error object.
     * 
     * @return The Error object.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS finds the fault detail by this method name, so keep it. It returns null if no
        // Error was given.
        return error;
    }
}
