/*
 * Fault raised from enablePresenceForSearchResults; @WebFault maps it to the Error element, and
 * getFaultInfo exposes the Error object that the runtime places in the fault detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnablePresenceForSearchResultsException extends Exception {
	
	public static final long serialVersionUID = 20110421094019L;	
	

    /**
     * Populated only through the constructors taking an Error; the message-only and cause-only
     * forms leave it null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public EnablePresenceForSearchResultsException() {
        super();
    }
    
    public EnablePresenceForSearchResultsException(String message) {
        super(message);
    }
    
    public EnablePresenceForSearchResultsException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnablePresenceForSearchResultsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Sets message, cause and fault detail together.
     */
    public EnablePresenceForSearchResultsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
