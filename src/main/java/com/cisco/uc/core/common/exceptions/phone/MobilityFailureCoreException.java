/*
 * Exception with the MobilityFailure code. Both constructors also pass the message to addDetail
 * under ReasonText, so the same text is available both as the message and as a detail.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class MobilityFailureCoreException extends CoreException{

	private static final long serialVersionUID = 5099511696981233528L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.MobilityFailure;

	/**
	 * @param errorMessage
	 */
	public MobilityFailureCoreException(String errorMessage)
	{
		super(myCode, errorMessage);
		// Repeats errorMessage as the ReasonText detail, so a reader of details alone still sees
		// the reason.
		addDetail(CoreExceptionDetailKey.ReasonText, errorMessage);
	}

	/**
	 * @param errorMessage
	 */
	public MobilityFailureCoreException(String errorMessage, Throwable e)
	{
		super(myCode, errorMessage, e);
		// Same ReasonText detail as the one-argument constructor, so an instance carries it
		// whether or not a cause is given.
		addDetail(CoreExceptionDetailKey.ReasonText, errorMessage);
	}

}
