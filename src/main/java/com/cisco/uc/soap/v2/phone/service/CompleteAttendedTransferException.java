package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Maps to a SOAP fault with the shared Error detail element of the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CompleteAttendedTransferException
    extends Exception
{

    /**
     * Keep constant so instances serialized earlier can still be read.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Built without a fault bean, so error stays null.
     */
    public CompleteAttendedTransferException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CompleteAttendedTransferException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CompleteAttendedTransferException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CompleteAttendedTransferException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CompleteAttendedTransferException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null for exceptions created without a fault bean.
        return error;
    }

}
