/*
 * Exception that JAX-WS maps to the SOAP fault of the acceptIncomingConversation operation. The
 * fault detail travels as an Error element in the Base namespace, is stored in the error field,
 * and is handed back to the caller by getFaultInfo.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AcceptIncomingConversationException extends Exception {

    public static final long serialVersionUID = 20110421094020L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public AcceptIncomingConversationException() {
        super();
    }

    public AcceptIncomingConversationException(String message) {
        super(message);
    }

    public AcceptIncomingConversationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only the two constructors that take an Error fill in the fault bean; the other three leave
     * getFaultInfo returning null.
     */
    public AcceptIncomingConversationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public AcceptIncomingConversationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     *
     * @return
     * returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }
}
