package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * The fault element is Error in the base namespace. JAX-WS builds this exception from it and reads
 * the detail via getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RejectChatRoomInviteException extends Exception {
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Null unless a constructor taking an Error is used.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public RejectChatRoomInviteException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public RejectChatRoomInviteException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public RejectChatRoomInviteException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public RejectChatRoomInviteException(String message, Error error) {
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
    public RejectChatRoomInviteException(String message, Error error, Throwable cause) {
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
        // Callers should handle null here, since three constructors never set the error.
        return error;
    }
}
