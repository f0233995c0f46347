/*
 * Exception tagged with the InvalidIDivert code, built only from a message; no cause or details
 * can be attached.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Separate from DivertCoreException, which uses InvalidDivert, so the two failures carry different
 * codes.
 */
public class IDivertCoreException extends CoreException {

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidIDivert;
	
	/**
	 * @param errorMessage
	 */
	public IDivertCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}
}
