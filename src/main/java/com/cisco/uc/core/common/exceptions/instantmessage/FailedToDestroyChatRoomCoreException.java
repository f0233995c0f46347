/*
 * Reports a failure to destroy a chat room under the fixed FailedToDestroyChatRoom code. This
 * class attaches no details, so the message carries any room identification.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToDestroyChatRoomCoreException extends CoreException
{
    private static final long serialVersionUID = 6151175883407600408L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToDestroyChatRoom;

    public FailedToDestroyChatRoomCoreException(String msg)
    {
        super(errorCode, msg);
    }
}
