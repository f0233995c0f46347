/*
 * Reports a failed chat-room bookmark add. The one-argument constructor uses the
 * FailedToAddChatRoomBookmark code, while the two-argument one uses the caller's code instead, so
 * the static field plays no part there.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AddBookmarkCoreException extends CoreException
{
    private static final long serialVersionUID = 5183410847456319858L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToAddChatRoomBookmark;

    public AddBookmarkCoreException(String msg)
    {
        super(errorCode, msg);
    }

    public AddBookmarkCoreException(CoreExceptionErrorCode code, String msg)
    {
        super(code, msg);
    }
}
