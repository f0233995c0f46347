package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * The name "Error" and the Base namespace tie this class to the fault detail element. JAX-WS picks
 * the exception by that pair, together with the (String, Error) constructor and getFaultInfo.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SkipBackwardPartMessagePlayerException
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

    public SkipBackwardPartMessagePlayerException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public SkipBackwardPartMessagePlayerException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SkipBackwardPartMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SkipBackwardPartMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SkipBackwardPartMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null if the exception came from a constructor without an Error argument.
        return error;
    }

}
