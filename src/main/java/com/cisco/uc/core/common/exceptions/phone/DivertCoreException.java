/*
 * Exception tagged with the InvalidDivert code; its only constructor takes a message, so no cause
 * can be attached.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Unlike several sibling exceptions, this one offers no constructor that takes a Throwable.
 */
public class DivertCoreException extends CoreException {

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidDivert;
	

	/**
	 * @param errorMessage
	 */
	public DivertCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}
}
