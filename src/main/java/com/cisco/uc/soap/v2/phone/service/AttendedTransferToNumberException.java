package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Sent as a SOAP fault carrying an Error detail element from the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AttendedTransferToNumberException
    extends Exception
{

    /**
     * Must stay constant for earlier serialized instances to deserialize.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Without a fault bean the error field stays null.
     */
    public AttendedTransferToNumberException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public AttendedTransferToNumberException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public AttendedTransferToNumberException(String message, Throwable cause) {
        // The cause is chained, not copied into the fault detail.
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public AttendedTransferToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public AttendedTransferToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
