/*
 * Exception tagged with the AuthenticationRequired code, built from a message alone or from a
 * message and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AuthenticationRequiredCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.AuthenticationRequired;

	/**
	 * @param errorMessage
	 */
	public AuthenticationRequiredCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public AuthenticationRequiredCoreException(String errorMessage, Throwable e)
	{
		// Same fixed code as the one-argument constructor; the cause e is passed on as the third
		// argument.
		super(myCode, errorMessage, e);
	}

}
