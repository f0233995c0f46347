/*
 * Checked exception raised for a failed playVideoAsStream call and exposed to JAX-WS as the Error
 * fault of the Base namespace.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class PlayVideoAsStreamException
    extends Exception
{

	public static final long serialVersionUID = 20110421094027L;
	private com.cisco.uc.soap.v2.base.Error error;

    public PlayVideoAsStreamException() {
        super();
    }
    
    public PlayVideoAsStreamException(String message) {
        super(message);
    }

    public PlayVideoAsStreamException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlayVideoAsStreamException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Keeps both the fault detail and the underlying cause, so the SOAP fault and the Java stack
     * trace each retain their source of the failure.
     */
    public PlayVideoAsStreamException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
