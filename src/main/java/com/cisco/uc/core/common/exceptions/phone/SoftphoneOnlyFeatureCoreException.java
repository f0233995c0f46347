/*
 * Exception tagged with the SoftphoneFeatureOnly code, built from a message alone or from a
 * message and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class SoftphoneOnlyFeatureCoreException extends CoreException
{

	private static final long serialVersionUID = -4585470797031997010L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SoftphoneFeatureOnly;

	public SoftphoneOnlyFeatureCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	public SoftphoneOnlyFeatureCoreException(String errorMessage, Throwable e)
	{
		// The cause e is passed on with the fixed code, and no details are added.
		super(myCode, errorMessage, e);
	}

}
