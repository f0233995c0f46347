/*
 * Checked exception for a SOAP fault whose detail is the Base namespace's Error element. The
 * constructors attach that Error bean to the message and cause, and JAX-WS reads it back via
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetVideoEncodeParametersException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public SetVideoEncodeParametersException() {
        super();
    }

    public SetVideoEncodeParametersException(String message) {
        super(message);
    }

    public SetVideoEncodeParametersException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetVideoEncodeParametersException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetVideoEncodeParametersException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null when created through the no-argument, message-only or message-and-cause constructors,
     * since those never set the field.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
