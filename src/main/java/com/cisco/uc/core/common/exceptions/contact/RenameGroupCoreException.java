/*
 * Signals a failure to rename a group, carrying only the caller's error code and message, without
 * a cause.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RenameGroupCoreException extends CoreException
{
    private static final long serialVersionUID = 3263872624304660318L;

    public RenameGroupCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
