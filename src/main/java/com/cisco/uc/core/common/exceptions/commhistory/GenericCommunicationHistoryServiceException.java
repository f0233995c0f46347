/*
 * Communication history service failure whose error code is chosen by the caller rather than fixed
 * by the class, so this one type can stand for several failure codes. Callers pass a debug log
 * message plus either a cause or a map of detail entries keyed by CoreExceptionDetailKey. No
 * constructor takes both.
 */
package com.cisco.uc.core.common.exceptions.commhistory;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.Map;

public class GenericCommunicationHistoryServiceException extends CoreException
{
	private static final long	serialVersionUID	= 8470754634317586140L;

	public GenericCommunicationHistoryServiceException(CoreExceptionErrorCode errorCode, String debugLogMsg)
	{
		super(errorCode, debugLogMsg);
	}

	public GenericCommunicationHistoryServiceException(CoreExceptionErrorCode errorCode, String debugLogMsg, Throwable t)
	{
		super(errorCode, debugLogMsg, t);
	}
	
	public GenericCommunicationHistoryServiceException(CoreExceptionErrorCode errorCode, String debugLogMsg, Map<CoreExceptionDetailKey, String> details)
	{
		super(errorCode, debugLogMsg, details);
	}

}
