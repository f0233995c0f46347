/*
 * Exception tagged with the CTLResetRequired code, built from a message alone or from a message
 * and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CTLResetRequiredCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CTLResetRequired;

	/**
	 * @param errorMessage
	 */
	public CTLResetRequiredCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public CTLResetRequiredCoreException(String errorMessage, Throwable e)
	{
		// The fixed code is kept and only the cause e is passed on to the superclass.
		super(myCode, errorMessage, e);
	}

}
