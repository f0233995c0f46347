/*
 * Reports that a client's user profile differs from the one already registered, always with the
 * UserProfileNotMatching code and the same fixed message; the second constructor also keeps the
 * cause.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception generated when a client's user profile does not match an
 * existing registered user's profile.
 */
public class UserProfileNotMatchingExistingProfileException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    /**
     * Neither constructor takes a code, so every instance reports this value.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.UserProfileNotMatching;
    
    public UserProfileNotMatchingExistingProfileException()
    {
        super(myCode, "User profile does not match an existing registered user's profile.");
    }
    
    public UserProfileNotMatchingExistingProfileException(Throwable t)
    {
        super(myCode, "User profile does not match an existing registered user's profile.", t);
    }
}
