/*
 * Signals the CtiNotAllowed condition as a CoreException that always carries that one error code.
 * The two constructors differ only in whether an underlying Throwable is passed on with the
 * message.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CtiNotAllowedCoreException extends CoreException
{
    private static final long serialVersionUID = -6142786487632095697L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CtiNotAllowed;

    public CtiNotAllowedCoreException(String msg)
    {
        super(myCode, msg);
    }

    public CtiNotAllowedCoreException( String msg , Throwable exception)
    {
         super(myCode, msg, exception);
    }
}
