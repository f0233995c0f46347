package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps the Error fault element to this class and obtains its detail by calling
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MarkConversationReadException extends Exception {
    /**
     * Each fault class declares this same value. Changing it breaks reading previously serialized
     * instances.
     */
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Set only by the constructors that take an Error; otherwise getFaultInfo returns null.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public MarkConversationReadException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public MarkConversationReadException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public MarkConversationReadException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public MarkConversationReadException(String message, Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Constructor with 3 args
     * 
     * @param message
     * @param error
     * @param cause
     */
    public MarkConversationReadException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return possible object is {@link Error }
     * 
     */
    public Error getFaultInfo() {
        return error;
    }
}
