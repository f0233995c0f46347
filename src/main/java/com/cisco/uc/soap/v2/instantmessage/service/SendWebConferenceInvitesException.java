package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Like the other operation faults, this maps the Error element. JAX-WS reads the detail through
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SendWebConferenceInvitesException extends Exception {
    /**
     * Changing this makes earlier serialized instances unreadable.
     */
    public static final long serialVersionUID = 20110421094025L;

    /**
     * Only the constructors that take an Error set this field.
     */
    private Error error;

    /**
     * Constructor with no args
     * 
     */
    public SendWebConferenceInvitesException() {
        super();
    }

    /**
     * Constructor with 1 arg
     * 
     * @param message
     */
    public SendWebConferenceInvitesException(String message) {
        super(message);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param cause
     */
    public SendWebConferenceInvitesException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with 2 args
     * 
     * @param message
     * @param error
     */
    public SendWebConferenceInvitesException(String message, Error error) {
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
    public SendWebConferenceInvitesException(String message, Error error, Throwable cause) {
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
        // Returns null when the exception was built without an Error.
        return error;
    }
}
