/*
 * Signals that a conversation lacks the create-chat-room capability. The message is fixed, so the
 * conversation is identified only by the ConversationID detail. That detail holds the id converted
 * to text by ConversationId.convertConversationIdToString.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CreateChatRoomCapabilityNotAvailableException extends CoreException
{
    private static final long serialVersionUID = -3236135948845355149L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CreateChatRoomCapabilityNotAvailable;

    public CreateChatRoomCapabilityNotAvailableException(ConversationId conversationId)
    {
        super(myCode, "CREATE_CHAT_ROOM conversation capability not available");
        addDetail(CoreExceptionDetailKey.ConversationID, ConversationId.convertConversationIdToString(conversationId));
    }
}
