/*
 * Exception tagged with the AdministratorActionRequired code, built from a message alone or from a
 * message and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AdministratorActionRequiredCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.AdministratorActionRequired;

	/**
	 * @param errorMessage
	 */
	public AdministratorActionRequiredCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public AdministratorActionRequiredCoreException(String errorMessage, Throwable e)
	{
		// Same fixed code as the one-argument constructor; only the cause e is added.
		super(myCode, errorMessage, e);
	}

}
