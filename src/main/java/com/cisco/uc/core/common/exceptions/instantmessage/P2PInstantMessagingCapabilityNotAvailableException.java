/*
 * Exception carrying the P2PInstantMessagingCapabilityNotAvailableException code with a fixed
 * message, so every instance reads the same.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class P2PInstantMessagingCapabilityNotAvailableException extends CoreException{

	
	private static final long serialVersionUID = -3137961814110324030L;
	private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.P2PInstantMessagingCapabilityNotAvailableException;

	public P2PInstantMessagingCapabilityNotAvailableException()
	{
		// The text is fixed here, and there is no constructor that accepts a message, a cause or
		// details.
		super(errorCode, "P2P_INSTANT_MESSAGING capability not available.");
	}
	
	
}
