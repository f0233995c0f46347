package com.cisco.uc.core.broker.instantmessage;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * An interface for an instant message service callback.
 *
 */
public interface InstantMessageServiceCallback {
    /**
     * Called if an error occurs with the Instant Message Service.
     * @param ex An Exception
     */
    public void onError(CoreException ex);

    /**
     * Called to indicate the services' current state.
     * @param snapshot the snapshot of the service when the service goes up.
     * @param supportedServices the collection of supported service by instant message service.
     */
    public void onInstantMessageServiceSnapshot(InstantMessageServiceSnapshot snapshot,
            Collection<InstantMessageServiceCapabilities> supportedServices);

    /**
     * Called to notify supported capabilities change.
     * @param supportedServices the collection of supported capabilities by instant message service.
     */
    public void onInstantMessageServiceCapsChanged(Collection<InstantMessageServiceCapabilities> supportedServices);

    /**
     * Called to indicate a new instant message has been added.
     * @param id the conversation id to which the message was added.
     * @param conversationName name of the conversation if the conversation does not already exist; null otherwise.
     * @param timeStamp time message was sent or received.
     * @param updateType the type of data included. See InstantMessageUpdateType.
     * @param content the contents of the instant message.
     * @param conversationExists true if the conversation existed when the message was processed
     */
    public void onInstantMessageAdded(ConversationId id, String conversationName, long timeStamp,
            InstantMessageUpdateType updateType, InstantMessageContentDataCore content, boolean conversationExists);

    /**
     * Called to indicate a new instant messages have been added.
     * @param id the conversation id to which the message was added.
     * @param chatMessageList list of chat messages that came as a part of this update.
     */
    public void onInstantMessagesAdded(ConversationId id, List<InstantMessageDataCore> chatMessageList);

    /**
     * Called to indicate a new is typing update.
     * @param id the conversation id the typing update belongs to.
     * @param remoteParticipantId address which is associated with who send this indicator.
     * @param isTyping New is Typing state.
     */
    public void onIsTypingIndicator(ConversationId id, String remoteParticipantId, boolean isTyping);

    /**
     * Called to notify newly added group chat bookmarks.
     * @param groupChatBookmarks the added group chat bookmarks.
     */
    public void onGroupChatBookmarksAdded(Set<GroupChatBookmarkDataCore> groupChatBookmarks);

    /**
     * Called to notify newly added group chat bookmark.
     * @param groupChatBookmark the newly added group chat bookmark.
     */
    public void onGroupChatBookmarksAdded(GroupChatBookmarkDataCore groupChatBookmark);

    /**
     * Called to notify removed group chat bookmark.
     * @param groupChatBookmark the removed group chat bookmark.
     */
    public void onGroupChatBookmarksRemoved(GroupChatBookmarkDataCore groupChatBookmark);

    /**
     * Called to notify copy and paste capability change.
     * @param enabled true if copy and paste capability is enable, false if not.
     */
    public void onIsCopyPasteEnabled(boolean enabled);

    /**
     * Called to notify max message size change
     * @param maxMessageSize the max message size.
     */
    public void onInstantMessageMaxMessageSizeUpdated(int maxMessageSize);

    /**
     * Called to notify DND with no notify capability change.
     * @param enabled true if DND with no notify capability is enabled.
     */
    public void onDNDNoNotifyEnabledUpdated(boolean enabled);

}
