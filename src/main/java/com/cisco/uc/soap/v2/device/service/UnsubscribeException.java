/*
 * Carries a failed unsubscribe call as a SOAP fault. The @WebFault mapping sends the held Error
 * bean as the fault detail element, and getFaultInfo hands that bean to JAX-WS or to a client that
 * catches the exception. Error is the imported base type, which the import shadows over
 * java.lang.Error.
 */
package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends Exception {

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
    public UnsubscribeException() {
    	super();
	}

	public UnsubscribeException(String message) {
    	super(message);
    }

    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsubscribeException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public UnsubscribeException(String message, Error error, Throwable cause) {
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
