/*
 * Signals that no registered client has a user profile, using the UserProfileInvalid code and one
 * fixed message stating that at least one client must be registered with a profile.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception generated when no client has been registered with a user
 * profile.
 */
public class NoClientRegisteredWithProfileException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    /**
     * Both constructors share this code, and callers cannot override it.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.UserProfileInvalid;
    
    public NoClientRegisteredWithProfileException()
    {
        super(
                myCode,
                "No client has been registered with a user profile. At least one client must be registered with a profile.");
    }
    
    public NoClientRegisteredWithProfileException(Throwable t)
    {
        super(
                myCode,
                "No client has been registered with a user profile. At least one client must be registered with a profile.",
                t);
    }
}
