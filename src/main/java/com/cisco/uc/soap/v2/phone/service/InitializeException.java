/*
 * Reports a failed initialize call as a checked exception, keeping the SOAP fault detail in an
 * optional Error bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class InitializeException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	/**
	 * Null unless one of the constructors taking an Error was used.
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

    /**
     * Sets the message and the fault bean without a cause, for faults that do not wrap another
     * throwable.
     */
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
