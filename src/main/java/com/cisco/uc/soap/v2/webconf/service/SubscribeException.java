package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SubscribeException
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
    public SubscribeException() {
        super();
    }
    
    /**
     * 
     * @param message
     */
    public SubscribeException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param error
     */
    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        // The constructors that take no Error leave the fault bean null, so getFaultInfo returns
        // null for them.
        super(message);
        this.error = error;
    }

    /**
     * 
     * @param message
     * @param error
     * @param cause
     */
    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
