/*
 * Checked exception standing for a SOAP fault whose detail is the Base namespace's Error element.
 * JAX-WS passes that Error bean in through the constructors and out through getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetThrottleDecodeCapException
    extends Exception
{

    public static final long serialVersionUID = 20110421094027L;
    private com.cisco.uc.soap.v2.base.Error error;

    public SetThrottleDecodeCapException() {
        super();
    }

    public SetThrottleDecodeCapException(String message) {
        super(message);
    }

    public SetThrottleDecodeCapException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetThrottleDecodeCapException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetThrottleDecodeCapException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null for the three constructors that take no Error, so code reading the fault detail must
     * handle its absence.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
