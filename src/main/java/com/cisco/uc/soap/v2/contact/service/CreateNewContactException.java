/*
 * Checked exception declared by createNewContact and mapped by @WebFault to the SOAP fault element
 * Error, whose detail JAX-WS reads through getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CreateNewContactException extends Exception {
	
	public static final long serialVersionUID = 20110421094019L;	
	

    /**
     * Fault detail payload, set only by the two constructors that accept an Error and otherwise
     * null, which getFaultInfo then returns.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CreateNewContactException() {
        super();
    }
    
    public CreateNewContactException(String message) {
        super(message);
    }
    
    /**
     * Keeps a cause but no fault detail.
     */
    public CreateNewContactException(String message, Throwable cause) {
        super(message, cause);
    }

    public CreateNewContactException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public CreateNewContactException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
