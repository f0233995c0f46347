package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveChatRoomBookmarkException extends Exception {
    public static final long serialVersionUID = 20110421094025L;

    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public RemoveChatRoomBookmarkException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public RemoveChatRoomBookmarkException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public RemoveChatRoomBookmarkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public RemoveChatRoomBookmarkException(String message, Error error) {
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
    public RemoveChatRoomBookmarkException(String message, Error error, Throwable cause) {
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
