package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

	public static final long serialVersionUID = 20110421094028L;

    /**
     * 
     */
    public UnsubscribeException() {
        super();
    }
    
    /**
     * 
     * @param message
     */
    public UnsubscribeException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param error
     */
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        // The constructors that take no Error leave the fault bean null, so getFaultInfo returns
        // null for them, and callers reading the detail must allow for that.
        super(message);
        this.error = error;
    }

    /**
     * 
     * @param message
     * @param error
     * @param cause
     */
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
        return error;
    }

}
