package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Mapped to a SOAP fault carrying the shared Error detail from the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CallParkException
    extends Exception
{

    /**
     * Changing it makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public CallParkException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CallParkException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CallParkException(String message, Throwable cause) {
        // Chains the cause without setting a fault bean.
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CallParkException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CallParkException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null if no fault bean was passed to the constructor.
        return error;
    }

}
