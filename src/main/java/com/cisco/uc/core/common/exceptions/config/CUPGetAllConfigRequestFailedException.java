/*
 * Reports a failed request for the full configuration set as a CoreException.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CUPGetAllConfigRequestFailedException extends CoreException {

	private static final long serialVersionUID = -2572393869178451420L;
	
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CUPGetAllConfigRequestFailed;

	/**
	 * Uses the caller's error code instead of the class default, so a handler cannot assume
	 * CUPGetAllConfigRequestFailed.
	 */
	public CUPGetAllConfigRequestFailedException(CoreExceptionErrorCode errorCode, String debugLogMsg) {
		super(errorCode, debugLogMsg);
	}
	
	/**
	 * Wraps the cause under the fixed CUPGetAllConfigRequestFailed code.
	 */
	public CUPGetAllConfigRequestFailedException(String msg, Throwable exception) {
		super(myCode, msg, exception);
	}

}
