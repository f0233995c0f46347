/*
 * Wraps a single-sign-on failure in a CoreException whose error code the caller chooses, since
 * this class fixes no default code.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CtiSSOFailureCoreException extends CoreException
{
    private static final long serialVersionUID = 7676791663461192798L;

    public CtiSSOFailureCoreException(CoreExceptionErrorCode errorCode, String message)
    {
        super(errorCode, message);
    }
}
