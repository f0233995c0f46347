/*
 * Signals a failure to block a contact; the caller supplies the error code and message, and no
 * cause is attached.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class BlockContactCoreException extends CoreException
{
    private static final long serialVersionUID = 4044122895769952169L;

    public BlockContactCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
