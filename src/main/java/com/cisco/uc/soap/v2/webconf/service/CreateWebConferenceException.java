package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Thrown for a SOAP fault whose detail is the Error element in the Base namespace. getFaultInfo
 * returns that detail.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class CreateWebConferenceException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Error error;

	/**
	 * Kept fixed so serialized instances stay compatible. The other fault classes use the same
	 * value.
	 */
	public static final long serialVersionUID = 20110421094028L;

    public CreateWebConferenceException() {
        super();
    }

    /**
     * @param message
     */
    public CreateWebConferenceException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public CreateWebConferenceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public CreateWebConferenceException(String message, Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public CreateWebConferenceException(String message, Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public Error getFaultInfo() {
        // Null when built with a constructor that takes no Error.
        return error;
    }

}
