/*
 * Reports a log-level failure. The caller supplies the error code and debug message, optionally
 * with a cause, because the class defines no code of its own.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class LogLevelCoreException
    extends CoreException
{
    private static final long serialVersionUID = -2490372078012118048L;
    
    public LogLevelCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg)
    {
        super(errorCode, debugLogMsg);
    }
    
    public LogLevelCoreException(CoreExceptionErrorCode errorCode, String debugLogMsg, Throwable t)
    {
        super(errorCode, debugLogMsg, t);
    }
}
