/*
 * Checked exception that JAX-WS maps to and from a SOAP fault whose detail is the Error element in
 * the Base namespace. It holds that Error bean alongside the usual message and cause.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetLowBitRateLevelException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public SetLowBitRateLevelException() {
        super();
    }

    public SetLowBitRateLevelException(String message) {
        super(message);
    }

    public SetLowBitRateLevelException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetLowBitRateLevelException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetLowBitRateLevelException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null when the exception was built without an Error argument, so code reading fault details
     * must allow for it.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
