/*
 * Signals a failure to remove a contact from the cache, with the error code and message both
 * supplied by the caller.
 */
package com.cisco.uc.core.common.exceptions.contact;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveContactFromCacheCoreException extends CoreException
{
    private static final long serialVersionUID = -3822367706597667478L;

    public RemoveContactFromCacheCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
