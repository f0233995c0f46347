package com.cisco.uc.soap.v2.conversation.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Sent as the Error element in the Base namespace, so every operation in this package shares one
 * fault shape.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveParticipantsException extends Exception {
	public static final long serialVersionUID = 20110421094020L;
	
	private Error error;
	
	 /**
	  * Java constructor
	  */
    public RemoveParticipantsException() {
        super();
    }
	
	/**
	  * Java constructor 
	  * @param message - detail error message(s)
	  */
    public RemoveParticipantsException(String message) {
        super(message);
    }
	
	/**
	  * Java constructor 
	  * @param cause, message - details as to the cause of the exception and error message(s)
	  */
    public RemoveParticipantsException(String message, Throwable cause) {
        super(message, cause); 
    }
	
	/**
	  * Java constructor 
	  * @param message - detail error message(s)
	  * @param fault - fault info
	  */
    public RemoveParticipantsException(String message, Error fault) {
        super(message);
		this.error = fault;
    }
	
	/**
	  * Java constructor 
	  * @param cause, fault, message - details as to the cause of the exception and error message(s, fault info
	  */
    public RemoveParticipantsException(String message, Error fault, Throwable cause) {
        super(message, cause); 
		this.error = fault;
    }
	
	/**
	  * Get error fault info
	  */
    public Error getFaultInfo() {
        // Null when the exception was built without an Error.
        return this.error;
    }
	
}
