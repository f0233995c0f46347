/*
 * Reports an unrecognized conversation type through three constructors that differ in how the
 * message is chosen and whether the type is attached as a ConversationType detail.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an invalid Conversation Type is specified.
 */
public class InvalidConversationTypeCoreException extends CoreException {
    private static final long serialVersionUID = -6387289472638453022L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.InvalidConversationType;

    public InvalidConversationTypeCoreException() {
        super(errorCode, "Invalid conversation type.");
    }

    /**
     * The type is appended with no space, so "chat" gives "Invalid conversation type:chat"; a null
     * type becomes "Invalid conversation type:null" through string concatenation.
     */
    public InvalidConversationTypeCoreException(String conversationType) {
        super(errorCode, "Invalid conversation type:" + conversationType);
        super.addDetail(CoreExceptionDetailKey.ConversationType, conversationType);
    }

    /**
     * The caller supplies the whole message, and the type is still attached as a detail.
     */
    public InvalidConversationTypeCoreException(String message, String conversationType) {
        super(errorCode, message);
        super.addDetail(CoreExceptionDetailKey.ConversationType, conversationType);
    }

}
