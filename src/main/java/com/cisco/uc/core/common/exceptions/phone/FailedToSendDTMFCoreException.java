/*
 * Exception tagged with the FailedToSendDTMF code, built from a message alone or from a message
 * and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSendDTMFCoreException extends CoreException {

	private static final long serialVersionUID = -9100817112686309187L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSendDTMF;

	/**
	 * @param errorMessage
	 */
	public FailedToSendDTMFCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	public FailedToSendDTMFCoreException(String errorMessage, Throwable t) {
		// The cause t is passed on with the fixed code, so callers wrapping a lower-level failure
		// keep it attached.
		super(myCode, errorMessage, t);
	}
	
}
