/*
 * Reports a failed pauseVideo request as a checked exception; the WebFault annotation ties it to
 * the SOAP fault element named Error so the runtime can marshal the error field as fault detail.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class PauseVideoException
    extends Exception
{

	public static final long serialVersionUID = 20110421094027L;
	private com.cisco.uc.soap.v2.base.Error error;

    public PauseVideoException() {
        super();
    }
    
    public PauseVideoException(String message) {
        super(message);
    }

    public PauseVideoException(String message, Throwable cause) {
        super(message, cause);
    }

    public PauseVideoException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public PauseVideoException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null when a constructor without an Error argument was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
