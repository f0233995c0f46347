/*
 * Reports that web conference invitations could not be sent, under the fixed
 * FailedToSendWebConfInvites code. This class attaches no details, so the message carries any
 * specifics.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSendWebConfInvites extends CoreException
{

    private static final long serialVersionUID = -5228122136170296528L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToSendWebConfInvites;

    public FailedToSendWebConfInvites(String msg)
    {
        super(errorCode, msg);
    }

}
