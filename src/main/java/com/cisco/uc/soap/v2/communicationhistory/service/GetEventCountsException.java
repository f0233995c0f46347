/*
 * Checked exception mapped by JAX-WS to the SOAP fault Error in the Base namespace, with its Error
 * bean kept in a field. The three constructors without an Error argument leave that bean null.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetEventCountsException
    extends Exception 
{

    public static final long serialVersionUID = 20110421094018L;
    private Error error;

    public GetEventCountsException() {
        super();
    }

    public GetEventCountsException(String message) {
        super(message);
    }

    public GetEventCountsException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetEventCountsException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public GetEventCountsException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Fault-bean accessor that JAX-WS uses when it writes or reads the SOAP fault. It may return
     * null.
     */
    public Error getFaultInfo() {
        return this.error;
    }

}
