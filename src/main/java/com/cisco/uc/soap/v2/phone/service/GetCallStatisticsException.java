/*
 * Delivers a fault raised while fetching call statistics as a checked exception that can carry an
 * Error fault bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetCallStatisticsException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	/**
	 * Holds the fault detail, and is null when the instance is built without an Error.
	 */
	private com.cisco.uc.soap.v2.base.Error error;
    
    public GetCallStatisticsException() {
        super();
    }
    
    public GetCallStatisticsException(String message) {
        super(message);
    }
    
    public GetCallStatisticsException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetCallStatisticsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Sets the message, the cause and the fault bean together, for faults raised while handling
     * another exception.
     */
    public GetCallStatisticsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
