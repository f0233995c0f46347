/*
 * Signals a failed contact change; both constructors use the fixed ModifyContactFailed code and
 * differ only in whether a cause is attached.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ModifyContactException extends CoreException
{
    private static final long serialVersionUID = -1671276211023356591L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ModifyContactFailed;

    public ModifyContactException(String msg)
    {
        super(myCode, msg);
    }

    public ModifyContactException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }
}
