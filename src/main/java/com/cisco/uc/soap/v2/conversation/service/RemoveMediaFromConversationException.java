/*
 * Checked exception surfaced as the SOAP fault Error of the Base namespace; its detail is the
 * Error object held in the error field, set only by the constructors that take one.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveMediaFromConversationException extends Exception {
    public static final long serialVersionUID = 20110421094020L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public RemoveMediaFromConversationException() {
        super();
    }
    
    public RemoveMediaFromConversationException(String message) {
        super(message);
    }
    
    public RemoveMediaFromConversationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoveMediaFromConversationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RemoveMediaFromConversationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
