package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * The fault carries the shared Error bean as its detail. It stays null when built through the
 * constructors without faultInfo, so check getFaultInfo first.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnableDynamicThrottlingException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed so serialized instances stay readable. Using the same number as other fault classes
     * here is harmless.
     */
    public static final long serialVersionUID = 20110421094027L;

    public EnableDynamicThrottlingException() {
        super();
    }

    public EnableDynamicThrottlingException(String message) {
        super(message);
    }

    public EnableDynamicThrottlingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public EnableDynamicThrottlingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public EnableDynamicThrottlingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
