/*
 * Checked exception used as a SOAP fault; it stores an optional error detail object that the fault
 * body is built from or read into.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

/**
 * Ties this class to the Error fault element, whose detail is exposed through getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CacheContactsException extends Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    /**
     * Set only by the constructors that take an error; the others leave it null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CacheContactsException() {
        super();
    }
    
    public CacheContactsException(String message) {
        super(message);
    }
    
    public CacheContactsException(String message, Throwable cause) {
        super(message, cause);
    }

    public CacheContactsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public CacheContactsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
