/*
 * Checked fault shared by both editContact and editContactPhoneNumbers, bound by @WebFault to the
 * Error element so the Error held here becomes the SOAP fault detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EditContactException extends Exception {
	
	public static final long serialVersionUID = 20110421094019L;	
	

    /**
     * Null unless a constructor taking an Error was used; getFaultInfo hands it back unchanged.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public EditContactException() {
        super();
    }
    
    /**
     * Message only; the fault detail stays null.
     */
    public EditContactException(String message) {
        super(message);
    }
    
    public EditContactException(String message, Throwable cause) {
        super(message, cause);
    }

    public EditContactException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EditContactException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
