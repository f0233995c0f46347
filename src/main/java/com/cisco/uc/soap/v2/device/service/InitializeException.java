/*
 * Reports a failed initialize call as a checked exception that may carry a fault detail object
 * beside the usual message and cause, and getFaultInfo returns that detail.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class InitializeException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	/**
	 * Stays null when one of the first three constructors is used, so callers of getFaultInfo must
	 * check for null.
	 */
	private com.cisco.uc.soap.v2.base.Error error;

    public InitializeException() {
        super();
    }
    
    public InitializeException(String message) {
        super(message);
    }
    
    public InitializeException(String message, Throwable cause) {
        super(message, cause);
    }

    public InitializeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public InitializeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
