/*
 * Checked exception bound through WebFault to the SOAP fault element "Error" in the Base
 * namespace, so a server can send structured Error detail and a client can read it back through
 * getFaultInfo.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveContactsFromCacheException extends Exception
{
	public static final long serialVersionUID = 20110421094019L;
	private com.cisco.uc.soap.v2.base.Error error;

	public RemoveContactsFromCacheException() {
	}

	public RemoveContactsFromCacheException(final String message) {
		super(message);
	}

	public RemoveContactsFromCacheException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public RemoveContactsFromCacheException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo) {
		super(message);
		error = faultInfo;
	}

	/**
	 * Keeps both the fault detail and the underlying cause; of the five constructors, only this
	 * one and the two-argument faultInfo form set the detail.
	 */
	public RemoveContactsFromCacheException(final String message, final com.cisco.uc.soap.v2.base.Error faultInfo, final Throwable cause) {
		super(message, cause);
		error = faultInfo;
	}

	public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
		return error;
	}

}
