package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * Sent as a SOAP fault whose detail is the Error element in the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DeleteCtlFileException
    extends Exception
{

    /**
     * Changing it breaks reading instances serialized before.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * error stays null here.
     */
    public DeleteCtlFileException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public DeleteCtlFileException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public DeleteCtlFileException(String message, Throwable cause) {
        // Cause is chained; no fault bean is stored.
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public DeleteCtlFileException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public DeleteCtlFileException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null unless a fault bean was supplied.
        return error;
    }

}
