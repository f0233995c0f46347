/*
 * Signals that a contact is already in the target group; every instance carries the
 * ContactAlreadyInGroup code, with only the message set by the caller.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ContactAlreadyInGroupException extends CoreException
{
    private static final long serialVersionUID = 2714153809649748144L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ContactAlreadyInGroup;

    public ContactAlreadyInGroupException(String msg)
    {
        super(myCode, msg);
    }
}
