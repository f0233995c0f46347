package com.cisco.uc.core.broker.phone;

/**
 * Custom exceptions used by the CTI loader, to denote if a retry is necessary
 * but it should not produce an exception in the GUI side.
 */
public class CTILoaderRetryException extends Exception {
	private static final long serialVersionUID = 1123213L;
	
	/**
	 * Constructor
	 * @param msg
	 */
	public CTILoaderRetryException(String msg) {
		super(msg);
	}
	
	/**
	 * Constructor
	 * @param msg
	 * @param e exception to repackage
	 */
	public CTILoaderRetryException(String msg, Exception e) {
		// Keeps e as the cause, so its stack trace survives the repackaging.
		super(msg, e);
	}
}
