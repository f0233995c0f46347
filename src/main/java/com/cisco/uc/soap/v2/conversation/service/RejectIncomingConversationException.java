/*
 * Fault for the reject-incoming-conversation operation, mapped by JAX-WS onto the Error element of
 * the Base namespace. Constructors without an Error leave the detail null.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RejectIncomingConversationException extends Exception {
    public static final long serialVersionUID = 20110421094020L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public RejectIncomingConversationException() {
        super();
    }
    
    public RejectIncomingConversationException(String message) {
        super(message);
    }
    
    public RejectIncomingConversationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RejectIncomingConversationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Takes the message, the Error detail and the underlying cause together, so both the SOAP
     * detail and the cause's Java stack trace are kept.
     */
    public RejectIncomingConversationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
