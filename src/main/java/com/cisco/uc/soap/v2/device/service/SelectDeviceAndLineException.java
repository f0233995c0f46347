/*
 * Wraps a failed select-device-and-line call in a checked exception, keeping the message, an
 * optional cause and an optional fault detail object that getFaultInfo returns.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SelectDeviceAndLineException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SelectDeviceAndLineException() {
        super();
    }
    
    public SelectDeviceAndLineException(String message) {
        super(message);
    }
    
    public SelectDeviceAndLineException(String message, Throwable cause) {
        super(message, cause);
    }

    public SelectDeviceAndLineException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SelectDeviceAndLineException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Uses the JAX-WS fault bean accessor name so the runtime can read the detail when it turns
     * this exception into a SOAP fault.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
