/*
 * Signals a failure to set a contact's preferred number; the constructor taking a cause fixes the
 * code to SetPreferredNumberFailed, and the other accepts any code.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class SetPreferredNumberCoreException extends CoreException
{
    private static final long serialVersionUID = -2137071685478474616L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SetPreferredNumberFailed;

    public SetPreferredNumberCoreException(String msg, Throwable t)
    {
        super(myCode, msg, t);
    }

    public SetPreferredNumberCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
