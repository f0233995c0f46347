package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * The fault element is named Error in the base namespace. JAX-WS maps it to this class and reads
 * the detail through getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class IsDestroyChatRoomAllowedException extends Exception {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Stays null when one of the first three constructors is used, so getFaultInfo can return
     * null.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public IsDestroyChatRoomAllowedException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public IsDestroyChatRoomAllowedException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public IsDestroyChatRoomAllowedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public IsDestroyChatRoomAllowedException(String message, Error error) {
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
    public IsDestroyChatRoomAllowedException(String message, Error error, Throwable cause) {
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
