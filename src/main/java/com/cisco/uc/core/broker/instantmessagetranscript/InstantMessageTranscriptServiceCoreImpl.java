/*
 * Gives the rest of the program the transcript service by forwarding each call to an
 * InstantMessageTranscriptSubService, which init builds around the transcript provider that the
 * ProviderManager returns. setProviderManager must run before init, and init must run before the
 * other methods, because they use the fields that init fills. Group chat events are only buffered
 * per room; they reach the provider when flushGroupChatEvents, updatePersistentGroupChatTranscript
 * or destroy flushes them. The forwarding methods catch every Throwable and log it, so failures do
 * not reach the caller, and the timestamp getters then return 0.
 */
package com.cisco.uc.core.broker.instantmessagetranscript;

import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomSubjectUpdateCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProvider;
import com.cisco.uc.core.provider.manager.ProviderManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class InstantMessageTranscriptServiceCoreImpl implements InstantMessageTranscriptServiceCore {

    /**
     * Has the same logger name as the sub service, so both classes write to one log category.
     */
    private static final Logger logger = Logger.getLogger("InstantMessageTranscriptService");

    /**
     * Set to true by init; destroy does not reset it.
     */
    private Boolean isInitialized = false;
    private ProviderManager providerManager;
    private InstantMessageTranscriptProvider instantMessageTranscriptProvider;
    /**
     * Created at the end of init. Before that, forwarding methods throw a NullPointerException
     * inside their try blocks, and the catch blocks only log it.
     */
    private InstantMessageTranscriptSubService imTranscriptSubService;
    /**
     * Used only to fetch persistent room history from the server in
     * retrievePersistantChatHistoryFromServer.
     */
    private CupProvider cupProvider;

    @Override
    public void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("Entering Transcript Service init");
        }

        // The cast relies on the ProviderManager returning a transcript provider for this
        // ProviderType.
        instantMessageTranscriptProvider = (InstantMessageTranscriptProvider) providerManager.attachToProvider(ProviderType.InstantMessageTranscriptProviderType);
        cupProvider = (CupProvider) providerManager.attachToProvider(ProviderType.CUPProviderType);
        isInitialized = true;

        // Built after the attach calls because the sub service keeps the transcript provider it is
        // given here.
        imTranscriptSubService = new InstantMessageTranscriptSubService(instantMessageTranscriptProvider);
    }

    @Override
    public Boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void destroy() {
        try {
            if (imTranscriptSubService != null) {
                // Writes every room's buffered group chat events while the transcript provider is
                // still attached. If this fails, the error is logged and the detach below still
                // runs.
                imTranscriptSubService.flushAllGroupChatEvents();
            }
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        providerManager.detachFromProvider(ProviderType.InstantMessageTranscriptProviderType);
    }

    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    @Override
    public void requestTranscript(URI remoteUri, int numberOfImTranscripts, long startTime, long endTime, String commonIdentifier, TranscriptListener transcriptListener) {
        try {
            // The sub service takes the count before the URI, unlike this interface method.
            imTranscriptSubService.requestTranscript(numberOfImTranscripts, remoteUri, startTime, endTime, commonIdentifier, transcriptListener);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
    }

    @Override
    public void requestOneDaysTranscript(URI remoteUri, long timeStamp, String commonIdentifier, TranscriptListener transcriptListener) {
        try {
            imTranscriptSubService.requestTranscriptByUriDate(remoteUri, timeStamp, commonIdentifier, transcriptListener);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
    }

    @Override
    public long getTimestampForLocalUserLeavingChatRoom(URI roomUri, URI localUsersUri) {
        // Both a leave and a removal count. Whichever matching entry the sub service finds first
        // gives the timestamp.
        List<InstantMessageUpdateType> leaveOrRemoveEvents = new ArrayList<InstantMessageUpdateType>();
        leaveOrRemoveEvents.add(InstantMessageUpdateType.LEAVE);
        leaveOrRemoveEvents.add(InstantMessageUpdateType.REMOVED);
        // Stays 0 when no matching entry exists or the lookup throws.
        long result = 0;
        try {
            result = imTranscriptSubService.getTimestampForLocalUserEvent(roomUri, localUsersUri, leaveOrRemoveEvents);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        return result;
    }

    @Override
    public long getTimestampForLocalUserJoiningChatRoom(URI roomUri, URI localUserUri) {
        List<InstantMessageUpdateType> joinEvent = new ArrayList<InstantMessageUpdateType>();
        // Only JOIN entries are matched here.
        joinEvent.add(InstantMessageUpdateType.JOIN);
        long result = 0;
        try {
            result = imTranscriptSubService.getTimestampForLocalUserEvent(roomUri, localUserUri, joinEvent);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        return result;
    }

    @Override
    public long getLastTranscriptTimestamp(URI roomUri) {
        long result = 0;
        try {
            // The sub service asks the provider for a single entry and returns its date, or 0 if
            // none comes back.
            result = imTranscriptSubService.requestLatestTransctiptByRoomUri(roomUri);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        return result;
    }

    private void addPersistentGroupChatHistoryMessages(URI roomUri, List<OfflineInstantMessage> transcriptMessages) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            // Each server message is buffered as an IM entry with its own date, sender, display
            // name and message id. Nothing is written until the room is flushed. A null list makes
            // this loop throw; the catch logs it, and entries buffered before the failure stay
            // buffered.
            for (OfflineInstantMessage offlineMessage : transcriptMessages) {
                imTranscriptSubService.updateGroupChatTranscriptHistory(offlineMessage.getDateTime(), offlineMessage.getInstantMessageContent(),
                    roomUri, offlineMessage.getSenderUri(), offlineMessage.getSenderDisplayName(), offlineMessage.getMessageId(),
                    InstantMessageUpdateType.IM, null, null);
            }
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addP2PInstantMessage(long timeStamp, InstantMessageContentDataCore instantMessageDataCore, URI senderUri, URI remoteUri, String displayName) {
        try {
            // P2P messages are written to the provider straight away rather than buffered, so they
            // need no flush.
            imTranscriptSubService.updateP2PTranscriptHistory(timeStamp, instantMessageDataCore, senderUri, remoteUri, displayName);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
    }

    @Override
    public void addGroupChatInstantMessage(long timeStamp, InstantMessageContentDataCore instantMessageDataCore, URI roomUri, URI senderUri, String displayName,
        String messageID) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            // Only buffered; the entry is written with the next flush of this room.
            imTranscriptSubService.updateGroupChatTranscriptHistory(timeStamp, instantMessageDataCore, roomUri, senderUri, displayName,
                messageID, InstantMessageUpdateType.IM, null, null);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addGroupChatParticipantJoined(long timestamp, URI roomUri, URI participantURI, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            // Join, leave and removal entries carry no content or message id; the participant is
            // stored in the sender position.
            imTranscriptSubService.updateGroupChatTranscriptHistory(timestamp, null, roomUri, participantURI, displayName,
                null, InstantMessageUpdateType.JOIN, null, null);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addGroupChatParticipantLeft(long timestamp, URI roomUri, URI participantURI, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            imTranscriptSubService.updateGroupChatTranscriptHistory(timestamp, null, roomUri, participantURI, displayName, null, InstantMessageUpdateType.LEAVE, null, null);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addGroupChatSubjectChange(long timestamp, URI roomUri, ChatRoomSubjectUpdateCore subjectUpdateCore) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            // Subject and privacy entries have no sender or display name; only the matching update
            // object is filled in.
            imTranscriptSubService.updateGroupChatTranscriptHistory(timestamp, null, roomUri, null, null, null, InstantMessageUpdateType.SUBJECT_CHANGE, subjectUpdateCore, null);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addGroupChatPrivacyChange(long timestamp, URI roomUri, List<ChatRoomPrivacyUpdateCore> privacyUpdates) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            // The whole list of privacy updates is stored in one transcript entry.
            imTranscriptSubService.updateGroupChatTranscriptHistory(timestamp, null, roomUri, null, null, null, InstantMessageUpdateType.PRIVACY_CHANGE, null, privacyUpdates);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
        logger.debug("finished updating Group Chat Transcript");
    }

    @Override
    public void addGroupChatParticipantRemoved(long timestamp, URI roomUri, URI participantURI, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("updating transcript for : " + URIUtils.toEscapedString(roomUri));
        }
        try {
            imTranscriptSubService.updateGroupChatTranscriptHistory(timestamp, null, roomUri, participantURI, displayName, null, InstantMessageUpdateType.REMOVED, null, null);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
    }

    @Override
    public void updatePersistentGroupChatTranscript(URI roomUri, long transcriptTimeStamp) {
        try {
            logger.debug("Inside retrieveAndUpdateTranscriptHistory");
            // The order is fetch, then buffer, then flush. A failure in the server fetch skips the
            // rest, because the outer catch takes over.
            List<OfflineInstantMessage> transcriptMessages = retrievePersistantChatHistoryFromServer(roomUri, transcriptTimeStamp);
            // This catches its own errors, so the flush below still runs even if buffering stops
            // part way through.
            addPersistentGroupChatHistoryMessages(roomUri, transcriptMessages);
            // Flushing also writes any live events already buffered for this room, so they are
            // sorted together with the server history.
            flushGroupChatEvents(roomUri);
            logger.debug("Exiting retrieveAndUpdateTranscriptHistory");
        } catch (Throwable t) {
            logger.error("exception occurred while updating persistent group chat transcript", t);
        }
    }

    private List<OfflineInstantMessage> retrievePersistantChatHistoryFromServer(URI roomUri, long transcriptTimeStamp) {
        // The timestamp is passed through unchanged; its meaning for the server query is decided
        // by the CUP provider.
        List<OfflineInstantMessage> transcriptMessages = cupProvider.retrieveChatHistoryForRoomFromServer(roomUri, transcriptTimeStamp);
        return transcriptMessages;
    }

    @Override
    public void flushGroupChatEvents(URI roomUri) {
        try {
            // Does nothing if no events are buffered for this room.
            imTranscriptSubService.emptyGroupChatTranscriptBuffer(roomUri);
        } catch (Throwable t) {
            logger.error("Error in Transcript Sub Service", t);
        }
    }

    @Override
    public void setUserIdentifier(String usersUri) {
        // Not wrapped in try/catch, so any exception, including one from being called before init,
        // reaches the caller.
        instantMessageTranscriptProvider.setUserIdentifier(usersUri);
    }

    @Override
    public boolean isLocalTranscriptAllowed() {
        // Also not wrapped; it needs init to have attached the transcript provider.
        return instantMessageTranscriptProvider.isTranscriptAllowed();
    }

    @Override
    public void purgeTranscript(String remoteUri, long timeStamp) {
        try {
            // The string URI is passed on as given, while the URI-typed methods escape their URIs
            // through URIUtils first.
            imTranscriptSubService.purgeTranscriptHistory(remoteUri, timeStamp);
        } catch (Throwable t) {
            logger.error("Error in Transcript sub service", t);
        }
    }

    @Override
    public void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted) {
        try {
            imTranscriptSubService.markTranscriptsDeleted(remoteUri, timeStamp, deleted);
        } catch (Throwable t) {
            logger.error("Error in Transcript sub service markTranscriptsDeleted", t);
        }
    }
}
