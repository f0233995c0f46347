/*
 * Connects client requests for instant messaging with the provider attached in init, and passes
 * provider events back to clients. Client calls such as start, accept, reject and end
 * conversation, sending, typing flags, room joins, bookmarks and config changes are checked
 * against capability sets and forwarded to cupProvider. Provider callbacks for messages, room
 * events, offline messages and connection changes are matched to conversations and sent out
 * through the publisher-proxy callback, the conversation notifier and the transcript service. The
 * shared state is conversationMap, which links each ConversationId to an info object whose URI is
 * the peer's address for peer-to-peer chats or the room for group chats; events are matched to it
 * by bare address. Call order is init, then subscribe (presence must already be initialized), then
 * initialize. When the last subscriber leaves, every conversation is ended and the map and
 * bookmarks are cleared.
 */
package com.cisco.uc.core.broker.instantmessage;

import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.CommunicationHistoryNotificationHandler;
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.conversation.EventReadUpdateOptions;
import com.cisco.uc.core.broker.instantmessagetranscript.InstantMessageTranscriptServiceCore;
import com.cisco.uc.core.broker.instantmessagetranscript.TranscriptListener;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationPriorityCore;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.GroupChatPrivacyInfoCore;
import com.cisco.uc.core.common.conversation.IMConfigCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidConversationIdCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.UnsupportedMediaTypeCoreException;
import com.cisco.uc.core.common.exceptions.conversation.InvalidConversationTypeCoreException;
import com.cisco.uc.core.common.exceptions.conversation.RemoteParticipantCoreException;
import com.cisco.uc.core.common.exceptions.conversation.UpdateIMConfigCapabilitityNotAvailable;
import com.cisco.uc.core.common.exceptions.instantmessage.AddBookmarkCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.AdhocGroupChatCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.instantmessage.ChatRoomHistoryEventNotFoundCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.ChatRoomNotFoundCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.CreateChatRoomCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.instantmessage.DestroyChatRoomCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomAuthCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToRemoveChatRoomParticipant;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendInstantMessageCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.InitializePresenceServicePriorToInstantMessageServiceCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.InvalidChatRoomConfigCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.InvalidMediaStateCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.P2PInstantMessagingCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.instantmessage.PersistentGroupChatCapabilityNotAvailableException;
import com.cisco.uc.core.common.exceptions.instantmessage.RemoveBookmarkCoreException;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomSubjectUpdateCore;
import com.cisco.uc.core.common.instantmessage.ConnectionStatus;
import com.cisco.uc.core.common.instantmessage.ConversationType;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageConversationInfo;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType;
import com.cisco.uc.core.common.instantmessage.OfflineConversationMessagesDataCore;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.ServerTypesCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.SupportedGroupChatFeatures;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class is used to send/receive instant messages through the CupProvider.
 */
public class InstantMessageServiceCoreImpl implements InstantMessageServiceCore, ConnectionEventListener,
        ConversationControlledService, InstantMessageEventListener, OfflineInstantMessageEventListener, GenericListener,
        TranscriptListener {

    /**
     * Declared above the static initializer, so it is already assigned when that block logs the
     * transcript limit.
     */
    private static Logger logger = Logger.getLogger("InstantMessageService");

    /**
     * Guards the one-time connection-listener registration and capability publication in
     * initialize. It is reset by init and when the last subscriber unsubscribes, so the next
     * initialize repeats that setup.
     */
    protected Boolean clientInitialized = false;

    /**
     * Set by init and cleared by destroy; isInitialized reports it, whether or not any client has
     * subscribed.
     */
    private Boolean inited = false;

    /**
     * The same object as callback, seen as a Publisher: createPublisher casts the proxy, so
     * subscriber bookkeeping and callback calls share one instance. initialize and sendSnapshot
     * synchronize on it.
     */
    private Publisher publisher;

    /**
     * Every client-facing notification in this class goes through this proxy.
     */
    private InstantMessageServiceCallback callback;

    private ProviderManager providerManager;

    private SystemServiceCore systemService;

    private PresenceServiceCore presenceService;

    /**
     * Held as the concrete implementation because addServiceCaps and removeServiceCaps are called
     * on it; setConversationService casts whatever it is given.
     */
    private ConversationServiceCoreImpl conversationService;

    private ConfigServiceCore configService;

    private ConversationNotifier conversationNotifierService;

    /**
     * Communication history handler. It is used to look up a room's stored record (inviter,
     * password, invitation status) and to write missed invites and priority changes.
     */
    private CommunicationHistoryNotificationHandler chsService;
    
    private InstantMessageTranscriptServiceCore instantMessageTranscriptServiceCore;

    /**
     * Fallback count of transcript entries requested per conversation when the
     * im.conv.transcript.limit system property is absent or not an integer.
     */
    private static final int DEFAULT_IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION = 99;

    /**
     * Resolved once per class load in the static block, then passed as the count to every
     * requestTranscript call in this class.
     */
    private static final int IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION;

    /**
     * Live IM conversations keyed by ConversationId. As a ConcurrentHashMap it can be scanned from
     * provider callback threads while client calls add or remove entries. Lookups by URI go
     * through getExistingConversationInfo, which scans every value.
     */
    private Map<ConversationId, InstantMessageConversationInfo> conversationMap;

    /**
     * Assigned in init. Sending, joining, room config, bookmarks and typing all go through it.
     */
    protected CupProvider cupProvider;

    /**
     * Current service capabilities. initialize and onConnectionConnected add P2P and typing,
     * onGroupChatSupportedFeaturesUpdated adds the group chat kinds, and a disconnect empties the
     * set. The send, typing and room-creation paths check it before acting.
     */
    private Set<InstantMessageServiceCapabilities> instantMessageServiceCaps;

    /**
     * Local mirror of the server bookmark list, wrapped by Collections.synchronizedSet. Add and
     * remove first push the would-be set to the provider and change this set only after that call
     * returns.
     */
    private Set<GroupChatBookmarkDataCore> groupChatBookmarks;

    /**
     * Admin-controlled values refreshed by onCallback. Until config data arrives, these defaults
     * are what each snapshot sends to clients.
     */
    private boolean isCopyPasteEnabled = true;

    /**
     * Becomes true when admin config reports local transcripts as "false", and no method here sets
     * it back. While true, offline messages and messages that arrive during DND are replayed as
     * live conversations or queued instead of becoming missed-message entries.
     */
    private boolean imRecordAvoidance = false;

    /**
     * Maximum message size reported in snapshots; stays 4096 until IM_MAX_MESSAGE_SIZE parses as
     * an integer.
     */
    private int maxInstantMessageMax = 4096;

    /**
     * Last admin config object accepted by onCallback.
     */
    private CDSConfigData cdsConfigData;
    
    /**
     * Serializes participant creation and status changes in addParticipants,
     * onGroupChatParticipantUpdated and makeGroupChatParticipant. Without it, another thread could
     * add a participant between the before and after counts taken in
     * onGroupChatParticipantUpdated.
     */
    private Object groupChatParticipantLock = new Object();	
    
    /**
     * Offline peer-to-peer batches received in record-avoidance mode while no client was
     * subscribed. subscribe replays them and then empties the list.
     */
    private List<OfflineConversationMessagesDataCore> offlineConversationMessages;

    /**
     * Senders whose messages arrived during DND with record avoidance on. After DND is turned off,
     * DisableDNDConversationNotifierThread opens a conversation for each sender that still has
     * none.
     */
    private List<InstantMessageParticipant> participantsToSendConversationsAfterDNDisDisabled; 

    /**
     * Group chat invites held during DND with record avoidance on. They are replayed as offline
     * invites once DND is disabled.
     */
    private List<GroupChatConversation> grpChatInvitesToSendAfterDNDisDisabled;

    /**
     * Holds every argument of one deferred group chat invite, so
     * DisableDNDConversationNotifierThread can later pass them unchanged to
     * onGroupChatOfflineInviteReceived.
     */
    private class GroupChatConversation {
        private URI roomUri;

        private String password;

        private InstantMessageParticipant inviterParticipantInfo;

        private String inviteMessage;

        /**
         * Time the invite first arrived. It later stamps the missed history event, instead of the
         * time of the replay.
         */
        private long delayedOfflineInviteTimeStamp;

        private GroupChatConfig config;

        public GroupChatConversation(URI roomUri, String password, InstantMessageParticipant inviterParticipantInfo, String inviteMessage, long delayedOfflineInviteTimeStamp,
                GroupChatConfig config) {
            this.roomUri = roomUri;
            this.password = password;
            this.inviterParticipantInfo = inviterParticipantInfo;
            this.inviteMessage = inviteMessage;
            this.delayedOfflineInviteTimeStamp = delayedOfflineInviteTimeStamp;
            this.config = config;
        }
    }

    static {
        // Reads the override once per class load. A non-numeric value is logged and the default
        // kept: "abc" leaves the limit at 99, while "50" sets it to 50. Any integer, including
        // zero or a negative one, is accepted as given.
        int transcriptLimit = DEFAULT_IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION;
        String transcriptLimitStr = System.getProperty("im.conv.transcript.limit");
        if (transcriptLimitStr != null) {
            try {
                transcriptLimit = Integer.parseInt(transcriptLimitStr);
            } catch (Exception ex) {
                logger.warn("invalid value for system property : " + transcriptLimitStr);
            }
        }
        IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION = transcriptLimit;
        logger.info("transcript limit for conversations = " + IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION);
    }
    
    /**
     * The callback must be created before the publisher, because createPublisher casts the
     * callback; swapping these two lines would leave publisher null. Collaborators arrive later
     * through setters, and the provider through init.
     */
    public InstantMessageServiceCoreImpl() {
        this.callback = this.createCallback();
        this.publisher = this.createPublisher();
        this.instantMessageServiceCaps = new HashSet<InstantMessageServiceCapabilities>();
        this.conversationMap = new ConcurrentHashMap<ConversationId, InstantMessageConversationInfo>();
        this.groupChatBookmarks = Collections.synchronizedSet(new HashSet<GroupChatBookmarkDataCore>());
        this.offlineConversationMessages = new ArrayList<OfflineConversationMessagesDataCore>();
        this.participantsToSendConversationsAfterDNDisDisabled = new ArrayList<InstantMessageParticipant>(); 
        this.grpChatInvitesToSendAfterDNDisDisabled = new ArrayList<GroupChatConversation>();
    }

    /**
     * Overridable factory. By default it returns a PublisherProxy instance for the callback
     * interface, built with this service.
     */
    protected InstantMessageServiceCallback createCallback() {
        return (InstantMessageServiceCallback)PublisherProxy.newInstance(InstantMessageServiceCallback.class, this);
    }

    /**
     * Works only because the callback object also implements Publisher. A subclass that replaces
     * createCallback must keep that true or override this as well, or the cast throws
     * ClassCastException.
     */
    protected Publisher createPublisher() {
        return (Publisher)this.callback;
    }

    /**
     * Checks run in a fixed order: presence must be initialized, then the client must not be a
     * registered non-callback client. Only after the subscriber is added does it receive a
     * snapshot, followed by any held offline messages.
     */
    @Override
    public void subscribe(final ClientID clientID) {
        logger.debug("Entering subscribe. clientID: " + clientID);
        if (!this.presenceService.isInitialized()) {
            logger.error("The Presence service needs to be initialized before subscribing to the instant message service.");
            throw new InitializePresenceServicePriorToInstantMessageServiceCoreException(
                    "The Presence service needs to be initialized before subscribing to the instant message service.");
        }
        if (this.systemService.getRegisteredNonCallbackClients().contains(clientID)) {
            logger.error("Client is not capable of subscribing to Instant Message Service. It has not provided a callback interface. clientID: "
                    + clientID);
            throw new NonCallbackClientSubscribeCoreException(
                    "Client is not capable of subscribing to Instant Message Service. It has not provided a callback interface.", clientID);
        }
        this.publisher.addSubscriber(clientID, true);
        this.sendSnapshot(clientID);

        // Replays messages saved by onOfflineMessagesAdded in record-avoidance mode as incoming,
        // successful messages with their original timestamps, which opens conversations for their
        // senders. The list is cleared afterward, so a later subscriber does not receive them
        // again.
        for (OfflineConversationMessagesDataCore offlineConversations : offlineConversationMessages) {
            logger.debug("Sending offline messages as conversation for: " + offlineConversations.getSenderUri());
            for (OfflineInstantMessage offlineMessage : offlineConversations.getMessages()) {
                onInstantMessageAdded(offlineConversations.getSenderUri(), offlineMessage.getSenderDisplayName(),
                        offlineMessage.getInstantMessageContent(), false, true, offlineMessage.getDateTime());
            }
        }
        this.offlineConversationMessages.clear();

        logger.debug("Exiting subscribe.");
    }

    /**
     * Teardown happens only when the last subscriber leaves. clientInitialized is reset so a later
     * initialize registers again, START_INSTANT_MESSAGE_CONVERSATION is withdrawn and announced,
     * every conversation is ended, and bookmarks and the map are cleared. While other subscribers
     * remain, nothing else changes.
     */
    @Override
    public void unsubscribe(final ClientID clientID) {
        logger.debug("Entering unsubscribe. clientID: " + clientID);
        this.publisher.removeSubscriber(clientID);
        if (!this.publisher.hasSubscribers()) {
            logger.debug("The last client has just unsubscribed.");
            this.clientInitialized = false;
            this.conversationService.removeServiceCaps(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION);
            this.conversationNotifierService.onConversationServiceCapsChange(this.conversationService.getServiceCaps());
            /* On last client unsubscribing, end all conversations */
            this.endAllConversations(clientID);
            groupChatBookmarks.clear();
            // endAllConversations removes only entries with a non-null id; clearing here drops
            // whatever is left.
            this.conversationMap.clear();
        }
        logger.debug("Exiting unsubscribe.");
    }

    /**
     * Requires the client to be subscribed (checked under the publisher lock) and presence to be
     * initialized. The first call after init or after the last unsubscribe registers for
     * connection events. If the provider is already connected, it also publishes capabilities and
     * starts group chat setup; if not, onConnectionConnected does those steps later. Later calls
     * perform only the checks.
     */
    @Override
    public void initialize(final ClientID clientID) throws InstantMessageServiceException {
        logger.debug("Entering initialize. clientID: " + clientID);
        synchronized (publisher) {
            if (!this.publisher.isSubscribed(clientID)) {
                logger.error("Client not subscribed to the instant message service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!this.presenceService.isInitialized()) {
            logger.error("The Presence service needs to be initialized before the instant message service.");
            throw new InitializePresenceServicePriorToInstantMessageServiceCoreException(
                    "The Presence service needs to be initialized before the instant message service.");
        }

        if (!this.clientInitialized) {
            this.cupProvider.addConnectionEventListener(this);
            if (this.cupProvider.isConnected()) {
                this.conversationService.addServiceCaps(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION);
                this.conversationNotifierService.onConversationServiceCapsChange(this.conversationService.getServiceCaps());
                // Cleared first, so group chat capabilities from an earlier session are dropped;
                // only onGroupChatSupportedFeaturesUpdated adds them back.
                this.instantMessageServiceCaps.clear();
                this.instantMessageServiceCaps.add(InstantMessageServiceCapabilities.P2P_INSTANT_MESSAGING);
                this.instantMessageServiceCaps.add(InstantMessageServiceCapabilities.SET_IS_TYPING);
                this.callback.onInstantMessageServiceCapsChanged(this.instantMessageServiceCaps);
                TimeTracker.logTimestamp(TimeTracker.CONVERSATION_SERVICE_START_IM_CAPS_AVAILABLE);
                this.cupProvider.initialiseGroupChat();
            }
            this.clientInitialized = true;
        }
        logger.debug("Exiting initialize.");
    }

    /**
     * Attaches to the provider and registers this service for offline messages, IM events and
     * admin config data. Connection events are registered later, in initialize. This must run
     * before initialize, which uses cupProvider.
     */
    @Override
    public void init() {
        logger.info("Entering Presence Service init");
        this.clientInitialized = false;
        this.cupProvider = (CupProvider)this.providerManager.attachToProvider(ProviderType.CUPProviderType);
        this.cupProvider.addOfflineInstantMessageEventListener(this);
        this.cupProvider.addInstantMessageEventListener(this);
        this.configService.getConfigListenerMgr().addConfigDataListener(this);

        this.inited = true;
    }

    /**
     * Detaches from the provider and clears the inited flag; conversation state is left to the
     * unsubscribe path.
     */
    @Override
    public void destroy() {
        this.providerManager.detachFromProvider(ProviderType.CUPProviderType);
        this.inited = false;
    }

    @Override
    public Boolean isInitialized() {
        return this.inited;
    }

    /**
     * Sends the same snapshot that sendSnapshot builds.
     */
    public void refresh(final ClientID id) {
        this.sendSnapshot(id);
    }

    /**
     * Builds a snapshot from the admin values, the DND no-notify setting and the bookmark set, and
     * sends it with the current capability set. On first use, isDNDNoNotifyEnabled may save a
     * default into the presence settings. The callback runs under the publisher lock, the same
     * lock initialize holds for its subscription check.
     */
    public void sendSnapshot(final ClientID id) {
        InstantMessageServiceSnapshot instantMessageSnapshot = new InstantMessageServiceSnapshot(maxInstantMessageMax, isCopyPasteEnabled,
            isDNDNoNotifyEnabled(), groupChatBookmarks, imRecordAvoidance);
        synchronized (publisher) {
            this.callback.onInstantMessageServiceSnapshot(instantMessageSnapshot, this.instantMessageServiceCaps);
        }
    }

    public void setProviderManager(final ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    public void setInstantMessageTranscriptServiceCore(
            InstantMessageTranscriptServiceCore instantMessageTranscriptServiceCore) {
        this.instantMessageTranscriptServiceCore = instantMessageTranscriptServiceCore;
    }

    /**
     * Casts to ConversationServiceCoreImpl, so passing any other implementation throws
     * ClassCastException.
     */
    public void setConversationService(final ConversationServiceCore conversationService) {
        this.conversationService = (ConversationServiceCoreImpl)conversationService;
    }

    public void setConfigService(final ConfigServiceCore configService) {
        this.configService = configService;
    }
    
    public void setConversationNotifierService(ConversationNotifier conversationNotifierService) {
        this.conversationNotifierService = conversationNotifierService;
    }

    public void setSystemService(final SystemServiceCore systemService) {
        this.systemService = systemService;
    }

    public void setPresenceService(final PresenceServiceCore presenceService) {
        this.presenceService = presenceService;
    }

    /**
     * Adds P2P and typing and notifies clients only when either one was missing, so repeated
     * connects do not resend identical capabilities. Group chat setup on the provider is restarted
     * on every connect. START_INSTANT_MESSAGE_CONVERSATION is added and announced only if absent.
     */
    public void onConnectionConnected() {
        logger.debug("Entering onConnectionConnected");

        if (this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.P2P_INSTANT_MESSAGING)
                && this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.SET_IS_TYPING)) {
            logger.debug("im service capabilities not changed");
        } else {
            this.instantMessageServiceCaps.add(InstantMessageServiceCapabilities.P2P_INSTANT_MESSAGING);
            this.instantMessageServiceCaps.add(InstantMessageServiceCapabilities.SET_IS_TYPING);
            logger.debug("Sending updated IM Service capabilities : " + this.instantMessageServiceCaps);
            this.callback.onInstantMessageServiceCapsChanged(this.instantMessageServiceCaps);
        }
        this.cupProvider.initialiseGroupChat();
        if (!this.conversationService.getServiceCaps()
                .contains(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION)) {
            logger.debug("updating conversation service capabilities to include START_INSTANT_MESSAGE_CONVERSATION");
            this.conversationService.addServiceCaps(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION);
            this.conversationNotifierService.onConversationServiceCapsChange(this.conversationService.getServiceCaps());
        }
        if (this.conversationService.getServiceCaps()
                .contains(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION)) {
            TimeTracker.logTimestamp(TimeTracker.CONVERSATION_SERVICE_START_IM_CAPS_AVAILABLE);
        }
        logger.debug("Exiting onConnectionConnected");
    }

    /**
     * Empties all IM capabilities, group chat kinds included, and withdraws
     * START_INSTANT_MESSAGE_CONVERSATION, notifying clients of both. Conversations stay in the
     * map. A later connect restores P2P and typing, while group chat capabilities return only
     * through onGroupChatSupportedFeaturesUpdated.
     */
    public void onConnectionDisconnected(final DisconnectReason reason) {
        this.instantMessageServiceCaps.clear();
        this.callback.onInstantMessageServiceCapsChanged(this.instantMessageServiceCaps);
        this.conversationService.removeServiceCaps(ConversationServiceCapabilities.START_INSTANT_MESSAGE_CONVERSATION);
        this.conversationNotifierService.onConversationServiceCapsChange(this.conversationService.getServiceCaps());
    }

    /**
     * Takes no action for the reconnect countdown.
     */
    public void reconnectingIn(final int seconds) {
    }

    protected CredentialsDataCore getPresenceCredentials() {
        return this.systemService.getSpecificServiceCredentials(CredentialsType.PRESENCE_SERVICE);
    }

    protected String getServerAddress() {
        return this.systemService.getSpecificServerAddress(ServerTypesCore.CUPServer);
    }

    /**
     * The conversation is put in the map before any check, so the catch can undo a failure: the
     * entry is removed, clients see the conversation end with ERROR and the exception code, and
     * the exception is rethrown. There are three paths: auto-create group chat, deferred group
     * chat, and peer-to-peer. END_CONVERSATION is added on every path that completes.
     */
    @Override
    public void startConversation(final ClientID clientId, final ConversationId conversationId, final List<ParticipantDataCore> participants,
            final ConversationConfigCore conversationConfig) throws CoreException {
        logger.debug("Entering startConversation. clientID: " + clientId + " conversationId: " + conversationId + " conversationConfig: "
                + conversationConfig);
        InstantMessageConversationInfo conversationInfo = null;
        try {
            IMConfigCore instantMessageConfig = null;
            if (conversationConfig != null) {
                instantMessageConfig = conversationConfig.getImConfig();
            }
            conversationInfo = new InstantMessageConversationInfo(conversationId, instantMessageConfig);
            this.conversationMap.put(conversationId, conversationInfo);
            List<ConversationCapabilities> conversationCapabilities = new ArrayList<ConversationCapabilities>();
            // Example: groupChat=true with autoCreateRoom=true builds the room now. groupChat=true
            // with autoCreateRoom=false only checks the capability and offers CREATE_CHAT_ROOM for
            // createChatRoom. A null config or groupChat=false falls through to peer-to-peer.
            if (instantMessageConfig != null && instantMessageConfig.isGroupChat() && instantMessageConfig.isAutoCreateRoom()) {
                createMultiUserChatRoom(conversationInfo, conversationService.getRemoteParticipants(conversationId));
                conversationCapabilities.add(ConversationCapabilities.ADD_PARTICIPANTS);
                conversationCapabilities.add(ConversationCapabilities.REMOVE_PARTICIPANTS);
                conversationCapabilities.add(ConversationCapabilities.UPDATE_CONFIG_IM_ALL);
                conversationCapabilities.add(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT);
                conversationCapabilities.add(ConversationCapabilities.DESTROY_CHAT_ROOM);
            } else if (instantMessageConfig != null && instantMessageConfig.isGroupChat()) {
                checkForGroupChatCapabilities(instantMessageConfig);
                conversationCapabilities.add(ConversationCapabilities.ADD_PARTICIPANTS);
                conversationCapabilities.add(ConversationCapabilities.REMOVE_PARTICIPANTS);
                conversationCapabilities.add(ConversationCapabilities.CREATE_CHAT_ROOM);
                conversationCapabilities.add(ConversationCapabilities.UPDATE_CONFIG_IM_ALL);
                conversationCapabilities.add(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT);
            } else {
                checkForP2PInstantMessagingCapability();
                // Checked after the capability test, so a missing capability is reported first.
                // For example, two participants raise InvalidParameterCoreException carrying "2".
                if (participants.size() != 1) {
                    throw new InvalidParameterCoreException("participants.size()", String.valueOf(participants.size()), "The number of participants is incorrect for a Peer to Peer conversation");
                }
                // Both sides are marked ACTIVE with ACCEPTED invitations right away, because a
                // peer-to-peer chat has no invitation step.
                sendParticipantMediaUpdate(conversationId, conversationService.getLocalParticipants(conversationId),
                        ParticipantStatus.ACTIVE, 
                        new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
                sendParticipantMediaUpdate(conversationId, conversationService.getRemoteParticipants(conversationId),
                        ParticipantStatus.ACTIVE, 
                        new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
                // The conversation URI is the peer's IM address. Incoming messages and typing
                // events find this conversation by comparing bare addresses with it.
                URI remoteUri = URIUtils.buildURI(participants.get(0).getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
                conversationInfo.setConversationUri(remoteUri);
                // The domain check runs only when presenceService.isNonCupDeployment() is false.
                // The two domains are compared case-insensitively, so "x.com" and "X.COM" qualify
                // for OFFLINE_MESSAGING, while different domains do not.
                if (!presenceService.isNonCupDeployment()) {
                    String remoteDomain = URIUtils.getDomainFromURI(remoteUri);
                    String localDomain = URIUtils.getDomainFromURI(presenceService.getLocalUserUri());
                    if (localDomain.equalsIgnoreCase(remoteDomain)) {
                        conversationCapabilities.add(ConversationCapabilities.OFFLINE_MESSAGING);
                    }
                }
                // Requests up to IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION entries from time 0 to now,
                // tagged with the conversation id string. onInstantMessageTranscriptRetrieved
                // parses that tag back to find the conversation.
                instantMessageTranscriptServiceCore.requestTranscript(remoteUri, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0,
                        System.currentTimeMillis(),
                        conversationId.convertConversationIdToString(), this);
            }
            conversationCapabilities.add(ConversationCapabilities.END_CONVERSATION);
            this.conversationNotifierService.onConversationCapsChange(conversationId, conversationCapabilities);
        } catch (CoreException ex) {
            this.conversationMap.remove(conversationId);
            conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                    ConversationEndedReasonCore.ERROR, ex.getCodeAsString());
            throw ex;
        }
        logger.debug("Exiting startConversation conversationId:" + conversationId + ", conversationMap size: " + this.conversationMap.size()
                + ". conversationInfo: " + conversationInfo);
    }

    /**
     * Checks the group chat capability, collects the remote IM addresses, and has the provider
     * create the room and send the invites. The provider returns the actual room name and URI,
     * which are stored in the conversation info and IM config before the latch is released.
     * Afterward the local user is marked ACTIVE/ACCEPTED and each invitee PENDING, and the config
     * with privacy info is pushed to clients, followed by onMultiUserChatCreated(true).
     */
    private void createMultiUserChatRoom(InstantMessageConversationInfo conversationInfo, List<ParticipantDataCore> participants) {
        checkForGroupChatCapabilities(conversationInfo.getImConfig());
        List<String> participantUris = new ArrayList<String>();
        ConversationId conversationId = conversationInfo.getConversationId();
        for (ParticipantDataCore remoteParticipant : participants) {
            participantUris.add(remoteParticipant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
        }

        // With the CUP SDK, we need to ensure the client has the next
        // conversation events (room name, config, etc) delivered
        // before the join events are delivered.
        CountDownLatch readyForJoinEvents = new CountDownLatch(1);

        GroupChatConfig config = new GroupChatConfig(conversationInfo.getImConfig());
        GroupChatConfig configResult = cupProvider.startConferenceConversation(URIUtils.buildURIs(participantUris), 
                config, conversationInfo.getImConfig().getInviteMessage(), readyForJoinEvents);

        conversationInfo.setConversationUri(configResult.getRoomUri());
        conversationInfo.getImConfig().setRoomName(configResult.getRoomName());
        conversationInfo.getImConfig().setRoomUri(configResult.getRoomUri());
        
        // Released only after the conversation info holds the real room URI, so join events that
        // were waiting on the latch can be matched through getExistingConversationInfo.
        readyForJoinEvents.countDown();
        
        sendParticipantMediaUpdate(conversationId, conversationService.getLocalParticipants(conversationId),
                ParticipantStatus.ACTIVE, new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
        sendParticipantMediaUpdate(conversationId, participants, ParticipantStatus.PENDING,
                new IMMediaInfoCore(InvitationStatusCore.PENDING));

        // Notify Client conversation config changes
        logger.debug("notify client of updated config");
        ConversationConfigCore convConfig = conversationService.getConversationConfig(conversationInfo.getConversationId());
        convConfig.setImConfig(conversationInfo.getImConfig());
        convConfig.setGroupChatPrivacyInfo(buildPrivacyInfo(configResult));
        this.conversationNotifierService.onConversationConfigUpdated(conversationId, convConfig);
        this.conversationNotifierService.onMultiUserChatCreated(conversationId, true);
    }

    /**
     * Ends all active or pending conversations locally and on the server, and notifies the client that each ended.
     * Called when the last client unsubscribes from the IM service.
     * @param clientId
     */
    public void endAllConversations(final ClientID clientId){
        if (logger.isDebugEnabled()) {
            logger.debug("Entering endAllConversations clientID : " + clientId + " conversationMap size: " + this.conversationMap.size());
        }
        // The ConcurrentHashMap iterator tolerates the removals made inside this loop and does not
        // throw ConcurrentModificationException.
        Iterator<InstantMessageConversationInfo> conversations = InstantMessageServiceCoreImpl.this.conversationMap.values().iterator();
        while(conversations.hasNext()){
            InstantMessageConversationInfo conversationInfo = conversations.next();
            if(conversationInfo != null){
                final ConversationId conversationId = conversationInfo.getConversationId();
                if (logger.isDebugEnabled()) {
                    logger.debug("endAllConversations Ending conversation : " + conversationId);
                }
                // A group chat leaves the room on the server; if that fails, the error is logged
                // and the conversation still ends locally. Buffered group chat events are flushed
                // either way. A peer-to-peer conversation is closed with endP2PConversation.
                if (conversationInfo.getConversationType() == ConversationType.GROUP_CHAT) {
                    try {
                        this.cupProvider.endConferenceConversationOnUnsubscribe(conversationInfo.getConversationUri());
                    } catch (final Exception ex) {
                        logger.warn(
                                "Exception thrown for ConversationUri." + conversationInfo.getConversationUri() + ". Still going to end the conversation locally",
                                ex);
                    }
                    instantMessageTranscriptServiceCore.flushGroupChatEvents(conversationInfo.getConversationUri());
                } else {
                    this.cupProvider.endP2PConversation(conversationInfo.getConversationUri());
                }
                // A notifier failure is logged and swallowed, so the remaining conversations still
                // end; the entry is removed in either case.
                if (conversationId != null){
                    try{
                        conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                                ConversationEndedReasonCore.NORMAL, null);
                    }
                    catch(Exception e){
                        logger.warn("Conversation notificiation failure ");
                    }
                    this.conversationMap.remove(conversationId);
                }
            }	
        }
    } 	

    /**
     * Unknown ids throw InvalidConversationIdCoreException. A peer-to-peer conversation is removed
     * and reported ended here once the provider call returns. A group chat is removed here only if
     * the provider is disconnected, if leaving failed, or if the local invitation was still
     * PENDING. Otherwise its entry stays until onGroupChatEnded removes it.
     */
    @Override
    public void endConversation(final ClientID clientId, final ConversationId conversationId) throws CoreException {
        logger.debug("Entering endConversation. clientID: " + clientId + " conversationId: " + conversationId);
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        if (conversationInfo == null) {
            logger.error("invalid conversationInfo : " + conversationInfo);
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }
        boolean notifyGroupChatConversationEnded = false;

        // When disconnected, the group chat is ended locally below regardless of the outcome of
        // the leave call.
        if (!this.cupProvider.isConnected()) {
            notifyGroupChatConversationEnded = true;
        }
        if (conversationInfo.getConversationType() == ConversationType.GROUP_CHAT) {
            try {
            	this.cupProvider.endConferenceConversation(conversationInfo.getConversationUri());
                ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationInfo.getConversationId());
                MediaDataCore imMediaData = localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);
                if (imMediaData != null &&
                        imMediaData.getImMediaInfo() != null &&
                        imMediaData.getImMediaInfo().getInvitationStatus() == InvitationStatusCore.PENDING) {
                    notifyGroupChatConversationEnded = true;
                }
            } catch (final Exception ex) {
                logger.warn(
                        "Exception thrown for ConversationUri." + conversationInfo.getConversationUri() + ". Still going to end the conversation locally",
                        ex);
                notifyGroupChatConversationEnded = true;
            }
            // Flushes events only when isChatRoomCreated is true. A group chat still waiting for
            // createChatRoom skips the flush.
            if (conversationInfo.isChatRoomCreated()) {
                instantMessageTranscriptServiceCore.flushGroupChatEvents(conversationInfo.getConversationUri());
            }
        } else {
        	this.cupProvider.endP2PConversation(conversationInfo.getConversationUri());
        }
        if (notifyGroupChatConversationEnded || conversationInfo.getConversationType() == ConversationType.P2P) {
        	this.conversationMap.remove(conversationId);
            this.conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId, ConversationEndedReasonCore.NORMAL, null);
        }
        logger.debug("Exiting endConversation: conversationMap size: " + this.conversationMap.size() + ", conversationInfo: " + conversationInfo);
    }

    @Override
    public CommunicationTypeCore getConversationType() {
        return CommunicationTypeCore.INSTANT_MESSAGE;
    }

    /**
     * Joins the room for an invite that onGroupChatInviteReceived registered. If the room no
     * longer exists, the conversation is ended through endConversation and
     * ChatRoomNotFoundCoreException is thrown with the room URI and name. The stored password is
     * encrypted, so it is decrypted before the join. On success the config is synced, capabilities
     * follow the room's permissions, the latch is released, and persistent rooms get their
     * transcript updated and requested.
     */
    @Override
    public void acceptIncomingConversation(final ClientID clientId, final ConversationId conversationId, final List<CommunicationTypeCore> mediaTypes)
            throws CoreException {
        logger.debug("Entering acceptIncomingConversation. clientID: " + clientId + " conversationId:" + conversationId);

        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        logger.debug("conversationInfo : " + conversationInfo);
        if (conversationInfo == null) {
            logger.error("invalid conversationInfo : " + conversationInfo);
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }
        
        if (!cupProvider.doesChatRoomExist(conversationInfo.getConversationUri())) {
            endConversation(clientId, conversationId);
            ChatRoomNotFoundCoreException chatRoomNotFoundException = new ChatRoomNotFoundCoreException("Chat Room Not Found : " + conversationInfo.getConversationUri());
            chatRoomNotFoundException.getDetails().put(CoreExceptionDetailKey.Uri, URIUtils.toUnescapedString(conversationInfo.getConversationUri()));
            chatRoomNotFoundException.getDetails().put(CoreExceptionDetailKey.RoomName, conversationInfo.getRoomName());
            throw chatRoomNotFoundException;
        }

        CountDownLatch readyForJoinEventsLatch = new CountDownLatch(1);
        GroupChatConfig config = null;
        // Captured before the join and later passed to updatePersistentGroupChatTranscript for
        // persistent rooms.
        long transcriptTimeStamp = 0;
        try {
        	transcriptTimeStamp = instantMessageTranscriptServiceCore.getLastTranscriptTimestamp(conversationInfo.getConversationUri());
            String roomPassword = "";
            if (conversationInfo.getImConfig() != null && !StringUtils.isBlank(conversationInfo.getImConfig().getPassword())) {
                roomPassword = conversationInfo.getImConfig().getPassword();
                roomPassword = decodeRoomPassword(roomPassword);
            }
        	config = cupProvider.joinConferenceConversation(conversationInfo.getConversationUri(), roomPassword, readyForJoinEventsLatch);
        } catch (FailedToJoinChatRoomAuthCoreException ex) {
			logger.warn("Attempted to join a Group chat but auth error was encountered", ex);
            // Both failure branches remove the entry, release the latch so nothing stays blocked
            // on it, and report the conversation ended with ERROR before throwing. The auth
            // failure keeps its own type, enriched with room URI, name and, when privacy info
            // exists, the external-room flag.
            this.conversationMap.remove(conversationInfo.getConversationId());
            readyForJoinEventsLatch.countDown();
            conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                    ConversationEndedReasonCore.ERROR, ex.getCodeAsString());
            ex.getDetails().put(CoreExceptionDetailKey.Uri, URIUtils.toUnescapedString(conversationInfo.getConversationUri()));
            ex.getDetails().put(CoreExceptionDetailKey.RoomName, conversationInfo.getRoomName());
            ConversationCore conversationConfig = this.conversationService.getConversationById(conversationId);
            if (conversationConfig != null &&
                    conversationConfig.getConfig() != null &&
                    conversationConfig.getConfig().getGroupChatPrivacyInfo() != null) {
                Boolean isExternalDomain = conversationConfig.getConfig().getGroupChatPrivacyInfo().isExternalDomain();
                ex.getDetails().put(CoreExceptionDetailKey.IsExternalRoom, isExternalDomain.toString());
            }
            throw ex;
        } catch (CoreException ex) {
            logger.warn("Attempted to join a Group chat but error was encountered", ex);
            // Any other CoreException is rethrown as FailedToJoinChatRoomCoreException with the
            // original message, room URI and name. The original code appears only in the
            // onConversationEnded notification.
            this.conversationMap.remove(conversationInfo.getConversationId());
            readyForJoinEventsLatch.countDown();
            conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                    ConversationEndedReasonCore.ERROR, ex.getCodeAsString());
            FailedToJoinChatRoomCoreException failedToJoinChatRoomException =
                new FailedToJoinChatRoomCoreException(ex.getMessage());
            failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.Uri, URIUtils.toUnescapedString(conversationInfo.getConversationUri()));
            failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.RoomName, conversationInfo.getRoomName());
            throw failedToJoinChatRoomException;
        } 

        ConversationCore conversation = this.conversationService.getConversationById(conversationId);
        sendConversationConfigUpdates(conversationId, config, conversation.getConfig());

        // configured capabilities will always allow the local user to end the conversation
        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
        // Capabilities follow the room permissions returned by the join. For example, a room
        // allowing subject changes and invites, but not config, yields END_CONVERSATION,
        // UPDATE_CONFIG_IM_ROOM_SUBJECT and ADD_PARTICIPANTS. Config rights also grant
        // ADD_PARTICIPANTS.
        conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
        if (config.isSubjectUpdateAllowed()) {
            conversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT);
        }
        if (config.isInviteOthersAllowed()) {
            conversationCaps.add(ConversationCapabilities.ADD_PARTICIPANTS);
        }
        if (config.isConfigUpdateAllowed()) {
            conversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ALL);
            conversationCaps.add(ConversationCapabilities.ADD_PARTICIPANTS);
        }
        if (config.isRemoveParticipantsAllowed()) {
            conversationCaps.add(ConversationCapabilities.REMOVE_PARTICIPANTS);

        }
        if (config.isDestroyChatRoomAllowed()) {
            conversationCaps.add(ConversationCapabilities.DESTROY_CHAT_ROOM);
        }
        this.conversationNotifierService.onConversationCapsChange(conversationId, conversationCaps);

        // Released only after config and capabilities have been sent, so clients have the room
        // details before participant join events arrive.
        readyForJoinEventsLatch.countDown();
        boolean isPersistRoom = config.isPersistRoom();
        // Persistent rooms update the stored transcript from the pre-join timestamp and request
        // entries from 0 to now. Ad hoc rooms request nothing here.
        if (isPersistRoom) {
            logger.debug("Updating and Requesting transcript for persistant chat room");
            instantMessageTranscriptServiceCore.updatePersistentGroupChatTranscript(config.getRoomUri(), transcriptTimeStamp);
            instantMessageTranscriptServiceCore.requestTranscript(config.getRoomUri(), IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0,
                    System.currentTimeMillis(),
                    conversationId.convertConversationIdToString(), this);
        }
        logger.debug("Exiting acceptIncomingConversation. clientID: " + clientId + " conversationId:" + conversationId);
    }
    
    /**
     * Encrypts the room password.
     * @param roomPassword, room password entered by the user
     * @return encrypted room password, or an empty string if the password is blank
     */
    protected String encodeRoomPassword(String roomPassword) {
        String result = "";
        // Blank input (null, empty or whitespace only) skips the system service entirely.
        if (StringUtils.isNotBlank(roomPassword)) {
            result = systemService.encryptData(roomPassword);
        }
        return result;
    }
    
    /**
     * Decrypts a stored room password.
     * @param roomPassword, encrypted room password
     * @return decrypted room password, or an empty string if the password is blank
     */
    protected String decodeRoomPassword(String roomPassword) {
        String result = "";
        // Same blank rule as encodeRoomPassword; only non-blank text is passed to decryptData.
        if (StringUtils.isNotBlank(roomPassword)) {
            result = systemService.decryptData(roomPassword);
        }
        return result;
    }

    @Override
    public void addMedia(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore mediaType) {
        // IGNORE - not currently supported
    }

    /**
     * Valid only for group chat conversations, as checked by validateChatRoomConfig. Every given
     * address is collected for the provider invite, which is sent only once the room exists. A
     * notifier failure for one participant is reported through callback.onError, and the loop
     * continues with the next participant.
     */
    @Override
    public void addParticipants(final ClientID clientId, final ConversationId conversationId, final List<ParticipantDataCore> participants,
            final String inviteMessage) throws CoreException {
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        logger.debug("conversationInfo : " + conversationInfo);
        if (conversationInfo == null) {
            logger.error("invalid conversationInfo : " + conversationInfo);
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }
        validateChatRoomConfig(conversationInfo, conversationId);
        List<String> participantUris = new ArrayList<String>();

        synchronized (groupChatParticipantLock) {
            for (ParticipantDataCore participant : participants) {
                participantUris.add(participant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));

                boolean participantInConversation = this.conversationService.isParticipantInConversation(conversationId, participant);
                // Four cases. In the conversation with a room: re-marked PENDING, i.e. re-invited.
                // Not in the conversation and no room yet: added as pending, to be invited when
                // createChatRoom builds the room. New with a room, or known without a room: no
                // local update, though with a room the address is still invited below.
                if (participantInConversation && conversationInfo.isChatRoomCreated()) {
                    sendParticipantMediaUpdate(conversationId, participant, ParticipantStatus.PENDING, null);
                } else if (!participantInConversation && (!conversationInfo.isChatRoomCreated())) {
                    try {
                        participant.updateMediaData(CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_PENDING);
                        this.conversationNotifierService.onParticipantAdded(conversationId, participant);
                    } catch (Throwable t) {
                        logger.error("error calling onParticipantAdded", t);
                        this.callback.onError(new RemoteParticipantCoreException(t.getMessage(),
                                participant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE)));
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("no participant status update required for : " + participant);
                    }
                }
            }
        }
        logger.debug("participantUris : " + participantUris);

        if (conversationInfo.isChatRoomCreated()) {
        	this.cupProvider.addParticipants(conversationInfo.getConversationUri(), URIUtils.buildURIs(participantUris), inviteMessage);
        }
    }

    /**
     * Removing the local participant is rejected with FailedToRemoveChatRoomParticipant.
     * Participants not in the conversation are skipped. Before the room exists, removal is purely
     * local through onParticipantRemoved, with failures reported via callback.onError. Once the
     * room exists, the addresses are sent to the provider and the conversation is not changed
     * here.
     */
    @Override
    public void removeParticipants(final ClientID clientId, final ConversationId conversationId, final List<ParticipantDataCore> participants,
            final String reason) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("removeParticipants : " + participants);
        }
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        logger.debug("conversationInfo : " + conversationInfo);
        if (conversationInfo == null) {
            logger.error("invalid conversationInfo : " + conversationInfo);
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }
        validateChatRoomConfig(conversationInfo, conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);
        // List.contains uses equals, so this rejection depends on the local participant comparing
        // equal to the instance returned by getLocalParticipants.
        if (participants.contains(localParticipant)) {
            logger.error("Cannot remove the local participant");
            String localAddr = localParticipant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);
            throw new FailedToRemoveChatRoomParticipant("Cannot remove the local participant", conversationInfo.getConversationUri(), URIUtils.buildURI(localAddr));
        }

        List<String> participantUris = new ArrayList<String>();
        for (ParticipantDataCore participant : participants) {
            if (!conversationService.isParticipantInConversation(conversationId, participant)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("participant is not in the conversation, no action required, participant : " + participant);
                }
                continue;
            }

            if (conversationInfo.isChatRoomCreated()) {
                participantUris.add(participant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
            } else {
                try {
                    this.conversationNotifierService.onParticipantRemoved(conversationId, participant);
                } catch (Throwable t) {
                    logger.error("error calling onParticipantRemoved", t);
                    this.callback.onError(new RemoteParticipantCoreException(t.getMessage(),
                            participant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE)));
                }
            }
        }
        logger.debug("participantUris : " + participantUris);

        if (conversationInfo.isChatRoomCreated()) {
            this.cupProvider.removeParticipants(conversationInfo.getConversationUri(), URIUtils.buildURIs(participantUris), reason);
        }
    }

    @Override
    public void mergeConversation(final ClientID clientId, final ConversationId firstConversationId, final ConversationId secondConversationId) {
        // IGNORE - not currently supported
    }

    /**
     * Valid only for a group chat whose local participant is still PENDING; otherwise
     * InvalidMediaStateCoreException or InvalidConversationTypeCoreException is thrown. If the
     * room has vanished, the conversation is ended as GROUP_CHAT_DESTROYED and
     * ChatRoomNotFoundCoreException is still thrown. Otherwise the inviter is read from the room's
     * history record and receives the rejection. A missing record or inviter only logs a warning,
     * and the conversation is then removed and ended NORMAL.
     */
    @Override
    public void rejectIncomingConversation(final ClientID clientId, final ConversationId conversationId, final String reason) throws CoreException {
        logger.debug("Entering rejectIncomingConversation. clientID: " + clientId + " conversationId: " + conversationId);
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        if (conversationInfo == null) {
            logger.error("invalid conversationInfo : " + conversationInfo);
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }
        if (conversationInfo.getConversationType() == ConversationType.GROUP_CHAT) {
            ParticipantDataCore localParticipant = this.conversationService.getLocalParticipants(conversationInfo.getConversationId());
            MediaDataCore mediaData = localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);
            if (mediaData != null &&
                    mediaData.getImMediaInfo() != null &&
                    mediaData.getImMediaInfo().getInvitationStatus() == InvitationStatusCore.PENDING) {
                if (!this.cupProvider.doesChatRoomExist(conversationInfo.getConversationUri())) {
                    logger.warn("chat room no longer exists on the server : " + conversationInfo.getConversationUri());
                    this.conversationMap.remove(conversationId);
                    this.conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                            ConversationEndedReasonCore.GROUP_CHAT_DESTROYED, reason);
                    // while we have ended the conversation, let client know op failed
                    throw new ChatRoomNotFoundCoreException("chat room no longer exists on the server : " + conversationInfo.getConversationUri());
                }
                String roomUriStr = URIUtils.toUnescapedString(conversationInfo.getConversationUri());
                CommunicationHistoryEvent historyEvent = this.chsService.getChsRecordForRoom(roomUriStr);
                if (historyEvent == null) {
                    logger.warn("no history event found for : " + roomUriStr);
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("CHS event found : " + historyEvent);
                    }
                    CommunicationHistoryParticipant inviter = historyEvent.getParticipant(historyEvent.getInitiatorParticipantID());
                    if (inviter != null) {
                        URI inviterURI = URIUtils.buildURI(inviter.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
                        this.cupProvider.rejectChatRoomInvite(conversationInfo.getConversationUri(), reason, inviterURI);
                        sendParticipantMediaUpdate(conversationInfo.getConversationId(),
                                localParticipant,
                                ParticipantStatus.REJECTED, 
                                new IMMediaInfoCore(InvitationStatusCore.REJECTED, reason));
                    } else {
                        logger.warn("Inviter not found in history event");
                    }
                }
                this.conversationMap.remove(conversationId);
                this.conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId, ConversationEndedReasonCore.NORMAL, reason);
            } else {
                throw new InvalidMediaStateCoreException("local participant is not in PENDING state", ConversationId.convertConversationIdToString(conversationId));
            }
        } else {
            throw new InvalidConversationTypeCoreException("Conversation is not a multi user chat", "Peer to Peer Instant Message");
        }

        logger.debug("Exiting rejectIncomingConversation: conversationMap size: " + this.conversationMap.size() + ", conversationInfo: " + conversationInfo);
    }

    @Override
    public void removeMedia(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore mediaType) {
        // IGNORE - not currently supported
    }

    /**
     * The payload is checked before the conversation lookup, so a null payload with an unknown id
     * reports the payload error. Peer messages go to the user URI, group messages to the room, and
     * each send then clears the local typing flag. Any Throwable from the provider, runtime errors
     * included, is wrapped in FailedToSendInstantMessageCoreException with only its message text.
     */
    @Override
    public void sendInstantMessage(final ClientID coreClientId, final ConversationId conversationId, 
            final InstantMessageContentDataCore instantMessageDataCore) {
        logger.debug("Entering sendInstantMessage: " + conversationId.convertConversationIdToString());
        // If the message contains no plaintext payload then we can not send
        // this IM.
        if (instantMessageDataCore.getPayload() == null) {
            final String msg = "Unable to send Instant Message, plaintext payload may not be null";
            throw new FailedToSendInstantMessageCoreException(msg, CoreExceptionErrorCode.MissingPlainTextPayload);
        }
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        if (conversationInfo == null) {
            logger.error("Conversation id does not exist.");
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }

        try {
            if (conversationInfo.getConversationType() == ConversationType.P2P) {
            	this.cupProvider.sendInstantMessage(conversationInfo.getConversationUri(), instantMessageDataCore);
            	this.cupProvider.setIsTypingIndicator(conversationInfo.getConversationUri(), false);
            } else {
            	this.cupProvider.sendInstantMessageToRoom(conversationInfo.getConversationUri(), instantMessageDataCore);                    
            	this.cupProvider.setGroupChatIsTypingIndicator(conversationInfo.getConversationUri(), false);
            }
        } catch (final Throwable ex) {
            final String msg = "Problem sending the instant message: " + ex.getMessage();
            logger.error(msg, ex);
            throw new FailedToSendInstantMessageCoreException(msg);
        }
        logger.debug("Exiting sendInstantMessage: " + conversationId.convertConversationIdToString());
    }

    /**
     * Notifies the client that a new instant message was added on a new or existing conversation.
     * 
     * @param remoteUri any valid {@link URI} object representing the URI of the remote participant in the conversation between the local 
     *                  participant and the remote participant. Required.  
     * @param displayName string preferable representing the screen name of the remote participant in the conversation between the local 
     *                    participant and the remote participant. Required.
     * @param instantMessageDataCore a {@link InstantMessageContentDataCore} containing the data of the instant message being communicated 
     *                               between the local participant to the remote participant or the remote participant to the local 
     *                               participant.  Required.
     * @param sentByLocalUser a boolean specifying whether or not the local participant sent the message.  True indicates that the local 
     *                        participant sent the message.  False indicates that the remote participant sent the message.
     * @param success a boolean indicating whether or not the instant message was sent successfully.  True, if so.  False, if not.
     */
    public void onInstantMessageAdded(final URI remoteUri, final String displayName, 
            final InstantMessageContentDataCore instantMessageDataCore, final boolean sentByLocalUser, final boolean success) {
        // Stamps the message with the current time. Offline paths call the six-argument overload
        // with the original send time instead.
        onInstantMessageAdded(remoteUri, displayName, instantMessageDataCore, sentByLocalUser, success, System.currentTimeMillis());
    }

    /**
     * Notifies the client that a new instant message was added on a new or existing conversation.  If a conversation does not exist yet in 
     * response to the remote participant sending a new instant message to the local user, the conversation will be started and its 
     * transcript requested from the transcript service.
     * 
     * @param remoteUri any valid {@link URI} object representing the URI of the remote participant in the conversation between the local 
     *                  participant and the remote participant. Required.  
     * @param displayName string preferable representing the screen name of the remote participant in the conversation between the local 
     *                    participant and the remote participant. Required.
     * @param instantMessageDataCore a {@link InstantMessageContentDataCore} containing the data of the instant message being communicated 
     *                               between the local participant to the remote participant or the remote participant to the local 
     *                               participant.  Required.
     * @param sentByLocalUser a boolean specifying whether or not the local participant sent the message.  True indicates that the local 
     *                        participant sent the message.  False indicates that the remote participant sent the message.
     * @param success a boolean indicating whether or not the instant message was sent successfully.  True, if so.  False, if not.
     * @param timeStamp - the time in milliseconds of when this instant message was received or sent.
     */
    private void onInstantMessageAdded(final URI remoteUri, final String displayName, 
    		final InstantMessageContentDataCore instantMessageDataCore, final boolean sentByLocalUser, final boolean success, final long timeStamp) {
        // Message flow: filter, find or create the conversation, resolve the participant, deliver
        // the filtered content to clients, raise priority if needed, notify the conversation
        // service, then store the unfiltered message in the transcript.
        logger.debug("Entering onInstantMessageAdded. remoteUri: " + remoteUri);

        // filter web conference invites
        if (instantMessageDataCore.isWebConfInvite()) {
            // Web conference invites stop here, before any conversation lookup, so they reach
            // neither clients nor transcripts.
            logger.info("ignoring web conference invite");
            return;
        }

        // Matched by comparing bare-address strings with each conversation URI.
        InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(remoteUri);
        if (conversationInfo == null) {
            // A local-user echo needs an existing conversation; without one the message is
            // dropped.
            if (sentByLocalUser) {
                logger.error("conversation not found for message sent by local user to : " + remoteUri);
                return;
            }
            logger.debug("Received message from participant not currently in conversation list");
            // With DND no-notify active, a message from someone without an open conversation does
            // not open one. Normally it becomes a one-item missed-message batch. With record
            // avoidance it is written to the transcript and the sender is queued for
            // DisableDNDConversationNotifierThread. Messages in an already-open conversation skip
            // this branch.
            if (this.presenceService.isDNDNoNotifyFeatureActive()) { 
                logger.debug("DNDNoNotify Feature is active, this IM will be treated as an offline IM");
                List<OfflineInstantMessage> offlineInstantMessages = new ArrayList<OfflineInstantMessage>();
                offlineInstantMessages.add(new OfflineInstantMessage(remoteUri, displayName, timeStamp, instantMessageDataCore, null));
                if (!imRecordAvoidance){
                    onOfflineMessagesAdded(remoteUri, offlineInstantMessages);
                } else{
                    logger.debug("received message while in dnd & im avoidance is on"); 
                    instantMessageTranscriptServiceCore.addP2PInstantMessage(timeStamp, instantMessageDataCore, remoteUri, remoteUri,
                            displayName);
                    //Need to add conversation to a list and notify
                    participantsToSendConversationsAfterDNDisDisabled.add(new InstantMessageParticipant(remoteUri, displayName, ParticipantStatus.INACTIVE, null));
                }
                return;
            } 
            logger.debug("Creating a new conversation..");
            // The new conversation is announced with an empty display name. Its transcript is
            // requested only up to this message's timestamp, and the message itself is delivered
            // below.
            conversationInfo = sendOnConversationStarted(remoteUri, "");
            instantMessageTranscriptServiceCore.requestTranscript(remoteUri, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0, timeStamp,
                    conversationInfo.getConversationId().convertConversationIdToString(), this);
        }

        String transcriptDisplayName = null;
        final ParticipantDataCore participant;
        // For a local echo, the participant id comes from the local participant. Otherwise it
        // comes from buildParticipant with the remote address, display name and ACTIVE state.
        if (sentByLocalUser) {
            participant = this.conversationService.getLocalParticipants(conversationInfo.getConversationId());
            transcriptDisplayName = participant.getDisplayNameOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);
        } else {
            participant = this.conversationService.buildParticipant(conversationInfo.getConversationId(), URIUtils.toUnescapedString(remoteUri),
                    displayName, CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_ACTIVE);
            transcriptDisplayName = displayName;
        }

        // Clients receive this filtered copy, while the transcript below stores the unfiltered
        // original.
        InstantMessageContentDataCore filteredMessageContent = 
                InstantMessageContentDataCore.getFilteredPayloadInstance(instantMessageDataCore);

        this.callback.onInstantMessageAdded(conversationInfo.getConversationId(), participant.getParticipantId(), timeStamp, 
                InstantMessageUpdateType.IM, filteredMessageContent, success);

        // A HIGH-priority message raises the conversation priority; no path in this method lowers
        // it again.
        if (instantMessageDataCore.getPriority() == InstantMessagePriority.HIGH) {
            logger.debug("setting conversation priority to HIGH");
            this.conversationService.getConversationById(conversationInfo.getConversationId()).setPriority(ConversationPriorityCore.HIGH);
        }
        this.conversationNotifierService.onInstantMessageAdded(conversationInfo.getConversationId(), sentByLocalUser);
        final URI participantUri = URIUtils.buildURI(participant.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
        // The transcript entry records the sender's address and name under the peer's URI. For
        // example, a local echo is stored with the local address as sender and the peer as the
        // conversation.
        instantMessageTranscriptServiceCore.addP2PInstantMessage(timeStamp, instantMessageDataCore, participantUri, remoteUri, transcriptDisplayName);

        logger.debug("Exiting onInstantMessageAdded. sender: " + remoteUri);
    }

    /**
     * Notifies the client that a new instant message was added on a new or existing conversation.
     * 
     * @param roomUri any valid {@link URI} object representing the URI of the chat room or persistent chat room.
     * @param senderUri any valid {@link URI} object representing the URI of the sender participant in the conversation between the local 
     *                  participant and the remote sender participant. Required.  
     * @param displayName string preferable representing the screen name of the sender participant in the conversation between the local 
     *                    participant and the remote sender participant. Required.
     * @param sentByLocalUser a boolean specifying whether or not the local participant sent the message.  True indicates that the local 
     *                        participant sent the message.  False indicates that the remote participant sent the message.
     * @param instantMessageDataCore a {@link InstantMessageContentDataCore} containing the data of the instant message being communicated 
     *                               between the chat room and the sender.  Required.
     * @param messageID, a unique identifier of the message sent
     */
    public void onGroupChatInstantMessageAdded(final URI roomUri, final URI senderUri, final String displayName,  final boolean sentByLocalUser, 
    		final InstantMessageContentDataCore instantMessageDataCore, final String messageID) {
        logger.debug("Entering onGroupChatInstantMessageAdded. roomName: " + roomUri + ", senderUri:" + senderUri);
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);

        // Messages for rooms with no conversation in the map, such as rooms not joined, are
        // dropped.
        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }

        // The local receive time is used for both the client event and the transcript entry.
        long timeStamp = System.currentTimeMillis();
        // Makes sure the sender exists as an ACTIVE, ACCEPTED participant. If that changed its
        // status (previous differs from current), clients get a media update before the message.
        ParticipantDataCore participant = makeGroupChatParticipant(conversationInfo.getConversationId(), URIUtils.toUnescapedString(senderUri), 
                displayName, true, ConversationStatesCore.CONVERSATION_ACTIVE, new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
        MediaDataCore mediaData = participant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);
        if (mediaData.getPreviousStatus() != mediaData.getStatus()) {
            this.conversationNotifierService.onParticipantMediaDataUpdated(conversationInfo.getConversationId(), participant.getParticipantId(), mediaData);
        }
        // The payload goes out as received, with success set to true.
        this.callback.onInstantMessageAdded(conversationInfo.getConversationId(), participant.getParticipantId(), timeStamp,
                InstantMessageUpdateType.IM, instantMessageDataCore, true);
        if (instantMessageDataCore.getPriority() == InstantMessagePriority.HIGH) {
            logger.debug("setting conversation priority to HIGH");
            this.conversationService.getConversationById(conversationInfo.getConversationId()).setPriority(ConversationPriorityCore.HIGH);
        }
        this.conversationNotifierService.onInstantMessageAdded(conversationInfo.getConversationId(), sentByLocalUser);
        
        instantMessageTranscriptServiceCore.addGroupChatInstantMessage(timeStamp, instantMessageDataCore, roomUri, senderUri, 
        		displayName, messageID);
        logger.debug("Exiting onGroupChatInstantMessageAdded. participantId: " + participant.getParticipantId());
    }

    /**
     * Backfills messages the room sent while the user was away. Senders are added as INACTIVE
     * without overriding an existing participant's status (update flag false). Each message goes
     * only to the transcript, with its original time and id, and not to the callback. A
     * HIGH-priority message raises the conversation priority and writes it to the history event,
     * but only if it was not already HIGH.
     */
    public void onGroupChatOfflineMessagesAdded(URI roomUri, List<OfflineInstantMessage> messages) {
        logger.debug("Entering onGroupChatOfflineMessagesAdded. roomName: " + roomUri);
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }

        for (OfflineInstantMessage offlineMessage : messages) {
            makeGroupChatParticipant(conversationInfo.getConversationId(), URIUtils.toUnescapedString(offlineMessage.getSenderUri()), offlineMessage.getSenderDisplayName(), 
                    false, ConversationStatesCore.CONVERSATION_INACTIVE, new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
            instantMessageTranscriptServiceCore.addGroupChatInstantMessage(offlineMessage.getDateTime(), 
                    offlineMessage.getInstantMessageContent(), roomUri, offlineMessage.getSenderUri(), offlineMessage.getSenderDisplayName(),
                    offlineMessage.getMessageId());
            if (offlineMessage.getInstantMessageContent().getPriority() == InstantMessagePriority.HIGH) {
                ConversationCore conversation = this.conversationService.getConversationById(conversationInfo.getConversationId());
                if (conversation.getPriority() != ConversationPriorityCore.HIGH) {
                    logger.debug("setting conversation priority to HIGH");
                    conversation.setPriority(ConversationPriorityCore.HIGH);
                    this.chsService.writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.INSTANT_MESSAGE, EventReadUpdateOptions.DO_NOT_CHANGE);
                }
            }
        }
        logger.debug("Exiting onGroupChatOfflineMessagesAdded");
    }

    /**
     * Flushes buffered room events before reading the local user's join and leave times, and reads
     * the join time even when no conversation is found. On a reconnect it requests only the gap
     * since the last leave, e.g. leave at 1000 and join at 5000 requests 1000..5000, and then
     * reapplies the room config. Otherwise it requests everything from 0 up to the join time.
     */
    public void onOfflineMessageRetrievalFinished(URI roomUri, boolean isReconnection) {
        logger.debug("Inside onOfflineMessageRetrievalFinished");
        this.instantMessageTranscriptServiceCore.flushGroupChatEvents(roomUri);
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);
        long localUserJoinTime = this.instantMessageTranscriptServiceCore.getTimestampForLocalUserJoiningChatRoom(roomUri,
                presenceService.getLocalUserUri());
        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", not sending any transcripts for this room");
            return;
        }
        if (isReconnection) {
            logger.debug("Requesting Transcript since local user last left chat room");
            long localUserLeaveTime = this.instantMessageTranscriptServiceCore.getTimestampForLocalUserLeavingChatRoom(roomUri,
                        presenceService.getLocalUserUri());
            instantMessageTranscriptServiceCore.requestTranscript(roomUri, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, localUserLeaveTime, localUserJoinTime,
                        conversationInfo.getConversationId().convertConversationIdToString(), this);
            try {
                GroupChatConfig config = this.cupProvider.getRoomConfig(roomUri);
                onGroupChatConfigUpdated(roomUri, config);
            } catch (FailedToGetChatRoomConfigCoreException ex) {
                logger.error("Failed to get chat room config", ex);
            }
        } else {
            logger.debug("Requesting all Transcripts");
            instantMessageTranscriptServiceCore.requestTranscript(roomUri, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0,
                    localUserJoinTime, conversationInfo.getConversationId().convertConversationIdToString(),
                    this);
        }

        logger.debug("Exiting onOfflineMessageRetrievalFinished");
    }

    /**
     * The old and new subject are captured as a pair for the transcript and a SUBJECT_CHANGE
     * client entry before the stored subject is overwritten. For example, stored "A" and update
     * "B" produce the pair (A, B), after which the config holds "B" with the current time. Nothing
     * happens when the conversation has no IM config.
     */
    public void onGroupChatSubjectUpdated(final URI roomUri, String subject) {
        logger.debug("Entering onGroupChatSubjectUpdated. roomName: " + roomUri + " subject: " + subject);
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }

        ConversationConfigCore config = this.conversationService.getConversationConfig(conversationInfo.getConversationId());
        long timestamp = System.currentTimeMillis();
        if (config != null && config.getImConfig() != null) {
            ChatRoomSubjectUpdateCore subjectUpdateCore = new ChatRoomSubjectUpdateCore(config.getImConfig().getSubject(), subject); 
            instantMessageTranscriptServiceCore.addGroupChatSubjectChange(timestamp, conversationInfo.getConversationUri(), subjectUpdateCore );
            if (conversationInfo.getConversationId() != null) {
                sendSubjectUpdateIMToClient(conversationInfo.getConversationId(), subjectUpdateCore,  timestamp);
            }
            config.getImConfig().setSubject(subject, timestamp);
            this.conversationNotifierService.onConversationConfigUpdated(conversationInfo.getConversationId(), config);
        }
        logger.debug("end of onGroupChatSubjectUpdated : conversationInfo : " + conversationInfo);
    }

    /**
     * Sends the subject change as a one-element list of synthetic messages with no participant id,
     * using the timestamp already written to the transcript.
     */
    private void sendSubjectUpdateIMToClient(ConversationId conversationId,
            ChatRoomSubjectUpdateCore subjectUpdateCore, long timestamp) {
        List<InstantMessageDataCore> instantMessagesDataCore = new ArrayList<InstantMessageDataCore>();
        InstantMessageDataCore subjectUpdateMsg = new InstantMessageDataCore(InstantMessageUpdateType.SUBJECT_CHANGE,
                null, timestamp, true, false, false, null);
        subjectUpdateMsg.setSubjectUpdateCore(subjectUpdateCore);
        instantMessagesDataCore.add(subjectUpdateMsg);
        this.callback.onInstantMessagesAdded(conversationId, instantMessagesDataCore);
    }
    
    /**
     * Same shape for privacy changes, but the timestamp is taken here rather than passed in, so it
     * can differ slightly from the transcript entry's time.
     */
    private void sendPrivacyUpdateIMToClient(ConversationId conversationId, List<ChatRoomPrivacyUpdateCore> privacyUpdates) {
        List<InstantMessageDataCore> instantMessagesDataCore = new ArrayList<InstantMessageDataCore>();
        InstantMessageDataCore privacyUpdateMsg = new InstantMessageDataCore(InstantMessageUpdateType.PRIVACY_CHANGE,
                null, System.currentTimeMillis(), true, false, false, null);
        privacyUpdateMsg.setPrivacyUpdates(privacyUpdates);
        instantMessagesDataCore.add(privacyUpdateMsg);
        this.callback.onInstantMessagesAdded(conversationId, instantMessagesDataCore);
    }
    
    /**
     * Sends a join, leave or removal marker with the participant id and the caller's event time.
     */
    private void sendParticipantUpdateIMToClient(ConversationId conversationId, InstantMessageUpdateType updateType, String participantId, long timestamp) {
        List<InstantMessageDataCore> instantMessagesDataCore = new ArrayList<InstantMessageDataCore>();
        InstantMessageDataCore updateMsg = new InstantMessageDataCore(updateType, participantId, timestamp , true, false, false, null);
        instantMessagesDataCore.add(updateMsg);
        this.callback.onInstantMessagesAdded(conversationId, instantMessagesDataCore);
    }

    /**
     * Compares the new room config with the stored one. A differing non-empty subject adds a
     * subject entry, and privacy differences add a privacy entry, each to both transcript and
     * clients. sendConversationConfigUpdates then stores the differences. Conversation
     * capabilities are recomputed from the room permissions.
     */
    public void onGroupChatConfigUpdated(URI roomUri, GroupChatConfig config) {
        logger.debug("Entering onChatRoomConfigUpdated. roomName: " + roomUri + " config: " + config);
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }

        ConversationConfigCore convConfig = this.conversationService.getConversationConfig(conversationInfo.getConversationId());
        if (config != null && convConfig != null) {
            long timestamp = System.currentTimeMillis();
            // Example: stored "A" and new "B" records a change, while stored "A" and new ""
            // records nothing. StringUtils.equals treats two nulls as equal.
            if (!StringUtils.equals(convConfig.getImConfig().getSubject(), config.getSubject()) && !config.getSubject().isEmpty()) {
                ChatRoomSubjectUpdateCore subjectUpdateCore = new ChatRoomSubjectUpdateCore(convConfig.getImConfig().getSubject(), config.getSubject()); 
                instantMessageTranscriptServiceCore.addGroupChatSubjectChange(timestamp, conversationInfo.getConversationUri(), subjectUpdateCore);
                sendSubjectUpdateIMToClient(conversationInfo.getConversationId(), subjectUpdateCore,  timestamp);
            }
            List<ChatRoomPrivacyUpdateCore> privacyUpdates = config.getPrivacyChanges(convConfig.getGroupChatPrivacyInfo());
            if (!privacyUpdates.isEmpty()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("privacy updates : " + privacyUpdates);
                }
                instantMessageTranscriptServiceCore.addGroupChatPrivacyChange(timestamp, conversationInfo.getConversationUri(), privacyUpdates);
                sendPrivacyUpdateIMToClient(conversationInfo.getConversationId(), privacyUpdates);
            }
            sendConversationConfigUpdates(conversationInfo.getConversationId(), config, convConfig);
        }
        
        // Works on a set copy of the current capabilities. Each add or remove runs before the ||
        // is evaluated, so every permission is applied even after a change has been found.
        // Example: invites newly allowed and everything else unchanged adds only ADD_PARTICIPANTS
        // and sends one notification. The set also removes duplicates, so the list that is sent
        // follows set order.
        List<ConversationCapabilities> conversationCaps = 
                this.conversationService.getConversationCaps(conversationInfo.getConversationId());
        Set<ConversationCapabilities> uniqueConversationCaps = new HashSet<ConversationCapabilities>(conversationCaps);
        boolean capabilitiesUpdated = false;
        logger.debug("checking if conversation capabilities need to be updated");
        if (config.isInviteOthersAllowed()) {
            capabilitiesUpdated = uniqueConversationCaps.add(ConversationCapabilities.ADD_PARTICIPANTS);
        } else {
            capabilitiesUpdated = uniqueConversationCaps.remove(ConversationCapabilities.ADD_PARTICIPANTS);
        }
        if (config.isConfigUpdateAllowed()) {
            capabilitiesUpdated = uniqueConversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ALL) || capabilitiesUpdated;
        } else {
            capabilitiesUpdated = uniqueConversationCaps.remove(ConversationCapabilities.UPDATE_CONFIG_IM_ALL) || capabilitiesUpdated;
        }
        if (config.isSubjectUpdateAllowed()) {
            capabilitiesUpdated = uniqueConversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT) || capabilitiesUpdated;
        } else {
            capabilitiesUpdated = uniqueConversationCaps.remove(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT) || capabilitiesUpdated;
        }
        if (config.isRemoveParticipantsAllowed()) {
            capabilitiesUpdated = uniqueConversationCaps.add(ConversationCapabilities.REMOVE_PARTICIPANTS) || capabilitiesUpdated;
        } else {
            capabilitiesUpdated = uniqueConversationCaps.remove(ConversationCapabilities.REMOVE_PARTICIPANTS) || capabilitiesUpdated;
        }
        if (config.isDestroyChatRoomAllowed()) {
            capabilitiesUpdated = uniqueConversationCaps.add(ConversationCapabilities.DESTROY_CHAT_ROOM) || capabilitiesUpdated;
        } else {
            capabilitiesUpdated = uniqueConversationCaps.remove(ConversationCapabilities.DESTROY_CHAT_ROOM) || capabilitiesUpdated;
        }
        if (capabilitiesUpdated) {
            if (logger.isDebugEnabled()) {
                logger.debug("conversation capabilities need to be updated, new caps : " + uniqueConversationCaps);
            }
            this.conversationNotifierService.onConversationCapsChange(conversationInfo.getConversationId(), 
                    new ArrayList<ConversationCapabilities>(uniqueConversationCaps));
        }
        logger.debug("end of onChatRoomConfigUpdated : conversationInfo : " + conversationInfo);
    }

    /**
     * Only persistent rooms are handled. After flushing, a zero leave time returns at once,
     * skipping the config refresh below as well. A non-zero leave time updates the transcript from
     * that time and requests the gap up to now. Transcript errors are logged, and the room config
     * is then read again and applied through onGroupChatConfigUpdated.
     */
    public void onGroupChatJoinedAfterReconnect(URI roomUri) {
        logger.debug("Entering onGroupChatJoinedAfterReconnect. roomName: " + roomUri);
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }
        if (conversationInfo.getImConfig() != null && conversationInfo.getImConfig().isPersistRoom()) {
            URI localUsersUri = presenceService.getLocalUserUri();
            // only request new messages if the local user has left the room before
            try {
                instantMessageTranscriptServiceCore.flushGroupChatEvents(roomUri);
                long localUserLeaveTimeStamp =instantMessageTranscriptServiceCore.getTimestampForLocalUserLeavingChatRoom(roomUri, localUsersUri);
                logger.debug("timeStamp local user last left room : " +localUserLeaveTimeStamp);
                 
                if (localUserLeaveTimeStamp == 0) {
                    return;
                }
                instantMessageTranscriptServiceCore.updatePersistentGroupChatTranscript(roomUri, localUserLeaveTimeStamp);
                instantMessageTranscriptServiceCore.requestTranscript(roomUri, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, localUserLeaveTimeStamp, 
                                System.currentTimeMillis(), 
                                conversationInfo.getConversationId().convertConversationIdToString(), this);
            } catch (Exception ex) {
                logger.error("error in transcript service", ex);
            }
    
            try {
                GroupChatConfig config = cupProvider.getRoomConfig(roomUri);
                onGroupChatConfigUpdated(roomUri, config);
            } catch (FailedToGetChatRoomConfigCoreException ex) {
                logger.error("Failed to get chat room config", ex);
            }
        }
    }
    
    /**
     * Copies room settings into the existing conversation config in place. Clients are notified
     * only when equalsIgnoreCapabilities reports a difference, and a null argument or missing
     * sub-config skips the update. An empty new subject leaves the stored subject as it is, and
     * this method never changes the invite message or the password.
     */
    private void sendConversationConfigUpdates(ConversationId conversationId, GroupChatConfig newConfig, ConversationConfigCore existingConfig) {
        if (conversationId != null && newConfig != null && existingConfig != null && existingConfig.getGroupChatPrivacyInfo() != null
                && existingConfig.getImConfig() != null) {
            if (!(newConfig.equalsIgnoreCapabilities(existingConfig.getImConfig(), existingConfig.getGroupChatPrivacyInfo()))) {
                existingConfig.getImConfig().setAllowParticipantsToInviteOthers(newConfig.isAllowParticipantsToInviteOthers());
                existingConfig.getImConfig().setPersistRoom(newConfig.isPersistRoom());
                if (!newConfig.getSubject().isEmpty()) {
                    existingConfig.getImConfig().setSubject(newConfig.getSubject(), System.currentTimeMillis());
                }
                existingConfig.getImConfig().setRoomUri(newConfig.getRoomUri());

                existingConfig.getGroupChatPrivacyInfo().setInvitationRequired(newConfig.isMembersOnly());
                existingConfig.getGroupChatPrivacyInfo().setNonCSFConfig(newConfig.isNonCSFConfig());
                existingConfig.getGroupChatPrivacyInfo().setExternalDomain(newConfig.isExternalDomain());
                existingConfig.getGroupChatPrivacyInfo().setAnonymousUsersAllowed(newConfig.isAnonymousUsersAllowed());
                this.conversationNotifierService.onConversationConfigUpdated(conversationId, existingConfig);
            }
        } else {
            logger.debug("null parameters, ignoring");
        }
    }


    /**
     * Has two modes. Without record avoidance, the messages are written to the transcript and
     * summarized as one missed-message entry with every timestamp, the first non-blank name and a
     * high-priority flag. With record avoidance, each message goes through onInstantMessageAdded.
     * When no client is subscribed, the batch is also saved for subscribe to replay.
     */
    public void onOfflineMessagesAdded(URI senderUri, List<OfflineInstantMessage> messages) {
        logger.debug("Entering onOfflineMessagesAdded senderUri : " + senderUri);
        String senderDisplayName = "";
        List<Long> timeStamps = new ArrayList<Long>();
        boolean containsHighPriorityMessage = false;
        if (this.imRecordAvoidance && !this.publisher.hasSubscribers()) {
            OfflineConversationMessagesDataCore e = new OfflineConversationMessagesDataCore(senderUri, messages);
            this.offlineConversationMessages.add(e);
            logger.debug("Received offline instant messages in imRecordAvoidance mode with no client subscribed. Saving messages until a client sub's");
        }
        for (OfflineInstantMessage offlineMessage : messages) {
            if (imRecordAvoidance) {
                onInstantMessageAdded(senderUri, offlineMessage.getSenderDisplayName(), offlineMessage.getInstantMessageContent(), false, true,
                        offlineMessage.getDateTime());
            } else {
                timeStamps.add(offlineMessage.getDateTime());
                // Example: names "", "Bob" and "Robert" give a first transcript entry with "",
                // then "Bob" for the second, the third and the summary.
                if (StringUtils.isBlank(senderDisplayName)) {
                    senderDisplayName = offlineMessage.getSenderDisplayName();
                }
                logger.debug("updating transcript for timestamp : " + offlineMessage.getDateTime());
                instantMessageTranscriptServiceCore.addP2PInstantMessage(offlineMessage.getDateTime(),
                        offlineMessage.getInstantMessageContent(), senderUri, senderUri, senderDisplayName);
                if (offlineMessage.getInstantMessageContent().getPriority() == InstantMessagePriority.HIGH) {
                    logger.debug("high priority offline message found");
                    containsHighPriorityMessage = true;
                }
            }
        }
        if (!imRecordAvoidance) {
            this.conversationNotifierService.onMissedInstantMessagesAdded(URIUtils.toUnescapedString(senderUri), senderDisplayName, timeStamps,
                    containsHighPriorityMessage);
        }
    }

    /**
     * Forwards to the notifier; no read state is kept here.
     */
    @Override
    public void markConversationRead(ClientID coreClientId, ConversationId coreConversationId) {
        logger.debug("Entering markConversationRead : " + coreConversationId.convertConversationIdToString());
        this.conversationNotifierService.onMarkConversationRead(coreConversationId);
    }

    /**
     * Compares bare-address strings case-insensitively and returns the first match; a null uri
     * returns null. Map iteration order is unspecified, so if two entries share a URI either one
     * may be returned. joinChatRoom uses this lookup to refuse a second conversation with a room
     * it already has.
     */
    protected InstantMessageConversationInfo getExistingConversationInfo(URI uri) {
        logger.debug("Entering getExistingConversationInfo. uri: " + uri);

        if (uri == null) {
            return null;
        }

        InstantMessageConversationInfo existingMessageInfo = null;
        Iterator<InstantMessageConversationInfo> it = this.conversationMap.values().iterator();
        while (it.hasNext()) {
            final InstantMessageConversationInfo conversationInfo = it.next();
            if (StringUtils.equalsIgnoreCase(URIUtils.toBareAddressString(uri), URIUtils.toBareAddressString(conversationInfo.getConversationUri()))) {
                existingMessageInfo = conversationInfo;
                break;
            } else {
                logger.debug(uri + " is not in conversationInfo: " + conversationInfo);
            }
        }
        logger.debug("Exiting getExistingConversationInfo, existingMessageInfo: " + existingMessageInfo);
        return existingMessageInfo;
    }

    /**
     * Adds the conversation id to a provider error when its details name a room or URI belonging
     * to a known conversation, trying RoomUri before Uri. The error is then forwarded to clients;
     * errors without a match are forwarded unchanged.
     */
    public void onError(CoreException exception) {
        // try to set ConversationID into exception errors (if we can)
        URI uri = URIUtils.buildURI(exception.getDetails().get(CoreExceptionDetailKey.RoomUri));
        if (uri == null) {
            uri = URIUtils.buildURI(exception.getDetails().get(CoreExceptionDetailKey.Uri));
        }
        if (uri != null) {
            InstantMessageConversationInfo existingMessageInfo = getExistingConversationInfo(uri);
            if (existingMessageInfo != null) {
                exception.getDetails().put(CoreExceptionDetailKey.ConversationID,
                                   ConversationId.convertConversationIdToString(existingMessageInfo.getConversationId()));
            }
        }
        this.callback.onError(exception);
    }

    /**
     * Opens a peer-to-peer conversation for an incoming or deferred message. It generates an id
     * and announces the conversation ACTIVE with END_CONVERSATION and no config. Only then is the
     * conversation put in the map with the remote URI; callers request the transcript themselves.
     */
    private InstantMessageConversationInfo sendOnConversationStarted(URI remoteParticipantUri, String displayName) {
        logger.debug("Entering sendOnConversationStarted. remoteParticipantUri: " + remoteParticipantUri);
        final ConversationId conversationId = ConversationId.generateConversationId();
        final ParticipantDataCore remoteParticipant = 
                this.conversationService.buildParticipant(conversationId, URIUtils.toUnescapedString(remoteParticipantUri), 
                        displayName, CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_ACTIVE);
        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
        participantList.add(remoteParticipant);
        
        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
        conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
        this.conversationNotifierService.onConversationStarted(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, 
                participantList, conversationCaps, ConversationStatesCore.CONVERSATION_ACTIVE, null);
        
        final InstantMessageConversationInfo conversationInfo = new InstantMessageConversationInfo(conversationId, null);
        conversationInfo.setConversationUri(remoteParticipantUri);
        this.conversationMap.put(conversationId, conversationInfo);
        logger.debug("Exiting sendOnConversationStarted. remoteParticipantUri: " + remoteParticipantUri + ", new conversationMap size: "
                + this.conversationMap.size() + ", conversationInfo: " + conversationInfo);
        return conversationInfo;
    }

    /**
     * Builds the room for a group chat started without auto-create. This is allowed only while the
     * conversation caps include CREATE_CHAT_ROOM, which startConversation adds. On success, the
     * caps list from the conversation service swaps CREATE_CHAT_ROOM for DESTROY_CHAT_ROOM and is
     * republished. On a CoreException, the conversation is reported ended with ERROR and the
     * exception is rethrown.
     */
    @Override
    public void createChatRoom(ClientID coreClientId, ConversationId coreConversationId) {
        if (logger.isDebugEnabled()) {
            logger.debug("coreClientId : " + coreClientId + ", conversationId : " + coreConversationId);
        }
        List<ConversationCapabilities> currentConversationCaps = conversationService.getConversationCaps(coreConversationId);
        if ((currentConversationCaps != null) && currentConversationCaps.contains(ConversationCapabilities.CREATE_CHAT_ROOM)) {
            final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(coreConversationId);
            if (conversationInfo == null) {
                logger.error("conversationId not found : " + coreConversationId);
                throw new InvalidConversationIdCoreException(ConversationId.convertConversationIdToString(coreConversationId));
            }
            final ConversationId conversationId = conversationInfo.getConversationId();
            validateChatRoomConfig(conversationInfo, conversationId);

            try {
                createMultiUserChatRoom(conversationInfo, conversationService.getRemoteParticipants(conversationId));
                List<ConversationCapabilities> conversationCaps = conversationService.getConversationCaps(conversationId);
                conversationCaps.remove(ConversationCapabilities.CREATE_CHAT_ROOM);
                conversationCaps.add(ConversationCapabilities.DESTROY_CHAT_ROOM);
                this.conversationNotifierService.onConversationCapsChange(conversationId, conversationCaps);
            } catch (CoreException ex) {
                this.conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationId,
                        ConversationEndedReasonCore.ERROR, ex.getCodeAsString());
                throw ex;
            }
            logger.debug("Exiting createChatRoom conversationId:" + conversationId + ", conversationMap size: " + this.conversationMap.size()
                    + ". conversationInfo: " + conversationInfo);
        } else {
            logger.warn("CREATE_CHAT_ROOM capability not available for " + coreConversationId);
            throw new CreateChatRoomCapabilityNotAvailableException(coreConversationId);
        }
    }

    /**
     * Passes only when an IM config exists, marks the chat as a group chat, and the info's own
     * type is GROUP_CHAT. Anything else throws InvalidChatRoomConfigCoreException with the config
     * text.
     */
    private void validateChatRoomConfig(InstantMessageConversationInfo conversationInfo, ConversationId conversationId)
            throws InvalidChatRoomConfigCoreException {
        if (conversationInfo.getImConfig() == null || !conversationInfo.getImConfig().isGroupChat()
                || conversationInfo.getConversationType() != ConversationType.GROUP_CHAT) {
            logger.error("IM Conversation config is invalid : " + conversationInfo.getImConfig());
            throw new InvalidChatRoomConfigCoreException(conversationId, IMConfigCore.convertToString(conversationInfo.getImConfig()));
        }
    }

    /**
     * A full config update may not turn off group chat, toggle auto-create, or rename a room that
     * already exists; names are compared case-insensitively. Example: after creation, "Team" to
     * "team" passes and "Team" to "Ops" fails. Before creation any name is accepted.
     */
    private void validateChatRoomConfigChange(InstantMessageConversationInfo currentConvInfo, IMConfigCore newConfig) {
        boolean invalid = false;
        if (newConfig == null || !newConfig.isGroupChat()) {
            invalid = true;
        }
        if (newConfig.isAutoCreateRoom() != currentConvInfo.getImConfig().isAutoCreateRoom()) {
            invalid = true;
        }
        if (currentConvInfo.isChatRoomCreated() && !StringUtils.equalsIgnoreCase(currentConvInfo.getImConfig().getRoomName(), newConfig.getRoomName())) {
            invalid = true;
        }
        if (invalid) {
            logger.error("config change is invalid : current=[" + currentConvInfo.getImConfig() + "] new=[" + newConfig + "]");
            throw new InvalidChatRoomConfigCoreException(currentConvInfo.getConversationId(), IMConfigCore.convertToString(newConfig));
        }
    }

    /**
     * A subject-only caller must keep every other field as it was. Auto-create, invite permission,
     * persistence and room name must match exactly, and the invite message must match once all
     * whitespace is removed. Example: "hi there" against "hithere" passes, while changing
     * persistence fails.
     */
    private void validateSubjectOnlyConfigChange(InstantMessageConversationInfo currentConvInfo, IMConfigCore newConfig) {
        boolean invalid = false;
        if (newConfig == null || !newConfig.isGroupChat()) {
            invalid = true;
        }
        IMConfigCore currentConfig = currentConvInfo.getImConfig();
        invalid = invalid
                || newConfig.isAutoCreateRoom() != currentConfig.isAutoCreateRoom()
                || newConfig.isAllowParticipantsToInviteOthers() != currentConfig.isAllowParticipantsToInviteOthers()
                || newConfig.isPersistRoom() != currentConfig.isPersistRoom()
                || !StringUtils.equals(newConfig.getRoomName(), currentConfig.getRoomName())
                || !StringUtils.equals(StringUtils.deleteWhitespace(newConfig.getInviteMessage()),
                        StringUtils.deleteWhitespace(currentConfig.getInviteMessage()));
        if (invalid) {
            logger.error("subject only config change is invalid : current=[" + currentConvInfo.getImConfig() + "] new=[" + newConfig + "]");
            throw new InvalidChatRoomConfigCoreException(currentConvInfo.getConversationId(), IMConfigCore.convertToString(newConfig));
        }
    }

    /**
     * Muting does not apply to IM; this method always throws UnsupportedMediaTypeCoreException.
     */
    @Override
    public void mute(final ClientID clientId, final ConversationId conversationId, CommunicationTypeCore mediaType) throws CoreException {
        logger.debug("Muting media type '" + mediaType + "' is Not supported");
        throw new UnsupportedMediaTypeCoreException("Muting media type '" + mediaType + "' is not supported.", clientId);
    }

    @Override
    public void unmute(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore mediaType) throws CoreException {
        logger.debug("Unmuting media type '" + mediaType + "' is Not supported");
        throw new UnsupportedMediaTypeCoreException("Unmuting media type '" + mediaType + "' is not supported.", clientId);
    }

    /**
     * Adds or updates the participant, then writes a JOIN entry to the transcript and clients
     * unless the event is no newer than the local user's last leave. Example: with a last leave at
     * 5000, an event at 4000 is skipped as a duplicate. An event at 6000, or any event when no
     * leave is recorded (0), is written. Transcript errors are logged.
     */
    public void onGroupChatParticipantJoined(URI roomUri, InstantMessageParticipant participant, long localTimestampOfEvent) {
        if (logger.isDebugEnabled()) {
            logger.debug("Participant Joined roomUri: " + roomUri + ", participant: " + participant);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);
        if (conversationInfo == null) {
            logger.warn("onGroupChatParticipantJoined for conversation not in map, roomName: " + roomUri);
            return;
        }
        final ParticipantDataCore participantCore = makeGroupChatParticipant(conversationInfo.getConversationId(),
                URIUtils.toUnescapedString(participant.getUri()), participant.getNickName(), true,
                convertParticipantStatus(participant.getStatus()), participant.getImMediaInfo());

        logger.debug("starting transcript work");
        try {
            //don't flush and don't update local user's join time
            long lastLeaveTimestamp = instantMessageTranscriptServiceCore.getTimestampForLocalUserLeavingChatRoom(roomUri, presenceService.getLocalUserUri());
            if (logger.isDebugEnabled()) {
                logger.debug("lastLeaveTimestamp=[" + lastLeaveTimestamp + "] localTimestampOfEvent=[" + localTimestampOfEvent + "]");
            }

            if (lastLeaveTimestamp == 0 || localTimestampOfEvent > lastLeaveTimestamp) {
                instantMessageTranscriptServiceCore.addGroupChatParticipantJoined(localTimestampOfEvent, conversationInfo.getConversationUri(), 
                        participant.getUri(), participant.getNickName());
                sendParticipantUpdateIMToClient(conversationInfo.getConversationId(), InstantMessageUpdateType.JOIN, participantCore.getParticipantId(), localTimestampOfEvent);
            } else  {
                logger.debug("not writing duplicate join event");
            }
        } catch (Exception ex) {
            logger.error("error doing transcript work", ex);
        }
        logger.debug("finished onGroupChatParticipantJoined");
    }

    /**
     * Uses the same duplicate rule as joins, writing a LEAVE entry. When the participant who left
     * equals the local participant, buffered group chat events are flushed.
     */
    public void onGroupChatParticipantLeft(URI roomUri, InstantMessageParticipant participant, long localTimestampOfEvent) {
        if (logger.isDebugEnabled()) {
            logger.debug("Participant Left roomUri: " + roomUri + ", participant: " + participant);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);
        if (conversationInfo == null) {
            logger.warn("onGroupChatParticipantLeft for conversation not in map, roomName: " + roomUri);
            return;
        }
        final ParticipantDataCore participantCore = makeGroupChatParticipant(conversationInfo.getConversationId(),
                URIUtils.toUnescapedString(participant.getUri()), participant.getNickName(), true,
                convertParticipantStatus(participant.getStatus()), participant.getImMediaInfo());

        logger.debug("starting transcript work");
        try {
            long lastLeaveTimestamp = instantMessageTranscriptServiceCore.getTimestampForLocalUserLeavingChatRoom(roomUri, presenceService.getLocalUserUri());
            if (logger.isDebugEnabled()) {
                logger.debug("lastLeaveTimestamp=[" + lastLeaveTimestamp + "] localTimestampOfEvent=[" + localTimestampOfEvent + "]");
            }

            if (lastLeaveTimestamp == 0 || localTimestampOfEvent > lastLeaveTimestamp) {
                instantMessageTranscriptServiceCore.addGroupChatParticipantLeft(localTimestampOfEvent, conversationInfo.getConversationUri(), 
                        participant.getUri(), participant.getNickName());
                sendParticipantUpdateIMToClient(conversationInfo.getConversationId(), InstantMessageUpdateType.LEAVE, participantCore.getParticipantId(), localTimestampOfEvent);
                
                // check if participant == localparticipant and flush the events
                if (this.conversationService.getLocalParticipants(conversationInfo.getConversationId()).equals(participantCore)){
                    instantMessageTranscriptServiceCore.flushGroupChatEvents(roomUri);
                }
            } else  {
                logger.debug("not writing duplicate leave event");
            }
        } catch (Exception ex) {
            logger.error("error doing transcript work", ex);
        }

        logger.debug("finished onGroupChatParticipantLeft");
    }

    /**
     * Counts remote participants before and after makeGroupChatParticipant, holding
     * groupChatParticipantLock across both. An unchanged count means the participant already
     * existed and gets a media update; a newly added one was already announced through
     * onParticipantAdded. Example: 3 before and 3 after sends an update; 3 before and 4 after
     * sends none.
     */
    public void onGroupChatParticipantUpdated(URI roomUri, InstantMessageParticipant participant) {
        if (logger.isDebugEnabled()) {
            logger.debug("roomName: " + roomUri + ", participant: " + participant);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);
        if (conversationInfo == null) {
            logger.warn("onGroupChatParticipantUpdated for conversation not in map, roomName: " + roomUri);
            return;
        }
    
        // We have to make the conversation service changes atomic in order to make the participant removal
        // consistent across multi chat and conversation service.
        synchronized (groupChatParticipantLock) {
            int numRemoteParticipantsBefore = this.conversationService.getRemoteParticipants(conversationInfo.getConversationId()).size();
            //makeGroupChatParticipant has code to reverse update based on updateExistingParticipantStatus.
            final ParticipantDataCore participantCore = makeGroupChatParticipant(conversationInfo.getConversationId(),
                    URIUtils.toUnescapedString(participant.getUri()), participant.getNickName(), true,
                    convertParticipantStatus(participant.getStatus()), participant.getImMediaInfo());

            // Only send a media update if the participant already existed (no new participant was added).
            int numRemoteParticipantsAfter = this.conversationService.getRemoteParticipants(conversationInfo.getConversationId()).size();
            if (logger.isDebugEnabled()) {
                logger.debug("numRemoteParticipantsBefore=[" + numRemoteParticipantsBefore + "] numRemoteParticipantsAfter=[" + numRemoteParticipantsAfter + "]");
            }
            
            if (numRemoteParticipantsBefore == numRemoteParticipantsAfter) {
                logger.debug("sending participant media update");
                sendParticipantMediaUpdate(conversationInfo.getConversationId(), participantCore, participant.getStatus(), participant.getImMediaInfo());
            }
        }
        logger.debug("finished onGroupChatParticipantUpdated");
    }

    /**
     * Participants already flagged as removed are ignored, so a repeated removal is not written
     * twice. Otherwise a REMOVED entry goes to the transcript and clients, and the participant is
     * marked INACTIVE with a copy of its IM info whose removed flag is set; invitation status and
     * reject reason are kept.
     */
    public void onGroupChatParticipantRemoved(URI roomUri, InstantMessageParticipant participant) {
        if (logger.isDebugEnabled()) {
            logger.debug("roomUri: " + roomUri + ", participant: " + participant);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);
        if (conversationInfo == null) {
            logger.warn("onGroupChatParticipantRemoved for conversation not in map, roomUri: " + roomUri);
            return;
        }
        ParticipantDataCore participantCore = this.conversationService.buildParticipant(conversationInfo.getConversationId(),
                URIUtils.toUnescapedString(participant.getUri()), participant.getNickName(), CommunicationTypeCore.INSTANT_MESSAGE,
                ConversationStatesCore.CONVERSATION_INACTIVE);
        MediaDataCore mediaData = participantCore.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);

        if (mediaData != null && mediaData.getImMediaInfo() != null && mediaData.getImMediaInfo().isRemoved()) {
            logger.debug("participant is already removed, ignoring");
            return;
        }

        long timestamp = System.currentTimeMillis();
        instantMessageTranscriptServiceCore.addGroupChatParticipantRemoved(timestamp, conversationInfo.getConversationUri(), participant.getUri(), participant.getNickName());
        sendParticipantUpdateIMToClient(conversationInfo.getConversationId(), InstantMessageUpdateType.REMOVED, participantCore.getParticipantId(), timestamp);
        if (mediaData.getImMediaInfo() != null) {
            IMMediaInfoCore newIMMediaInfo = new IMMediaInfoCore(mediaData.getImMediaInfo().getInvitationStatus(), mediaData.getImMediaInfo().getRejectReason());
            newIMMediaInfo.setRemoved(true);
            sendParticipantMediaUpdate(conversationInfo.getConversationId(), participantCore, ParticipantStatus.INACTIVE, newIMMediaInfo);
        }
    }

    /**
     * ACTIVE and PENDING map to their conversation states; every other status, REJECTED included,
     * becomes CONVERSATION_INACTIVE.
     */
    private ConversationStatesCore convertParticipantStatus(final ParticipantStatus status) {
        if (status == ParticipantStatus.ACTIVE) {
            return ConversationStatesCore.CONVERSATION_ACTIVE;
        }

        if (status == ParticipantStatus.PENDING) {
            return ConversationStatesCore.CONVERSATION_PENDING;
        }

        return ConversationStatesCore.CONVERSATION_INACTIVE;
    }

    private void sendParticipantMediaUpdate(final ConversationId conversationId, final List<ParticipantDataCore> participants,
            final ParticipantStatus status, final IMMediaInfoCore imMediaInfo) {
        for (ParticipantDataCore participant : participants) {
            sendParticipantMediaUpdate(conversationId, participant, status, imMediaInfo);
        }
    }

    /**
     * Builds a new MediaDataCore from the participant's IM media data with the new status and IM
     * info, and passes it to the notifier without changing the participant. A participant with no
     * IM media data gets no update.
     */
    private void sendParticipantMediaUpdate(final ConversationId conversationId, final ParticipantDataCore participant,
            final ParticipantStatus status, final IMMediaInfoCore imMediaInfo) {
        final MediaDataCore existingMediaData = participant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);
        ConversationStatesCore newStatus = convertParticipantStatus(status);
        if (existingMediaData != null) {
            MediaDataCore newMediaData = new MediaDataCore();
            newMediaData.setConversationType(CommunicationTypeCore.INSTANT_MESSAGE);
            newMediaData.copyFrom(existingMediaData);
            newMediaData.setStatus(newStatus);
            newMediaData.setImMediaInfo(imMediaInfo);
            this.conversationNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(), newMediaData);
        }
    }

    /**
     * Invites for rooms already in a conversation are ignored. Under DND no-notify, the invite
     * becomes a missed offline invite, or with record avoidance it is held until DND is disabled.
     * Otherwise a PENDING conversation is started with the inviter as its only listed participant
     * and with accept, reject and end capabilities. The conversation is put in the map with the
     * room URI.
     */
    public void onGroupChatInviteReceived(URI roomUri, String password, InstantMessageParticipant participantInfo, GroupChatConfig config, String inviteMessage) {
        logger.debug("Entering onGroupChatInviteReceived. roomUri: " + roomUri + " participantInfo: " + participantInfo + " config: " + config);
        InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);

        if (conversationInfo != null) {
            logger.info("conversationInfo already exists for room : " + roomUri  + ", ignoring");
            return;
        }

        try {
            if (this.presenceService.isDNDNoNotifyFeatureActive()) {
                if (!this.imRecordAvoidance) { 
                    logger.debug("DNDNoNotify Feature is active, this invite will be treated as an offline invite");
                    this.onGroupChatOfflineInviteReceived(roomUri, password, participantInfo, inviteMessage, System.currentTimeMillis(), config);
                } else {
                    //need to create list of conversations that you will have to send once the user disables dnd
                    logger.debug("DNDNoNotify Feature is active, and record avoidance is on, saving invite until user disables DND");
                    this.grpChatInvitesToSendAfterDNDisDisabled.add(new GroupChatConversation(roomUri, password, participantInfo, inviteMessage, System.currentTimeMillis(), config));
                }
                return;
            }

            final ConversationId conversationId = ConversationId.generateConversationId();

            // build remote participant
            ParticipantDataCore remoteParticipant = 
                this.conversationService.buildParticipant(conversationId, URIUtils.toUnescapedString(participantInfo.getUri()), participantInfo.getNickName(),
                        CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_PENDING);
            remoteParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));
            final List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
            participantList.add(remoteParticipant);

            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            conversationCaps.add(ConversationCapabilities.ACCEPT_INCOMING_CONVERSATION);
            conversationCaps.add(ConversationCapabilities.REJECT_INCOMING_CONVERSATION);

            // Only non-blank passwords are encrypted; blank ones are stored as given.
            String roomPassword = password;
            if (StringUtils.isNotBlank(password)) {
                roomPassword = encodeRoomPassword(roomPassword);
            }

            IMConfigCore imConfig = buildIMConfig(config, inviteMessage, roomPassword);
            GroupChatPrivacyInfoCore privacyInfo = buildPrivacyInfo(config);

            ConversationConfigCore conversationConfig = new ConversationConfigCore();
            conversationConfig.setImConfig(imConfig);
            conversationConfig.setGroupChatPrivacyInfo(privacyInfo);

            this.conversationNotifierService.onConversationStarted(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, 
                    participantList, conversationCaps, ConversationStatesCore.CONVERSATION_PENDING, conversationConfig);

            conversationInfo = new InstantMessageConversationInfo(conversationId, imConfig);
            conversationInfo.setConversationUri(roomUri);
            this.conversationMap.put(conversationId, conversationInfo);
            this.conversationNotifierService.onMultiUserChatCreated(conversationId, false); 

        } catch (CoreException ex) {
            logger.warn("Received a request to join a Group chat but error was encountered: " + ex.getMessage());
            throw ex;
        }

        logger.debug("Exiting onConversationStarted conversationInfo: " + conversationInfo);
    }

    /**
     * Handles the reply to requestTranscript, where commonIdentifier is the conversation id string
     * sent with the request. Deleted entries are skipped and subject changes are copied into the
     * IM config. Senders become participants without disturbing existing statuses, and payloads
     * are filtered. Everything that remains goes to clients in one onInstantMessagesAdded call.
     */
    @Override
    public void onInstantMessageTranscriptRetrieved(final String commonIdentifier, final List<TranscriptHistoryUpdateCore> imTranscripts) {
        long sortStartTime = System.currentTimeMillis();
        // Sorts in the reverse of TranscriptHistoryUpdateCore's natural ordering before any entry
        // is processed.
        Collections.sort(imTranscripts, Collections.reverseOrder());
        if (logger.isDebugEnabled()) {
            logger.debug("finished descending sort, it took : " + (System.currentTimeMillis() - sortStartTime) + " ms");
        }

        // get ConversationCore for commonIdentifier
        ConversationId conversationId = ConversationId.parseConversationId(commonIdentifier);
        final ConversationCore conversationCore = this.conversationService.getConversationById(conversationId);
        // With no conversation or no history event, the last read time stays 0, so every entry
        // with a positive timestamp is marked unread.
        long lastReadTime = 0;
        if (conversationCore != null ) {
            CommunicationHistoryEvent communicationHistoryEvent = conversationCore.getHistoryEvent();
            if (communicationHistoryEvent != null) {
            	lastReadTime = communicationHistoryEvent.getLastReadTime();
            }
        }

        // Filtering out Deleted transcripts and adding sent received transcripts
        Iterator<TranscriptHistoryUpdateCore> instantMessageDataCoreIterator = imTranscripts.iterator();
        List<InstantMessageDataCore> instantMessages = new ArrayList<InstantMessageDataCore>();

        while (instantMessageDataCoreIterator.hasNext()) {
            TranscriptHistoryUpdateCore transcriptUpdateCore = instantMessageDataCoreIterator.next();
            if (transcriptUpdateCore.isDeleted()) {
                continue; // Ignore
            }
            String remoteParticipantID = null;
            if (transcriptUpdateCore.getInstantMessageUpdateType() == InstantMessageUpdateType.SUBJECT_CHANGE) {
                if (transcriptUpdateCore.getSubjectUpdateCore() != null) {
                    String subject = transcriptUpdateCore.getSubjectUpdateCore().getNewSubject();
                    if (conversationCore != null && conversationCore.getConfig() != null && 
                            conversationCore.getConfig().getImConfig() != null) {
                        conversationCore.getConfig().getImConfig().setSubject(subject, transcriptUpdateCore.getDateTime());
                    }
                }
            }
            if (StringUtils.isNotBlank(transcriptUpdateCore.getSenderUri())) {
                IMMediaInfoCore imMediaInfo = new IMMediaInfoCore(InvitationStatusCore.ACCEPTED);

                // A REMOVED entry sets the removed flag, which takes effect only for a participant
                // created by this call, because makeGroupChatParticipant applies IM info to new
                // participants only.
                if (transcriptUpdateCore.getInstantMessageUpdateType() == InstantMessageUpdateType.REMOVED) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("REMOVED event for : "+ transcriptUpdateCore.getSenderUri() + " ,removed flag will be true if new participant");
                    }
                    imMediaInfo.setRemoved(true);
                }

                final ParticipantDataCore remoteParticipant = 
                        makeGroupChatParticipant(conversationId, transcriptUpdateCore.getSenderUri(), transcriptUpdateCore.getSenderDisplayName(), false, 
                                ConversationStatesCore.CONVERSATION_INACTIVE, imMediaInfo);
                remoteParticipantID = remoteParticipant.getParticipantId();
            }

            InstantMessageDataCore instantMessageDataCore = new InstantMessageDataCore(remoteParticipantID, transcriptUpdateCore);

            // filter the plaintext content for high security cases
            InstantMessageContentDataCore filteredContent = 
                    InstantMessageContentDataCore.getFilteredPayloadInstance(instantMessageDataCore.getImDataCore());
            instantMessageDataCore.setImDataCore(filteredContent);

            // Only ever sets unread. Entries at or before lastReadTime keep the read flag the
            // constructor gave them.
            if (instantMessageDataCore.getDateTime() > lastReadTime) {
            	instantMessageDataCore.setRead(false);
            }
            instantMessages.add(instantMessageDataCore);
        }
        this.callback.onInstantMessagesAdded(conversationId, instantMessages);
    }

    /**
     * Typing events from users without a conversation are dropped. The sender is looked up with an
     * empty display name, and the flag is forwarded with that participant's id.
     */
    public void onIsTypingIndicator(URI sender, boolean isTyping) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onIsTypingIndicator. sender: " + sender);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(sender);
        if (conversationInfo == null) {
            return;
        }
        final ParticipantDataCore participant = 
            this.conversationService.buildParticipant(conversationInfo.getConversationId(), URIUtils.toUnescapedString(sender), "",
                    CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_ACTIVE);
        this.callback.onIsTypingIndicator(conversationInfo.getConversationId(), participant.getParticipantId(), isTyping);
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting onIsTypingIndicator");
        }
    }

    /**
     * Same as the peer case, except the conversation is found by room URI and the sender is
     * resolved within it.
     */
    public void onGroupChatIsTypingIndicator(URI roomUri, URI sender, boolean isTyping) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onGroupChatIsTypingIndicator. roomUri: " + roomUri + " sender: " + sender + " isTyping: " + isTyping);
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);
        if (conversationInfo != null) {
            final ParticipantDataCore participant = 
                this.conversationService.buildParticipant(conversationInfo.getConversationId(), URIUtils.toUnescapedString(sender), "",
                        CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_ACTIVE);
            this.callback.onIsTypingIndicator(conversationInfo.getConversationId(), participant.getParticipantId(), isTyping);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting onGroupChatIsTypingIndicator");
        }
    }

    /**
     * Requires SET_IS_TYPING, which is present while connected, and a known conversation. Provider
     * failures are logged and not rethrown.
     */
    @Override
    public void setIsTypingIndicator(final ClientID clientId, final ConversationId conversationId, final boolean isTyping) {
        logger.debug("Entering setIsTypingIndicator. clientID: " + clientId + " conversationId: " + conversationId + " isTyping: " + isTyping);

        if (!this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.SET_IS_TYPING)) {
            logger.debug("SET_IS_TYPING not available");
            throw new CapabilityUnavailableCoreException(InstantMessageServiceCapabilities.SET_IS_TYPING.toString());
        }

        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        if (conversationInfo == null) {
            logger.error("Conversation id does not exist.");
            throw new InvalidConversationIdCoreException(conversationId.convertConversationIdToString());
        }

        try {
            if (conversationInfo.getConversationType() == ConversationType.P2P) {
            	this.cupProvider.setIsTypingIndicator(conversationInfo.getConversationUri(), isTyping);
            } else {
            	this.cupProvider.setGroupChatIsTypingIndicator(conversationInfo.getConversationUri(), isTyping);
            }
        } catch (final Throwable ex) {
            logger.error("Problem sending the is typing indicator message: " + ex.getMessage());
        }
    }

    /**
     * call this method when client has DND mode enabled and they receive an invite for a group chat room...
     * 
     * @param roomUri
     * @param password
     * @param inviterParticipantInfo
     * @param inviteMessage
     * @param delayedOfflineInviteTimeStamp
     * @param config
     */
    public void onGroupChatOfflineInviteReceived(URI roomUri, String password, InstantMessageParticipant inviterParticipantInfo, String inviteMessage, long delayedOfflineInviteTimeStamp,
            GroupChatConfig config) 
    {
        // With record avoidance nothing is written to history. A thread waits 10 s, up to five
        // times (10 to 50 s in all), for a subscriber and then retries the invite through
        // onGroupChatInviteReceived. If DND is still on then, that method queues the invite for
        // DisableDNDConversationNotifierThread.
        if (this.imRecordAvoidance) { 
            OfflineGroupChatInvitesConversationNotifierThread groupChatInviteConv = 
                    new OfflineGroupChatInvitesConversationNotifierThread(roomUri, password, inviterParticipantInfo, config, inviteMessage);
            groupChatInviteConv.start();
            return;
        }

        // The invite is not put in conversationMap here. It becomes a MISSED, unread history event
        // built from a standalone ConversationCore, with both sides INACTIVE, both invitations
        // PENDING, and the original invite time. rejectChatRoomInvite later finds invites like
        // this through the history record.
        final ConversationId conversationId = ConversationId.generateConversationId();

        // build remote participant
        ParticipantDataCore remoteParticipant = 
            this.conversationService.buildParticipant(conversationId, URIUtils.toUnescapedString(inviterParticipantInfo.getUri()),
                    inviterParticipantInfo.getNickName(), CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_INACTIVE);
        ParticipantDataCore localParticipant = this.conversationService.buildLocalParticipant(conversationId, 
                CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_INACTIVE);
        localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));
        remoteParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));

        String roomPassword = password;
        if (StringUtils.isNotBlank(password)) {
            roomPassword = encodeRoomPassword(roomPassword);
        }

        IMConfigCore imConfig = buildIMConfig(config, inviteMessage, roomPassword);
        GroupChatPrivacyInfoCore privacyInfo = buildPrivacyInfo(config);

        ConversationConfigCore conversationConfig = new ConversationConfigCore();
        conversationConfig.setImConfig(imConfig);
        conversationConfig.setGroupChatPrivacyInfo(privacyInfo);

        ConversationCore conversation = new ConversationCore(conversationId, localParticipant, remoteParticipant, false);
        conversation.setInitiatorParticipantId(remoteParticipant.getParticipantId());

        conversation.addConversationType(CommunicationTypeCore.INSTANT_MESSAGE);
        conversation.setState(ConversationStatesCore.CONVERSATION_INACTIVE);
        conversation.setConfig(conversationConfig);

        // record the invite as a missed, unread history event
        chsService.writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.INSTANT_MESSAGE, delayedOfflineInviteTimeStamp, CommunicationHistoryEventDisposition.MISSED, EventReadUpdateOptions.MARK_AS_UNREAD);
    }

    /**
     * Joins a room by URI on the user's request. The conversation is put in the map inside
     * synchronized(this), so a second joinChatRoom for a room already in the map fails with that
     * conversation's id. That entry is removed on every failure path: not connected, room missing,
     * or join error. On success the conversation is announced ACTIVE and persistent rooms request
     * their transcript.
     */
    @Override
    public void joinChatRoom(final ClientID coreClientId, final String roomUriStr, final String password) {
        logger.debug("Entering joinChatRoom. clientID: " + coreClientId + " roomUri: " + roomUriStr);

        GroupChatConfig config = null;
        final URI roomURI = URIUtils.buildURI(roomUriStr);
        
        final ConversationId conversationId = ConversationId.generateConversationId();
        final InstantMessageConversationInfo conversationInfo = new InstantMessageConversationInfo(conversationId, null);
        conversationInfo.setConversationUri(roomURI);

        // syncronized block to safeguard against multiple operations/progress on the same group chat
        FailedToJoinChatRoomCoreException failedToJoinChatRoomException = null;
        synchronized (this) {
            final InstantMessageConversationInfo existingConversationInfo = getExistingConversationInfo(roomURI);
            if (existingConversationInfo != null) {
                logger.info("A conversation is already in progress with this chat room : " + roomUriStr);
                failedToJoinChatRoomException  = new FailedToJoinChatRoomCoreException("A conversation is already in progress with this chat room");
                failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.ConversationID, ConversationId.convertConversationIdToString(existingConversationInfo.getConversationId()));
                failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.Uri, roomUriStr); 
                throw failedToJoinChatRoomException;
            }
            this.conversationMap.put(conversationId, conversationInfo);
        }

        if (!this.cupProvider.isConnected()) {
            this.conversationMap.remove(conversationId);
            logger.warn("CUP Server not connected");
            failedToJoinChatRoomException = new FailedToJoinChatRoomCoreException("CUP Server not connected");
            failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.Uri, roomUriStr); 
            throw failedToJoinChatRoomException;
        }
        
        if (!this.cupProvider.doesChatRoomExist(roomURI)) {
            this.conversationMap.remove(conversationId);
            ChatRoomNotFoundCoreException chatRoomNotFoundException = new ChatRoomNotFoundCoreException("Chat Room Not Found : " + roomUriStr);
            chatRoomNotFoundException.getDetails().put(CoreExceptionDetailKey.Uri, roomUriStr);
            throw chatRoomNotFoundException;
        }

        String roomPassword = password;        
        CommunicationHistoryEvent historyEvent = null;
        //chsService call for joining persistant and adhoc group chat
        try {
            historyEvent = chsService.getChsRecordForRoom(roomUriStr);
            if (StringUtils.isBlank(password)) {
                // An explicit password takes precedence over the stored one. A blank one is
                // replaced by the decrypted history password when a record exists. Errors from the
                // history lookup are logged, and the join continues with the given password.
                if (historyEvent != null) {
                    roomPassword = historyEvent.getRoomPassword();
		            roomPassword = decodeRoomPassword(roomPassword);
                } else {
                    logger.warn("no history event found for : " + roomUriStr);
                }
            }
        } catch (Exception e) {
            logger.error("Exception thrown accessing history event for " + roomUriStr, e);
        }

        // With the CUP SDK, we need to ensure the client has the next
        // conversation events (room name, config, etc) delivered
        // before the join events are delivered.
        CountDownLatch readyForJoinEventsLatch = new CountDownLatch(1);

        long transcriptTimeStamp = 0;
        try{
        	transcriptTimeStamp = instantMessageTranscriptServiceCore.getLastTranscriptTimestamp(roomURI);
            config = this.cupProvider.joinConferenceConversation(roomURI, roomPassword, readyForJoinEventsLatch);
        } catch (final FailedToJoinChatRoomAuthCoreException ex) {
            logger.warn("Attempted to join a Group chat but auth error was encountered", ex);
            ex.getDetails().put(CoreExceptionDetailKey.Uri, roomUriStr); 
            // The room config is fetched separately to label the auth error with room name and
            // external flag. If that fetch fails, the history record supplies them when one
            // exists.
            if (config == null) {
                try {
                    config = this.cupProvider.getRoomConfig(roomURI);
                    ex.getDetails().put(CoreExceptionDetailKey.RoomName, config.getRoomName()); 
                    ex.getDetails().put(CoreExceptionDetailKey.IsExternalRoom, String.valueOf(config.isExternalDomain()));
                } catch (final CoreException configEx) {
                    logger.warn("Failed to get chat room config");
                    if (historyEvent != null) {
                        ex.getDetails().put(CoreExceptionDetailKey.RoomName, historyEvent.getRoomName());
                        ex.getDetails().put(CoreExceptionDetailKey.IsExternalRoom, String.valueOf(historyEvent.isExternalRoomDomain()));
                    }
                }
            } else {
                ex.getDetails().put(CoreExceptionDetailKey.RoomName, config.getRoomName());
                ex.getDetails().put(CoreExceptionDetailKey.IsExternalRoom, String.valueOf(config.isExternalDomain()));
            }
            this.conversationMap.remove(conversationId);
            readyForJoinEventsLatch.countDown();
            throw ex;
        } catch (final CoreException ex) {
            logger.warn("Attempted to join a Group chat but error was encountered", ex);
            failedToJoinChatRoomException = new FailedToJoinChatRoomCoreException(ex.getMessage());
            failedToJoinChatRoomException.getDetails().put(CoreExceptionDetailKey.Uri, roomUriStr);
            this.conversationMap.remove(conversationId);
            readyForJoinEventsLatch.countDown();
            throw failedToJoinChatRoomException;
        } 

        // Stores the password used for the join, encrypted again, together with an empty invite
        // message.
        IMConfigCore imConfig = buildIMConfig(config, "", encodeRoomPassword(roomPassword));
        conversationInfo.setImConfig(imConfig);
        GroupChatPrivacyInfoCore privacyInfo = buildPrivacyInfo(config);

        ConversationConfigCore conversationConfig = new ConversationConfigCore();
        conversationConfig.setImConfig(imConfig);
        conversationConfig.setGroupChatPrivacyInfo(privacyInfo);

        // configured capabilities will always allow the local user to end the conversation
        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
        conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
        if (config.isSubjectUpdateAllowed()) {
            conversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT);
        }
        if (config.isInviteOthersAllowed()) {
            conversationCaps.add(ConversationCapabilities.ADD_PARTICIPANTS);
        }
        if (config.isConfigUpdateAllowed()) {
            conversationCaps.add(ConversationCapabilities.UPDATE_CONFIG_IM_ALL);
            conversationCaps.add(ConversationCapabilities.ADD_PARTICIPANTS);
        }
        if (config.isRemoveParticipantsAllowed()) {
            conversationCaps.add(ConversationCapabilities.REMOVE_PARTICIPANTS);
        }
        if (config.isDestroyChatRoomAllowed()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Destroy chat room allowed");
            }
            conversationCaps.add(ConversationCapabilities.DESTROY_CHAT_ROOM);
        }

        logger.debug("sending onConversationStarted");
        // Announced with an empty participant list; members are added by the join events released
        // by the latch below.
        this.conversationNotifierService.onConversationStarted(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, 
                new ArrayList<ParticipantDataCore>(), conversationCaps, ConversationStatesCore.CONVERSATION_ACTIVE, conversationConfig);

        logger.debug("notififying CHS of multi user chat");
        this.conversationNotifierService.onMultiUserChatCreated(conversationId, true); 

        logger.debug("signalling readyForJoinEvents");
        readyForJoinEventsLatch.countDown();
        if (conversationInfo.getImConfig().isPersistRoom()) {
            instantMessageTranscriptServiceCore.updatePersistentGroupChatTranscript(config.getRoomUri(), transcriptTimeStamp);
            instantMessageTranscriptServiceCore.requestTranscript(roomURI, IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0, 
                            System.currentTimeMillis(), conversationId.convertConversationIdToString(), this);
        }
        logger.debug("finished joinChatRoom");
    }

    /**
     * Copies the room's privacy flags, with membersOnly becoming invitationRequired; a null config
     * yields null.
     */
    private GroupChatPrivacyInfoCore buildPrivacyInfo(GroupChatConfig config) {
        logger.debug("building privacy info");
        if (config == null) {
            logger.warn("config is null");
            return null;
        }
        GroupChatPrivacyInfoCore privacyInfo = new GroupChatPrivacyInfoCore();
        privacyInfo.setNonCSFConfig(config.isNonCSFConfig());
        privacyInfo.setExternalDomain(config.isExternalDomain());
        privacyInfo.setAnonymousUsersAllowed(config.isAnonymousUsersAllowed());
        privacyInfo.setInvitationRequired(config.isMembersOnly());
        return privacyInfo;
    }

    /**
     * Builds a group-chat IM config from the room settings, setting the subject time to 0; a null
     * config yields null.
     */
    private IMConfigCore buildIMConfig(GroupChatConfig config, String inviteMessage, String password) {
        logger.debug("building IM Config");
        if (config == null) {
            logger.warn("config is null");
            return null;
        }
        IMConfigCore imConfig = new IMConfigCore();
        imConfig.setAllowParticipantsToInviteOthers(config.isAllowParticipantsToInviteOthers());
        imConfig.setPersistRoom(config.isPersistRoom());
        imConfig.setSubject(config.getSubject(), 0);
        imConfig.setRoomName(config.getRoomName());
        imConfig.setRoomUri(config.getRoomUri());
        imConfig.setInviteMessage(inviteMessage);
        imConfig.setPassword(password);
        imConfig.setGroupChat(true);
        return imConfig;
    }

    public void setCommunicationHistoryNotificationHandler(CommunicationHistoryNotificationHandler handler) {
        this.chsService = handler;
    }

    /**
     * Calls a static setter on InstantMessageContentDataCore, so the preference is class-wide
     * rather than per client.
     */
    @Override
    public void setIncomingPayloadPlaintextOnly(ClientID coreClientId, boolean plaintextOnly) {
        logger.debug("Entering setIncomingPayloadPlaintextOnly. clientID: " + coreClientId + " plaintextOnly: " + plaintextOnly);
        InstantMessageContentDataCore.setPreferenceIncomingPayloadPlaintext(plaintextOnly);
    }

    /**
     * For a known group chat, requires UPDATE_CONFIG_IM_ALL or UPDATE_CONFIG_IM_ROOM_SUBJECT, and
     * ALL is used when both are present. With a live room the change goes to the provider, and
     * only the invite message is copied locally here. Before the room exists, the new config or
     * subject is stored locally and announced directly.
     */
    @Override
    public void updateConversationConfig(final ConversationId conversationId, final ConversationConfigCore config) {
        final InstantMessageConversationInfo conversationInfo = this.conversationMap.get(conversationId);
        logger.debug("conversationInfo : " + conversationInfo);
        if (conversationInfo == null) {
            // Every conversation service is handed the update; a conversation without IM is not ours.
            logger.debug("not an IM conversation: " + conversationId);
            return;
        }
        validateChatRoomConfig(conversationInfo, conversationId);
        List<ConversationCapabilities> conversationCaps = this.conversationService.getConversationCaps(conversationId);
        if (conversationCaps == null) {
            throw new UpdateIMConfigCapabilitityNotAvailable();
        }
        
        if (conversationCaps.contains(ConversationCapabilities.UPDATE_CONFIG_IM_ALL)) {
            validateChatRoomConfigChange(conversationInfo, config.getImConfig());
            if (conversationInfo.isChatRoomCreated()) {
                conversationInfo.getImConfig().setInviteMessage(config.getImConfig().getInviteMessage());
                this.cupProvider.updateChatRoomConfiguration(conversationInfo.getConversationUri(),
                        new GroupChatConfig(config.getImConfig()));
            } else {
                conversationInfo.setImConfig(config.getImConfig());
                this.conversationNotifierService.onConversationConfigUpdated(conversationInfo.getConversationId(), config);
            }
        } else if (conversationCaps.contains(ConversationCapabilities.UPDATE_CONFIG_IM_ROOM_SUBJECT)) {
            validateSubjectOnlyConfigChange(conversationInfo, config.getImConfig());
            if (conversationInfo.isChatRoomCreated()) {
                this.cupProvider.updateChatRoomSubject(conversationInfo.getConversationUri(),
                        config.getImConfig().getSubject());
            } else {
                conversationInfo.getImConfig().setSubject(config.getImConfig().getSubject(), System.currentTimeMillis());
                this.conversationNotifierService.onConversationConfigUpdated(conversationInfo.getConversationId(), config);
            }
        } else {
            throw new UpdateIMConfigCapabilitityNotAvailable();
        }
        logger.debug("finished updateConversationConfig");
    }

    /**
     * Duplicates are dropped before querying, so each identifier is checked once and appears at
     * most once in the result, in set order. Identifiers containing "@" are queried as URIs, and
     * any other text as a plain name. Example: two copies of "team@rooms" plus "lobby" produce two
     * provider queries.
     */
    @Override
    public List<String> doesChatRoomExist(ClientID coreClientId, List<String> roomIdentifier) {
        logger.debug("doesChatRoomExist : " + roomIdentifier);
        Set<String> uniqueRoomIdentifiers = new HashSet<String>();
        uniqueRoomIdentifiers.addAll(roomIdentifier);
        List<String> result = new ArrayList<String>();
        for (String identifier : uniqueRoomIdentifiers) {
            if (identifier.contains("@")) {
                URI uri = URIUtils.buildURI(identifier);
                if (uri != null && this.cupProvider.doesChatRoomExist(uri)) {
                    result.add(identifier);
                }
            } else {
                if (this.cupProvider.doesChatRoomExist(identifier)) {
                    result.add(identifier);
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("finished doesChatRoomExist : result : " + result);
        }
        return result;
    }

    /**
     * Removes the conversation for the room, reports the mapped end reason with the server's text,
     * and flushes buffered room events. Rooms not in the map are ignored.
     */
    public void onGroupChatEnded(URI roomUri, GroupChatEndedReason endedReason, String reasonText) {
        if (logger.isDebugEnabled()) {
            logger.debug("roomUri=[" + roomUri + "] reason=[" + endedReason + "] reasonText=[" + reasonText + "]");
        }
        final InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri + ", ignoring");
            return;
        }
        this.conversationMap.remove(conversationInfo.getConversationId());
        this.conversationNotifierService.onConversationEnded(CommunicationTypeCore.INSTANT_MESSAGE, conversationInfo.getConversationId(),
                convertGroupChatEndedReason(endedReason), reasonText);
        instantMessageTranscriptServiceCore.flushGroupChatEvents(roomUri);
        logger.debug("finished onGroupChatEnded");
    }
    
    /**
     * Maps each provider reason to the matching conversation end reason one to one, e.g. KICKED
     * becomes GROUP_CHAT_KICKED.
     */
    private ConversationEndedReasonCore convertGroupChatEndedReason(GroupChatEndedReason endedReason) {
        switch (endedReason) {
            case NORMAL:
                return ConversationEndedReasonCore.NORMAL;
            case KICKED:
                return ConversationEndedReasonCore.GROUP_CHAT_KICKED;
            case BANNED:
                return ConversationEndedReasonCore.GROUP_CHAT_BANNED;
            case AFFILIATION_CHANGED:
                return ConversationEndedReasonCore.GROUP_CHAT_AFFILIATION_CHANGED;
            case DESTROYED:
                return ConversationEndedReasonCore.GROUP_CHAT_DESTROYED;
            case SERVER_SHUTDOWN:
                return ConversationEndedReasonCore.GROUP_CHAT_SERVER_SHUTDOWN;
            case NOW_MEMBERS_ONLY:
                return ConversationEndedReasonCore.GROUP_CHAT_NOW_MEMBERS_ONLY;
            default:
                // reasons without an equivalent fall back to NORMAL
                return ConversationEndedReasonCore.NORMAL; 
        }
    }

    /**
     * Duplicates, judged by equals, are rejected up front. The server receives a copy of the set
     * with the new bookmark added. The local set and clients are updated only after that call
     * succeeds, so a provider failure leaves local state unchanged.
     */
    @Override
    public void addChatRoomBookmark(ClientID coreClientId, GroupChatBookmarkDataCore groupChatBookmarkDataCore) {
        logger.debug("Entering addChatRoomBookmark. groupChatBookmarkDataCore: " + groupChatBookmarkDataCore);
        if (this.groupChatBookmarks.contains(groupChatBookmarkDataCore)) {
            throw new AddBookmarkCoreException(CoreExceptionErrorCode.FailedToAddChatRoomBookmarkUriAlreadyExistsInBookmark, "Room uri already exists");
        }
        Set<GroupChatBookmarkDataCore> tempSet = new HashSet<GroupChatBookmarkDataCore>(this.groupChatBookmarks);
        tempSet.add(groupChatBookmarkDataCore);
        try {
            this.cupProvider.setChatRoomBookmarks(tempSet);
        } catch(Exception e) {
            logger.error("There was an error adding chat room bookmark.", e);
            throw new AddBookmarkCoreException(e.getMessage());
        }
        this.groupChatBookmarks.add(groupChatBookmarkDataCore);
        this.callback.onGroupChatBookmarksAdded(groupChatBookmarkDataCore);
        logger.debug("Exiting addChatRoomBookmark. groupChatBookmarkDataCore: " + groupChatBookmarkDataCore);
    }

    /**
     * Merges bookmarks reported by the provider and notifies clients only of ones not already
     * held. Example: local {A} and report {A, B} adds B and sends {B}, and a repeat of the report
     * sends nothing. Bookmarks absent from a report are not removed.
     */
    public void onGroupChatBookmarksAdded(Set<GroupChatBookmarkDataCore> groupChatBookmarks) {
        Set<GroupChatBookmarkDataCore> newGroupChatBookmarks = new HashSet<GroupChatBookmarkDataCore>();
        for (GroupChatBookmarkDataCore groupChatBookmark : groupChatBookmarks) {
            if (!this.groupChatBookmarks.contains(groupChatBookmark)) {
                this.groupChatBookmarks.add(groupChatBookmark);
                newGroupChatBookmarks.add(groupChatBookmark);
            }
        }
        if (!newGroupChatBookmarks.isEmpty()) {
            this.callback.onGroupChatBookmarksAdded(newGroupChatBookmarks);
        }
        logger.debug("New Bookmarks size: " + newGroupChatBookmarks.size());
        logger.debug("Bookmark size: " + this.groupChatBookmarks.size());
    }

    /**
     * Mirror of addChatRoomBookmark: unknown bookmarks are rejected, the server receives the set
     * without this one, and the local set changes only after that succeeds.
     */
    @Override
    public void removeChatRoomBookmark(ClientID coreClientId, GroupChatBookmarkDataCore groupChatBookmarkDataCore) {
        logger.debug("Entering removeChatRoomBookmark. groupChatBookmarkDataCore: " + groupChatBookmarkDataCore);
        if (!this.groupChatBookmarks.contains(groupChatBookmarkDataCore)) {
            throw new RemoveBookmarkCoreException(CoreExceptionErrorCode.FailedToRemoveChatRoomBookmarkUriDoesNotExistInBookmarks,
                    "Room uri does not exist in bookmark");
        }
        Set<GroupChatBookmarkDataCore> tempSet = new HashSet<GroupChatBookmarkDataCore>(this.groupChatBookmarks);
        tempSet.remove(groupChatBookmarkDataCore);
        try {
            this.cupProvider.setChatRoomBookmarks(tempSet);
        } catch(Exception e) {
            logger.error("There was an error removing chat room bookmark.", e);
            throw new RemoveBookmarkCoreException(e.getMessage());
        }
        this.groupChatBookmarks.remove(groupChatBookmarkDataCore);
        this.callback.onGroupChatBookmarksRemoved(groupChatBookmarkDataCore);
        logger.debug("Exiting addChatRoomBookmark. groupChatBookmarkDataCore: " + groupChatBookmarkDataCore);
    }

    /**
     * Blank URIs are ignored. When the room belongs to an open conversation, that conversation
     * must hold DESTROY_CHAT_ROOM. A room with no conversation is passed to the provider without
     * this check.
     */
    @Override
    public void destroyChatRoom(ClientID coreClientId, String roomUri, String reason) {
        logger.debug("destroyChatRoom : " + roomUri + ", reason : " + reason);
        if (StringUtils.isBlank(roomUri)) {
            logger.debug("roomUri is empty, ignoring");
            return;
        }
        final URI convertedRoomURI = URIUtils.buildURI(roomUri);
        InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(convertedRoomURI);
        logger.debug("conversationInfo : " + conversationInfo);
        if (conversationInfo != null) {
            List<ConversationCapabilities> convCaps = 
                    this.conversationService.getConversationCaps(conversationInfo.getConversationId());
            if (convCaps == null || !convCaps.contains(ConversationCapabilities.DESTROY_CHAT_ROOM)) {
                logger.info("conversation does not have the DESTROY_CHAT_ROOM capability, throwing DestroyChatRoomCapabilityNotAvailableException");
                throw new DestroyChatRoomCapabilityNotAvailableException(conversationInfo.getConversationId());
            }
        }
        this.cupProvider.destroyChatRoom(convertedRoomURI, reason);
    }

    /**
     * Sends the same message as a direct IM to each distinct URI, without creating conversations
     * or transcript entries. Requires the P2P capability and a non-null payload.
     */
    @Override
    public void sendWebConferenceInvites(ClientID coreClientId, List<String> participantUris,
            InstantMessageContentDataCore inviteMessage) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering sendWebConferenceInvites, participants: " + participantUris);
        }
        checkForP2PInstantMessagingCapability();
        // If the message contains no plaintext payload then we can not send
        // this IM.
        if (inviteMessage.getPayload() == null) {
            final String msg = "Unable to send Instant Message, plaintext payload may not be null";
            throw new FailedToSendInstantMessageCoreException(msg, CoreExceptionErrorCode.MissingPlainTextPayload);
        }
        final Set<String> uniqueParticipantUris = new HashSet<String>(participantUris);
        for (String participantUri: uniqueParticipantUris) {
        	cupProvider.sendInstantMessage(URIUtils.buildURI(participantUri), inviteMessage);
        }
        logger.debug("exiting sendWebConferenceInvites");
    }

    Collection<InstantMessageServiceCapabilities> getInstantMessageServiceCaps() {
        return this.instantMessageServiceCaps;
    }
    
    /**
     * Replaces the capability set with a HashSet copy, so later changes to the passed collection
     * do not affect the service.
     */
    void setInstantMessageServiceCaps(Collection<InstantMessageServiceCapabilities> instantMessageServiceCaps) {
        Set<InstantMessageServiceCapabilities> imServiceCaps = new HashSet<InstantMessageServiceCapabilities>(instantMessageServiceCaps);
        this.instantMessageServiceCaps = imServiceCaps;
    }

    /**
     * Admin config listener that accepts only objects whose class is exactly CDSConfigData. Each
     * value is parsed separately, so one bad value keeps its previous setting without affecting
     * the others; a non-numeric size keeps the old limit. Copy-paste is enabled only by "true" in
     * any case. Record avoidance turns on for "false" in any case.
     */
    public void onCallback(Object configData) {
        logger.debug("onCallback for Admin config data");
        if (configData != null && configData.getClass() == CDSConfigData.class) {
            this.cdsConfigData = (CDSConfigData)configData;
            try {
                this.maxInstantMessageMax = Integer.parseInt(this.cdsConfigData.getAdminValue(AdminDataKeys.IM_MAX_MESSAGE_SIZE));
            } catch (Exception ex) {
            }
            try {
                this.isCopyPasteEnabled = Boolean.parseBoolean(this.cdsConfigData.getAdminValue(AdminDataKeys.IS_IM_COPY_PASTE_ENABLED));
            } catch (Exception ex) {
            }
            try {
                String localTranscriptAllowed = this.cdsConfigData.getAdminValue(AdminDataKeys.IM_LOCAL_TRANSCRIPT_ENABLED);
                if (localTranscriptAllowed != null && "false".equalsIgnoreCase(localTranscriptAllowed)){
                    this.imRecordAvoidance = true;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Saves the setting and notifies clients only when it changes. Reading the current value may
     * first save the default true.
     */
    @Override
    public void setDNDNoNotifyEnabled(ClientID coreClientId, boolean enabled) {
        if (logger.isDebugEnabled()) {
            logger.debug("enabled : " + enabled);
        }

        if (isDNDNoNotifyEnabled() != enabled) {
            this.presenceService.saveCustomUserConfigSetting("enableDNDNoNotify", String.valueOf(enabled));
            this.callback.onDNDNoNotifyEnabledUpdated(enabled);
        } else {
            logger.debug("no change to DNDNoNotify setting, ignoring");
        }
    }

    protected boolean isDNDNoNotifyEnabled() {
        String dndNoNotifyEnabledStr = this.presenceService.getCustomUserConfigSetting("enableDNDNoNotify");
        // if custom config settings never set, set dndNoNotify to true
        if (StringUtils.isNotBlank(dndNoNotifyEnabledStr)) {
            return Boolean.parseBoolean(dndNoNotifyEnabledStr);
        } else {
            // A missing or blank value is saved as "true" and then read back, so the result
            // reflects what the presence service actually stored.
            presenceService.saveCustomUserConfigSetting("enableDNDNoNotify", String.valueOf(true));
            return Boolean.parseBoolean(presenceService.getCustomUserConfigSetting("enableDNDNoNotify"));
        }
    }

    /**
     * Blank URIs return false without asking the provider.
     */
    @Override
    public boolean isDestroyChatRoomAllowed(ClientID coreClientId, String roomUri) {
        logger.debug("isDestroyChatRoomAllowed : " + roomUri);
        if (StringUtils.isBlank(roomUri)) {
            logger.debug("roomUri is empty, returning false");
            return false;
        }
        return this.cupProvider.isDestroyChatRoomAllowed(URIUtils.buildURI(roomUri));
    }

    /**
     * Unlike onOfflineMessagesAdded, each message is passed to onInstantMessageAdded as incoming
     * and successful, with its original timestamp, regardless of the record-avoidance setting.
     */
    public void onOfflineMessagesAddedAtReconnection(URI senderUri, List<OfflineInstantMessage> messages) {
        for (OfflineInstantMessage offlineMessage : messages) {
            onInstantMessageAdded(senderUri, offlineMessage.getSenderDisplayName(), offlineMessage.getInstantMessageContent(), false, true,
                    offlineMessage.getDateTime());
        }

    }

    /**
     * Rejects an invite by room URI. With an open conversation it delegates to
     * rejectIncomingConversation. Otherwise the invite exists only as a history record, such as
     * one written by onGroupChatOfflineInviteReceived, which must show the local user PENDING and
     * name an inviter. After the provider rejection, the record is set to REJECTED with the
     * reason, marked inactive and read, and saved.
     */
    @Override
    public void rejectChatRoomInvite(ClientID coreClientId, String roomUriStr, String reason) {
        logger.debug("Entering joinChatRoom. clientID: " + coreClientId + " roomUri: " + roomUriStr);
        final URI roomURI = URIUtils.buildURI(roomUriStr);
        InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(roomURI);
        if (conversationInfo != null) {
            rejectIncomingConversation(coreClientId, conversationInfo.getConversationId(), reason);
        } else {
            CommunicationHistoryEvent historyEvent = this.chsService.getChsRecordForRoom(roomUriStr);
            if (historyEvent == null) {
                logger.warn("no history event found for : " + roomUriStr);
                // Invalid chat room invite
                throw new ChatRoomHistoryEventNotFoundCoreException("No History Event found for chat room", roomUriStr);
            }
            CommunicationHistoryParticipant localParticipant = historyEvent.getLocalParticipant();
            CommunicationHistoryMediaData imMediaData = localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);

            if (imMediaData != null && imMediaData.getInvitationStatus() == InvitationStatusCore.PENDING) {
                if (!this.cupProvider.doesChatRoomExist(roomURI)) {
                    logger.warn("chat room no longer exists on the server : " + roomUriStr);
                    ChatRoomNotFoundCoreException chatRoomNotFoundException = new ChatRoomNotFoundCoreException(
                                    "chat room no longer exists on the server : " + roomUriStr);
                    throw chatRoomNotFoundException;
                }

                CommunicationHistoryParticipant inviter = historyEvent.getParticipant(historyEvent.getInitiatorParticipantID());
                if (inviter != null) {
                    URI inviterURI = URIUtils.buildURI(inviter.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
                    cupProvider.rejectChatRoomInvite(roomURI, reason, inviterURI);
                    imMediaData.setInvitationStatus(InvitationStatusCore.REJECTED);
                    imMediaData.setRejectedReason(reason);
                    historyEvent.setDisposition(CommunicationHistoryEventDisposition.INACTIVE);
                    historyEvent.setRead(true);
                    chsService.allDayHistoryEventUpdated(historyEvent);
                    
                } else {
                    logger.warn("Inviter not found in history event");
                    RemoteParticipantCoreException remoteParticipantCoreException = new RemoteParticipantCoreException("Inviter not found in history event", historyEvent.getEventID(), roomURI);
                    throw remoteParticipantCoreException;
                }
            } else {
                logger.warn("local participant is not in a pending state : " + historyEvent.getEventID());
                InvalidMediaStateCoreException invalidMediaStateCoreException = new InvalidMediaStateCoreException("Local Participant is not in PENDING state", historyEvent.getEventID(), roomUriStr);
                throw invalidMediaStateCoreException;
            }
        }
        logger.debug("exiting rejectChatRoomInvite");
    }
    
    /**
     * Required before peer-to-peer starts and web conference invites.
     */
    private void checkForP2PInstantMessagingCapability() {
        if (!this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.P2P_INSTANT_MESSAGING)) {
            logger.warn("P2P_INSTANT_MESSAGING capability not available");
            throw new P2PInstantMessagingCapabilityNotAvailableException();
        }
    }
    
    /**
     * Persistent rooms need PERSISTENT_GROUP_CHAT and every other group chat needs
     * AD_HOC_GROUP_CHAT; a null config counts as ad hoc.
     */
    private void checkForGroupChatCapabilities(IMConfigCore imConfig) {
        final boolean isPersistentChat = imConfig != null && imConfig.isPersistRoom();
        if (isPersistentChat) {
            if (!this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT)) {
                logger.warn("PERSISTENT_GROUP_CHAT capability not available");
                throw new PersistentGroupChatCapabilityNotAvailableException();
            }
        } else {
            if (!this.instantMessageServiceCaps.contains(InstantMessageServiceCapabilities.AD_HOC_GROUP_CHAT)) {
                logger.warn("AD_HOC_GROUP_CHAT capability not available");
                throw new AdhocGroupChatCapabilityNotAvailableException();
            }
        }

    }
    /**
     * Maps each of the three provider features onto the capability of the same name and ignores
     * any other feature.
     */
    private Collection<InstantMessageServiceCapabilities> parseGroupChatFeatures(Collection<SupportedGroupChatFeatures> groupChatFeatures) {
        List<InstantMessageServiceCapabilities> groupChatCapabilities = new ArrayList<InstantMessageServiceCapabilities>();
        if (groupChatFeatures.contains(SupportedGroupChatFeatures.AD_HOC_GROUP_CHAT)) {
            groupChatCapabilities.add(InstantMessageServiceCapabilities.AD_HOC_GROUP_CHAT);
        }
        if (groupChatFeatures.contains(SupportedGroupChatFeatures.PERSISTENT_GROUP_CHAT)) {
            groupChatCapabilities.add(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT);
        }
        if (groupChatFeatures.contains(SupportedGroupChatFeatures.PERSISTENT_GROUP_CHAT_HISTORY)) {
            groupChatCapabilities.add(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT_HISTORY);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("result= " + groupChatCapabilities);
        }
        return groupChatCapabilities;
    }

    /**
     * Removes the three group chat capabilities while remembering which were present, adds back
     * the new ones, and notifies only if any of the three changed. Example: old {P2P, AD_HOC} with
     * features {AD_HOC, PERSISTENT} gives {P2P, AD_HOC, PERSISTENT} and one notification; the same
     * report again sends none.
     */
    public void onGroupChatSupportedFeaturesUpdated(Collection<SupportedGroupChatFeatures> supportedFeatures) {
        Collection<InstantMessageServiceCapabilities> newGroupChatCapabilities = parseGroupChatFeatures(supportedFeatures);
        boolean adhocGroupChatWasAvailable = instantMessageServiceCaps.remove(InstantMessageServiceCapabilities.AD_HOC_GROUP_CHAT);
        boolean persistentGroupChatWasAvailable = instantMessageServiceCaps.remove(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT);
        boolean persistentGroupChatHistoryWasAvailable = instantMessageServiceCaps.remove(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT_HISTORY); 
        boolean imServiceCapsUpdated = 
                adhocGroupChatWasAvailable != newGroupChatCapabilities.contains(InstantMessageServiceCapabilities.AD_HOC_GROUP_CHAT) ||
                persistentGroupChatWasAvailable != newGroupChatCapabilities.contains(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT) ||
                persistentGroupChatHistoryWasAvailable != newGroupChatCapabilities.contains(InstantMessageServiceCapabilities.PERSISTENT_GROUP_CHAT_HISTORY);
        this.instantMessageServiceCaps.addAll(newGroupChatCapabilities);
        if (imServiceCapsUpdated) {
            logger.debug("Sending updated IM Service capabilities : " + this.instantMessageServiceCaps);
            this.callback.onInstantMessageServiceCapsChanged(this.instantMessageServiceCaps);
        } else {
            logger.debug("im service capabilities not changed");
        }
    }

    /**
     * Builds (or looks up) a group chat participant and adds it to the conversation if it is new.
     * 
     * @param conversationId
     * @param mediaAddress
     * @param displayName
     * @param updateExistingParticipantStatus: prevent updating the status of the participant in the case where we see "invited" after "left"
     * @param participantStatus
     * @param imMediaInfoForNewParticipant
     * @return the participant
     */
    private ParticipantDataCore makeGroupChatParticipant(final ConversationId conversationId, final String mediaAddress, 
            final String displayName, boolean updateExistingParticipantStatus, ConversationStatesCore participantStatus,
            final IMMediaInfoCore imMediaInfoForNewParticipant) {
        // All work below runs under groupChatParticipantLock, so a participant cannot be announced
        // twice by concurrent callbacks.
        if (logger.isDebugEnabled()) {
            logger.debug("updateExistingParticipantStatus=[" + updateExistingParticipantStatus + "] participantStatus=[" + 
                                participantStatus + "] imMediaInfoForNewParticipant=[" + imMediaInfoForNewParticipant + "]");
        }
        ParticipantDataCore participant;
        
        synchronized (groupChatParticipantLock) {
            participant = 
                    this.conversationService.buildParticipant(conversationId, mediaAddress, displayName, 
                    		CommunicationTypeCore.INSTANT_MESSAGE, participantStatus);
            MediaDataCore mediaData = participant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE);
            // For an existing participant with the update flag false, a status change made by
            // buildParticipant is undone by restoring the previous status. For example, an
            // INACTIVE transcript replay does not override a live ACTIVE. A new participant
            // receives the supplied IM info and is announced through onParticipantAdded.
            if (this.conversationService.isParticipantInConversation(conversationId, participant)) {
                /*
                 * here we need to see if we need to revert this participant's status
                 * example case is that on a reconnect, transcript might say "invited" but presence might say "on a different client"
                 * we should check the previous status and restore previous
                 */
                if (updateExistingParticipantStatus == false) {
                    if (mediaData.getStatus() != mediaData.getPreviousStatus()) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("reverting the media status to : " + mediaData.getPreviousStatus());
                        }
                        mediaData.setStatus(mediaData.getPreviousStatus());
                    }
                }
            } else {
                mediaData.setImMediaInfo(imMediaInfoForNewParticipant);
                this.conversationNotifierService.onParticipantAdded(conversationId, participant);
            }
            logger.debug("finished makeGroupChatParticipant");
        }
        return participant;
    }

    /**
     * Only the last message in the list sets the subject; for example, changes ending in "C" store
     * "C" with that message's time, and an empty list stores a blank subject with time 0. The
     * subject goes straight into the config, with no transcript entry or SUBJECT_CHANGE message.
     */
    public void onGroupChatOfflineSubjectChange(URI roomUri, List<OfflineInstantMessage> messages) {
        if (logger.isDebugEnabled()) {
            logger.debug("onGroupChatOfflineSubjectChange()");
        }
        String subject = "";
        long timestamp = 0;
        if (messages.size() >= 1) {
            int size = messages.size() - 1;
            subject = messages.get(size).getSubject();
            timestamp = messages.get(size).getDateTime();
        }
        final InstantMessageConversationInfo conversationInfo = this.getExistingConversationInfo(roomUri);

        if (conversationInfo == null) {
            logger.info("conversationInfo not available for room : " + roomUri  + ", ignoring");
            return;
        }

        ConversationConfigCore config = this.conversationService.getConversationConfig(conversationInfo.getConversationId());
        if (config != null && config.getImConfig() != null) {
            config.getImConfig().setSubject(subject, timestamp);
            this.conversationNotifierService.onConversationConfigUpdated(conversationInfo.getConversationId(), config);
        }
        logger.debug("end of onGroupChatOfflineSubjectChange : conversationInfo : " + conversationInfo + ": subject : " + subject);
    }

    /**
     * Passes the logged-on user's address on to the transcript service.
     */
    public void setUserIdentifierForTranscript(String logonUserAddress) {
        if (logger.isDebugEnabled()) {
            logger.debug("setUserIdentifierForTranscript() " + logonUserAddress);
        }
        instantMessageTranscriptServiceCore.setUserIdentifier(logonUserAddress);        
    }

    /**
     * Sends a CONNECTION_STATUS_CHANGE entry with the current time and no participant id.
     */
    private void sendConnectionUpdateIMToClient(InstantMessageConversationInfo conversationInfo , ConnectionStatus connectionStatus) {
        final long timestamp = System.currentTimeMillis();
        final ConversationId conversationId = conversationInfo.getConversationId();
        final InstantMessageDataCore updateMessage = new InstantMessageDataCore(InstantMessageUpdateType.CONNECTION_STATUS_CHANGE, null, timestamp,
                true, false, false, null);
        updateMessage.setConnectionStatus(connectionStatus);
        List<InstantMessageDataCore> instantMessages = new ArrayList<InstantMessageDataCore>();
        instantMessages.add(updateMessage);
        this.callback.onInstantMessagesAdded(conversationId, instantMessages);
    }

    /**
     * Posts the status to every open conversation, peer-to-peer and group alike.
     */
    public void onReconnectionInProgress(final ConnectionStatus connectionStatus) {
        for (InstantMessageConversationInfo instantMessageConversationInfoEntry : conversationMap.values()) {
            sendConnectionUpdateIMToClient(instantMessageConversationInfoEntry, connectionStatus);
        }
    }

    /**
     * Waits for a subscriber before turning a deferred invite into a live one. It runs on its own
     * named thread, so the provider callback that started it returns at once.
     */
    private class OfflineGroupChatInvitesConversationNotifierThread extends Thread {
        private URI roomUri;

        private String password;

        private InstantMessageParticipant inviterParticipantInfo;

        private GroupChatConfig config;

        private String inviteMessage;

        public OfflineGroupChatInvitesConversationNotifierThread(URI roomUri, String password, InstantMessageParticipant inviterParticipantInfo, GroupChatConfig config, String inviteMessage) {
            super("OfflineGroupChatInvitesConversation-" + roomUri);
            this.roomUri = roomUri;
            this.password = password;
            this.inviterParticipantInfo = inviterParticipantInfo;
            this.config = config;
            this.inviteMessage = inviteMessage;
        }

        @Override
        public void run() {
            logger.debug("In run method for OfflineGroupChatInvitesConversationNotifierThread, roomUri: " + roomUri);
            // Sleeps 10 s and then checks for subscribers, up to five times, stopping early once
            // one appears. An interrupt only cuts the current wait short. The invite is replayed
            // after the loop whether or not a subscriber appeared.
            final int NUM_RETRIES = 5;
            final int RETRY_INTERVAL_MS = 10 * 1000;
            for (int numRetries = 0; numRetries < NUM_RETRIES; numRetries++) {
                try {
                    Thread.sleep(RETRY_INTERVAL_MS);
                } catch (InterruptedException e) {
                    logger.warn("Received InterruptedException while in run method of OfflineGroupChatInvitesConversationNotifierThread");
                }
                if (publisher.hasSubscribers()) {
                    break;
                }
            }
            onGroupChatInviteReceived(roomUri, password, inviterParticipantInfo, config, inviteMessage);
        }
    }

    /**
     * Replays what was held during DND with record avoidance. It opens conversations for queued
     * senders that still have none and requests their transcripts, then passes held group invites
     * to onGroupChatOfflineInviteReceived. Each list is cleared after its loop.
     */
    private class DisableDNDConversationNotifierThread extends Thread {

        /**
         * Passed to requestTranscript as the listener; userDisabledDNDMode sets it before start.
         */
        private InstantMessageServiceCoreImpl instantMessageServiceCoreImpl;

        @Override
        public void run() {
            logger.debug("Running DisableDNDConversationNotifierThread");
            for (InstantMessageParticipant conversation : participantsToSendConversationsAfterDNDisDisabled) {
                InstantMessageConversationInfo conversationInfo = getExistingConversationInfo(conversation.getUri());
                if (conversationInfo == null) {
                    logger.debug("Received conversation while in DND, need to notify client of this conversation");
                    conversationInfo = sendOnConversationStarted(conversation.getUri(), conversation.getNickName());
                    instantMessageTranscriptServiceCore.requestTranscript(conversation.getUri(), IM_TRANSCRIPT_LIMIT_FOR_CONVERSATION, 0, System.currentTimeMillis(),
                            conversationInfo.getConversationId().convertConversationIdToString(), instantMessageServiceCoreImpl);
                }
            }
            participantsToSendConversationsAfterDNDisDisabled.clear();

            for (GroupChatConversation disableDNDGroupChatConversation : grpChatInvitesToSendAfterDNDisDisabled) {
                logger.debug("Received group chat while in DND, need to notify client of this group chat");
                onGroupChatOfflineInviteReceived(disableDNDGroupChatConversation.roomUri, disableDNDGroupChatConversation.password,
                        disableDNDGroupChatConversation.inviterParticipantInfo, disableDNDGroupChatConversation.inviteMessage, disableDNDGroupChatConversation.delayedOfflineInviteTimeStamp,
                        disableDNDGroupChatConversation.config);
            }
            grpChatInvitesToSendAfterDNDisDisabled.clear();
        }

        public void setIMService(InstantMessageServiceCoreImpl instantMessageServiceCoreImpl) {
            this.instantMessageServiceCoreImpl = instantMessageServiceCoreImpl;
        }
    }

    /**
     * Starts the replay thread only when something is queued; for example, one held invite and no
     * queued senders still starts it.
     */
    public void userDisabledDNDMode() {
        if (participantsToSendConversationsAfterDNDisDisabled.size() > 0 || grpChatInvitesToSendAfterDNDisDisabled.size() > 0) { //need to send a list of conversations and a list of group invites
            DisableDNDConversationNotifierThread disableDNDConversationNotifierThread = new DisableDNDConversationNotifierThread();
            disableDNDConversationNotifierThread.setIMService(this);
            disableDNDConversationNotifierThread.start();
        }
    }

    /**
     * Returns the flag that onCallback sets from admin config.
     */
    public boolean isImRecordAvoidanceEnabled() {
        if (logger.isDebugEnabled()) {
            logger.debug("isImRecordAvoidanceEnabled : " + imRecordAvoidance);
        }
        return imRecordAvoidance;
    }

}
