/*
 * Carries a failed credentials update as a SOAP fault; @WebFault ties the class to the Error
 * detail element, and the error bean passed to the two- or three-argument constructor is what
 * getFaultInfo hands back.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetCredentialsException extends Exception {
    public final static long serialVersionUID = 20110421094024L;

    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * These three constructors set no error, so getFaultInfo yields null after them.
     */
    public SetCredentialsException() { super(); }
    public SetCredentialsException(String message) { super(message); }
    public SetCredentialsException(String message, Throwable cause) { super(message, cause); }

    public SetCredentialsException(String message, com.cisco.uc.soap.v2.base.Error error)
    {
        super(message);
        this.error = error;
    }

    public SetCredentialsException(String message, com.cisco.uc.soap.v2.base.Error error,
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
