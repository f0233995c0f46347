/*
 * Reports a failed instant-message send. The one-argument constructor uses
 * FailedToSendInstantMessage. The two-argument constructor takes its code from a parameter whose
 * name hides the static field, and its arguments come in the order message, then code.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSendInstantMessageCoreException extends CoreException
{

	private static final long serialVersionUID = -6142786487632095697L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSendInstantMessage;

	public FailedToSendInstantMessageCoreException(String msg)
	{
        super(myCode, msg);
    }
    
    public FailedToSendInstantMessageCoreException(String msg, CoreExceptionErrorCode myCode)
    {
        super(myCode, msg);
    }
}
