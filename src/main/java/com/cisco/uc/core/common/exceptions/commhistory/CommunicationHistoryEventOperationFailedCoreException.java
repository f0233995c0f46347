/*
 * Reports a failed operation on a communication history event as a CoreException under the fixed
 * HistoryEventOperationFailed code. Four constructors cover every combination of message and
 * cause. The forms that take no message fall back to a fixed default text, so they still carry a
 * readable description.
 */
package com.cisco.uc.core.common.exceptions.commhistory;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CommunicationHistoryEventOperationFailedCoreException extends CoreException
{
	private static final long	serialVersionUID	= 4353453453453453L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.HistoryEventOperationFailed;

	public CommunicationHistoryEventOperationFailedCoreException()
	{
		super(myCode, "Communication History event operation failed");
	}

	public CommunicationHistoryEventOperationFailedCoreException(String msg)
	{
		super(myCode, msg);
	}

	public CommunicationHistoryEventOperationFailedCoreException(Throwable t)
	{
		super(myCode, "Communication History event operation failed", t);
	}

	public CommunicationHistoryEventOperationFailedCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}

}
