/*
 * Checked exception mapped by JAX-WS to the Base namespace fault element "Error", with a private
 * Error field that holds the fault detail for getFaultInfo to return.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class InitializeException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	private com.cisco.uc.soap.v2.base.Error error;

	public InitializeException() {
	}

	public InitializeException(final String message) {
		super(message);
	}

	public InitializeException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Stores faultInfo as given, null included; the message-only and cause-only forms leave it
	 * unset.
	 */
	public InitializeException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	public InitializeException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}
}
