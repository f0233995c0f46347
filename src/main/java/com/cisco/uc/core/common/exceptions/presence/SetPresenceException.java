/*
 * Reports a failed presence update. The caller either picks the error code itself, or passes a
 * cause, in which case the code is always SetPresenceError.
 */
package com.cisco.uc.core.common.exceptions.presence;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class SetPresenceException extends CoreException
{
    private static final long serialVersionUID = 682530668986204063L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SetPresenceError;
    
    public SetPresenceException(CoreExceptionErrorCode errorCode, String debugLogMsg)
    {
        super(errorCode, debugLogMsg);
    }
    
    public SetPresenceException(String msg, Throwable exception)
    {
        // Only this constructor keeps an underlying cause.
        super(myCode, msg, exception);
    }
}
