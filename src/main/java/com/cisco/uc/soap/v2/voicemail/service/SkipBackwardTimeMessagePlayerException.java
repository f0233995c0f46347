package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS matches a SOAP fault to this class by the Error element name and the Base namespace. It
 * then builds the exception through the (String, Error) constructor and exposes the detail through
 * getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SkipBackwardTimeMessagePlayerException
    extends Exception
{

    /**
     * Generated Serial Version UID
     */
	public final static long serialVersionUID = 20110421094025L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SkipBackwardTimeMessagePlayerException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public SkipBackwardTimeMessagePlayerException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SkipBackwardTimeMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SkipBackwardTimeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SkipBackwardTimeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null when no Error was passed to the constructor.
        return error;
    }

}
