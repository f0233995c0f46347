/*
 * Checked exception that carries a SOAP fault named "Error" from the Base namespace, holding the
 * fault detail as an Error object so that callers can inspect it through getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetMyContactDetailsException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	private com.cisco.uc.soap.v2.base.Error error;

	public GetMyContactDetailsException() {
	}

	public GetMyContactDetailsException(final String message) {
		super(message);
	}

	public GetMyContactDetailsException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public GetMyContactDetailsException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public GetMyContactDetailsException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	/**
	 * Null unless the instance was built with a faultInfo argument.
	 */
	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}
}
