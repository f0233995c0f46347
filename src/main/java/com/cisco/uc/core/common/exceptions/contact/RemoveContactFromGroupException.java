/*
 * Signals a failure to take a contact out of a group; with a cause the code is always
 * RemoveContactFromGroupFailed, otherwise the caller chooses it.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveContactFromGroupException extends CoreException
{
    private static final long serialVersionUID = 358451016394551648L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.RemoveContactFromGroupFailed;

    public RemoveContactFromGroupException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

    public RemoveContactFromGroupException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
