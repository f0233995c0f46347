/*
 * Signals a failure to add a group, with the error code and message both chosen by the caller.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AddGroupException extends CoreException
{
    private static final long serialVersionUID = 4133058292938866941L;

    public AddGroupException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
