/*
 * Carries a failed set-line-alias call as a checked exception with a message, an optional cause
 * and an optional fault detail object exposed by getFaultInfo.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetLineAliasException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public SetLineAliasException() {
        super();
    }
    
    public SetLineAliasException(String message) {
        super(message);
    }
    
    public SetLineAliasException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetLineAliasException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Stores both the underlying cause and the fault detail, so a caller can read the cause chain
     * and the SOAP detail together.
     */
    public SetLineAliasException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
