package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * getFaultInfo is non-null only when a faultInfo constructor was used. The other constructors
 * leave the Error detail unset.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnableStaticThrottlingException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Kept fixed so serialized instances stay compatible. Sharing the value with other fault
     * classes does no harm.
     */
    public static final long serialVersionUID = 20110421094027L;

    public EnableStaticThrottlingException() {
        super();
    }

    public EnableStaticThrottlingException(String message) {
        super(message);
    }

    public EnableStaticThrottlingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public EnableStaticThrottlingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * Java constructor that also keeps the cause.
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public EnableStaticThrottlingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
