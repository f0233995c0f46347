/*
 * Signals an invalid registry key for configuration. The default code is ConfigRegistryKeyInvalid,
 * but one constructor lets the caller choose another.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InvalidRegistryKeyCoreException extends CoreException
{
	private static final long	serialVersionUID	= 71323982421169919L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ConfigRegistryKeyInvalid;

	/**
	 * The only form that overrides the code. Handlers matching on ConfigRegistryKeyInvalid will
	 * not see exceptions built this way.
	 */
	public InvalidRegistryKeyCoreException(CoreExceptionErrorCode errorCode, String msg)
	{
		super(errorCode, msg);
	}
	
	public InvalidRegistryKeyCoreException(String msg)
	{
		super(myCode, msg);
	}

	public InvalidRegistryKeyCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}
	
	/**
	 * Records the offending key under ParameterName after construction.
	 */
	public InvalidRegistryKeyCoreException(String msg, String key, Throwable t)
	{
		super(myCode, msg, t);
		super.addDetail(CoreExceptionDetailKey.ParameterName, key);
	}

}
