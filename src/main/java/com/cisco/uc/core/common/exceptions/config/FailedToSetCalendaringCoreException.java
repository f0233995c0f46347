/*
 * Reports a failure to write calendaring data as a CoreException tagged FailedToSetCalendaring.
 * Its two constructors differ only in whether an underlying cause is chained.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSetCalendaringCoreException extends CoreException
{
	private static final long	serialVersionUID	= -2954886323474354893L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSetCalendaring;

	public FailedToSetCalendaringCoreException(String msg)
	{
		super(myCode, msg);
	}

	public FailedToSetCalendaringCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}

}
