package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * Only constructors that take faultInfo set the Error detail. After the others, getFaultInfo
 * returns null, so handlers must check it.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MuteVideoOnAllNewCallsException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed so serialized instances stay compatible. Sharing it with the other fault classes is
     * harmless.
     */
    public static final long serialVersionUID = 20110421094027L;

    public MuteVideoOnAllNewCallsException() {
        super();
    }

    public MuteVideoOnAllNewCallsException(String message) {
        super(message);
    }

    public MuteVideoOnAllNewCallsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public MuteVideoOnAllNewCallsException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public MuteVideoOnAllNewCallsException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
