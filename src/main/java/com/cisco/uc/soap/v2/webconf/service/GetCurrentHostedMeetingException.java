package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Maps a SOAP fault carrying the Base Error detail to this exception for the
 * getCurrentHostedMeeting operation.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetCurrentHostedMeetingException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Error error;

	/**
	 * Fixed for serialization compatibility; it matches the other fault classes.
	 */
	public static final long serialVersionUID = 20110421094028L;

    public GetCurrentHostedMeetingException() {
        super();
    }

    /**
     * @param message
     */
    public GetCurrentHostedMeetingException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public GetCurrentHostedMeetingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public GetCurrentHostedMeetingException(String message, Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public GetCurrentHostedMeetingException(String message, Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public Error getFaultInfo() {
        // Null unless a constructor taking an Error was used.
        return error;
    }

}
