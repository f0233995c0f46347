/*
 * Checked exception that carries an optional Error fault detail; @WebFault maps it to the Error
 * element in the Base namespace, and getFaultInfo returns the stored detail.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnmuteException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    /**
     * Set by the two constructors that accept an Error; the remaining three leave it null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnmuteException() {
        super();
    }

    public UnmuteException(String message) {
        super(message);
    }

    public UnmuteException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnmuteException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UnmuteException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Callers should expect null here.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
