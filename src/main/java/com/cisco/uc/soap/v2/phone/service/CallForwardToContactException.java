package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Maps to a SOAP fault with an Error detail element in the Base namespace, the same fault element
 * the other operations use.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CallForwardToContactException
    extends Exception
{

    /**
     * Fixed so serialized instances stay compatible.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CallForwardToContactException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CallForwardToContactException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CallForwardToContactException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CallForwardToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CallForwardToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null when the exception was built without a fault bean.
        return error;
    }

}
