package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Binds this exception to a SOAP fault whose detail element is Error in the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AttendedTransferToContactException
    extends Exception
{

    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Constructors that take no fault bean leave error null.
     */
    public AttendedTransferToContactException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public AttendedTransferToContactException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public AttendedTransferToContactException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public AttendedTransferToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public AttendedTransferToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null unless a constructor was given a fault bean.
        return error;
    }

}
