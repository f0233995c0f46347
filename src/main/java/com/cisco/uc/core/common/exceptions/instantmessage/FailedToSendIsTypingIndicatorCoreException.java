/*
 * Reports a failure to send a typing indicator. It always uses the
 * FailedToSendIsTypingIndicatorMessage code, and only the caller's message differs between
 * instances.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSendIsTypingIndicatorCoreException extends CoreException
{
	private static final long serialVersionUID = -6142786487632095697L;

	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSendIsTypingIndicatorMessage;

	public FailedToSendIsTypingIndicatorCoreException(String msg)
	{
		super(myCode, msg);
	}
}
