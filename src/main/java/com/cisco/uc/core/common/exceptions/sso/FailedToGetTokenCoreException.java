/*
 * Reports that a token could not be acquired, with the caller supplying both the error code and
 * the message. No default code is defined, so every throw site must choose one.
 */
package com.cisco.uc.core.common.exceptions.sso;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when a token cannot be acquired.
 */
public class FailedToGetTokenCoreException extends CoreException {

	private static final long serialVersionUID = 4574811065887819862L;

	public FailedToGetTokenCoreException(CoreExceptionErrorCode errorCode, String message) {
		super(errorCode, message);
	}
}
