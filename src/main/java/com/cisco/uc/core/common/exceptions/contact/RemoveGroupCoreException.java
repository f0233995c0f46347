/*
 * Signals a failure to remove a group; the caller picks the error code and message, and no cause
 * is kept.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveGroupCoreException extends CoreException
{
    private static final long serialVersionUID = 2538430326883606584L;

    public RemoveGroupCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
