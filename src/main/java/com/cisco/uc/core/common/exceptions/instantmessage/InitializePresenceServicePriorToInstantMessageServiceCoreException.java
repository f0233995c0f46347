/*
 * Wraps a caller's message in a CoreException that carries the
 * InitializePresenceServicePriorToInstantMessageServiceCoreException code. The class itself
 * enforces no ordering of services; it only reports the condition under that fixed code.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InitializePresenceServicePriorToInstantMessageServiceCoreException extends CoreException
{

	private static final long serialVersionUID = -6142786487632095697L;

	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InitializePresenceServicePriorToInstantMessageServiceCoreException;

	public InitializePresenceServicePriorToInstantMessageServiceCoreException(String msg)
	{
		super(myCode, msg);
	}
}
