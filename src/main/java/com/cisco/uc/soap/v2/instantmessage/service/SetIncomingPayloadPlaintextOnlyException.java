package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.WebFault;

/**
 * A SetIncomingPayloadPlaintextOnly error response.
 * 
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetIncomingPayloadPlaintextOnlyException extends java.lang.Exception {

    /**
     * This value is shared with the other fault classes here; it only has to stay fixed for this
     * class.
     */
    public static final long serialVersionUID = 20110421094025L;
    
    /**
     * Null unless a constructor that takes an Error was used.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Default Constructor.
     */
    public SetIncomingPayloadPlaintextOnlyException() {
        
    }

    /**
     * Parameterized Constructor.
     * 
     * @param message
     *            The message describing this exception.
     */
    public SetIncomingPayloadPlaintextOnlyException(String message) {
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
    public SetIncomingPayloadPlaintextOnlyException(String message, Throwable cause) {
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
    public SetIncomingPayloadPlaintextOnlyException(String message, com.cisco.uc.soap.v2.base.Error error) {
        // The message maps to the fault string, and the Error maps to the detail element named
        // Error in the Base namespace.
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
    public SetIncomingPayloadPlaintextOnlyException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gets the java bean representation of the Error object.
     * 
     * @return The Error object.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS reads the fault detail through this method name, so renaming it drops the detail.
        // It returns null when no Error was supplied.
        return error;
    }
}
