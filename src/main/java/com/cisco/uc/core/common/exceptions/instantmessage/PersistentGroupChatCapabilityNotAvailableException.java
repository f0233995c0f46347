/*
 * Exception carrying the PersistentGroupChatCapabilityNotAvailable code with a fixed message, so
 * every instance reads the same.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class PersistentGroupChatCapabilityNotAvailableException extends CoreException {

	private static final long serialVersionUID = 7320755343791679072L;
	private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.PersistentGroupChatCapabilityNotAvailable;

	public PersistentGroupChatCapabilityNotAvailableException()
	{
		// The only constructor takes no arguments, so callers cannot attach a cause or details.
		super(errorCode, "PERSISTENT_GROUP_CHAT capability not available.");
	}
}
