/*
 * Exception that JAX-WS maps to the SOAP fault of addParticipants. The fault detail arrives as an
 * Error element in the Base namespace, is held in error and is exposed through getFaultInfo.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AddParticipantsException extends Exception {

    public static final long serialVersionUID = 20110421094020L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public AddParticipantsException() {
        super();
    }

    public AddParticipantsException(String message) {
        super(message);
    }

    public AddParticipantsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The fault bean is set only here and in the next constructor; with the others, getFaultInfo
     * returns null.
     */
    public AddParticipantsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public AddParticipantsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
