package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * getFaultInfo returns null unless one of the faultInfo constructors built this exception, so
 * handlers must check before using it.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CloneStreamException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Kept fixed so serialized instances stay compatible. The same value in sibling fault classes
     * is harmless.
     */
    public static final long serialVersionUID = 20110421094027L;

    public CloneStreamException() {
        super();
    }

    public CloneStreamException(String message) {
        super(message);
    }

    public CloneStreamException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public CloneStreamException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public CloneStreamException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
