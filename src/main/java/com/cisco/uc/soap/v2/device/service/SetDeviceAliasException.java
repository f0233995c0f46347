/*
 * Checked exception raised when a set-device-alias call fails, keeping the message, an optional
 * cause and an optional fault detail object returned by getFaultInfo.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

/**
 * Ties this class to the SOAP fault element Error in the given namespace, which each exception
 * shown here shares.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDeviceAliasException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SetDeviceAliasException() {
        super();
    }
    
    public SetDeviceAliasException(String message) {
        super(message);
    }
    
    public SetDeviceAliasException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetDeviceAliasException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetDeviceAliasException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
