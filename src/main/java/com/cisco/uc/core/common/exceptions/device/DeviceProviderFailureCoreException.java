/*
 * Reports a device-provider failure as a CoreException. The caller supplies the error code, so
 * this one class can carry several different provider failure codes.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class DeviceProviderFailureCoreException extends CoreException
{
	private static final long serialVersionUID = 1598941226439075617L;

	public DeviceProviderFailureCoreException(CoreExceptionErrorCode errorCode, String msg)
	{
		super(errorCode, msg);
	}
}
