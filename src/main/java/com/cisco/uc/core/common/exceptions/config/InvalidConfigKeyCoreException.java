/*
 * Signals that a configuration key was rejected, reported under the fixed ConfigKeyInvalid code.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InvalidConfigKeyCoreException extends CoreException
{
	private static final long	serialVersionUID	= 333334151472400L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ConfigKeyInvalid;

	public InvalidConfigKeyCoreException(String msg)
	{
		super(myCode, msg);
	}

	public InvalidConfigKeyCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}
	
	/**
	 * Use this form when the bad key is known. It is stored as a ParameterName detail alongside
	 * the message and cause, so the key can be retrieved without parsing text.
	 */
	public InvalidConfigKeyCoreException(String msg, String key, Throwable t)
	{
		super(myCode, msg, t);
		super.addDetail(CoreExceptionDetailKey.ParameterName, key);
	}

}
