package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Declares a SOAP fault whose detail is the shared Error element of the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CallForwardToNumberException
    extends Exception
{

    /**
     * Altering this breaks deserialization of instances serialized before the change.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CallForwardToNumberException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CallForwardToNumberException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CallForwardToNumberException(String message, Throwable cause) {
        // No fault bean here, so getFaultInfo returns null.
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CallForwardToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        // Fault bean is stored as passed; null is allowed.
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CallForwardToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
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
