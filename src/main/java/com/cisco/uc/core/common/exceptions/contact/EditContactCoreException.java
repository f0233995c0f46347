/*
 * Signals a failed contact edit; the constructor with a cause always uses EditContactFailed, and
 * the one without lets the caller pick any code.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class EditContactCoreException extends CoreException
{
    private static final long serialVersionUID = 2581376845810185264L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.EditContactFailed;

    public EditContactCoreException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

    public EditContactCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
