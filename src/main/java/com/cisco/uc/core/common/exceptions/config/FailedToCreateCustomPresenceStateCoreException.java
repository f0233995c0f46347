/*
 * Reports a failure to create a custom presence state. Every constructor uses the
 * FailedToSetConfiguration error code.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToCreateCustomPresenceStateCoreException extends CoreException
{
	private static final long	serialVersionUID	= 560692071732365803L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSetConfiguration;

	public FailedToCreateCustomPresenceStateCoreException(String msg)
	{
		super(myCode, msg);
	}

	public FailedToCreateCustomPresenceStateCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}
	
	/**
	 * Builds the exception first and then records the key as a ParameterName detail, so handlers
	 * can read the offending parameter from the details instead of parsing the message.
	 */
	public FailedToCreateCustomPresenceStateCoreException(String msg, String key, Throwable t)
	{
		super(myCode, msg, t);
		super.addDetail(CoreExceptionDetailKey.ParameterName, key);
	}

}
