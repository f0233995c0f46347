/*
 * Turns a SOAP fault from the disable-call-forward operation into a checked exception that carries
 * an optional Error fault bean from the Base namespace.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Binds this class to the fault element Error, and JAX-WS reads its fault detail through
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DisableCallForwardException
    extends Exception
{

    public final static long serialVersionUID = 20110421094023L;
    /**
     * Stays null when the instance is built with any of the first three constructors.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public DisableCallForwardException() {
        super();
    }

    public DisableCallForwardException(String message) {
        super(message);
    }

    public DisableCallForwardException(String message, Throwable cause) {
        super(message, cause);
    }

    public DisableCallForwardException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public DisableCallForwardException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
