/*
 * Signals a failed muteVideoOnAudioMute operation as a checked exception bound to the
 * Base-namespace Error fault, with its detail object kept in the error field.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MuteVideoOnAudioMuteException
    extends Exception
{

	public static final long serialVersionUID = 20110421094027L;
	private com.cisco.uc.soap.v2.base.Error error;

    public MuteVideoOnAudioMuteException() {
        super();
    }
    
    public MuteVideoOnAudioMuteException(String message) {
        super(message);
    }

    public MuteVideoOnAudioMuteException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only this overload and the next one store the fault detail; the other constructors leave
     * error null, which getFaultInfo then returns.
     */
    public MuteVideoOnAudioMuteException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public MuteVideoOnAudioMuteException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
