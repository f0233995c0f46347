/*
 * Routes client conversation requests (start, end, accept, reject, merge, mute, media and
 * participant changes) to the media-specific ConversationControlledService instances, usually
 * choosing them by comparing each service's conversation type with the media in the request or on
 * the local participant. A synchronized map holds every known ConversationCore by id: the start
 * path adds to it, a failed media start removes from it, and the lookups used by the other
 * operations read it. A shared list of service-level capabilities decides which media types may be
 * started at all. Per-conversation capabilities gate end, accept, reject, merge, mute, media and
 * participant changes. All collaborators arrive through setters and must be in place before init,
 * which registers this object with the producer and as the line-config listener.
 */
package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.phone.LineConfigListener;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidConversationIdCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.NoCallbackClientExistsCoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.UnsupportedMediaTypeCoreException;
import com.cisco.uc.core.common.exceptions.conversation.AcceptCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.AddParticipantsCapabilityNotAvailable;
import com.cisco.uc.core.common.exceptions.conversation.AddVideoMediaCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.EndConversationCoreException;
import com.cisco.uc.core.common.exceptions.conversation.IMConversationAlreadyInProgressException;
import com.cisco.uc.core.common.exceptions.conversation.InvalidConversationTypeCoreException;
import com.cisco.uc.core.common.exceptions.conversation.MergeConversationCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.MuteAudioCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.MuteVideoCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.RejectConversationCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.RemoteParticipantCoreException;
import com.cisco.uc.core.common.exceptions.conversation.RemoveParticipantsCapabilityNotAvailable;
import com.cisco.uc.core.common.exceptions.conversation.RemoveVideoMediaCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.StartAudioConversationCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.StartInstantMessageConversationCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.StartVideoConversationCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.UnMuteAudioCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.UnMuteVideoCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.conversation.VideoSpecifiedWithoutAudioException;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.logging.operationlogs.conversation.ConversationOperationLogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implements LineConfigListener so that onLocalParticipantLineStatusUpdate receives line changes
 * once init has registered this instance with the config service's listener manager.
 */
public class ConversationServiceCoreImpl implements ConversationServiceCore, LineConfigListener {
    private static final Logger LOG = Logger.getLogger("ConversationService");

    /**
     * Dispatch targets for every media operation, searched in list order; null until
     * setConversationServices, so any conversation operation before injection fails with a
     * NullPointerException when the loop starts.
     */
    private List<ConversationControlledService> conversationServices = null;
    private ContactServiceCore _contactService = null;
    private SystemServiceCore _systemService = null;
    private ConfigServiceCore _configSvc = null;
    /**
     * Keyed by ConversationId, so lookups depend on that class's equals and hashCode; each single
     * get, put, remove or clear is synchronized by the wrapper.
     */
    private Map<ConversationId, ConversationCore> _conversationMap = Collections
            .synchronizedMap(new HashMap<ConversationId, ConversationCore>());
    private ConversationProducerCore _conversationPublisher = null;
    /**
     * Set only by init and destroy and reported by isInitialized; no other method checks it.
     */
    private Boolean initialized = false;
    /**
     * Last non-blank display name reported by a line update; stays null until one arrives, and
     * startConversation passes it as the local participant's display name.
     */
    private String localParticipantDisplayName = null;
    private CommunicationHistoryNotificationHandler _chNotifHandler = null;
    /**
     * Service-level capabilities, checked before starting each media type. updateServiceCaps
     * replaces this list wholesale, using an empty list for null. unsubscribe can clear it.
     */
    private List<ConversationServiceCapabilities> conversationServiceCapabilities = new ArrayList<ConversationServiceCapabilities>();
    /**
     * Only handed out by getConversationServiceCapsLock; nothing in this class acquires it.
     */
    private ReentrantLock convServiceCapsLock = new ReentrantLock();
    /**
     * Taken with tryLock, so a second concurrent start fails at once instead of waiting for the
     * first to finish.
     */
    private ReentrantLock startConversationLock = new ReentrantLock();

    /**
     * Short aliases for communication history dispositions; startConversationByMediaType records
     * ACTIVE.
     */
    private static final CommunicationHistoryEventDisposition PLACED = CommunicationHistoryEventDisposition.PLACED;
    private static final CommunicationHistoryEventDisposition ACTIVE = CommunicationHistoryEventDisposition.ACTIVE;
    private static final CommunicationHistoryEventDisposition RECEIVED = CommunicationHistoryEventDisposition.RECEIVED;
    private static final CommunicationHistoryEventDisposition MISSED = CommunicationHistoryEventDisposition.MISSED;

    public ConversationServiceCoreImpl() {
        LOG.debug("ConversationServiceCoreImpl Constr");
    }

    /**
     * Requires _conversationPublisher and _configSvc to be injected first, or the registration
     * calls throw a NullPointerException after the flag has already been set to true.
     */
    @Override
    public void init() {
        LOG.info(LoggingUtility.serviceInitializedOperationLog());

        this.initialized = true;
        _conversationPublisher.setProducer(this);
        _configSvc.getConfigListenerMgr().setLineConfigListener(this);
    }

    /**
     * Only clears the flag; the conversation map, capability list and listener registration stay
     * as they are.
     */
    @Override
    public void destroy() {
        LOG.info(LoggingUtility.serviceDestroyedOperationLog());
        this.initialized = false;
    }

    @Override
    public Boolean isInitialized() {
        return this.initialized;
    }

    public void setConfigService(ConfigServiceCore configService) {
        this._configSvc = configService;
    }

    /**
     * The contact's business phone takes priority as the local media address; the line's directory
     * number is used only when that phone is blank. Example: business phone blank and directory
     * number 1000 gives 1000, while a business phone of 2000 keeps 2000 whatever the line reports.
     */
    @Override
    public void onLocalParticipantLineStatusUpdate(LineInfo lineInfo) {
        LOG.debug("Entering onLocalParticipantLineStatusUpdate");
        // Assumes the contact service always returns a contact for the local user; a null here
        // would throw before lineInfo is checked.
        String mediaAddress = this._contactService.getMyContactDetails().getBusinessPhone();

        if (lineInfo != null) {
            if (StringUtils.isBlank(mediaAddress)) {
                mediaAddress = lineInfo.getDirectoryNumber();
            }

            LOG.debug("setting local participant directory number for comms history events");
            // The history handler receives the chosen address so later history events carry the
            // local directory number.
            this._chNotifHandler.setLocalParticipantDirectoryNumber(mediaAddress);

            // A blank name on the line keeps the previously stored name rather than clearing it.
            if (StringUtils.isNotBlank(lineInfo.getDisplayName())) {
                String localDisplayName = lineInfo.getDisplayName();
                LOG.debug("Display Name updated to : " + localDisplayName);
                localParticipantDisplayName = localDisplayName;
            }
        }
        // Runs even when lineInfo is null, pushing the current business phone and the last known
        // display name back to the contact service.
        this._contactService.updateMyContactDetails(mediaAddress, this.localParticipantDisplayName, null, null);
    }

    /**
     * A subscribing client receives a snapshot of all current conversations plus the service
     * capability list, so it can catch up on state that existed before it subscribed.
     */
    @Override
    public void subscribe(ClientID clientId) throws CoreException {
        LOG.info(ConversationOperationLogs.eventsSubscribeOperationLog(clientId));

        // Non-callback clients are not allowed to subscribe to this service
        if (this._systemService.getRegisteredNonCallbackClients().contains(clientId)) {
            throw new NonCallbackClientSubscribeCoreException("Client is not capable of subscribing to Conversation Service.",
                    clientId);
        }

        // The conversation list is a fresh copy, but the capability list is passed as the live
        // field, so later addServiceCaps or removeServiceCaps calls change what the producer
        // holds.
        _conversationPublisher.subscribe(clientId, getConversationList(), this.conversationServiceCapabilities);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Conversation size: " + this._conversationMap.size());
        }
    }

    @Override
    public void unsubscribe(ClientID clientId) throws CoreException {
        LOG.info(ConversationOperationLogs.eventsUnsubscribeOperationLog(clientId));

        // Only when the producer reports true are all conversations dropped and the capability
        // list emptied; clear() empties the list object in place, which may be the same list a
        // caller handed to updateServiceCaps.
        if (this._conversationPublisher.unsubscribe(clientId)) {
            this._conversationMap.clear();
            this.conversationServiceCapabilities.clear();
        }
    }

    /**
     * Both conversations are looked up first, so an unknown or null id fails with
     * InvalidConversationIdCoreException before capabilities are checked; the merge is then sent
     * once per media entry of the first conversation's local participant to each service of that
     * type.
     */
    @Override
    public void mergeConversation(ClientID clientId, ConversationId firstConversationId, ConversationId secondConversationId)
            throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering mergeConversation.");
        }

        this.parmValidateClientSubscriptionWithEx(clientId);

        LOG.info(ConversationOperationLogs.mergeConversationsOperationLog(clientId, firstConversationId, secondConversationId));

        ConversationCore conversationPrimary = getConversationById(firstConversationId);
        ConversationCore conversationToMergeIntoPrimary = getConversationById(secondConversationId);

        // we only support merging calls if both calls have the merge capability
        if (conversationPrimary.getConversationCaps().contains(ConversationCapabilities.MERGE_CONVERSATION)
                && conversationToMergeIntoPrimary.getConversationCaps().contains(ConversationCapabilities.MERGE_CONVERSATION)) {
            List<MediaDataCore> mediaDataList = conversationPrimary.getLocalParticipant().getMediaData();
            // Example: local media AUDIO and VIDEO with services of type AUDIO and INSTANT_MESSAGE
            // calls only the AUDIO service, once, because no service matches VIDEO.
            for (MediaDataCore mediaData : mediaDataList) {
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(mediaData.getConversationType())) {
                        LOG.debug("Found conversation service for media type: " + mediaData.getConversationType());
                        conversationService.mergeConversation(clientId, firstConversationId, secondConversationId);
                    }
                }
            }
        } else {
            LOG.warn("Cannot do a merge because Merge capability is not available in both conversations");
            LOG.debug("conversationPrimary= " + conversationPrimary);
            LOG.debug("conversationToMergeIntoPrimary= " + conversationToMergeIntoPrimary);
            throw new MergeConversationCapabilityNotAvailableException();
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting mergeConversation.");
        }
    }

    public void setContactService(ContactServiceCore contactService) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Setting the Contact Service object onto Conversation Service: " + contactService);
        }
        this._contactService = contactService;
    }

    public void setSystemService(SystemServiceCore systemService) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Setting the System Service object onto Conversation Service: " + systemService);
        }
        this._systemService = systemService;
    }

    public void setConversationProducer(ConversationProducerCore conversationProducer) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Setting the Conversation Publisher object onto Conversation Service: " + conversationProducer);
        }
        this._conversationPublisher = conversationProducer;
    }

    public void setCommunicationHistoryNotificationHandler(CommunicationHistoryNotificationHandler chNotifHandler) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Setting the Comm History Notification Handler object onto Conversation Service: " + chNotifHandler);
        }
        this._chNotifHandler = chNotifHandler;
    }

    public void setConversationServices(List<ConversationControlledService> conversationServices) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("setConversationServices invoked : " + conversationServices);
        }
        this.conversationServices = conversationServices;
    }

    /**
     * Throws InvalidConversationIdCoreException for an unknown id instead of returning false.
     */
    @Override
    public boolean isConversationActive(ConversationId conversationId) {
        LOG.debug("Entering isConversationActive.");

        ConversationCore conversation = getConversationById(conversationId);

        boolean active = (conversation.getState() == ConversationStatesCore.CONVERSATION_ACTIVE);
        LOG.debug("Exiting isConversationActive. isActive: " + active);

        return active;
    }

    /**
     * put replaces any conversation already stored under an equal id.
     */
    void internalAddCollab(final ConversationCore conversation) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("adding conversation to our list: " + conversation.getID().toString());
        }
        this._conversationMap.put(conversation.getID(), conversation);
        if (LOG.isDebugEnabled()) {
            LOG.debug("conversation list is now size " + this._conversationMap.size());
        }
    }

    /**
     * Removes the entry by id and then calls invalidate on that same ConversationId object, which
     * other holders of the reference also see.
     */
    void internalRemoveCollab(final ConversationCore conversation) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("removing conversation from our list: " + conversation.getID().toString());
        }
        this._conversationMap.remove(conversation.getID());
        if (LOG.isDebugEnabled()) {
            LOG.debug("conversation list is now size " + this._conversationMap.size());
        }

        final ConversationId conversationId = conversation.getID();
        conversationId.invalidate();
    }

    /**
     * Drops every media entry of the party whose status is CONVERSATION_TERMINATED, through the
     * iterator of the list that getMediaData returns.
     */
    void cleanTerminatedMedia(final ParticipantDataCore party, CommunicationTypeCore mediaType) throws CoreException {
        List<MediaDataCore> mediaDataList = party.getMediaData();
        if (LOG.isDebugEnabled()) {
            LOG.debug("media data list size before removal is: " + mediaDataList.size());
        }

        // go through the list of media and remove the ones that
        // have been terminated
        for (Iterator<MediaDataCore> mdcIter = mediaDataList.iterator(); mdcIter.hasNext();) {
            final MediaDataCore mediaData = mdcIter.next();

            if (mediaData.getStatus() == ConversationStatesCore.CONVERSATION_TERMINATED) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing " + mediaData.getConversationType() + " from media list of party: " + party);
                }

                // Iterator.remove is used because calling remove on the list inside the loop would
                // throw ConcurrentModificationException on the next step.
                mdcIter.remove();
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("media data list size after removal is now: " + mediaDataList.size());
        }
    }

    /**
     * Both the party and its media entry for mediaType must exist, otherwise
     * InvalidParameterCoreException; the status is changed on the stored media object and that
     * same object is published to clients.
     */
    void setPartyState(ParticipantDataCore party, CommunicationTypeCore mediaType, final ConversationStatesCore mediaState) {

        if (null == party) {
            throw new InvalidParameterCoreException("Participant", "null");
        }

        final MediaDataCore mediaData = party.getMediaTypeData(mediaType);
        if (null == mediaData) {
            throw new InvalidParameterCoreException("MediaData", "null", "Media data == null for conversation type: " + mediaType);
        }

        mediaData.setStatus(mediaState);

        if (LOG.isDebugEnabled()) {
            LOG.debug("notifying client of MEDIA state update for conversation id: " + party.getConversationId()
                    + ", participantId: " + party.getParticipantId() + ", state: " + mediaState + ", media type: " + mediaType);
        }

        this._conversationPublisher.onParticipantMediaDataUpdated(party.getConversationId(), party.getParticipantId(),
                mediaData);
    }

    /**
     * Generates the id and records its creation time under the id's string form before any
     * validation, then delegates with no associated conversation; the id is returned only if the
     * start does not throw.
     */
    @Override
    public ConversationId startConversation(ClientID clientId, final List<ParticipantDataCore> participants,
            final ConversationConfigCore config) {

        Long nanoTime = System.nanoTime();
        ConversationId convId = ConversationId.generateConversationId();
        TimeTracker.setCallCreationTime(convId.toString(), nanoTime);

        startConversation(convId, clientId, participants, null, config);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting startConversation conversationId: " + ConversationId.convertConversationIdToString(convId));
        }

        return convId;
    }

    /**
     * Runs the whole start under startConversationLock: validate input, pick the conversation
     * type, build local and remote participants, store and publish the conversation as PENDING,
     * then start each media type on its service.
     */
    public void startConversation(final ConversationId conversationId, final ClientID clientId,
            final List<ParticipantDataCore> participants, final AssociatedConversation assocConv,
            final ConversationConfigCore config) throws CoreException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering startCollaboration, clientID: " + clientId + ", conversationId:"
                    + conversationId.convertConversationIdToString());
        }

        LOG.info("-----------------------------------------------------------------");
        LOG.info(ConversationOperationLogs.startConversationOperationLog(clientId, participants));
        LOG.info("-----------------------------------------------------------------");

        // A busy lock is reported as StartAudioConversationCapabilityNotAvailableException
        // whatever media was requested.
        if (!startConversationLock.tryLock()) {
            LOG.warn("Could not acquire startConversationLock. Another StartConversation request is being processed.");
            throw new StartAudioConversationCapabilityNotAvailableException();
        }

        try {
            // Order matters: media types and service capabilities are checked first, then the
            // caller's subscription, then that some registered client is subscribed to receive
            // events.
            parmValidatePartyListWithEx(participants);
            parmValidateClientSubscriptionWithEx(clientId);
            parmValidateCallbackClientExistsWithEx(clientId);

            LOG.info("Conversation Id: " + conversationId.convertConversationIdToString());

            CommunicationTypeCore communicationType = CommunicationTypeCore.AUDIO;
            ContactDataCore localContactData = this._contactService.getMyContactDetails();
            String localAddress = localContactData.getBusinessPhone();
            ConversationStatesCore initialState = ConversationStatesCore.CONVERSATION_UNITIALIZED;
            // The type is INSTANT_MESSAGE when the first participant carries IM media or the
            // config has an IM config, and IM conversations use the local URI and start INACTIVE;
            // otherwise AUDIO, the business phone and CONVERSATION_UNITIALIZED are used.
            if (isInstantMessageConversation(participants, config)) {
                communicationType = CommunicationTypeCore.INSTANT_MESSAGE;
                localAddress = localContactData.getUriSchemeSpecificPart();
                initialState = ConversationStatesCore.CONVERSATION_INACTIVE;
            }
            // Checked on the raw input so IM duplicates and participant counts fail before
            // anything is built.
            validateParticipantList(participants, config);

            LOG.debug("CommunicationTypeCore: " + communicationType);
            // The conversation is not in the map yet, so buildParticipantInternal's lookup fails
            // and the local participant and every remote one are created as new objects.
            ParticipantDataCore localParticipant = buildParticipant(conversationId, localAddress,
                    getLocalParticipantDisplayName(), communicationType, initialState);
            List<ParticipantDataCore> participantList = buildParticipantList(conversationId, participants, communicationType,
                    initialState, false);
            // Checked again because buildParticipantList can skip IM participants that have no
            // media address, which may leave the list empty or change its first entry.
            validateParticipantList(participantList, config);

            // Handling adding Video to audio call
            for (ParticipantDataCore pd : participants) {
                if (pd.getMediaTypeData(CommunicationTypeCore.VIDEO) != null) {
                    localParticipant.createMediaData(localParticipant.getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                            getLocalParticipantDisplayName(), CommunicationTypeCore.VIDEO,
                            ConversationStatesCore.CONVERSATION_PENDING);
                    for (ParticipantDataCore builtPd : participantList) {
                        builtPd.createMediaData(builtPd.getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                                builtPd.getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO),
                                CommunicationTypeCore.VIDEO, ConversationStatesCore.CONVERSATION_PENDING);
                    }
                    break;
                }
            }

            ConversationCore conversationCore = new ConversationCore(conversationId, localParticipant, participantList, true);
            conversationCore.setInitiatorParticipantId(localParticipant.getParticipantId());
            conversationCore.setAssociatedConversation(assocConv);
            conversationCore.setConfig(config);
            // Stored before the media services start so later lookups by id during the start find
            // it; a failing media start removes it again in startConversationByMediaType.
            this._conversationMap.put(conversationCore.getID(), conversationCore);

            // Clients are told of the conversation in PENDING state before any media service has
            // been contacted.
            conversationCore.setState(ConversationStatesCore.CONVERSATION_PENDING);
            this._conversationPublisher.onConversationStarted(conversationCore);

            // Groups the built participants, not the raw input, so media added above such as VIDEO
            // forms its own group.
            Map<CommunicationTypeCore, List<ParticipantDataCore>> participantsByMediaType = organiseParticipantsByMediaType(participantList);

            if (participantsByMediaType.size() != 0) {
                // Start conversation by media type
                for (CommunicationTypeCore mediaType : participantsByMediaType.keySet()) {
                    startConversationByMediaType(clientId, conversationCore, mediaType, participantsByMediaType.get(mediaType));
                }
            } else if (communicationType == CommunicationTypeCore.INSTANT_MESSAGE) {
                // even if there are no participants, we can still start an IM Conversation (as a Chat Room)
                startConversationByMediaType(clientId, conversationCore, CommunicationTypeCore.INSTANT_MESSAGE, participants);
            }
        } finally {
            // The finally block runs only after tryLock succeeded, so unlock is always paired with
            // a held lock.
            startConversationLock.unlock();
        }
    }

    /**
     * Starts one media type on the first service whose type matches and returns; when no service
     * matches, nothing is started and no error is raised.
     */
    private void startConversationByMediaType(ClientID clientId, ConversationCore conversation,
            CommunicationTypeCore mediaType, List<ParticipantDataCore> participants) {
        try {
            // only the first service matching the media type is used
            for (ConversationControlledService conversationService : conversationServices) {
                if (conversationService.getConversationType() == mediaType) {
                    LOG.debug("Found conversation service for media type: " + mediaType);

                    conversationService.startConversation(clientId, conversation.getID(), participants, conversation.getConfig());

                    // Instant message starts are left out of communication history; every other
                    // media type records an ACTIVE history event for these participants.
                    if (mediaType != CommunicationTypeCore.INSTANT_MESSAGE) {
                        this._chNotifHandler.createCommunicationHistoryEvent(conversation, participants, mediaType, ACTIVE);
                    }
                    return;
                }
            }
        } catch (CoreException ex) {
            LOG.error(ex.getMessage(), ex);
            this.internalRemoveCollab(conversation);
            throw ex;
        }
    }

    /**
     * Unlike the start path, every service whose type matches receives the participants, not only
     * the first one; errors are logged and rethrown.
     */
    private void addParticipantsByMediaType(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType,
            List<ParticipantDataCore> participants, String inviteMessage) {
        try {
            for (ConversationControlledService conversationService : conversationServices) {
                if (conversationService.getConversationType() == mediaType) {
                    LOG.debug("Found conversation service for media type: " + mediaType);
                    conversationService.addParticipants(clientId, conversationId, participants, inviteMessage);
                }
            }
        } catch (CoreException ex) {
            LOG.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Every matching service receives the removal; the first CoreException stops the loop and is
     * logged and rethrown.
     */
    private void removeParticipantsByMediaType(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType,
            List<ParticipantDataCore> participants, String reason) {
        try {
            for (ConversationControlledService conversationService : conversationServices) {
                if (conversationService.getConversationType() == mediaType) {
                    LOG.debug("Found conversation service for media type: " + mediaType);
                    conversationService.removeParticipants(clientId, conversationId, participants, reason);
                }
            }
        } catch (CoreException ex) {
            LOG.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * A participant is placed in the list of each media type it carries. Example: P1 with AUDIO
     * and VIDEO, P2 with AUDIO gives AUDIO: [P1, P2] and VIDEO: [P1]; a participant with no media
     * entries appears nowhere.
     */
    private Map<CommunicationTypeCore, List<ParticipantDataCore>> organiseParticipantsByMediaType(
            List<ParticipantDataCore> participantList) {
        Map<CommunicationTypeCore, List<ParticipantDataCore>> participantsByMediaType = new HashMap<CommunicationTypeCore, List<ParticipantDataCore>>();
        for (ParticipantDataCore participant : participantList) {
            List<MediaDataCore> participantMediaData = participant.getMediaData();
            for (MediaDataCore mediaData : participantMediaData) {
                List<ParticipantDataCore> currentMediaParticipants = participantsByMediaType.get(mediaData.getConversationType());
                if (currentMediaParticipants == null) {
                    LOG.debug("creating a new list of participants for media type : " + mediaData.getConversationType());
                    currentMediaParticipants = new ArrayList<ParticipantDataCore>();
                }
                currentMediaParticipants.add(participant);
                LOG.debug("added to list of " + mediaData.getConversationType() + " participants, size after : "
                        + currentMediaParticipants.size());
                participantsByMediaType.put(mediaData.getConversationType(), currentMediaParticipants);
            }
        }
        return participantsByMediaType;
    }

    /**
     * Only the first participant is inspected. Example: [P1 audio, P2 IM] is not IM unless the
     * config carries an IM config, while any IM config makes the conversation IM even when all
     * participants are audio.
     */
    private boolean isInstantMessageConversation(List<ParticipantDataCore> participants, ConversationConfigCore config) {
        boolean result = false;

        if ((participants.size() >= 1) && (participants.get(0).getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE) != null)) {
            result = true;
        }
        // when there are no participants, it is still possible to start an IM Conversation (a.k.a. a "chat room") so check the config
        else if (config != null && config.getImConfig() != null) {
            result = true;
        }
        LOG.info("result : " + result);

        return result;
    }

    /**
     * True only when an IM config exists and its group chat flag is set; a null config counts as
     * not multi-user.
     */
    private boolean isMultiUserChat(final ConversationConfigCore config) {

        // if Conversation Config contains IM Config and the group chat flag is true
        // it is a multi user chat
        if ((config != null) && (config.getImConfig() != null) && (config.getImConfig().isGroupChat())) {
            LOG.debug("isMultiUserChat : true");
            return true;
        }

        return false;
    }

    /**
     * Requires END_CONVERSATION, then sends the end to each service matching a media type of the
     * local participant. The state becomes TERMINATED only after every call returned; a service
     * error leaves the state unchanged and skips the remaining media. The conversation stays in
     * the map.
     */
    @Override
    public void endConversation(final ClientID clientId, final ConversationId conversationId) throws CoreException {
        LOG.debug("Entering endConversation");

        LOG.info(ConversationOperationLogs.endConversationOperationLog(clientId, conversationId));

        parmValidateClientSubscriptionWithEx(clientId);

        ConversationCore conversationCore = getConversationById(conversationId);
        ArrayList<ConversationCapabilities> convCaps = conversationCore.getConversationCaps();

        if (convCaps != null && convCaps.contains(ConversationCapabilities.END_CONVERSATION)) {
            List<MediaDataCore> mediaDataList = conversationCore.getLocalParticipant().getMediaData();
            for (MediaDataCore mediaData : mediaDataList) {
                try {
                    for (ConversationControlledService conversationService : conversationServices) {
                        if (conversationService.getConversationType().equals(mediaData.getConversationType())) {
                            LOG.debug("Found conversation service for media type: " + mediaData.getConversationType());
                            conversationService.endConversation(clientId, conversationId);
                        }
                    }
                } catch (CoreException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw ex;
                }
            }
            conversationCore.setState(ConversationStatesCore.CONVERSATION_TERMINATED);
            LOG.debug("Exiting endConversation");
        } else {
            LOG.warn("END_CONVERSATION capability not available for " + conversationId);
            throw new EndConversationCoreException();
        }

    }

    /**
     * Needs a non-empty type list and ACCEPT_INCOMING_CONVERSATION; each service matching a local
     * media type receives the whole requested type list, and the state becomes ACTIVE only after
     * all calls return.
     */
    @Override
    public void acceptIncomingConversation(ClientID clientId, ConversationId conversationId,
            List<CommunicationTypeCore> conversationTypes) throws CoreException {
        LOG.debug("Entering acceptIncomingConversation");

        parmValidateClientSubscriptionWithEx(clientId);
        parmValidateCollabTypeListWithEx(conversationTypes);

        LOG.info(ConversationOperationLogs.acceptConversationOperationLog(clientId, conversationId, conversationTypes));

        ConversationCore conversationCore = getConversationById(conversationId);

        if (conversationCore.getConversationCaps() != null
                && conversationCore.getConversationCaps().contains(ConversationCapabilities.ACCEPT_INCOMING_CONVERSATION)) {
            List<MediaDataCore> mediaDataList = conversationCore.getLocalParticipant().getMediaData();
            for (MediaDataCore mediaData : mediaDataList) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Processing media: " + mediaData);
                }
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(mediaData.getConversationType())) {
                        LOG.debug("Found conversation service for media type: " + mediaData.getConversationType());
                        // Video additionally needs ADD_VIDEO_MEDIA, but this is checked only when
                        // the VIDEO entry is reached, so services for media listed before it may
                        // already have accepted when the exception is thrown.
                        if (mediaData.getConversationType() == CommunicationTypeCore.VIDEO) {
                            if (!conversationCore.getConversationCaps().contains(ConversationCapabilities.ADD_VIDEO_MEDIA)) {
                                LOG.warn("Cannot accept conversation with video because it does not have ADD_VIDEO_MEDIA capability. ID: "
                                        + conversationId);
                                throw new AddVideoMediaCapabilityNotAvailableException();
                            }
                        }
                        conversationService.acceptIncomingConversation(clientId, conversationId, conversationTypes);
                    }
                }
            }
            conversationCore.setState(ConversationStatesCore.CONVERSATION_ACTIVE);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Exiting acceptIncomingConversation: conversation id " + conversationCore.getID().toString());
            }
        } else {
            LOG.warn("Cannot accept incoming conversation because conversation does not have ACCEPT_INCOMING_CONVERSATION capability");
            LOG.debug("Conversation : " + conversationCore);
            throw new AcceptCapabilityNotAvailableException();
        }
    }

    /**
     * Requires REJECT_INCOMING_CONVERSATION and forwards the reason to each service matching a
     * local media type; the conversation state and the map are not changed here.
     */
    @Override
    public void rejectIncomingConversation(final ClientID clientId, final ConversationId conversationId, final String reason) {

        LOG.debug("Entering rejectIncomingConversation");

        LOG.info(ConversationOperationLogs.rejectConversationOperationLog(clientId, conversationId));

        parmValidateClientSubscriptionWithEx(clientId);

        ConversationCore conversationCore = getConversationById(conversationId);
        ArrayList<ConversationCapabilities> convCaps = conversationCore.getConversationCaps();

        if (convCaps != null && convCaps.contains(ConversationCapabilities.REJECT_INCOMING_CONVERSATION)) {
            List<MediaDataCore> mediaDataList = conversationCore.getLocalParticipant().getMediaData();
            for (MediaDataCore mediaData : mediaDataList) {
                try {
                    for (ConversationControlledService conversationService : conversationServices) {
                        if (conversationService.getConversationType().equals(mediaData.getConversationType())) {
                            LOG.debug("Found conversation service for media type: " + mediaData.getConversationType());

                            conversationService.rejectIncomingConversation(clientId, conversationId, reason);
                        }
                    }
                } catch (CoreException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw ex;
                }
            }
            LOG.debug("Exiting rejectIncomingConversation");
        } else {
            LOG.warn("REJECT_INCOMING_CONVERSATION capability not available for " + conversationId);
            throw new RejectConversationCapabilityNotAvailableException(ConversationId.convertConversationIdToString(conversationId));
        }

    }

    /**
     * Only VIDEO can be added, and the request goes to services of type AUDIO with VIDEO as the
     * argument. The conversation is looked up before the media type is checked, so an unknown id
     * fails before an unsupported type does.
     */
    @Override
    public void addMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType)
            throws CoreException {
        LOG.debug("CollabService addMedia");

        this.parmValidateClientSubscriptionWithEx(clientId);

        if (LOG.isDebugEnabled()) {
            LOG.debug("add Media for client id " + clientId.toString() + "conversation id " + conversationId.toString());
        }

        ConversationCore conversationCore = getConversationById(conversationId);

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.ADD_VIDEO_MEDIA)) {
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {

                        LOG.debug("Found conversation service for media type AUDIO.");

                        conversationService.addMedia(clientId, conversationId, CommunicationTypeCore.VIDEO);
                    }
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Exiting addMedia: conversation id " + conversationCore.getID().toString() + " media type "
                            + mediaType);
                }
            } else {
                LOG.warn("Cannot add media to conversation because it does not have ADD_VIDEO_MEDIA capability. ID: "
                        + conversationId);
                throw new AddVideoMediaCapabilityNotAvailableException();
            }
        } else {
            final String msg = "Unsupported media type: " + mediaType;
            LOG.warn(msg);
            throw new UnsupportedMediaTypeCoreException(msg, clientId);
        }
    }

    /**
     * Mirrors addMedia: only VIDEO, gated by REMOVE_VIDEO_MEDIA and sent to AUDIO-type services;
     * any other type, including null, is rejected with UnsupportedMediaTypeCoreException.
     */
    @Override
    public void removeMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType)
            throws CoreException {
        LOG.debug("conversationService removeMedia");

        this.parmValidateClientSubscriptionWithEx(clientId);

        if (LOG.isDebugEnabled()) {
            LOG.debug("remove Media for client id " + clientId.toString() + "conversation id " + conversationId.toString());
        }

        ConversationCore conversationCore = getConversationById(conversationId);

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.REMOVE_VIDEO_MEDIA)) {
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {

                        LOG.debug("Found conversation service for media type AUDIO.");

                        conversationService.removeMedia(clientId, conversationId, CommunicationTypeCore.VIDEO);
                    }
                }
            } else {
                LOG.warn("Cannot remove media from conversation because it does not have REMOVE_VIDEO_MEDIA capability. ID: "
                        + conversationId);
                throw new RemoveVideoMediaCapabilityNotAvailableException();
            }
        } else {
            final String msg = "Unsupported media type: " + mediaType;
            LOG.warn(msg);
            throw new UnsupportedMediaTypeCoreException(msg, clientId);
        }
    }

    /**
     * The returned list is a new copy, so adding to or removing from it leaves the map untouched,
     * though the ConversationCore objects in it are the shared ones.
     */
    @Override
    public List<ConversationCore> getConversationList() {
        LOG.debug("CollabService getCollabList");
        final List<ConversationCore> cList = new ArrayList<ConversationCore>();
        cList.addAll(this._conversationMap.values());
        return cList;
    }

    /**
     * Never returns null: a null id and an unknown id both end in
     * InvalidConversationIdCoreException, which several callers catch to return an empty or null
     * result instead.
     */
    public ConversationCore getConversationById(final ConversationId conversationId) throws InvalidConversationIdCoreException {

        ConversationCore conversation = null;

        if (null == conversationId) {
            LOG.warn("null conversation id was passed into findConversation method!");
            throw new InvalidConversationIdCoreException("ConversationId == NULL", "null");
        }

        conversation = this._conversationMap.get(conversationId);

        if (null == conversation) {
            LOG.warn("Could not find conversation for id : " + conversationId);
            throw new InvalidConversationIdCoreException("Conversation does not match any existing conversations", "conversationId");
        }

        return conversation;
    }

    /**
     * Multi-user IM only needs a room name unused by other live group chats; one-to-one IM needs
     * exactly one participant whose IM address has no other live one-to-one conversation; any
     * other conversation needs at least one participant. An IM start with no participants
     * therefore passes only when the config marks it a group chat.
     */
    private void validateParticipantList(List<ParticipantDataCore> participantList, ConversationConfigCore config) {
        if (isInstantMessageConversation(participantList, config)) {
            if (isMultiUserChat(config)) {
                // config.getImConfig() cannot be null here because isMultiUserChat just confirmed
                // it.
                paramValidateIMConversationDoesNotAlreadyExist(config.getImConfig().getRoomName(), true);
                // no further validation of the participantList required for multi-user chat
            } else {
                parmValidatePartyListContainsOneParticipant(participantList);
                // get(0) is safe because the one-participant check above has already thrown for
                // empty or longer lists.
                paramValidateIMConversationDoesNotAlreadyExist(
                        participantList.get(0).getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE), false);
            }
        } else {
            parmValidatePartyListContainsAtLeastOneParticipant(participantList);
        }
    }

    /**
     * A null or empty list of accepted types is rejected before the conversation is looked up.
     */
    private void parmValidateCollabTypeListWithEx(List<CommunicationTypeCore> conversationTypes) throws CoreException {
        if (null == conversationTypes || conversationTypes.size() == 0) {
            throw new InvalidConversationTypeCoreException("");
        }
    }

    /**
     * A null list throws, while an empty list passes because the loop never runs. Each participant
     * needs at least one media entry, limited to AUDIO, VIDEO and INSTANT_MESSAGE, and each type
     * must be allowed by a service capability. Example: a participant with only VIDEO fails with
     * the video capability exception when START_VIDEO_CONVERSATION is missing, otherwise with
     * VideoSpecifiedWithoutAudioException after the loop.
     */
    private void parmValidatePartyListWithEx(List<ParticipantDataCore> participants) throws CoreException {

        if (null == participants) {
            throw new InvalidParameterCoreException("participants", "null");
        }

        for (ParticipantDataCore participant : participants) {
            List<MediaDataCore> mediaDataList = participant.getMediaData();

            if (null == mediaDataList || mediaDataList.size() == 0) {
                throw new InvalidParameterCoreException("mediaData", "null or size ==0");
            }

            boolean videoSpecified = false;
            boolean audioSpecified = false;

            for (MediaDataCore mediaData : mediaDataList) {
                if (!mediaData.getConversationType().equals(CommunicationTypeCore.AUDIO)
                        && !mediaData.getConversationType().equals(CommunicationTypeCore.VIDEO)
                        && !mediaData.getConversationType().equals(CommunicationTypeCore.INSTANT_MESSAGE)) {
                    throw new InvalidParameterCoreException("mediaData", "media type not supported.");
                }
                if (mediaData.getConversationType().equals(CommunicationTypeCore.AUDIO)) {
                    audioSpecified = true;
                    if (!this.conversationServiceCapabilities.contains(ConversationServiceCapabilities.START_AUDIO_CONVERSATION)) {
                        LOG.warn("Cannot start audio conversation because START_AUDIO_CONVERSATION capability is not available.");
                        if (LOG.isDebugEnabled()) {
                            // Lists the current capabilities in the debug log to show why the
                            // audio start was refused.
                            int i = 1;
                            if (this.conversationServiceCapabilities.isEmpty()) {
                                LOG.debug("conversation capabilities list is empty!");
                            } else {
                                for (ConversationServiceCapabilities debugCap : this.conversationServiceCapabilities) {
                                    LOG.debug("[" + i++ + "] conversation capability: " + debugCap.name());
                                }
                            }
                        }
                        throw new StartAudioConversationCapabilityNotAvailableException();
                    }
                }
                if (mediaData.getConversationType().equals(CommunicationTypeCore.VIDEO)) {
                    videoSpecified = true;
                    if (!this.conversationServiceCapabilities.contains(ConversationServiceCapabilities.START_VIDEO_CONVERSATION)) {
                        LOG.warn("Cannot start video conversation because START_VIDEO_CONVERSATION capability is not available.");
                        throw new StartVideoConversationCapabilityNotAvailableException();
                    }
                }
                if (mediaData.getConversationType().equals(CommunicationTypeCore.INSTANT_MESSAGE)) {
                    if (!this.conversationServiceCapabilities
                            .contains(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION)) {
                        LOG.warn("Cannot start instant message conversation because START_INSTANT_MESSAGE_CONVERSATION capability is not available.");
                        throw new StartInstantMessageConversationCapabilityNotAvailableException();
                    }
                }

            }
            // Checked per participant, so one participant with audio does not cover another
            // participant that has only video.
            if (videoSpecified && !audioSpecified) {
                throw new VideoSpecifiedWithoutAudioException();
            }
        }
    }

    /**
     * Used for non-IM conversations, where the built participant list must not be empty.
     */
    private void parmValidatePartyListContainsAtLeastOneParticipant(final List<ParticipantDataCore> participants)
            throws CoreException {

        if (participants == null) {
            throw new InvalidParameterCoreException("participants", "null");
        }

        if (participants.size() < 1) {
            throw new InvalidParameterCoreException("participants.size", String.valueOf(participants.size()),
                    "participant list must contain at least one participant");
        }
    }

    /**
     * Used for one-to-one IM, where the list must hold exactly one participant: zero and two both
     * throw, with different messages.
     */
    private void parmValidatePartyListContainsOneParticipant(final List<ParticipantDataCore> participants) throws CoreException {

        if (participants == null) {
            throw new InvalidParameterCoreException("participants", "null");
        }

        if (participants.size() == 0) {
            throw new InvalidParameterCoreException("participants.size", String.valueOf(participants.size()),
                    "participant list must contain at least one valid participant");
        }

        if (participants.size() > 1) {
            throw new InvalidParameterCoreException("participants.size", String.valueOf(participants.size()),
                    "participant list must contain only one participant");
        }
    }

    /**
     * Scans every conversation in the map and skips terminated ones. A multi-user check compares
     * the room name, ignoring case, with other group chats that have a non-blank room name; a
     * one-to-one check compares the IM address with the sole remote participant of every non-group
     * conversation, audio ones included. commons-lang equalsIgnoreCase treats two nulls as equal.
     */
    private void paramValidateIMConversationDoesNotAlreadyExist(String identifier, boolean isMultiUserChat) throws CoreException {
        LOG.debug("paramValidateIMConversationDoesNotAlreadyExist identifier: " + identifier + ", isMultiUserChat: "
                + isMultiUserChat);

        Iterator<ConversationCore> conversationIterator = this._conversationMap.values().iterator();
        while (conversationIterator.hasNext()) {
            ConversationCore conversation = conversationIterator.next();

            if (conversation.getState() == ConversationStatesCore.CONVERSATION_TERMINATED) {
                continue;
            }

            // validate the identifier (in this case only the room name) of a multi user chat
            if ((isMultiUserChat) && (isMultiUserChat(conversation.getConfig()))
                    && (StringUtils.isNotBlank(conversation.getConfig().getImConfig().getRoomName()))) {
                if (StringUtils.equalsIgnoreCase(identifier, conversation.getConfig().getImConfig().getRoomName())) {
                    LOG.error("IMConversationAlreadyInProgressException getImConfig().getRoomName():"
                            + conversation.getConfig().getImConfig().getRoomName());
                    throw new IMConversationAlreadyInProgressException(ConversationId.convertConversationIdToString(conversation
                            .getID()));
                }
            }
            // validate the identifier two party IM conversations
            else if ((!isMultiUserChat) && !(isMultiUserChat(conversation.getConfig()))
                    && (conversation.getParticipants().size() == 1)) {
                String participantAddress = conversation.getParticipants().get(0)
                        .getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);

                if (StringUtils.equalsIgnoreCase(identifier, participantAddress)) {
                    throw new IMConversationAlreadyInProgressException(ConversationId.convertConversationIdToString(conversation
                            .getID()));
                }
            }
        }
    }

    /**
     * Throws only for a client that is registered and not subscribed; a client missing from the
     * registered list passes this check.
     */
    private void parmValidateClientSubscriptionWithEx(final ClientID clientId) throws CoreException {
        if (this._systemService.getRegisteredClients().contains(clientId) && !this._conversationPublisher.isSubscribed(clientId)) {
            throw new SubscriptionDoesNotExistCoreException("Client not subscribed to Conversation Service.", clientId);
        }
    }

    /**
     * Validations will check if there is at least one callback client who is registered and active. If yes, then the
     * operation will proceed else, it will throw an exception stating either no client is registered or no client is
     * listening to events
     */
    private void parmValidateCallbackClientExistsWithEx(final ClientID clientId) throws CoreException {
        ArrayList<ClientID> registeredClientIds = this._systemService.getRegisteredClients();
        boolean isSubscribed = false;

        if (registeredClientIds.size() == 0) {
            throw new NoCallbackClientExistsCoreException("No client has subscribed to Conversation Service.", clientId);
        }
        // check that at least one of the registered clients is subscribed to this service
        for (ClientID registeredClientId : registeredClientIds) {
            if (this._conversationPublisher.isSubscribed(registeredClientId)) {
                isSubscribed = true;
                break;
            }
        }
        if (!isSubscribed) {
            throw new NoCallbackClientExistsCoreException("No client has subscribed to Conversation Service.", clientId);
        }
    }

    /**
     * VIDEO needs MUTE_VIDEO and AUDIO needs MUTE_AUDIO; both are sent to the services of type
     * AUDIO with the requested media type. Any other type, including null, ends in
     * UnsupportedMediaTypeCoreException after the conversation lookup.
     */
    @Override
    public void mute(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) throws CoreException {
        LOG.debug("CollabService mute");

        this.parmValidateClientSubscriptionWithEx(clientId);

        if (LOG.isDebugEnabled()) {
            LOG.debug(mediaType + " mute request for client id " + clientId.toString() + "conversation id "
                    + conversationId.toString());
        }

        ConversationCore conversationCore = getConversationById(conversationId);

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) // video mute request
        {
            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.MUTE_VIDEO)) {

                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {
                        LOG.debug("Found active/Idle(Held) conversation service for media type AUDIO -> perform mute video.");
                        // Since the MUTE_VIDEO capabilities is present mute video
                        conversationService.mute(clientId, conversationId, CommunicationTypeCore.VIDEO);
                    }
                }

            } else {
                LOG.warn("Cannot MUTE_VIDEO because it does not have MUTE_VIDEO capability. ID: " + conversationId);
                throw new MuteVideoCapabilityNotAvailableException();
            }
        } else if (CommunicationTypeCore.AUDIO.equals(mediaType)) // audio mute request
        {

            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.MUTE_AUDIO)) {

                // mute the conversation service for active audio connection if any
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {
                        LOG.debug("Found active/Idle(Held) conversation service for media type AUDIO -> perform audio mute.");
                        // Since the MUTE_AUDIO capabilities is present mute audio
                        conversationService.mute(clientId, conversationId, CommunicationTypeCore.AUDIO);
                    }
                }
            } else {
                LOG.warn("Cannot MUTE AUDIO because it does not have MUTE_AUDIO capability. ID: " + conversationId);
                throw new MuteAudioCapabilityNotAvailableException();
            }
        } else {
            final String msg = "MUTE Media type '" + mediaType + "' is not supported.";
            LOG.debug(msg);
            throw new UnsupportedMediaTypeCoreException(msg, clientId);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting mute: conversation id " + conversationCore.getID().toString() + " media type " + mediaType);
        }
    }

    /**
     * Mirrors mute with UNMUTE_VIDEO and UNMUTE_AUDIO; both media types are carried out by
     * AUDIO-type services, and any other type is rejected after the lookup.
     */
    @Override
    public void unmute(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore mediaType)
            throws CoreException {
        LOG.debug("CollabService unmute");

        this.parmValidateClientSubscriptionWithEx(clientId);

        if (LOG.isDebugEnabled()) {
            LOG.debug(mediaType + " unmute request for client id " + clientId.toString() + "conversation id "
                    + conversationId.toString());
        }

        ConversationCore conversationCore = getConversationById(conversationId);

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) // video unmute request
        {
            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.UNMUTE_VIDEO)) {
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {
                        LOG.debug("Found active/idle (held) conversation service for media type AUDIO -> perform unmute video.");
                        // Since the UNMUTE_VIDEO capabilities is present UNMUTE video
                        conversationService.unmute(clientId, conversationId, CommunicationTypeCore.VIDEO);
                    }
                }
            } else {
                LOG.warn("Cannot UNMUTE_VIDEO because it does not have UNMUTE_VIDEO capability. ID: " + conversationId);
                throw new UnMuteVideoCapabilityNotAvailableException();
            }
        } else if (CommunicationTypeCore.AUDIO.equals(mediaType)) // audio unmute request
        {
            if (conversationCore.getConversationCaps() != null
                    && conversationCore.getConversationCaps().contains(ConversationCapabilities.UNMUTE_AUDIO)) {
                // unmute the conversation service for active audio connection if any
                for (ConversationControlledService conversationService : conversationServices) {
                    if (conversationService.getConversationType().equals(CommunicationTypeCore.AUDIO)) {
                        LOG.debug("Found active/Idle(Held) conversation service for media type AUDIO -> perform audio unmute.");
                        // Since the UNMUTE_AUDIO capabilities is present unmute audio
                        conversationService.unmute(clientId, conversationId, CommunicationTypeCore.AUDIO);
                    }
                }
            } else {
                LOG.warn("Cannot UNMUTE AUDIO because it does not have UNMUTE_AUDIO capability. ID: " + conversationId);
                throw new UnMuteAudioCapabilityNotAvailableException();
            }
        } else {
            final String msg = "UNMUTE Media type '" + mediaType + "' is not supported";
            LOG.debug(msg);
            throw new UnsupportedMediaTypeCoreException(msg, clientId);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting unmute: conversation id " + conversationCore.getID().toString() + " media type " + mediaType);
        }
    }

    /**
     * Returns a new list that is empty when the id is null or unknown, so callers such as
     * getExistingActiveParticipantIDs never see the lookup exception.
     */
    public List<ParticipantDataCore> getRemoteParticipants(ConversationId conversationId) {
        List<ParticipantDataCore> result = new ArrayList<ParticipantDataCore>();

        try {
            ConversationCore conversation = getConversationById(conversationId);
            result.addAll(conversation.getParticipants());
        } catch (InvalidConversationIdCoreException ex) {
            LOG.warn("Conversation not found for conversation : " + conversationId);
        }
        return result;
    }

    /**
     * Unlike getRemoteParticipants, an unknown id propagates InvalidConversationIdCoreException.
     */
    public ParticipantDataCore getLocalParticipants(final ConversationId conversationId) {
        final ConversationCore conversation = getConversationById(conversationId);
        return conversation.getLocalParticipant();
    }

    /**
     * Checks the local participant first, then the remote ones, using ParticipantDataCore.equals;
     * an unknown id gives false rather than an exception.
     */
    @Override
    public boolean isParticipantInConversation(ConversationId conversationId, final ParticipantDataCore participantCore) {
        boolean result = false;

        try {
            if (getLocalParticipants(conversationId).equals(participantCore)) {
                result = true;
            } else if (getRemoteParticipants(conversationId).contains(participantCore)) {
                result = true;
            }
        } catch (InvalidConversationIdCoreException ex) {
            LOG.warn("conversationId not found : " + conversationId);
        }

        LOG.debug("result= " + result);
        return result;
    }

    /**
     * Sends the same snapshot as subscribe, a copied conversation list and the live capability
     * list, but without the non-callback client check.
     */
    public void refresh(ClientID clientId) {
        _conversationPublisher.refresh(clientId, getConversationList(), this.conversationServiceCapabilities);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Conversation size: " + this._conversationMap.size());
        }
    }

    /**
     * The subscription check and lookup run first, so an unknown id throws even when the config is
     * null. A null config or one equal to the stored config is ignored. Otherwise every service
     * receives the update whatever its media type, and only the services receive the new config
     * here.
     */
    @Override
    public void updateConversationConfig(ClientID coreClientId, ConversationId conversationId,
            ConversationConfigCore coreConversationConfig) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("updateConversationConfig : clientID=[" + coreClientId + "] conversationId["
                    + ConversationId.convertConversationIdToString(conversationId) + "] config=[" + coreConversationConfig + "]");
        }

        parmValidateClientSubscriptionWithEx(coreClientId);

        ConversationCore conversationCore = getConversationById(conversationId);

        if (coreConversationConfig == null) {
            LOG.debug("ignoring null config");
            return;
        }
        if (coreConversationConfig.equals(conversationCore.getConfig())) {
            LOG.debug("conversation config has not changed, ignoring");
            return;
        }

        for (ConversationControlledService service : conversationServices) {
            service.updateConversationConfig(conversationCore.getID(), coreConversationConfig);
        }
        LOG.debug("finished updateConversationConfig");
    }

    @Override
    public void addParticipants(ClientID clientId, ConversationId conversationId,
            final List<ParticipantDataCore> participantList, final String inviteMessage) {
        LOG.debug("Entering addParticipants");

        LOG.info(ConversationOperationLogs.addParticipantsOperationLog(clientId, conversationId, participantList));

        parmValidateClientSubscriptionWithEx(clientId);

        ConversationCore conversationCore = getConversationById(conversationId);
        ArrayList<ConversationCapabilities> convCaps = conversationCore.getConversationCaps();

        // Requires ADD_PARTICIPANTS and a non-empty list. The media type comes only from the first
        // entry: IM if it carries IM media, otherwise AUDIO with CONVERSATION_UNITIALIZED. New
        // participants are built with address normalisation, those already active are filtered
        // out, and the rest are sent per media type to every matching service.
        if (convCaps != null && convCaps.contains(ConversationCapabilities.ADD_PARTICIPANTS)) {
            if (participantList != null && !participantList.isEmpty()) {
                CommunicationTypeCore communicationType = CommunicationTypeCore.AUDIO;
                ConversationStatesCore initialState = ConversationStatesCore.CONVERSATION_UNITIALIZED;

                if (participantList.get(0).getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE) != null) {
                    communicationType = CommunicationTypeCore.INSTANT_MESSAGE;
                    initialState = ConversationStatesCore.CONVERSATION_INACTIVE;
                }

                // add the new participants
                List<String> activeParticipantIDs = getExistingActiveParticipantIDs(conversationId, communicationType);
                List<ParticipantDataCore> newRemoteParticipants = buildParticipantList(conversationId, participantList,
                        communicationType, initialState, true);
                // Example: remote P1 active on audio and P2 pending; adding P1 and P3 drops P1 and
                // sends only P3 to the services.
                filterAndResetActiveParticipants(activeParticipantIDs, newRemoteParticipants, communicationType);

                // Organise participant list by media type and adds them accordingly
                try {
                    Map<CommunicationTypeCore, List<ParticipantDataCore>> participantsByMediaType = organiseParticipantsByMediaType(newRemoteParticipants);
                    for (CommunicationTypeCore mediaType : participantsByMediaType.keySet()) {
                        addParticipantsByMediaType(clientId, conversationId, mediaType, participantsByMediaType.get(mediaType),
                                inviteMessage);
                    }
                } catch (CoreException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw ex;
                }
                LOG.debug("Exiting addParticipants");
            } else {
                throw new InvalidParameterCoreException("participantList", "null or empty");
            }
        } else {
            LOG.warn("ADD_PARTICIPANTS capability not available for " + conversationId);
            throw new AddParticipantsCapabilityNotAvailable();
        }
    }

    /**
     * buildParticipantInternal can return the conversation's existing participant object and calls
     * createMediaData on it with the initial state; for participants that were already active this
     * puts their media of this type back to ACTIVE and keeps them out of the invite.
     */
    private void filterAndResetActiveParticipants(final List<String> activeParticipantIDs,
            List<ParticipantDataCore> newRemoteParticipants, final CommunicationTypeCore communicationType) {
        Iterator<ParticipantDataCore> newParticipantIter = newRemoteParticipants.iterator();

        while (newParticipantIter.hasNext()) {
            ParticipantDataCore newParticipant = newParticipantIter.next();

            if (activeParticipantIDs.contains(newParticipant.getParticipantId())) {
                LOG.debug("removing ACTIVE participant : " + newParticipant.getParticipantId());
                // Removed through the iterator, because removing from the list inside the loop
                // would throw ConcurrentModificationException.
                newParticipantIter.remove();

                MediaDataCore mediaData = newParticipant.getMediaTypeData(communicationType);
                if (mediaData != null) {
                    mediaData.setStatus(ConversationStatesCore.CONVERSATION_ACTIVE);
                }
            }
        }
    }

    /**
     * Goes through getRemoteParticipants, so an unknown conversation yields an empty list and no
     * participant is filtered out.
     */
    private List<String> getExistingActiveParticipantIDs(ConversationId conversationId, final CommunicationTypeCore communicationType) {
        List<ParticipantDataCore> existingRemoteParticipants = getRemoteParticipants(conversationId);

        // Collect the IDs of remote participants already active for this media type
        List<String> activeParticipantIDs = new ArrayList<String>();
        for (ParticipantDataCore existingParticipant : existingRemoteParticipants) {
            MediaDataCore mediaData = existingParticipant.getMediaTypeData(communicationType);

            if ((mediaData != null) && (mediaData.getStatus() == ConversationStatesCore.CONVERSATION_ACTIVE)) {
                activeParticipantIDs.add(existingParticipant.getParticipantId());
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("activeParticipantIDs : " + activeParticipantIDs);
        }
        return activeParticipantIDs;
    }

    /**
     * Requires REMOVE_PARTICIPANTS and a non-empty id list. A local participant id and unknown ids
     * are reported to clients through onError, but processing continues. Unknown ids are skipped
     * and the found participants are grouped by media type for every matching service; if none are
     * found, nothing is sent and no exception is thrown.
     */
    @Override
    public void removeParticipants(ClientID clientId, ConversationId conversationId, final List<String> participantIds,
            final String reason) {
        LOG.debug("Entering removeParticipants");

        LOG.info(ConversationOperationLogs.removeParticipantsOperationLog(clientId, conversationId, participantIds));

        parmValidateClientSubscriptionWithEx(clientId);

        ConversationCore conversationCore = getConversationById(conversationId);
        ArrayList<ConversationCapabilities> convCaps = conversationCore.getConversationCaps();

        if (convCaps != null && convCaps.contains(ConversationCapabilities.REMOVE_PARTICIPANTS)) {
            if (participantIds != null && !participantIds.isEmpty()) {

                // Only an error report; the local id still goes through the lookup loop below like
                // any other id.
                if (participantIds.contains(conversationCore.getLocalParticipant().getParticipantId())) {
                    this._conversationPublisher.onError(new InvalidParameterCoreException("participantsIds",
                            "contains local participant"));
                }

                try {
                    List<ParticipantDataCore> participantsToBeRemoved = new ArrayList<ParticipantDataCore>();
                    for (String participantID : participantIds) {
                        ParticipantDataCore participant = conversationCore.getParticipant(participantID);

                        if (participant == null) {
                            this._conversationPublisher.onError(new RemoteParticipantCoreException(
                                    "Participant not in conversation", participantID));
                        } else {
                            participantsToBeRemoved.add(participant);
                        }
                    }

                    Map<CommunicationTypeCore, List<ParticipantDataCore>> participantsByMediaType = organiseParticipantsByMediaType(participantsToBeRemoved);
                    for (CommunicationTypeCore mediaType : participantsByMediaType.keySet()) {
                        removeParticipantsByMediaType(clientId, conversationId, mediaType, participantsByMediaType.get(mediaType),
                                reason);
                    }
                } catch (CoreException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw ex;
                }
                LOG.debug("Exiting removeParticipants");
            } else {
                throw new InvalidParameterCoreException("participantsIds", "null or empty");
            }
        } else {
            LOG.warn("REMOVE_PARTICIPANTS capability not available for " + conversationId);
            throw new RemoveParticipantsCapabilityNotAvailable();
        }
    }

    public ReentrantLock getConversationServiceCapsLock() {
        return this.convServiceCapsLock;
    }

    /**
     * Stores the caller's list itself, so later add and remove calls change that list. null is
     * accepted and stored as an empty list.
     */
    public void updateServiceCaps(final List<ConversationServiceCapabilities> coreConvServiceCaps) {

        LOG.debug("Entering updateServiceCaps");

        // A non-null argument is kept as the same list object, so clear() in unsubscribe or the
        // add and remove methods change the caller's list too.
        this.conversationServiceCapabilities = (coreConvServiceCaps != null) ? coreConvServiceCaps
                : new ArrayList<ConversationServiceCapabilities>();

        LOG.debug("Exiting updateServiceCaps");
    }

    /**
     * Returns the live list; changes made by a caller directly alter which media types
     * parmValidatePartyListWithEx allows.
     */
    public List<ConversationServiceCapabilities> getServiceCaps() {
        return this.conversationServiceCapabilities;
    }

    @Override
    public List<ConversationCapabilities> getConversationCaps(ConversationId conversationId)
            throws InvalidConversationIdCoreException {
        ConversationCore conversation = getConversationById(conversationId);
        return conversation.getConversationCaps();
    }

    /**
     * Adds only when absent, so the list never holds a duplicate through this path; the null check
     * covers a field that updateServiceCaps always leaves non-null.
     */
    public void addServiceCaps(final ConversationServiceCapabilities coreConvServiceCaps) {

        LOG.debug("Entering addServiceCaps to add " + coreConvServiceCaps);

        if (this.conversationServiceCapabilities == null) {
            this.conversationServiceCapabilities = new ArrayList<ConversationServiceCapabilities>();
        }

        if (!this.conversationServiceCapabilities.contains(coreConvServiceCaps)) {
            this.conversationServiceCapabilities.add(coreConvServiceCaps);
            LOG.debug("Added " + coreConvServiceCaps);
        }

        LOG.debug("Exiting addServiceCaps");
    }

    /**
     * contains is checked first, so removing a capability that is not present is a quiet no-op.
     */
    public void removeServiceCaps(final ConversationServiceCapabilities coreConvServiceCaps) {

        LOG.debug("Entering removeServiceCaps");

        if (this.conversationServiceCapabilities != null && this.conversationServiceCapabilities.contains(coreConvServiceCaps)) {
            this.conversationServiceCapabilities.remove(coreConvServiceCaps);
            LOG.debug("Removed " + coreConvServiceCaps);
        }

        LOG.debug("Exiting removeServiceCaps");
    }

    /**
     * An unknown or null id is logged and ignored. The caps are copied into a new list, so later
     * changes to the argument do not reach the conversation; null becomes an empty list, which
     * then fails every capability check.
     */
    public void updateConversationCaps(ConversationId conversationId, List<ConversationCapabilities> conversationCaps) {
        LOG.debug("Entering updateConversationCaps");

        ConversationCore conv = null;
        try {
            conv = getConversationById(conversationId);
        } catch (Exception ex) {
            LOG.warn("Could not find conversation matching ID: " + conversationId, ex);
            return;
        }

        ArrayList<ConversationCapabilities> caps = new ArrayList<ConversationCapabilities>(0);
        if (conversationCaps != null) {
            caps.addAll(conversationCaps);
        }
        conv.setConversationCaps(caps);

        LOG.debug("Exiting updateConversationCaps");
    }

    public String getLocalParticipantDisplayName() {
        return this.localParticipantDisplayName;
    }

    /**
     * Only AUDIO yields an address, the contact's business phone; other types and unknown contacts
     * give an empty string.
     */
    public String getMediaAddressOfContact(String contactId, CommunicationTypeCore communicationType) {
        ContactDataCore contact = this._contactService.getContactById(contactId);

        if (contact == null) {
            LOG.warn("No contact found for contactId : " + contactId);
            return "";
        }

        if (communicationType == CommunicationTypeCore.AUDIO) {
            return contact.getBusinessPhone();
        }

        return "";
    }

    /**
     * Always normalises the stored address and passes no contact id, so the contact comes from the
     * matched participant or from the address.
     */
    public ParticipantDataCore buildParticipant(ConversationId conversationId, String address, String displayName,
            CommunicationTypeCore mediaType, ConversationStatesCore conversationState) {
        return buildParticipantInternal(conversationId, address, displayName, mediaType, conversationState, true, "");
    }

    /**
     * Matching uses the raw address first and the normalised one second; normalizeAddress only
     * picks which address goes into the new media data. If the conversation does not exist, a new
     * participant is created with that id. The contact is taken from contactId, else from the
     * matched participant, else made from the address; it is marked recent, and its nickname or
     * display name fills a missing display name.
     */
    public ParticipantDataCore buildParticipantInternal(ConversationId conversationId, String address, String displayName,
            CommunicationTypeCore mediaType, ConversationStatesCore conversationState, boolean normalizeAddress, String contactId) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("buildParticipantInternal: conversationId=[" + conversationId + "] address=[" + address + "] displayName=["
                    + displayName + "] mediaType=[" + mediaType + "] collabState=[" + conversationState + "]");
        }

        String addressToUse = address;

        // Normalisation changes only AUDIO addresses; for other media both names point to the same
        // address.
        String normalizedAddress = normaliseMediaAddress(address, mediaType);

        if (normalizeAddress) {
            addressToUse = normalizedAddress;
        }
        LOG.debug("Address used = " + addressToUse);

        ParticipantDataCore participant;

        try {
            ConversationCore conversation = getConversationById(conversationId);
            LOG.debug("Found existing conversation : " + conversation);
            LOG.debug("Searching for existing participant using regular address : " + address);

            participant = ParticipantMatcher.getBestParticipantMatch(address, displayName,
                    conversation.getLocalAndRemoteParticipants(), mediaType);

            if (participant == null) {
                LOG.debug("No match.  Now searching for existing participant using normalized address : " + normalizedAddress);
                participant = ParticipantMatcher.getBestParticipantMatch(normalizedAddress, displayName,
                        conversation.getLocalAndRemoteParticipants(), mediaType);
            }
        } catch (InvalidConversationIdCoreException ex) {
            // Expected during startConversation, where the conversation is not in the map yet, so
            // the fall-through creates a fresh participant.
            LOG.info("Invalid ConversationId: " + ex.getMessage());
            participant = null;
        }

        if (participant == null) {
            LOG.debug("No participant found, creating a new one");
            participant = new ParticipantDataCore();
            participant.setConversationId(conversationId);
        } else if (StringUtils.isBlank(contactId)) {
            LOG.debug("Participant Exists getting contact id from paricipant");
            contactId = participant.getContactID();
        }

        ContactDataCore contact = null;

        if (StringUtils.isNotBlank(contactId)) {
            contact = this._contactService.getContactById(contactId);
        }

        if (contact == null) {
            contact = getContactBasedOnCommunicationType(mediaType, addressToUse, displayName);
        }

        if (contact != null) {
            LOG.debug("setting participant contactID to : " + contact.getContactID());
            contact.setRecent(true);
            participant.setContactID(contact.getContactID());

            // Nickname is preferred over the contact's display name, and only when the caller
            // supplied no display name at all.
            if (StringUtils.isEmpty(displayName)) {
                if (StringUtils.isNotEmpty(contact.getNickname())) {
                    displayName = contact.getNickname();
                } else if (StringUtils.isNotEmpty(contact.getDisplayName())) {
                    displayName = contact.getDisplayName();
                }
            }
        }

        participant.createMediaData(addressToUse, displayName, mediaType, conversationState);
        LOG.debug("returning participant : " + participant);

        return participant;
    }

    /**
     * IM and presence addresses are URIs and are resolved by URI alone; any other media type
     * passes address and display name to makeContact.
     */
    private ContactDataCore getContactBasedOnCommunicationType(CommunicationTypeCore communicationType, String address,
            String displayName) {
        ContactDataCore contact = null;
        if ((communicationType == CommunicationTypeCore.INSTANT_MESSAGE)
                || (communicationType == CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST)) {
            contact = this._contactService.makeContactByUri(address);
        } else {
            contact = this._contactService.makeContact(address, displayName);
        }
        return contact;
    }

    /**
     * Only AUDIO addresses pass through the contact service's number normalisation rules; VIDEO,
     * IM and others are returned unchanged.
     */
    private String normaliseMediaAddress(String mediaAddress, CommunicationTypeCore mediaType) {
        if (mediaType == CommunicationTypeCore.AUDIO) {
            return this._contactService.applyContactNumberNormalisationRules(mediaAddress);
        }
        return mediaAddress;
    }

    /**
     * Builds one participant per input entry for a single media type, filling a blank display name
     * or address from the referenced contact. The result can be shorter than the input, because IM
     * entries that still have no address are reported through onError and skipped.
     */
    private List<ParticipantDataCore> buildParticipantList(ConversationId conversationId,
            List<ParticipantDataCore> originalParticipantList, CommunicationTypeCore mediaType,
            ConversationStatesCore initialState, boolean normalizeAddress) {
        LOG.debug("start of buildParticipantList");

        List<ParticipantDataCore> result = new ArrayList<ParticipantDataCore>();

        for (ParticipantDataCore participant : originalParticipantList) {

            String mediaAddress = participant.getAddressOfMediaType(mediaType);
            String displayName = participant.getDisplayNameOfMediaType(mediaType);

            // A display name from the contact is used only when the input has a blank name and a
            // non-blank contact id.
            if (StringUtils.isBlank(displayName) && StringUtils.isNotBlank(participant.getContactID())) {
                ContactDataCore contact = _contactService.getContactById(participant.getContactID());
                if (contact != null) {
                    displayName = contact.getDisplayName();
                }
            }

            // With a contact id but no address, IM takes the contact's URI and AUDIO or VIDEO its
            // business phone; a missing contact gives an empty address. With neither an address
            // nor a contact id, the participant is built with the blank address.
            if (StringUtils.isBlank(mediaAddress) && StringUtils.isNotBlank(participant.getContactID())) {
                LOG.debug("mediaAddress is empty but using contactId: " + participant.getContactID());
                ContactDataCore contact = _contactService.getContactById(participant.getContactID());
                if (contact == null) {
                    mediaAddress = "";
                } else if (mediaType == CommunicationTypeCore.INSTANT_MESSAGE) {
                    mediaAddress = contact.getUriSchemeSpecificPart();
                } else if ((mediaType == CommunicationTypeCore.AUDIO) || (mediaType == CommunicationTypeCore.VIDEO)) {
                    mediaAddress = contact.getBusinessPhone();
                }

                LOG.debug("media address of the contact is : " + mediaAddress);

                // An IM participant without a media address cannot be created, so report it and skip it
                if ((mediaType == CommunicationTypeCore.INSTANT_MESSAGE) && (StringUtils.isBlank(mediaAddress))) {
                    this._conversationPublisher.onError(new RemoteParticipantCoreException("No Media Address for participant with contactID ["
                            + participant.getContactID() + "]", ConversationId.convertConversationIdToString(conversationId),
                            participant.getContactID()));
                    continue;
                }
            }

            ParticipantDataCore newParticipant = buildParticipantInternal(conversationId, mediaAddress, displayName, mediaType,
                    initialState, normalizeAddress, participant.getContactID());
            // Keeps the caller's contact id when building found no contact to take it from.
            if (StringUtils.isBlank(newParticipant.getContactID())) {
                newParticipant.setContactID(participant.getContactID());
            }
            result.add(newParticipant);
        }

        return result;
    }

    public ContactServiceCore getContactService() {
        return _contactService;
    }

    /**
     * Uses the business phone, or the URI for IM and presence, and falls back to the contact's
     * display name when no line update has supplied one; startConversation builds its local
     * participant directly and does not use this fallback.
     */
    public ParticipantDataCore buildLocalParticipant(ConversationId conversationId, CommunicationTypeCore communicationType,
            ConversationStatesCore initialState) {
        ContactDataCore localContactData = this._contactService.getMyContactDetails();
        String mediaAddress = localContactData.getBusinessPhone();
        String displayName = localParticipantDisplayName;

        if ((communicationType == CommunicationTypeCore.INSTANT_MESSAGE)
                || (communicationType == CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST)) {
            mediaAddress = localContactData.getUriSchemeSpecificPart();
        }
        if (StringUtils.isBlank(displayName)) {
            displayName = localContactData.getDisplayName();
        }

        return buildParticipant(conversationId, mediaAddress, displayName, communicationType, initialState);
    }

    /**
     * Returns null both for an unknown or null id and for a conversation that has no config, so
     * callers cannot tell these cases apart.
     */
    public ConversationConfigCore getConversationConfig(ConversationId conversationId) {
        try {
            ConversationCore conversation = getConversationById(conversationId);
            return conversation.getConfig();
        } catch (InvalidConversationIdCoreException ex) {
            LOG.debug("No conversation found for conversationId : " + conversationId);
        }
        return null;
    }

}
