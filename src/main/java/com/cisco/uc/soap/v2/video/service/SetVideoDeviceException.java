/*
 * Checked exception matching a SOAP fault whose detail is the Error element of the Base namespace.
 * It keeps that Error bean next to the message and optional cause for JAX-WS to read through
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetVideoDeviceException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public SetVideoDeviceException() {
        super();
    }

    public SetVideoDeviceException(String message) {
        super(message);
    }

    public SetVideoDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetVideoDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetVideoDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null unless built with one of the two Error-taking constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
