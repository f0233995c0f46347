/*
 * Reports an invalid chat room configuration under the InvalidChatRoomConfiguration code, with the
 * fixed message "Invalid Chat Room Config". The specifics travel as two details: the conversation
 * id as text under ConversationID, and the caller's reason under ReasonText.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InvalidChatRoomConfigCoreException extends CoreException {

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidChatRoomConfiguration;

    private static final long serialVersionUID = -1222511420990477206L;

    public InvalidChatRoomConfigCoreException(ConversationId conversationId, String reason)
    {
        super(myCode, "Invalid Chat Room Config");
        addDetail(CoreExceptionDetailKey.ConversationID, ConversationId.convertConversationIdToString(conversationId));
        addDetail(CoreExceptionDetailKey.ReasonText, reason);
    }
}
