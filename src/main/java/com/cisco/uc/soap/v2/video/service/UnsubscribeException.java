/*
 * Checked exception for the unsubscribe operation that can carry an optional Error bean, which
 * getFaultInfo returns.
 */
package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

/**
 * Binds this exception to the fault element named Error in the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends Exception {

	public static final long serialVersionUID = 20110421094027L;
	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private Error error;

	public UnsubscribeException(String message) {
		super(message);
	}

	public UnsubscribeException() {
		super();
	}
	
	public UnsubscribeException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnsubscribeException(String message, Error faultInfo) {
		super(message);
		this.error = faultInfo;
	}

	public UnsubscribeException(String message, Error faultInfo, Throwable cause) {
		super(message, cause);
		this.error = faultInfo;
	}

	/**
	 * Returns null when a constructor without an Error argument was used.
	 */
	public Error getFaultInfo() {
		return error;
	}

}
