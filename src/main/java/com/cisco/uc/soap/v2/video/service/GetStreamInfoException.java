package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * The Error detail is set only by the faultInfo constructors, so getFaultInfo may return null for
 * the rest.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetStreamInfoException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed to keep serialized forms readable. Matching the other fault classes here is harmless.
     */
    public static final long serialVersionUID = 20110421094027L;

    public GetStreamInfoException() {
        super();
    }

    public GetStreamInfoException(String message) {
        super(message);
    }

    public GetStreamInfoException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public GetStreamInfoException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public GetStreamInfoException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
