/*
 * Reports a failed configuration login as a CoreException.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CUPConfigLoginFailedException extends CoreException {

	private static final long serialVersionUID = 5233876755541747890L;
	
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CUPConfigLoginFailed;

	/**
	 * Takes the error code from the caller, so exceptions built through this form need not carry
	 * CUPConfigLoginFailed.
	 */
	public CUPConfigLoginFailedException(CoreExceptionErrorCode errorCode, String debugLogMsg) {
		super(errorCode, debugLogMsg);
	}
	
	/**
	 * Wraps the cause under the fixed CUPConfigLoginFailed code.
	 */
	public CUPConfigLoginFailedException(String msg, Throwable exception) {
		super(myCode, msg, exception);
	}

}
