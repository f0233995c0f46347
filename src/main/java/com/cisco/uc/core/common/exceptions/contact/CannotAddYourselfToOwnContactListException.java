/*
 * Signals an attempt by a user to add themselves to their own contact list; the code is always
 * CannotAddYourselfToOwnContactList and only the message varies.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CannotAddYourselfToOwnContactListException extends CoreException
{
    private static final long serialVersionUID = -1074631710152516301L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CannotAddYourselfToOwnContactList;

    public CannotAddYourselfToOwnContactListException(String msg)
    {
        super(myCode, msg);
    }
}
