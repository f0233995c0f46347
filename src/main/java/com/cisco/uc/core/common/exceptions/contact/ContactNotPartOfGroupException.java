/*
 * Signals that a contact is not in the group an operation names; the code is always
 * ContactNotPartOfGroup and the caller gives only the message.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ContactNotPartOfGroupException extends CoreException
{
    private static final long serialVersionUID = -333480201020322747L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ContactNotPartOfGroup;

    public ContactNotPartOfGroupException(String msg)
    {
        super(myCode, msg);
    }
}
