/*
 * Wraps a failed muteVideoOnEscalation request as a checked exception that the web-service runtime
 * turns into the Error fault declared on the class.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MuteVideoOnEscalationException
    extends Exception
{

	/**
	 * Fixed so that serialized instances stay compatible across class changes; Java would
	 * otherwise derive a value from the class structure.
	 */
	public static final long serialVersionUID = 20110421094027L;
	private com.cisco.uc.soap.v2.base.Error error;

    public MuteVideoOnEscalationException() {
        super();
    }
    
    public MuteVideoOnEscalationException(String message) {
        super(message);
    }

    public MuteVideoOnEscalationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MuteVideoOnEscalationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public MuteVideoOnEscalationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
