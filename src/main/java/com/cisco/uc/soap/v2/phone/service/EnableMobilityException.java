/*
 * Carries a fault from the enable-mobility operation as a checked exception, with the fault detail
 * held as an optional Error bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnableMobilityException extends Exception {
    /**
     * Kept fixed so that serialized instances stay readable while the class shape stays the same.
     */
    public final static long serialVersionUID = 20110421094023L;
	
	private com.cisco.uc.soap.v2.base.Error error;
    
    public EnableMobilityException() {
        super();
    }
    
    public EnableMobilityException(String message) {
        super(message);
    }
    
    public EnableMobilityException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnableMobilityException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EnableMobilityException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gives JAX-WS the fault bean; it is null if no Error was passed in.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
