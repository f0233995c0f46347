/*
 * Represents the fault raised when setting the log level fails, pairing a standard exception
 * message and optional cause with the Error bean that JAX-WS maps to and from the fault detail.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetLogLevelException extends Exception {
    public final static long serialVersionUID = 20110421094024L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetLogLevelException() { super(); }
    public SetLogLevelException(String message) { super(message); }
    public SetLogLevelException(String message, Throwable cause) { super(message, cause); }

    public SetLogLevelException(String message, com.cisco.uc.soap.v2.base.Error error)
    {
        super(message);
        this.error = error;
    }

    public SetLogLevelException(String message, com.cisco.uc.soap.v2.base.Error error,
                                    Throwable cause)
    {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the Error object associated with this exception.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo()
    {
        // Returns the same Error instance given at construction, or null if none was given; JAX-WS
        // reads this to marshal the fault detail.
        return error;
    }
}
