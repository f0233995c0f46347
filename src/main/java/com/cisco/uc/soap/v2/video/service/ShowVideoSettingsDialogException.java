/*
 * Checked exception for a SOAP fault whose detail is the Error element in the Base namespace. It
 * holds that Error bean with the message and optional cause, and JAX-WS reads it through
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class ShowVideoSettingsDialogException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public ShowVideoSettingsDialogException() {
        super();
    }

    public ShowVideoSettingsDialogException(String message) {
        super(message);
    }

    public ShowVideoSettingsDialogException(String message, Throwable cause) {
        super(message, cause);
    }

    public ShowVideoSettingsDialogException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public ShowVideoSettingsDialogException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null unless one of the two constructors taking an Error built this instance.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
