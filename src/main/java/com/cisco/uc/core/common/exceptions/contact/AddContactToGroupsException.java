/*
 * Signals a failure to add a contact to groups; the constructor taking a cause always uses
 * AddContactToGroupsFailed, while the other takes whatever code the caller passes.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AddContactToGroupsException extends CoreException
{
    private static final long serialVersionUID = -2205810087521248438L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.AddContactToGroupsFailed;

    public AddContactToGroupsException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

    public AddContactToGroupsException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
