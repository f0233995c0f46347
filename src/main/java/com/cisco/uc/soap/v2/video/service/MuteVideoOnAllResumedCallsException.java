/*
 * Checked exception for a failed muteVideoOnAllResumedCalls call; JAX-WS maps it to the SOAP fault
 * named in the annotation and reads its fault detail through getFaultInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MuteVideoOnAllResumedCallsException
    extends Exception
{

	public static final long serialVersionUID = 20110421094027L;
	private com.cisco.uc.soap.v2.base.Error error;

    public MuteVideoOnAllResumedCallsException() {
        super();
    }
    
    public MuteVideoOnAllResumedCallsException(String message) {
        super(message);
    }

    public MuteVideoOnAllResumedCallsException(String message, Throwable cause) {
        super(message, cause);
    }

    public MuteVideoOnAllResumedCallsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public MuteVideoOnAllResumedCallsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null unless one of the two constructors taking an Error built this exception, since
     * no other path sets the field.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
