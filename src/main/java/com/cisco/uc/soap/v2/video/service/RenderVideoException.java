/*
 * Checked exception for a SOAP fault whose detail is the Error element of the Base namespace.
 * JAX-WS pairs the message and cause with that Error bean and reads it back through getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RenderVideoException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public RenderVideoException() {
        super();
    }

    public RenderVideoException(String message) {
        super(message);
    }

    public RenderVideoException(String message, Throwable cause) {
        super(message, cause);
    }

    public RenderVideoException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RenderVideoException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null unless one of the two Error-taking constructors built this instance.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
