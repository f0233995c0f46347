/*
 * Checked exception that the SOAP stack maps to the Base namespace fault "Error", using the
 * WebFault annotation, so a service can report a failure with a structured Error detail that
 * callers read back through getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetContactsByEmailAddressException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	private com.cisco.uc.soap.v2.base.Error error;

	public GetContactsByEmailAddressException() {
	}

	public GetContactsByEmailAddressException(final String message) {
		super(message);
	}

	public GetContactsByEmailAddressException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Pairs a message with fault detail; the message and cause constructors above leave the detail
	 * null.
	 */
	public GetContactsByEmailAddressException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public GetContactsByEmailAddressException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}

}
