/*
 * Wraps a SOAP fault for client registration: JAX-WS builds it from a fault whose detail is an
 * Error element, and callers read that detail back through getFaultInfo.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RegisterClientException extends Exception {
    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    public final static long serialVersionUID = 20110421094024L;

    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * The message-only constructors leave error null, so getFaultInfo returns null for exceptions
     * created this way.
     */
    public RegisterClientException() { super(); }
    public RegisterClientException(String message) { super(message); }
    public RegisterClientException(String message, Throwable cause) { super(message, cause); }

    public RegisterClientException(String message, com.cisco.uc.soap.v2.base.Error error)
    {
        super(message);
        this.error = error;
    }

    public RegisterClientException(String message, com.cisco.uc.soap.v2.base.Error error,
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
        return error;
    }
}
