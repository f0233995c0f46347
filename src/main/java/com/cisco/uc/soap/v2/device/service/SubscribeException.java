/*
 * Carries a failed subscribe call as a SOAP fault. The @WebFault mapping sends the held Error bean
 * as the fault detail element, and getFaultInfo hands that bean to JAX-WS or to a client that
 * catches the exception. Error here is the imported base type, not java.lang.Error, because a
 * single-type import shadows it.
 */
package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SubscribeException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Error error;
    
	public static final long serialVersionUID = 20110421094021L;


    /**
     * Constructors that take no Error argument leave error null, so getFaultInfo then returns
     * null.
     */
    public SubscribeException() {
    	super();
    }

	public SubscribeException(String message) {
        super(message);
    }

    public SubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SubscribeException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public SubscribeException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Return FaultType
     * 
     * @return
     *     returns fault bean: Error
     */
    public Error getFaultInfo() {
        return error;
    }

}
