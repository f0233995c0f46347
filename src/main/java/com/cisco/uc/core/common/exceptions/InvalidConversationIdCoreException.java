package com.cisco.uc.core.common.exceptions;

/**
 * An exception is thrown if an invalid conversation ID is chosen to be modified or referenced.
 */
public class InvalidConversationIdCoreException extends CoreException {
    /**
     * Serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -1620492808199783124L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidConversationId;

    /**
     * Constructor
     * @param conversationId the conversation ID that is invalid
     */
    public InvalidConversationIdCoreException(String conversationId) {
        // The conversation id is recorded under ConversationID exactly as passed, with no null
        // substitution.
        super(myCode, "Invalid conversation ID");

        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }
    /**
     * Constructor
     * @param msg the custom message to use
     * @param conversationId the conversation ID that is invalid
     */
    public InvalidConversationIdCoreException(String msg, String conversationId) {
        // The custom message replaces the default; the ConversationID detail is still recorded.
        super(myCode, msg);

        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }
    /**
     * Constructor
     * @param conversationId the conversation ID that is invalid
     * @param t the original Throwable that triggered this exception
     */
    public InvalidConversationIdCoreException(String conversationId, Throwable t) {
        // The cause is attached while the default message is kept.
        super(myCode, "Invalid conversation ID", t);

        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }
    /**
     * Constructor
     * @param msg the custom message to use
     * @param conversationId the conversation ID that is invalid
     * @param t the original Throwable that triggered this exception
     */
    public InvalidConversationIdCoreException(String msg, String conversationId, Throwable t) {
        // Message and cause both come from the caller; the detail rule is unchanged.
        super(myCode, msg, t);

        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }
}
