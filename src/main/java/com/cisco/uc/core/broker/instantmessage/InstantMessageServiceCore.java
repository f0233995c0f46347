package com.cisco.uc.core.broker.instantmessage;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;

import java.util.List;

/**
 * This interface defines classes must implement in order to provide instant message functionality.
 *
 */
public interface InstantMessageServiceCore extends SubscriptionService {

    /**
     * Starts the service.
     *
     * @param clientID specific client ID for this service.
     * @throws InstantMessageServiceException the exception thrown by instant message service
     */
    void initialize(final ClientID clientID) throws InstantMessageServiceException;

    /**
     * Sends an IM.
     *
     * @param clientID specific client ID for this service.
     * @param conversationID Used to identify this specific conversation.
     * @param instantMessage content to be sent.
     */
    void sendInstantMessage(final ClientID clientID, final ConversationId conversationID,
            final InstantMessageContentDataCore instantMessage);

    /**
     * Marks a conversation as read.
     *
     * @param clientID specific client ID for this service.
     * @param conversationID The conversation ID to mark as read.
     */
    void markConversationRead(final ClientID clientID, final ConversationId conversationID);

    /**
     * Creates new chat room.
     *
     * @param clientID specific client ID for this service.
     * @param conversationID Ad-hoc chat room conversation ID
     */
    void createChatRoom(final ClientID clientID, final ConversationId conversationID);

    /**
     * Notifies others in this conversation whether local use is typing or not typing.
     *
     * @param clientID specific client ID for this service.
     * @param conversationID The conversation ID for the message.
     * @param isTyping Variable indicates if user is typing (true) or no longer typing (false).
     */
    void setIsTypingIndicator(final ClientID clientID, final ConversationId conversationID, final boolean isTyping);

    /**
     * Initiates the process of joining a persistent chat room. Service may enforce no joining an already joined room.
     *
     * @param clientID specific client ID for this service.
     * @param servicesChatRoomId The chat room to join
     * @param alias The alias to use in the chat room
     */
    void joinChatRoom(final ClientID clientID, final String servicesChatRoomId, final String alias);

    /**
     * Set whether or not incoming IM payload contains Rich Text.
     *
     * @param clientID specific client ID for this service.
     * @param plainTextOnly When set to true, incoming IM payload will contain plain text only.
     */
    void setIncomingPayloadPlaintextOnly(final ClientID clientID, final boolean plainTextOnly);

    /**
     * Checks if specified chat room address exists, or not exists with given chat room id.
     *
     * @param clientID specific client ID for this service.
     * @param serviceChatRoomIdList List of chat room ids to check
     * @return List of chat room which has already existed
     */
    List<String> doesChatRoomExist(final ClientID clientID, final List<String> serviceChatRoomIdList);

    /**
     * Set bookmark in server for the specific group chat.
     *
     * @param clientID specific client ID for this service.
     * @param groupChatBookmark bookmark for this group chat.
     */
    void addChatRoomBookmark(final ClientID clientID, final GroupChatBookmarkDataCore groupChatBookmark);

    /**
     * Remove bookmark from server for the specific group chat.
     *
     * @param clientID specific client ID for this service.
     * @param groupChatBookmark bookmark for this group chat.
     */
    void removeChatRoomBookmark(final ClientID clientID, final GroupChatBookmarkDataCore groupChatBookmark);

    /**
     * Destroy the specific group chat.
     *
     * @param clientID specific client ID for this service.
     * @param displayName The display name of the group chat given by admin.
     * @param chatRoomId The unique id of the group chat given by admin.
     */
    void destroyChatRoom(final ClientID clientID, final String displayName, final String chatRoomId);

    /**
     * Sends adhoc room invites for web conference invitations.
     *
     * @param clientID specific client ID for this service.
     * @param addresses Collection of addresses to invite.
     * @param instantMessage the instant message to send with the invite.
     */
    void sendWebConferenceInvites(final ClientID clientID, final List<String> addresses,
            final InstantMessageContentDataCore instantMessage);

    /**
     * Sets whether DND with No-Notify should be enabled or not.
     *
     * @param clientID The unique client identifier.
     * @param enableDND True if DND with No-notify should be enabled; false otherwise.
     */
    void setDNDNoNotifyEnabled(ClientID clientID, final boolean enableDND);

    /**
     * Check whether to allow client to destory chat room or not.
     *
     * @param clientID specific client ID for this service.
     * @param chatRoomId the unique id of the group chat given by admin.
     * @return true for allowing to destroy chat room, otherwise false.
     */
    boolean isDestroyChatRoomAllowed(final ClientID clientID, final String chatRoomId);

    /**
     * Reject an invite to a chat room.
     *
     * @param clientID specific client ID for this service.
     * @param chatRoomURI the full URI of the chat room.
     * @param inviterURI the full URI of the user who extended the invite.
     */
    void rejectChatRoomInvite(final ClientID clientID, final String chatRoomURI, final String inviterURI);
}
