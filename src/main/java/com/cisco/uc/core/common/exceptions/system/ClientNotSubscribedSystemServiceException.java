/*
 * Reports that the client has no subscription to the system service, always with the
 * SubscriptionDoesNotExist code and the same fixed message.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ClientNotSubscribedSystemServiceException extends CoreException
{
    private static final long serialVersionUID = 1249488628976074133L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SubscriptionDoesNotExist;
    
    public ClientNotSubscribedSystemServiceException()
    {
        super(myCode, "Not subscribed to System Service.");
    }
    
    public ClientNotSubscribedSystemServiceException(Throwable t)
    {
        // Uses the same code and text as the no-argument form and adds the triggering cause.
        super(myCode, "Not subscribed to System Service.", t);
    }
}
