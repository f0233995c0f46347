package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps a SOAP fault whose detail is the Error element in the Base namespace to this
 * exception. It relies on the (String, Error) constructor and on getFaultInfo, so their signatures
 * must stay as they are.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetSessionVolumeMessagePlayerException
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

    public SetSessionVolumeMessagePlayerException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public SetSessionVolumeMessagePlayerException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SetSessionVolumeMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SetSessionVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SetSessionVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null when the exception was built with a constructor that takes no Error.
        return error;
    }

}
