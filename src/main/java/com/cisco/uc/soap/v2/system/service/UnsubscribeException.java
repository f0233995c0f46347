/*
 * Checked exception for a failed unsubscribe call that can carry an Error bean as the SOAP fault
 * detail. Constructors pass the message and cause to Exception and may also store the bean, which
 * getFaultInfo returns.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

/**
 * Binds this fault to the element named Error in the Base namespace, so the stored bean serves as
 * its detail.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException
    extends Exception
{

	public static final long serialVersionUID = 20110421094024L;
	
	/**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnsubscribeException() {
        super();
    }
    
    public UnsubscribeException(String message) {
        super(message);
    }

    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // This is null when the exception was built by a constructor without an Error argument.
        return error;
    }

}
