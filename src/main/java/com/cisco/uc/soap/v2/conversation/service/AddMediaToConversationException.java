/*
 * Exception that JAX-WS maps to the SOAP fault of addMediaToConversation. The fault detail is an
 * Error element in the Base namespace, kept in the error field and returned by getFaultInfo.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AddMediaToConversationException extends Exception {

    public static final long serialVersionUID = 20110421094020L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public AddMediaToConversationException() {
        super();
    }

    public AddMediaToConversationException(String message) {
        super(message);
    }

    public AddMediaToConversationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only constructors given an Error set the fault bean; the three others leave getFaultInfo
     * returning null.
     */
    public AddMediaToConversationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public AddMediaToConversationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
