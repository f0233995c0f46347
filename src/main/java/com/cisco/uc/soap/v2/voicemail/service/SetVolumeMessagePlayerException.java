package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.WebFault;

/**
 * The fault name and namespace must match the Error element of the Base schema for JAX-WS to map a
 * received fault to this class. Changing either breaks that mapping.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetVolumeMessagePlayerException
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

    public SetVolumeMessagePlayerException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public SetVolumeMessagePlayerException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public SetVolumeMessagePlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SetVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SetVolumeMessagePlayerException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null unless one of the constructors taking an Error was used.
        return error;
    }

}
