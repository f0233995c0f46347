package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Maps the Base Error fault detail to this exception for getMeetingList.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetMeetingListException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Error error;

	/**
	 * Fixed for serialization compatibility, shared with the other fault classes.
	 */
	public static final long serialVersionUID = 20110421094028L;

    public GetMeetingListException() {
        super();
    }

    /**
     * @param message
     */
    public GetMeetingListException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public GetMeetingListException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public GetMeetingListException(String message, Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public GetMeetingListException(String message, Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public Error getFaultInfo() {
        // Null when no Error was passed at construction.
        return error;
    }

}
