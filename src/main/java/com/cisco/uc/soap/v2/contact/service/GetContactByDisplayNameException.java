/*
 * Checked exception for getContactByDisplayName, bound by @WebFault to the Error element in the
 * base namespace; the Error it holds is what getFaultInfo returns for the fault detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetContactByDisplayNameException extends Exception {
	
	public static final long serialVersionUID = 20110421094019L;	
	

    /**
     * Assigned only in the constructors with an Error parameter, so the no-argument, message and
     * cause forms produce a fault with null detail.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public GetContactByDisplayNameException() {
        super();
    }
    
    public GetContactByDisplayNameException(String message) {
        super(message);
    }
    
    public GetContactByDisplayNameException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetContactByDisplayNameException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetContactByDisplayNameException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
