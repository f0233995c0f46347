/*
 * Signals a failed remove-contacts-from-groups call as a checked JAX-WS fault, carrying the Error
 * bean that forms the SOAP fault detail; callers read it back through getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveContactsFromContactGroupsException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public RemoveContactsFromContactGroupsException() {
        super();
    }
    
    public RemoveContactsFromContactGroupsException(String message) {
        super(message);
    }
    
    public RemoveContactsFromContactGroupsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Pairs the message with the fault detail; the constructors that take no Error leave the field
     * null.
     */
    public RemoveContactsFromContactGroupsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RemoveContactsFromContactGroupsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS reads the fault detail from here; it is null when no Error was given.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
