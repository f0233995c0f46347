package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

/**
 * The fault detail is the shared Error bean. Only the constructors that take faultInfo set it, so
 * getFaultInfo can return null after the other three.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class AttemptVideoWithHandsetCallsException extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Kept fixed so serialized instances stay readable. Sharing the value with the other fault
     * classes here does no harm.
     */
    public static final long serialVersionUID = 20110421094027L;

    public AttemptVideoWithHandsetCallsException() {
        super();
    }

    public AttemptVideoWithHandsetCallsException(String message) {
        super(message);
    }

    public AttemptVideoWithHandsetCallsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java constructor that shall be used for creating exceptions of this type.
     * 
     * @param message
     * @param faultInfo
     */
    public AttemptVideoWithHandsetCallsException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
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
    public AttemptVideoWithHandsetCallsException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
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
