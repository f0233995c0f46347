/*
 * Checked exception mapped to a SOAP fault, keeping an optional error detail object next to the
 * message and an optional cause.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CacheContactException extends Exception {
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public CacheContactException() {
        super();
    }
    
    public CacheContactException(String message) {
        super(message);
    }
    
    public CacheContactException(String message, Throwable cause) {
        super(message, cause);
    }

    public CacheContactException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Full form that keeps message, fault detail and underlying cause together, so the original
     * failure is not lost.
     */
    public CacheContactException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gives back the stored error detail, or null if none was passed in.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
