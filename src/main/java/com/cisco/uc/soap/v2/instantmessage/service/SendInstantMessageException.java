package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps the Error fault element here and gets its detail by calling getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SendInstantMessageException extends Exception {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Left null by the no-arg, message-only and message-with-cause constructors.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public SendInstantMessageException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public SendInstantMessageException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public SendInstantMessageException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public SendInstantMessageException(String message, Error error) {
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
    public SendInstantMessageException(String message, Error error, Throwable cause) {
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
        // Can be null; check before using the fault detail.
        return error;
    }
}
