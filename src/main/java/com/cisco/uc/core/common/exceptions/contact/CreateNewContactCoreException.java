/*
 * Signals a failure to create a new contact; the caller gives the error code and message, and no
 * cause is attached.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CreateNewContactCoreException extends CoreException
{
    private static final long serialVersionUID = -1814746945394689409L;

    public CreateNewContactCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
