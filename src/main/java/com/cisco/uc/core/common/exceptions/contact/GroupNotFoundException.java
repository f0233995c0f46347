/*
 * Signals that a named group does not exist; the code is fixed to GroupNotFound and only the
 * message comes from the caller.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class GroupNotFoundException extends CoreException
{
    private static final long serialVersionUID = -4332278038788919655L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.GroupNotFound;

    public GroupNotFoundException(String msg)
    {
        super(myCode, msg);
    }
}
