/*
 * Represents a failed recordVideoFromStream request as a checked exception mapped to the SOAP
 * Error fault, whose detail is supplied by getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RecordVideoFromStreamException
    extends Exception
{

	public static final long serialVersionUID = 20110421094027L;
	/**
	 * Left null by the constructors that take only a message or cause, so callers reading
	 * getFaultInfo must allow for a missing detail.
	 */
	private com.cisco.uc.soap.v2.base.Error error;

    public RecordVideoFromStreamException() {
        super();
    }
    
    public RecordVideoFromStreamException(String message) {
        super(message);
    }

    public RecordVideoFromStreamException(String message, Throwable cause) {
        super(message, cause);
    }

    public RecordVideoFromStreamException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RecordVideoFromStreamException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
