/*
 * Checked exception carrying a SOAP fault from the Base namespace's Error element. JAX-WS uses the
 * getFaultInfo accessor to move the Error bean between this exception and the fault detail.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RenderVideoFullscreenException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public RenderVideoFullscreenException() {
        super();
    }

    public RenderVideoFullscreenException(String message) {
        super(message);
    }

    public RenderVideoFullscreenException(String message, Throwable cause) {
        super(message, cause);
    }

    public RenderVideoFullscreenException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RenderVideoFullscreenException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null for instances built without an Error, that is, through the first three
     * constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
