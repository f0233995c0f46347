/*
 * Exception that JAX-WS turns into the SOAP fault Error in the Base namespace. It keeps the
 * fault's Error bean, which stays null for the constructors without one.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetEventsByTypeException
    extends Exception
{

    public static final long serialVersionUID = 20110421094018L;
    private Error error;

    public GetEventsByTypeException() {
        super();
    }

    public GetEventsByTypeException(String message) {
        super(message);
    }

    public GetEventsByTypeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public GetEventsByTypeException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public GetEventsByTypeException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Called by JAX-WS to fetch the fault bean while the fault is being built or unpacked.
     */
    public Error getFaultInfo() {
        return error;
    }

}
