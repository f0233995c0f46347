/*
 * Exception tagged with the MaxCallLimit code, built from a message alone or from a message and
 * the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class MaxCallLimitCoreException extends CoreException {

	private static final long serialVersionUID = -9100817112686309187L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.MaxCallLimit;

	/**
	 * @param errorMessage
	 */
	public MaxCallLimitCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}
	
	/**
	 * @param errorMessage
	 * @param t
	 */
	public MaxCallLimitCoreException(String errorMessage, Throwable t) {
		// Keeps the MaxCallLimit code and passes the cause t on as the third argument.
		super(myCode, errorMessage, t);
	}
}
