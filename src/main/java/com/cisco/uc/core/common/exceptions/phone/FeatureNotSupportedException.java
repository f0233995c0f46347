/*
 * Exception tagged with the FeatureNotSupported code, built only from a message; no cause or
 * details can be attached.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FeatureNotSupportedException extends CoreException {

	private static final long serialVersionUID = 1249488628976063022L;
	
	
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FeatureNotSupported;
	
	public FeatureNotSupportedException(String message)
	{
		super(myCode, message);
	}
}
