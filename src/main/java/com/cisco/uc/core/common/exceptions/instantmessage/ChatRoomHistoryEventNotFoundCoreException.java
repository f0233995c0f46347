/*
 * Raised with the ChatRoomHistoryEventNotFound code. The room URI string is attached under the
 * RoomUri detail key, so handlers know which room's history lookup failed. Note that the
 * constructor takes the message first and the room second.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ChatRoomHistoryEventNotFoundCoreException extends CoreException
{
    private static final long serialVersionUID = -2141308178583444561L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.ChatRoomHistoryEventNotFound;

    public ChatRoomHistoryEventNotFoundCoreException(String msg, String roomUri)
    {
        super(errorCode, msg);
        addDetail(CoreExceptionDetailKey.RoomUri, roomUri);
    }

}
