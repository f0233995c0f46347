/*
 * Checked exception for a failed select-device call, holding a message, an optional cause and an
 * optional fault detail object read back through getFaultInfo.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SelectDeviceException extends Exception {
    
	/**
	 * Each exception class shown here uses the same value, and keeping it unchanged stops rebuilt
	 * classes from rejecting earlier serialized instances.
	 */
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SelectDeviceException() {
        super();
    }
    
    public SelectDeviceException(String message) {
        super(message);
    }
    
    public SelectDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SelectDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SelectDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
