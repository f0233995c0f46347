package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * Only the faultInfo constructors fill the Error detail. The plain message and cause constructors
 * leave getFaultInfo returning null.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DisableVideoException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed to keep serialized forms compatible. Its match with the other fault classes does not
     * matter.
     */
    public static final long serialVersionUID = 20110421094027L;

    public DisableVideoException() {
        super();
    }

    public DisableVideoException(String message) {
        super(message);
    }

    public DisableVideoException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public DisableVideoException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public DisableVideoException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
