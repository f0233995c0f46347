/*
 * Wraps a SOAP fault from the disable-mobility operation in a checked exception that holds an
 * optional Error fault bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Ties this class to the fault element Error in the Base namespace, with the detail exposed by
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DisableMobilityException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	private com.cisco.uc.soap.v2.base.Error error;
    
    public DisableMobilityException() {
        super();
    }
    
    public DisableMobilityException(String message) {
        super(message);
    }
    
    public DisableMobilityException(String message, Throwable cause) {
        super(message, cause);
    }

    public DisableMobilityException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public DisableMobilityException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null unless one of the constructors taking an Error was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
