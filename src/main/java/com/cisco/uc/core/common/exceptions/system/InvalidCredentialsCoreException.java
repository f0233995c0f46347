/*
 * Reports rejected credentials with the InvalidCredentials code. Callers choose between the
 * default text, their own reason, or the default text plus a cause.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception generated when credentials are invalid.
 */
public class InvalidCredentialsCoreException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidCredentials;
    
    public InvalidCredentialsCoreException()
    {
        super(myCode, "Invalid Credentials.");
    }
    
    public InvalidCredentialsCoreException(String reason)
    {
        // The reason replaces the default text entirely rather than being appended to it, so it is
        // the whole message.
        super(myCode, reason);
    }
    
    public InvalidCredentialsCoreException(Throwable t)
    {
        super(myCode, "Invalid Credentials.", t);
    }
}
