/*
 * Exception tagged with the InvalidCallForward code, built from a message alone or from a message
 * and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CallForwardCoreException extends CoreException {

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidCallForward;

	/**
	 * @param errorMessage
	 */
	public CallForwardCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public CallForwardCoreException(String errorMessage, Throwable e)
	{
		// Keeps the InvalidCallForward code and passes the cause e on as the third argument.
		super(myCode, errorMessage, e);
	}
}
