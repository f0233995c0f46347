/*
 * Checked exception that JAX-WS maps to and from the SOAP fault element "Error" in the Base
 * namespace, keeping the fault's detail as an Error object that getFaultInfo returns.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetContactByIdException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	/**
	 * Set only by the two faultInfo constructors; the other three leave it null, so getFaultInfo
	 * can return null.
	 */
	private com.cisco.uc.soap.v2.base.Error error;

	public GetContactByIdException() {
	}

	public GetContactByIdException(final String message) {
		super(message);
	}

	public GetContactByIdException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public GetContactByIdException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public GetContactByIdException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}
}
