/*
 * Reports a failure while answering a presence subscription request. The one-argument and cause
 * constructors use the RespondToSubscriptionRequestError code, while the first constructor lets
 * the caller choose any code.
 */
package com.cisco.uc.core.common.exceptions.presence;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RespondToSubscriptionRequestCoreException extends CoreException
{
    private static final long serialVersionUID = -9063133735585063977L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.RespondToSubscriptionRequestError;
    
    public RespondToSubscriptionRequestCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg)
    {
        // The class's default code is skipped here, so the caller's errorCode is reported as
        // given.
        super(errorCode, debugLogMsg);
    }
    
    public RespondToSubscriptionRequestCoreException(String msg)
    {
        super(myCode, msg);
    }
    
    public RespondToSubscriptionRequestCoreException(String msg, Throwable exception)
    {
        super(myCode, msg, exception);
    }
}
