package com.cisco.uc.core.broker.instantmessagetranscript;

import com.cisco.uc.core.broker.common.Service;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomSubjectUpdateCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;

import java.net.URI;
import java.util.List;

/**
 * The implementation in this package writes P2P messages straight through but only buffers group
 * chat events per room. Those events reach the transcript store only when flushGroupChatEvents
 * runs for the room, when updatePersistentGroupChatTranscript flushes it, or when the service is
 * destroyed. The timestamp getters return 0 when no matching entry exists and also when the lookup
 * fails, so callers cannot tell these cases apart. purgeTranscript and markTranscriptsDeleted take
 * the remote URI as a String and pass it on unchanged, while the URI-taking methods escape their
 * URI first.
 */
public interface InstantMessageTranscriptServiceCore extends Service {

    /**
     * Requests a limited number of transcripts within a time span; results are delivered to the listener.
     *
     * @param remoteUri Group chat / Room URI for looking up conversation
     * @param amount maximum number of transcripts returned
     * @param startTimestamp starting date and time
     * @param endTimestamp ending date and time
     * @param commonIdentifier identifier passed along with the request
     * @param historyListener listener receiving the transcripts
     */
    public void requestTranscript(URI remoteUri, int amount, long startTimestamp, long endTimestamp, String commonIdentifier, TranscriptListener historyListener);

    /**
     * Requests the transcripts of one day based on the given timestamp; results are delivered to the listener.
     *
     * @param remoteUri Group chat / Room URI for looking up conversation
     * @param timestamp time to populate one days transcript
     * @param commonIdentifier identifier passed along with the request
     * @param historyListener listener receiving the transcripts
     */
    public void requestOneDaysTranscript(URI remoteUri, long timestamp, String commonIdentifier, TranscriptListener historyListener);

    /**
     * Returns a timestamp when a user with the localUserUri left or was removed from a groupChat.
     *
     * @param roomUri Group chat / Room URI for looking up conversation
     * @param localUserUri to search for when leaving a chat room
     */
    public long getTimestampForLocalUserLeavingChatRoom(URI roomUri, URI localUserUri);

    /**
     * Returns a timestamp when a user with the localUserUri joined a groupChat.
     *
     * @param roomUri Group chat / Room URI for looking up conversation
     * @param localUserUri to search for when joining a chat room
     */
    public long getTimestampForLocalUserJoiningChatRoom(URI roomUri, URI localUserUri);

    /**
     * Returns a timestamp of the most recent entry to the transcript database.
     *
     * @param remoteUri Group chat / Room URI for looking up conversation
     */
    public long getLastTranscriptTimestamp(URI remoteUri);

    /**
     * Add an instance of a p2p chat
     * @param timestamp time and date to store p2p chat
     * @param imInstance instant message instance and all related parameters
     * @param senderUri sender of the instant message
     * @param remoteUri remote user identifying the conversation
     * @param contactName display name associated with the message
     */
    public void addP2PInstantMessage(long timestamp, InstantMessageContentDataCore imInstance, URI senderUri, URI remoteUri, String contactName);

    /**
     * Updates the given instant message for group chat
     * @param timestamp date and time instant message was recieved/sent
     * @param imInstance instant message class instance and parameters
     * @param uriFake URI of group chat
     * @param uriUserIdentityId sender of the message
     * @param contactName name associated to the sender of the message
     * @param messageID message ID associated with message sent/recieved
     */
    public void addGroupChatInstantMessage(long timestamp, InstantMessageContentDataCore imInstance, URI uriFake, URI uriUserIdentityId, String contactName, String messageID);

    /**
    * Updates transcript for when someone joins group chat
    * @param timestamp date and time participant joined group chat
    * @param uriFake URI of group chat
    * @param uriUserIdentityId participant who joined the group chat
    * @param contactName name associated with the new participant
    */
    public void addGroupChatParticipantJoined(long timestamp, URI uriFake, URI uriUserIdentityId, String contactName);

    /**
    * Updates transcript for when someone leaves group chat
    * @param timestamp date and time participant left group chat
    * @param uriFake URI of group chat
    * @param uriUserIdentityId participant who left the group chat
    * @param contactName name associated with the participant
    */
    public void addGroupChatParticipantLeft(long timestamp, URI uriFake, URI uriUserIdentityId, String contactName);

    /**
    * Updates transcript for group chat subject change
    * @param timestamp date and time subject was changed
    * @param uriFake URI of group chat
    * @param subjectUpdate subject that was changed to
    */
    public void addGroupChatSubjectChange(long timestamp, URI uriFake, ChatRoomSubjectUpdateCore subjectUpdate);

    /**
    * Updates transcript for group chat privacy change
    * @param timestamp date and time privacy value was changed
    * @param uriFake URI of group chat
    * @param privacyUpdate privacy value the room was changed to
    */
    public void addGroupChatPrivacyChange(long timestamp, URI uriFake, List<ChatRoomPrivacyUpdateCore> privacyUpdate);

    /**
    * Updates transcript for when someone was removed from group chat
    * @param timestamp date and time participant was removed from group chat
    * @param uriFake URI of group chat
    * @param uriUserIdentityId participant who was removed from the group chat
    * @param contactName name associated with the participant
    */
    public void addGroupChatParticipantRemoved(long timestamp, URI uriFake, URI uriUserIdentityId, String contactName);

    /**
    * Retrieves persistent group chat history from the server and stores it in the transcript
    * @param uriFake URI of group chat
    * @param timestamp date to look for transcripts
    */
    public void updatePersistentGroupChatTranscript(URI uriFake, long timestamp);

    /**
    * Writes buffered events in timestamp order to the transcript and empties the buffer
    * @param uriFake URI of group chat
    */
    public void flushGroupChatEvents(URI uriFake);

    /**
    * Sets the UserIdenitfier
    * @param userIdentifier URI of local user
    */
    public void setUserIdentifier(String userIdentifier);

    /**
    * check if local transcript is allowed
    */
    public boolean isLocalTranscriptAllowed();

    /**
    * purges transcripts for given uri by the given timestamp
    */
    public void purgeTranscript(String remoteUri, long timeStamp);

    /**
     * marks transcripts for given uri by the given timestamp as deleted/undeleted.
     */
    public void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted);
}
