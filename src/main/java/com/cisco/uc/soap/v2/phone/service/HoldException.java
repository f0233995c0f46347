/*
 * Represents a fault from the hold operation as a checked exception that carries an optional Error
 * fault bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Maps the Error fault element in the Base namespace onto this exception class.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class HoldException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	private com.cisco.uc.soap.v2.base.Error error;
    
    public HoldException() {
        super();
    }
    
    public HoldException(String message) {
        super(message);
    }
    
    public HoldException(String message, Throwable cause) {
        super(message, cause);
    }

    public HoldException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public HoldException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the stored fault bean, which is null when no Error was supplied.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
