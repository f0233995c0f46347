/*
 * Exception tagged with the NoDeviceSelected code, built from a message alone or from a message
 * and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class NoDeviceSelectedCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.NoDeviceSelected;

	/**
	 * @param errorMessage
	 */
	public NoDeviceSelectedCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public NoDeviceSelectedCoreException(String errorMessage, Throwable e)
	{
		// Keeps the NoDeviceSelected code and hands the cause e to the superclass with the
		// message.
		super(myCode, errorMessage, e);
	}

}
