/*
 * Turns a SOAP fault from the iDivert operation into a checked exception that holds an optional
 * Error fault bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class IDivertException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	/**
	 * Written only by the constructors that take an Error argument, and left null otherwise.
	 */
	private com.cisco.uc.soap.v2.base.Error error;
    
    public IDivertException() {
        super();
    }
    
    public IDivertException(String message) {
        super(message);
    }
    
    public IDivertException(String message, Throwable cause) {
        super(message, cause);
    }

    public IDivertException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public IDivertException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gives the fault bean to JAX-WS and to callers that need the fault detail.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
