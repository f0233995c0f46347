/*
 * Checked exception tied by its WebFault annotation to the fault element "Error" in the Base
 * namespace; the fault detail travels as an Error object kept in a private field and exposed by
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetContactsByPhoneNumberException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	/**
	 * Assigned only in the two faultInfo constructors, so callers of getFaultInfo must allow for
	 * null.
	 */
	private com.cisco.uc.soap.v2.base.Error error;

	public GetContactsByPhoneNumberException() {
	}

	public GetContactsByPhoneNumberException(final String message) {
		super(message);
	}

	public GetContactsByPhoneNumberException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public GetContactsByPhoneNumberException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public GetContactsByPhoneNumberException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}

}
