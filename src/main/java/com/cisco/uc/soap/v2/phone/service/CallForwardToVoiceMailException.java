package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * A SOAP fault with the Error detail element from the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CallForwardToVoiceMailException
    extends Exception
{

    /**
     * Kept constant so older serialized forms still load.
     */
    public static final long serialVersionUID = 20110421094023L;
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * error stays null on this path, as in every constructor without a fault bean.
     */
    public CallForwardToVoiceMailException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public CallForwardToVoiceMailException(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public CallForwardToVoiceMailException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CallForwardToVoiceMailException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CallForwardToVoiceMailException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        // Keeps both the cause chain and the fault detail.
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
