/*
 * Signals that a core instance is already running, always with the CoreAlreadyRunning code and a
 * fixed message saying this instance will shut down and the client will be told of the existing
 * one.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CoreAlreadyRunningException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CoreAlreadyRunning;
    
    public CoreAlreadyRunningException()
    {
        super(
                myCode,
                "Core is already running. This instance will be shutdown and client informed of existing core.");
    }
    
    public CoreAlreadyRunningException(String securityLocation, Throwable t)
    {
        // The message is the same fixed text as in the no-argument form; only the cause is added.
        super(
                myCode,
                "Core is already running. This instance will be shutdown and client informed of existing core.",
                t);
    }
    
}
