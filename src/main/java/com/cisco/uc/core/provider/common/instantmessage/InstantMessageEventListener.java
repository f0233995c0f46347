package com.cisco.uc.core.provider.common.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.instantmessage.ConnectionStatus;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;

import java.net.URI;
import java.util.Collection;
import java.util.Set;

/**
 * The Interface InstantMessageEventListener.
 */
public interface InstantMessageEventListener {

    /**
     * Adds an instant message event to the conversation.
     *
     * @param uri - Remote URI
     * @param messageId - id of the message
     * @param content - content of IM
     * @param isIncoming - flag indicating if incoming or outgoing
     * @param isOffline - flag indicating if the message is an offline message
     */
    public void onInstantMessageAdded(URI uri, String messageId, InstantMessageContentDataCore content, boolean isIncoming, boolean isOffline);

    /**
     * Event for an error in the IM component.
     *
     * @param error - the error
     */
    public void onError(CoreException error);

    /**
     * Event that new Group Chat invite is received from other, indicating that he wants me to join in Chat Room.
     *
     * @param roomUri - URI of the Chat Room
     * @param fromUri - URI of the user, who send me an invite
     * @param fromDisplayName the participant who sent the invite
     * @param imConfig the im config
     * @param inviteMessage the invite message
     */
    public void onGroupChatInviteReceived(URI roomUri, String fromUri, InstantMessageParticipant fromDisplayName, GroupChatConfig imConfig, String inviteMessage);

    /**
     * Event indicating that an existing Group Chat Participant updated their attributes.
     *
     * @param roomUri - URI of a Chat Room
     * @param participant - participant who updated their state
     */
    public void onGroupChatParticipantUpdated(URI roomUri, InstantMessageParticipant participant);

    /**
     * Event indicating that a participant has joined the chat room.
     *
     * @param roomUri - URI of a Chat Room
     * @param participant - participant who joined
     * @param groupChatId - id of the group chat
     */
    public void onGroupChatParticipantJoined(URI roomUri, InstantMessageParticipant participant, long groupChatId);

    /**
     * Event indicating that a participant has left the chat room.
     *
     * @param roomUri - URI of a Chat Room
     * @param participant - participant who left
     * @param groupChatId - id of the group chat
     */
    public void onGroupChatParticipantLeft(URI roomUri, InstantMessageParticipant participant, long groupChatId);

    /**
     * Is typing indicator notification
     *
     * @param uri - Remote URI
     * @param isTyping - flag indicating if the remote party is typing
     */
    public void onIsTypingIndicator(URI uri, boolean isTyping);

    /**
     * Is typing indicator notification in a group chat.
     *
     * @param roomUri - URI of a Chat Room
     * @param remotePartyUri - URI of the participant who is typing
     * @param isTyping - flag indicating if the participant is typing
     */
    public void onGroupChatIsTypingIndicator(URI roomUri, URI remotePartyUri, boolean isTyping);

    /**
     * Event indicating that group chat subject has changed
     *
     * @param roomUri - URI of a Chat Room
     * @param newSubject
     */
    public void onGroupChatSubjectUpdated(URI roomUri, String newSubject);

    /**
     * Event indicating that an instant message has been added to the group chat
     *
     * @param roomUri
     * @param from
     * @param subject
     * @param isIncoming
     * @param content
     * @param threadId
     */
    public void onGroupChatInstantMessageAdded(URI roomUri, URI from, String subject, boolean isIncoming, InstantMessageContentDataCore content, String threadId);

    /**
     * Event indicating that group chat config has changed
     *
     * @param roomUri
     * @param config
     */
    public void onGroupChatConfigUpdated(URI roomUri, GroupChatConfig config);

    /**
     * Event indicating that group chat has ended
     *
     * @param roomUri
     * @param reason why group chat has ended
     * @param reasonMessage
     */
    public void onGroupChatEnded(URI roomUri, GroupChatEndedReason reason, String reasonMessage);

    /**
     * Event indicating that user has added bookmark or updated/removed existing ones
     *
     * @param bookmarks
     */
    public void onGroupChatBookmarksAdded(Set<GroupChatBookmarkDataCore> bookmarks);

    /**
     * Event indicating that participant has been removed from the group chat
     *
     * @param roomUri
     * @param subject the removed participant
     */
    public void onGroupChatParticipantRemoved(URI roomUri, InstantMessageParticipant subject);

    /**
     * Event indicating that IM component is reconnecting currently
     *
     * @param status
     */
    public void onReconnectionInProgress(ConnectionStatus status);

    /**
     * Event indicating that IM component has joined anew the same Group Chat room as before, as an incoming event on behalf of reconnection flow
     *
     * @param roomUri
     */
    public void onGroupChatJoinedAfterReconnect(URI roomUri);

    /**
     * Event indicating that set of features which IM component observes as possible and actual
     *
     * @param supportedGroupChatFeatures
     */
    public void onGroupChatSupportedFeaturesUpdated(Collection<SupportedGroupChatFeatures> supportedGroupChatFeatures);
}
