/*
 * Reports that an instant-message conversation could not be started. It always uses the
 * CannotStartInstantMessageConversation code, and only the caller's message varies between
 * instances.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CannotStartConverationCoreException extends CoreException
{
    private static final long serialVersionUID = -6142786487632095697L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CannotStartInstantMessageConversation;

    public CannotStartConverationCoreException(String msg)
    {
        super(myCode, msg);
    }
}
