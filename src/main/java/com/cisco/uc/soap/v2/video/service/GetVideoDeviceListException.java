package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * getFaultInfo returns null unless a constructor that takes faultInfo was used. Handlers should
 * check it before reading the Error detail.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetVideoDeviceListException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed so serialized instances stay compatible. Repeating the value across fault classes here
     * is harmless.
     */
    public static final long serialVersionUID = 20110421094027L;

    public GetVideoDeviceListException() {
        super();
    }

    public GetVideoDeviceListException(String message) {
        super(message);
    }

    public GetVideoDeviceListException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public GetVideoDeviceListException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public GetVideoDeviceListException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
