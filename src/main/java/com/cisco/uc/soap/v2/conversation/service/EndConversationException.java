/*
 * Checked exception that JAX-WS maps to and from the SOAP fault named Error in the Base namespace,
 * carrying the fault detail as an Error bean returned by getFaultInfo.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EndConversationException extends Exception {
    public static final long serialVersionUID = 20110421094020L;
    
    /**
     * Null unless set through one of the two constructors that take an Error.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public EndConversationException() {
        super();
    }
    
    public EndConversationException(String message) {
        super(message);
    }
    
    public EndConversationException(String message, Throwable cause) {
        super(message, cause);
    }

    public EndConversationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EndConversationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the stored detail object itself.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
