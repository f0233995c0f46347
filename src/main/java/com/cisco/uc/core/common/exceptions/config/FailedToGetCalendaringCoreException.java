/*
 * Reports a failure to read calendaring data as a CoreException tagged FailedToGetCalendaring.
 * Both constructors keep that code and differ only in whether an underlying cause is attached.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToGetCalendaringCoreException extends CoreException
{
	private static final long	serialVersionUID	= -168594938515466323L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToGetCalendaring;

	public FailedToGetCalendaringCoreException(String msg)
	{
		super(myCode, msg);
	}

	public FailedToGetCalendaringCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}

}
