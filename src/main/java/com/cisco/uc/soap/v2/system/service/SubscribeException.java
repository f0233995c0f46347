/*
 * Models the fault thrown when a subscription fails, keeping the Error detail from the service
 * next to the usual message and cause so a caller can inspect both.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SubscribeException extends Exception {
    public final static long serialVersionUID = 20110421094024L;

    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * No Error bean is set by these constructors, so getFaultInfo returns null.
     */
    public SubscribeException() { super(); }
    public SubscribeException(String message) { super(message); }
    public SubscribeException(String message, Throwable cause) { super(message, cause); }

    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error)
    {
        super(message);
        this.error = error;
    }

    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error,
                                    Throwable cause)
    {
        // Passing the cause to super keeps the original exception in the chain reported by
        // getCause and the stack trace.
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the Error object associated with this exception.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo()
    {
        return error;
    }
}
