/*
 * Reports a failure to read a configuration value under the fixed FailedToGetConfiguration code.
 * The three-argument form also names the parameter involved.
 */
package com.cisco.uc.core.common.exceptions.config;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToGetConfigurationCoreException extends CoreException
{
	private static final long	serialVersionUID	= 9064151472400417526L;

	private final static CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToGetConfiguration;

	public FailedToGetConfigurationCoreException(String msg)
	{
		super(myCode, msg);
	}

	public FailedToGetConfigurationCoreException(String msg, Throwable t)
	{
		super(myCode, msg, t);
	}
	
	public FailedToGetConfigurationCoreException(String msg, String key, Throwable t)
	{
		super(myCode, msg, t);
		// Adds the key after the superclass constructor has run, because the detail can only be
		// attached once the exception exists. Consumers then look it up under ParameterName.
		super.addDetail(CoreExceptionDetailKey.ParameterName, key);
	}

}
