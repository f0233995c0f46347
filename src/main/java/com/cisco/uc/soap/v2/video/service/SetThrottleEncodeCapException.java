/*
 * Checked exception that wraps a SOAP fault bound to the Error element in the Base namespace. The
 * Error bean travels with the message and optional cause, and JAX-WS reads it through
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetThrottleEncodeCapException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public SetThrottleEncodeCapException() {
        super();
    }

    public SetThrottleEncodeCapException(String message) {
        super(message);
    }

    public SetThrottleEncodeCapException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetThrottleEncodeCapException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetThrottleEncodeCapException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null unless one of the two constructors taking an Error was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
