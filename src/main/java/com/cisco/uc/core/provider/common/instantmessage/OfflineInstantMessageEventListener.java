package com.cisco.uc.core.provider.common.instantmessage;

import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;

import java.net.URI;
import java.util.List;

/**
 * The Interface OfflineInstantMessageEventListener, listener for offline instant message events of the IM component.
 */
public interface OfflineInstantMessageEventListener {

    /**
     * Event indicating that a group chat invite as offline invite, received on remote user side. In this case IMConfig represents predefined set for MUC room initialization.
     *
     * @param roomUri the room uri
     * @param subject the subject
     * @param from the participant who sent the invite
     * @param offlineInvite the invite message
     * @param inviteTimestamp the invite timestamp
     * @param predefinedMUCConfig the predefined room config
     */
    public void onGroupChatOfflineInviteReceived(URI roomUri, @SuppressWarnings("unused") String subject, InstantMessageParticipant from, @SuppressWarnings("unused") String offlineInvite,
            @SuppressWarnings("unused") long inviteTimestamp, GroupChatConfig predefinedMUCConfig);

    /**
     * Event indicating that non group chat ( 1-to-1 ) messages have been added to IMConversation as offline messages.
     *
     * @param remoteUri - URI of the remote party
     * @param offlineMessages - messages as offline
     */
    public void onOfflineMessagesAdded(URI remoteUri, List<OfflineInstantMessage> offlineMessages);

    /**
     * Event indicating that non group chat ( 1-to-1 ) messages have been added to IMConversation as offline messages at reconnection.
     *
     * @param remoteUri - URI of the remote party
     * @param offlineMessages - messages as offline
     */
    public void onOfflineMessagesAddedAtReconnection(URI remoteUri, List<OfflineInstantMessage> offlineMessages);

    /**
     * Event indicating that group chat messages have been added to IMConversation as offline messages.
     *
     * @param roomUri - URI of the Chat Room
     * @param offlineMessages - messages as offline
     */
    public void onGroupChatOfflineMessagesAdded(URI roomUri, List<OfflineInstantMessage> offlineMessages);

    /**
     * Event indicating that request for offline messages has finished successfully or not
     *
     * @param remoteUri - URI of the remote party
     * @param isSucceeded
     */
    public void onOfflineMessageRetrievalFinished(URI remoteUri, boolean isSucceeded);

    /**
     * Event indicating that group chat subject has changed but as offline change
     *
     * @param roomUri
     * @param subjectId the offline subject change messages
     */
    public void onGroupChatOfflineSubjectChange(URI roomUri, List<OfflineInstantMessage> subjectId);

}
