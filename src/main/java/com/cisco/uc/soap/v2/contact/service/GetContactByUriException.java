/*
 * Checked exception whose WebFault annotation lets the SOAP stack turn it into, or build it from,
 * a fault element named "Error" in the Base namespace, with the fault detail held as an Error
 * object.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetContactByUriException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	private com.cisco.uc.soap.v2.base.Error error;

	public GetContactByUriException() {
	}

	public GetContactByUriException(final String message) {
		super(message);
	}

	public GetContactByUriException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public GetContactByUriException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public GetContactByUriException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	/**
	 * Returns the Error given to a faultInfo constructor, or null when the no-argument,
	 * message-only or message-and-cause constructor was used.
	 */
	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}
}
