/*
 * Represents a failed set-default-line call as a checked exception, and its constructors store a
 * message, optionally a cause, and optionally a fault detail object that getFaultInfo exposes.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDefaultLineException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SetDefaultLineException() {
        super();
    }
    
    public SetDefaultLineException(String message) {
        super(message);
    }
    
    public SetDefaultLineException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Use this form or the next when a fault detail is available, because the shorter constructors
     * leave getFaultInfo returning null.
     */
    public SetDefaultLineException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetDefaultLineException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
