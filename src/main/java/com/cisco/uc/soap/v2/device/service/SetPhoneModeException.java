/*
 * Signals a failed set-phone-mode call as a checked exception that, besides message and cause, may
 * hold a fault detail object, which getFaultInfo returns as stored.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetPhoneModeException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SetPhoneModeException() {
        super();
    }
    
    public SetPhoneModeException(String message) {
        super(message);
    }
    
    public SetPhoneModeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetPhoneModeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetPhoneModeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the reference stored by the constructor, or null if the instance was built without
     * an Error argument.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
