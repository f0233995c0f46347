/*
 * Carries a failed contact search back to the caller as a checked JAX-WS fault; the Error bean it
 * holds becomes the fault detail on the wire.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

/**
 * Names the fault element Error, as every fault class here does, so one element describes them
 * all.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SearchContactsException extends java.lang.Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SearchContactsException() {
        super();
    }
    
    public SearchContactsException(String message) {
        super(message);
    }
    
    public SearchContactsException(String message, Throwable cause) {
        super(message, cause);
    }

    public SearchContactsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SearchContactsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
