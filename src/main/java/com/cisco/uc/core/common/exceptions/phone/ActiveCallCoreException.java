/*
 * Exception tagged with the ActiveCall code, built from a message alone or from a message together
 * with the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ActiveCallCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ActiveCall;

	/**
	 * @param errorMessage
	 */
	public ActiveCallCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public ActiveCallCoreException(String errorMessage, Throwable e)
	{
		// Hands the cause e to the three-argument superclass constructor along with the fixed
		// ActiveCall code.
		super(myCode, errorMessage, e);
	}

}
