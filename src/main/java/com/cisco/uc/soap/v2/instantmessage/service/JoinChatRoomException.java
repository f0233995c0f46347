package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Shares the Error fault element with the other operation faults. JAX-WS finds the detail through
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class JoinChatRoomException extends Exception {
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Only the constructors taking an Error set this; the others leave it null.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public JoinChatRoomException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public JoinChatRoomException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public JoinChatRoomException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public JoinChatRoomException(String message, Error error) {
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
    public JoinChatRoomException(String message, Error error, Throwable cause) {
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
        // May be null, so check it before reading fault details.
        return error;
    }
}
