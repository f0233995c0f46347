package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Thrown as a SOAP fault whose detail element is Error in the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CancelAttendedTransferException
    extends Exception
{

    /**
     * Must not change, or earlier serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Leaves error null, so getFaultInfo returns null.
     */
    public CancelAttendedTransferException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CancelAttendedTransferException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CancelAttendedTransferException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CancelAttendedTransferException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        // The fault bean is kept as given; null is accepted.
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CancelAttendedTransferException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
