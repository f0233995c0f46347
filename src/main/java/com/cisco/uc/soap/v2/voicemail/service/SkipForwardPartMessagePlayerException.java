package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * The name "Error" and the Base namespace must match the schema's fault element. They, with the
 * (String, Error) constructor and getFaultInfo, are what JAX-WS uses to map a received fault to
 * this class.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SkipForwardPartMessagePlayerException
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

    public SkipForwardPartMessagePlayerException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public SkipForwardPartMessagePlayerException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SkipForwardPartMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SkipForwardPartMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SkipForwardPartMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null if the exception was created without an Error.
        return error;
    }

}
