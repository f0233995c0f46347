/*
 * Exception tagged with the CertificateEnrollmentFailed code, built from a message alone or from a
 * message and the underlying cause.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CertificateEnrollmentFailedCoreException extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CertificateEnrollmentFailed;

	/**
	 * @param errorMessage
	 */
	public CertificateEnrollmentFailedCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public CertificateEnrollmentFailedCoreException(String errorMessage, Throwable e)
	{
		// Keeps the fixed code and hands the cause e to the superclass alongside the message.
		super(myCode, errorMessage, e);
	}

}
