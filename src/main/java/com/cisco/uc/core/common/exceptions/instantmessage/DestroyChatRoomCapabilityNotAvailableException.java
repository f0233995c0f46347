/*
 * Signals that a conversation lacks the destroy-chat-room capability, under the
 * DestroyChatRoomCapabilityNotAvailable code. Because the message text is constant, the only
 * per-instance data is the ConversationID detail. That detail is the id's string form from
 * ConversationId.convertConversationIdToString.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class DestroyChatRoomCapabilityNotAvailableException extends CoreException
{

    private static final long serialVersionUID = -2307585446536721911L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.DestroyChatRoomCapabilityNotAvailable;

    public DestroyChatRoomCapabilityNotAvailableException(ConversationId conversationId)
    {
        super(errorCode, "DESTROY_CHAT_ROOM conversation capability not available");
        addDetail(CoreExceptionDetailKey.ConversationID, ConversationId.convertConversationIdToString(conversationId));
    }

}
