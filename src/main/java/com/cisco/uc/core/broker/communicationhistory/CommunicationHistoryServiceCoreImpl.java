package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.broker.common.HistoryEventListener;
import com.cisco.uc.core.broker.communicationhistory.voicemail.VoiceMailHistoryProvider;
import com.cisco.uc.core.broker.communicationhistory.voicemail.VoiceMailServiceListener;
import com.cisco.uc.core.broker.communicationhistory.voicemail.VoiceMessageConverter;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.conversation.CommunicationHistoryNotificationHandler;
import com.cisco.uc.core.broker.instantmessagetranscript.InstantMessageTranscriptServiceCore;
import com.cisco.uc.core.broker.instantmessagetranscript.TranscriptListener;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCoreImpl;
import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryOperation;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.ClientNotSubscribedCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.commhistory.CommunicationHistoryEventsNotLoadedException;
import com.cisco.uc.core.common.exceptions.commhistory.CommunicationHistoryInvalidEventIDCoreException;
import com.cisco.uc.core.common.exceptions.commhistory.GenericCommunicationHistoryServiceException;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;
import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryProviderException;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryLocalActions;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.StringUtils;

public class CommunicationHistoryServiceCoreImpl extends AbstractCommunicationHistoryServiceCore implements CommunicationHistoryProviderListener, HistoryEventListener, TranscriptListener {
    private CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler;

    private VoiceMailServiceCoreImpl voiceMailService;
    private VoiceMailServiceListener voiceMailServiceListener;

    private CommunicationHistoryProviderManager communicationHistoryProviderManager;
    private CommunicationHistoryProvider communicationHistoryLocalProvider;
    private CommunicationHistoryProvider voiceMailHistoryProvider;
    private VoiceMessageConverter voiceMessageConverter;
    private ProviderManager providerManager;
    private CommunicationHistoryServiceCallback communicationHistoryCallback;
    private Publisher publisher;
    private CommunicationHistoryEventsMap communicationHistoryEvents = new CommunicationHistoryEventsMap();
    private volatile boolean isCommunicationHistoryLoadedFromCache;
    private ContactServiceCore contactService;
    private SystemServiceCore systemService;
    private InstantMessageTranscriptServiceCore instantMessageTranscriptServiceCore;

    private static final int POOL_SIZE = 1; // core process threads
    private static final int KEEP_ALIVE = 2; // keep-alive time for idle threads
    private ExecutorService _executor = CSFThreadFactory.newThreadExecutor("history", POOL_SIZE, KEEP_ALIVE);

    /**
     * The threshold for sending a batch during a load. Because of the way the counter is checked,
     * batches are actually 27 and then 26 events; see loadCHSEvents.
     */
    private static final int NUMBER_EVENTS_TO_SEND_PER_MESSAGE = 25;
    /**
     * In milliseconds, because it is passed straight to Thread.sleep. 3000 means a 3 s pause
     * between batches.
     */
    private static final int TIMEOUT_BETWEEN_BATCHES = 3000;
    private CapabilitiesManager capabilitiesManager;

    /**
     * Object used to synchronize calls for the callback interface
     */
    private final Object callbackLock = new Object();
    private String localUserContactId = "";
    private CHSWorker worker;
    /**
     * Written by unsubscribe and initialize and read by the load loop on the executor thread. It
     * is volatile so the worker sees the change.
     */
    private volatile boolean stopLoading = false;
    private boolean isRecordAvoidanceEnabled;

    public CommunicationHistoryServiceCoreImpl() {
        LOG.debug("CommunicationHistoryServiceCoreImpl");

        // now create a callback proxy to invoke all of those listeners
        communicationHistoryCallback = (CommunicationHistoryServiceCallback) PublisherProxy.newInstance(CommunicationHistoryServiceCallback.class,
                this);

        // The proxy built above implements both the callback interface and Publisher. Every call
        // on communicationHistoryCallback goes out to the subscribers held by this publisher.
        publisher = (Publisher) communicationHistoryCallback;

        publisher.setSecondaryPublisher();
        capabilitiesManager = new CapabilitiesManager(communicationHistoryCallback);

        // Create the communication history provider manager
        communicationHistoryProviderManager = new CommunicationHistoryProviderManager();
        //Initializing isRecordAvoidanceEnabled flag to false
        isRecordAvoidanceEnabled = false;
    }

    /**
     * init() - Initializes the service core layer: obtains the provider manager and sets up the voice mail listener.
     */
    @Override
    public void init() {
        LOG.info(LoggingUtility.serviceInitializedOperationLog());

        // Repeated init calls do nothing until destroy clears _isInitialized.
        if (!_isInitialized) {
            // Replaces any provider manager passed to setProviderManager earlier.
            providerManager = PMStartup.getInstance().getProviderManager();

            if (communicationHistoryProviderManager == null) {
                communicationHistoryProviderManager = new CommunicationHistoryProviderManager();
            }
            if (capabilitiesManager == null) {
                capabilitiesManager = new CapabilitiesManager(communicationHistoryCallback);
            }

            if (voiceMailServiceListener == null) {
                // The converter captures contactService at this point, so setContactService must
                // be called before init.
                voiceMessageConverter = new VoiceMessageConverter(contactService);
                voiceMailServiceListener = new VoiceMailServiceListener(this, voiceMessageConverter, communicationHistoryCallback, capabilitiesManager);
            }
            isCommunicationHistoryLoadedFromCache = false;
            _isInitialized = true;
        }
    }

    public boolean isCommunicationHistoryLoadedFromCache() {
        return isCommunicationHistoryLoadedFromCache;
    }

    public boolean isLocalHistoryInitialized() {
        return (communicationHistoryLocalProvider != null && communicationHistoryLocalProvider.isInitialized());
    }

    @Override
    public void destroy() {

        // Each dependency is released only if it exists. After destroy, init will build a new
        // listener and converter.
        if (null != voiceMailServiceListener) {
            if (voiceMailService != null) {
                LOG.debug("Removing listener for voice mail events");
                voiceMailService.removeVoiceMailServiceCoreListener(voiceMailServiceListener);
            }

            voiceMailServiceListener = null;
        }

        if (null != communicationHistoryLocalProvider) {
            if (communicationHistoryProviderManager != null) {
                LOG.debug("Removing listener for communication history cached operations.");
                communicationHistoryProviderManager.removeCommunicationHistoryProvider(communicationHistoryLocalProvider);
                communicationHistoryProviderManager = null;
            }
            if (providerManager != null) {
                LOG.debug("Removing communication history local provider from Provider Manager");
                providerManager.detachFromProvider(ProviderType.CommunicationHistoryProviderType);
            }
            LOG.debug("Deleting communication history local provider");
            communicationHistoryLocalProvider = null;
        }

        if (null != voiceMailHistoryProvider) {
            if (communicationHistoryProviderManager != null) {
                LOG.debug("Removing listener for voice mail operations.");
                communicationHistoryProviderManager.removeCommunicationHistoryProvider(voiceMailHistoryProvider);
            }
            LOG.debug("Deleting voice mail history local provider");
            voiceMailHistoryProvider = null;
        }

        if (capabilitiesManager != null) {
            capabilitiesManager = null;
        }

        if (voiceMessageConverter != null) {
            voiceMessageConverter = null;
        }

        // Set this component as destroyed
        _isInitialized = false;

        LOG.info(LoggingUtility.serviceDestroyedOperationLog());

    }

    /**
     * Sets the CommunicationHistoryNotificationHandler object
     * 
     * @param communicationHistoryNotificationHandler the CommunicationHistoryNotificationHandler implementation
     */
    public final void setCommunicationHistoryNotificationHandler(CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("************  Setting the CommunicationHistoryNotificationHandler object onto Communication History Service  ************");
        }
        this.communicationHistoryNotificationHandler = communicationHistoryNotificationHandler;
    }

    /**
     * Sets the VoiceMailService object
     * 
     * @param svc the voiceMailService implementation
     */
    public final void setVoiceMailService(final VoiceMailServiceCoreImpl svc) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("************  Setting the Voicemail Service object onto Communication History Service  ************");
        }
        this.voiceMailService = svc;
    }

    /**
     * Sets the dependency to an provider manager
     * 
     * @param providerManager the provider manager to set
     */
    public final void setProviderManager(ProviderManager providerManager) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("************  Setting the Provider Manager object onto Collab History Service  ************");
        }
        this.providerManager = providerManager;
    }

    public void setContactService(ContactServiceCore contactServiceCore) {
        this.contactService = contactServiceCore;
    }

    public void setSystemService(SystemServiceCore systemServiceCore) {
        this.systemService = systemServiceCore;
    }

    public void setInstantMessageTranscriptServiceCore(InstantMessageTranscriptServiceCore instantMessageTranscriptServiceCore) {
        this.instantMessageTranscriptServiceCore = instantMessageTranscriptServiceCore;
    }

    /**
     * subscribe - register a client with the service layer (this) so that it will receive updates via callback. @see CommunicationHistoryServiceCallback
     * 
     * @param clientId
     * @throws ServiceNotInitializedCoreException if the service has not yet been initialized
     * @throws InvalidClientIDCoreException if the client id has not been registered or is null
     */
    @Override
    public void subscribe(ClientID clientId) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering subscribe. Parameter: clientId: " + clientId);
        }

        if (!isInitialized()) {
            throw new ServiceNotInitializedCoreException("Communication History Service not initialized");
        }

        // Is this a valid id and registered?
        if (!systemService.isRegisteredClient(clientId)) {
            LOG.warn("Invalid Client id - not registered: " + clientId);
            throw new InvalidClientIDCoreException(ClientID.convertClientIDToString(clientId));
        }

        // Only subscribe if they are not already subscribed
        if (LOG.isDebugEnabled()) {
            LOG.debug("Subscribing client " + clientId);
        }

        // The check and the add happen under one lock, so two concurrent subscribes for the same
        // client add it only once.
        synchronized (callbackLock) {
            if (publisher.isSubscribed(clientId)) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Exiting subscribe. Client already subscribed: " + clientId);
                }
                return;
            }

            publisher.addSubscriber(clientId, true);

            // refresh takes callbackLock again. Java monitors are reentrant, so this nested lock
            // does not block.
            refresh(clientId);

            LOG.debug("Is client '" + clientId + "' subscribed to the "
                    + "Communication History Service? " + publisher.isSubscribed(clientId));

        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting subscribe. Parameter: clientId: " + clientId);
        }

    }

    public void loadChsEvent(ClientID clientId) {
        // The flag is set once the load is queued, not once it completes. Repeated initialize
        // calls therefore start no second load until unsubscribe clears the flag.
        if (!isCommunicationHistoryLoadedFromCache) {
            setupProvidersAndListeners(clientId);
            isCommunicationHistoryLoadedFromCache = true;
        } else {
            LOG.debug("Client '" + clientId
                    + "' has found the Communication History Service already initialized");
        }
    }

    /**
     * initialize - used by the UI/Client to initialize the communication history service This will set up all the callbacks and load the data needed, then call back through to
     * pass back the capability that the history is available for the UI/Client.
     * 
     * @param clientId - id of the client requesting initialization
     * @throws ServiceNotInitializedCoreException - if the service has not yet been initialized
     * @throws InvalidClientIDCoreException - if the client id has not been registered or is null
     */
    @Override
    public void initialize(ClientID clientId) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering initialize. Parameter: clientId: " + clientId);
        }
        // A client must subscribe before initialize, because this check requires an existing
        // subscription.
        checkIfAuthorizedForCall(clientId);

        // Only initialize if they are not already initialized
        if (LOG.isInfoEnabled()) {
            LOG.info("Initializing client " + clientId);
        }
        // Reads the transcript policy on every initialize. Record avoidance can be switched on
        // here but never back off.
        final boolean transcriptAllowed = instantMessageTranscriptServiceCore.isLocalTranscriptAllowed();

        // if local transcript is not allowed, set record avoidance enabled flag to true
        if (!transcriptAllowed) {
            isRecordAvoidanceEnabled = true;
        }

        synchronized (callbackLock) {
           
            // Clears any stop request left by an earlier unsubscribe before the load is queued.
            // This runs under the same lock that unsubscribe uses to set the flag.
            stopLoading = false;
            loadChsEvent(clientId);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting initialize. Parameter: clientId: " + clientId);
        }
    }

    /**
     * unsubscribe - used by the UI/Client to notify this service the Client does not want notifications and will clean up the listeners. UI/Client is also responsible for ensuring there
     * are no other active subscriptions in this UI and if there are not then unregister any of the Core Service Callback Listeners from the core.
     * 
     * @param clientId - id of the client requesting un subscribe
     */
    @Override
    public void unsubscribe(ClientID clientId) throws CoreException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering unsubscribe. Parameter: clientId: " + clientId);
        }

        // If service is not initialized, throw an exception
        if (!isInitialized()) {
            throw new ServiceNotInitializedCoreException("Communication History Service not initialized");
        }

        // Only unsubscribe if they already are subscribed
        if (!publisher.isSubscribed(clientId)) {
            throw new ClientNotSubscribedCoreException(ClientID.convertClientIDToString(clientId));
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Unsubscribing client " + clientId);
        }

        synchronized (callbackLock) {
            // Only removing the last subscriber triggers the cleanup below. Other subscribers keep
            // the cache and the running load.
            publisher.removeSubscriber(clientId);
            if (!publisher.hasSubscribers()) {
                
                if (LOG.isDebugEnabled()) {
                    LOG.debug("No more subscriber.  Clear the in-memory CHS cache and counter.");
                }

                // Set first, so a load that is still running exits at its next event, and the
                // clearing below is not refilled.
                stopLoading = true;

                isCommunicationHistoryLoadedFromCache = false;
                localUserContactId = "";

                // Uses the notification handler and the attached local provider only if present.
                // Both are in place only after a load has been set up.
                if (communicationHistoryNotificationHandler != null) {
                    communicationHistoryNotificationHandler.unitializeAllDayHistoryEventWriter();
                }
                communicationHistoryEvents.unloadEvents(CommunicationHistoryEventType.CONVERSATION);
                communicationHistoryEvents.clear();
                if (communicationHistoryLocalProvider != null) {
                    communicationHistoryLocalProvider.uninitialize();
                }
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting unsubscribe. Parameter: clientId: " + clientId);
        }

    }

    /**
     * getEventsByType - simple synchronous implementation to retrieve events by a communication type - could be a null value signifying ALL - from the offset for a max number of records.
     * 
     * @param clientId to authorize correct caller
     * @param communicationTypeCore the type of communication to retrieve
     * @param offset where to start the selection
     * @param maxRecords trigger the break
     * @return List containing data core objects of communication event types requested
     */
    @Override
    public List<CommunicationHistoryDataCore> getEventsByType(ClientID clientId,
            CommunicationTypeCore communicationTypeCore, int offset, int maxRecords) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("getEventsByType: clientID: " + clientId + " CommunicationTypeCore: " + communicationTypeCore
                    + " offset:" + offset + " maxRecords:" + maxRecords);
        }

        checkIfAuthorizedForCall(clientId);

        List<CommunicationHistoryDataCore> communicationHistoryEventsList = null;

        communicationHistoryEventsList = communicationHistoryEvents.getEventsByType(communicationTypeCore, offset, maxRecords);

        return communicationHistoryEventsList;

    }

    /**
     * getEvents - simple synchronous implementation to retrieve events of all communication types from the offset for a max number of records.
     * 
     * @param clientId
     * @param offset where to start the selection
     * @param maxRecords trigger the break
     * @return List containing data core objects of all communication history event types requested
     */
    @Override
    public List<CommunicationHistoryDataCore> getEvents(ClientID clientId, int offset, int maxRecords) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("getEvents: clientID: " + clientId + " offset:" + offset + " maxRecords:" + maxRecords);
        }

        checkIfAuthorizedForCall(clientId);

        List<CommunicationHistoryDataCore> communicationHistoryEventsList = null;

        // use null type to get list of all events
        communicationHistoryEventsList = communicationHistoryEvents.getEventsByType(null, offset, maxRecords);
        return communicationHistoryEventsList;

    }

    /**
     * getEventCount - will retrieve a counting summary of active/deleted events. This allows the client to determine how many events exist - so that they may build their selection
     * appropriatly
     * 
     * @param clientId
     * @return CommunicationHistoryEventCounts contains the counts of specific events
     */
    @Override
    public CommunicationHistoryEventCounts getEventCounts(ClientID clientId) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("getEventCounts: clientID: " + clientId);
        }

        checkIfAuthorizedForCall(clientId);

        return communicationHistoryEvents.getEventCounts();
    }

    /**
     * purgeEvents - will remove any active/deleted event from the cache.
     * 
     * @param clientId - requesting client
     * @param eventIDs - list of event ids
     */
    @Override
    public void purgeEvents(ClientID clientId, List<String> eventIDs) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("purgeEvents: clientID: " + clientId);
        }
        checkIfAuthorizedForCall(clientId);

        // If there are no eventIDs, that probably means a defect above
        // so lets return an error.
        if (eventIDs == null || eventIDs.size() < 1) {
            LOG.warn("purgeEvents: empty list of event ids");
            onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID,
                    "Purge request - Invalid Communication History Event", CoreExceptionDetailKey.CommunicationEventID, null);
            return;
        }

        // Unknown ids are reported through onError one by one, but they do not stop the purge. The
        // whole list, unknown ids included, is still passed on below.
        for (String eventID : eventIDs) {
            if (!communicationHistoryEvents.containsKey(eventID)) {
                onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID,
                        "Purge request - Invalid Communication History Event", CoreExceptionDetailKey.CommunicationEventID, eventID);
            }
        }

        // Transcripts are purged first because their lookup needs the event's room URI, remote
        // party and datetime from the in-memory map. Those entries are removed when the provider
        // reports the purge through onPurgedCommunicationHistoryEvents.
        purgeInstantMessageTranscripts(eventIDs);
        communicationHistoryProviderManager.purgeEvents(clientId, eventIDs);
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Purged " + eventIDs.size() + " Events for clientID:" + clientId);
        }
    }

    private void purgeInstantMessageTranscripts(List<String> eventIDs) {
        for (String eventID : eventIDs) {
            final CommunicationHistoryDataCore chsEventDataCore = communicationHistoryEvents.get(eventID);

            String remoteUri = null;

            if (chsEventDataCore != null) {
                if (chsEventDataCore.isMultiUserChat()) {
                    remoteUri = chsEventDataCore.getRoomUri();
                } else {
                    // A one-to-one event must have at least one remote party. The instant-message
                    // address of the first party identifies the transcript.
                    remoteUri = chsEventDataCore.getRemoteParties().get(0).getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);
                }

                final long timeStamp = chsEventDataCore.getDatetime();
                if (StringUtils.isBlank(remoteUri)) {
                    LOG.debug("There is no remoteUri associated with this event and hence the IM transcripts cannot be purged");
                    continue;
                }
                instantMessageTranscriptServiceCore.purgeTranscript(remoteUri, timeStamp);

            }
        }
    }

    /**
     * purgeDeletedEvents - will remove any deleted events only.
     * 
     * @param clientId - requesting client
     */
    @Override
    public void purgeDeletedEvents(ClientID clientId) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("purgeDeletedEvents: clientID: " + clientId);
        }
        checkIfAuthorizedForCall(clientId);

        communicationHistoryProviderManager.purgeDeletedEvents(clientId);
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Purged Deleted Events for client " + clientId);
        }

    }

    /**
     * purgeDeletedEventsByType - will remove any deleted events by CommunicationTypeCore.
     * 
     * @param clientId - requesting client
     * @param type - type of events to purge
     */
    @Override
    public void purgeDeletedEventsByType(ClientID clientId,
            CommunicationTypeCore type) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("purgeDeletedEventsByType: clientID: " + clientId + ", Type: " + type);
        }
        checkIfAuthorizedForCall(clientId);

        communicationHistoryProviderManager.purgeDeletedEventsByType(clientId, type);
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Purged Deleted Events for client " + clientId + ", and type: " + type);
        }
    }

    /**
     * purgeExpiredEvents - will remove / purge all currently expired events from the cache.
     */
    @Override
    public void purgeExpiredEvents() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("purgeExpiredEvents()");
        }
        communicationHistoryProviderManager.purgeExpiredEvents();
    }

    /**
     * markEventsState - changes the deleted/active state of the history record. if the requested state or the interruption of application certain events may not be marked - an error is
     * generated to inform the rest of the consumer set Error will also be generated on nulls or zero length event IDs list supplied
     * 
     * @param clientId requesting client
     * @param eventIDs list of event ids to mark
     * @param eventStateCore active or deleted state of items in list
     * @throws CoreException @see issue with invalid request
     */
    @Override
    public void markEventsState(
            ClientID clientId,
            List<String> eventIDs,
            CommunicationEventStateType eventStateCore) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("markEventsState: clientID: " + clientId + ", eventIDs: " + eventIDs
                    + " CommunicationEventStateType:" + eventStateCore);
        }

        checkIfAuthorizedForCall(clientId);

        // An empty or null list is reported as an error and nothing is changed. eventStateCore
        // must be non-null, because even this error path calls toString on it.
        if (eventIDs == null || eventIDs.size() == 0) {
            LOG.warn("markEventsState: empty list of event ids");
            onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID,
                    "Mark request [" + eventStateCore.toString() + "] - Invalid Communication History Event",
                    CoreExceptionDetailKey.CommunicationEventID, null);
            return;
        }

        for (String eventID : eventIDs) {
            if (!communicationHistoryEvents.containsKey(eventID)) {
                onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID, "Mark request [" + eventStateCore.toString()
                        + "] - Invalid Communication History Event", CoreExceptionDetailKey.CommunicationEventID, eventID);
            }
        }

        // The events are marked first. Their transcripts are then flagged to match, using the map
        // entries, which stay in the map after marking. Other state values change only the events.
        communicationHistoryProviderManager.markEventsState(clientId, eventIDs, eventStateCore);

        if (eventStateCore == CommunicationEventStateType.DELETED) {
            markInstantMessageTranscriptsDeleted(eventIDs, true);
        }
        if (eventStateCore == CommunicationEventStateType.UNDELETED) {
            markInstantMessageTranscriptsDeleted(eventIDs, false);
        }
    }

    private void markInstantMessageTranscriptsDeleted(List<String> eventIDs, boolean deleted) {
        for (String eventID : eventIDs) {
            final CommunicationHistoryDataCore chsEventDataCore = communicationHistoryEvents.get(eventID);

            String remoteUri = null;

            if (chsEventDataCore != null) {
                if (chsEventDataCore.isMultiUserChat()) {
                    remoteUri = chsEventDataCore.getRoomUri();
                } else {
                    remoteUri = chsEventDataCore.getRemoteParties().get(0).getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);
                }

                final long timeStamp = chsEventDataCore.getDatetime();
                if (StringUtils.isBlank(remoteUri)) {
                    LOG.debug("There is no remoteUri associated with this event and hence the IM transcripts cannot be deleted");
                    continue;
                }
                instantMessageTranscriptServiceCore.markTranscriptsDeleted(remoteUri, timeStamp, deleted);

            }
        }
    }

    /**
     * convertCommunicationHistoryData - Creates a core version of the provider data object
     * 
     * @param providerEvent CommunicationHistoryEvent data
     * @return the core representation of the event
     */
    protected CommunicationHistoryDataCore convertCommunicationHistoryData(CommunicationHistoryEvent providerEvent) {

        // handle non-typical event first.
        if (providerEvent.getEventType() == CommunicationHistoryEventType.VOICEMAIL) {
            // Voice-mail events go through the converter created in init. Before init or after
            // destroy that converter is null.
            return voiceMessageConverter.getCommunicationHistoryDataCore(providerEvent);
        }
        CommunicationHistoryDataCore result = new CommunicationHistoryDataCore(providerEvent.getEventID()
                .toString(), providerEvent.getEventType(), providerEvent.getDateTime(),
                providerEvent.getDuration(), providerEvent.getDescription(),
                providerEvent.getInitiatorParticipantID(), providerEvent.getLocalParticipant(),
                providerEvent.getParticipants(), providerEvent.getContentType(),
                providerEvent.getDisposition(), providerEvent.isRead(), providerEvent.isDeleted());
        result.setLastReadTime(providerEvent.getLastReadTime());
        result.setMultiUserChat(providerEvent.isMultiUserChat());
        result.setRoomUri(providerEvent.getRoomUri());
        result.setInstantMessagePriority(providerEvent.getInstantMessagePriority());
        result.setRoomName(providerEvent.getRoomName());
        result.setPersistentRoom(providerEvent.isPersistentRoom());
        result.setNonCSFRoomConfig(providerEvent.isNonCSFRoomConfig());
        result.setExternalRoomDomain(providerEvent.isExternalRoomDomain());
        return result;
    }

    public void onNewCommunicationHistoryEvent(String eventId,
            CommunicationHistoryEvent communicationHistoryEvent) {
        // convert provider object to our public core representation
                CommunicationHistoryDataCore data =
                        convertCommunicationHistoryData(setValidContactIds(
                                communicationHistoryEvent, true, false));

        if (data != null) {
            // replace is used, not add, so a repeated id overwrites the earlier entry.
            communicationHistoryEvents.replace(eventId, data);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("CommunicationHistoryServiceCoreImpl : received onNewCommunicationHistoryEvent : " + data);
        }

        // send to clients
        synchronized (callbackLock) {
            // Subscribers are notified even when the conversion produced nothing for the map.
            communicationHistoryCallback.onEventAdded(eventId.toString(), data);
        }

    }

    public void onNewCommunicationHistoryEvents(
            List<CommunicationHistoryEvent> communicationHistoryEvents) {
        // A null or empty batch is only logged. Clients get no callback.
        if (communicationHistoryEvents != null && communicationHistoryEvents.size() > 0) {
            List<CommunicationHistoryDataCore> chdcList = new ArrayList<CommunicationHistoryDataCore>();

            for (CommunicationHistoryEvent event : communicationHistoryEvents) {
                CommunicationHistoryDataCore dataCore = convertCommunicationHistoryData(setValidContactIds(event, true, false));

                if (dataCore != null) {
                    // Events are keyed by the provider event id, which is also the id sent to
                    // clients.
                    this.communicationHistoryEvents.replace(event.getEventID(), dataCore);
                    chdcList.add(dataCore);
                }

                if (LOG.isTraceEnabled()) {
                    LOG.trace("processed event: " + dataCore);
                }
            }

            // send to the client
            if (chdcList.size() > 0) {
                synchronized (callbackLock) {
                    communicationHistoryCallback.onEventsAdded(chdcList);
                }

                // The list is cleared after the callback returns.
                chdcList.clear();
            }
        } else {
            LOG.info("received events : " + (communicationHistoryEvents == null ? "-na-" : "-empty-"));
        }
    }

    /**
     * Callback to notify service layer of changes made to existing communication history record - for example adjusting lastactivetime or duration.
     * 
     * @param communicationHistoryEvent
     */
    public void onModifiedCommunicationHistoryEvent(String eventId,
            CommunicationHistoryEvent communicationHistoryEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received onModifiedCommunicationHistoryEvent: " + communicationHistoryEvent);
        }
        CommunicationHistoryDataCore data =
                convertCommunicationHistoryData(setValidContactIds(
                        communicationHistoryEvent, true, false));

        if (data != null) {
            communicationHistoryEvents.replace(eventId, data);
        }

        synchronized (callbackLock) {
            // setValidContactIds changed this same event in place, so this second conversion also
            // carries the resolved contact ids. It is, however, a separate object from the one
            // stored in the map.
            communicationHistoryCallback.onEventModified(eventId,
                    convertCommunicationHistoryData(communicationHistoryEvent));
        }
    }

    private void updateRemoteParticipantData(CommunicationHistoryEvent event) {
        if (event == null) {
            return;
        }

        if (event.getParticipants() == null) {
            return;
        }

        ContactDataCore contact;
        for (CommunicationHistoryParticipant participant : event.getParticipants()) {
            if (StringUtils.isNotBlank(participant.getContactId())) {
                contact = contactService.getContactById(participant.getContactId());
                if (contact != null) {
                    updateParticipantDataFromContactData(participant, contact);
                }
            }
        }
    }

    private void updateLocalParticipantData(CommunicationHistoryEvent event) {
        if (event == null) {
            return;
        }

        if (event.getLocalParticipant() == null) {
            return;
        }

        final CommunicationHistoryParticipant participant = event.getLocalParticipant();

        if (StringUtils.isNotBlank(participant.getContactId())) {
            final ContactDataCore contact = contactService.getContactById(participant.getContactId());
            if (contact != null) {
                updateParticipantDataFromContactData(participant, contact);
            }
        }
    }

    private void updateParticipantDataFromContactData(CommunicationHistoryParticipant participant, ContactDataCore contact) {
        participant.setBusinessPhone(contact.getBusinessPhone());
        participant.setCompanyName(contact.getCompanyName());
        participant.setDisplayName(contact.getDisplayName());
        participant.setEmailAddress(contact.getEmailAddress());
        participant.setFirstName(contact.getFirstName());
        participant.setHomePhone(contact.getHomePhone());
        participant.setLastName(contact.getLastName());
        participant.setMobilePhone(contact.getMobilePhone());
        participant.setOtherPhone(contact.getOtherPhone());
        participant.setPhotoUri(contact.getPhotoUri());
        participant.setSipUri(contact.getUri());
        participant.setTitle(contact.getTitle());
        participant.setUserLogonName(contact.getUserLogonName());
        participant.setContactType(contact.getType());
    }

    /**
     * Callback from the provider layer when events have been purged
     * 
     * @param eventIDs ids of the purged events
     */
    public void onPurgedCommunicationHistoryEvents(List<String> eventIDs) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received onPurgedCommunicationHistoryEvent" + eventIDs);
        }

        // Ids not in the map are logged and skipped. The callback below still gets the original
        // list, unknown ids and null included.
        if (eventIDs != null) {
            for (String eventID : eventIDs) {
                if (communicationHistoryEvents.containsKey(eventID)) {
                    communicationHistoryEvents.remove(eventID);
                } else {
                    if (LOG.isInfoEnabled()) {
                        LOG.info("Invalid Event id: " + eventID);
                    }
                }
            }
        }

        synchronized (callbackLock) {
            communicationHistoryCallback.onEventsPurged(eventIDs);
        }
    }

    @Override
    public void updateHistoryEvent(CommunicationHistoryEvent communicationHistoryEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received updateHistoryEvent: " + communicationHistoryEvent);
        }
        // While record avoidance is on, instant-message events never reach the local provider. The
        // flag is set by initialize and is never cleared by the shown code.
        if( isRecordAvoidanceEnabled && communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE){
            LOG.debug("isRecordAvoidanceEnabled == true so not updating instant message record");
            return;
        }
        // The cast requires the local provider to implement CommunicationHistoryLocalActions. The
        // provider reference is taken now, at queue time, not when the worker runs.
        final CommunicationHistoryLocalActions listener = (CommunicationHistoryLocalActions) communicationHistoryLocalProvider;
        // Only AUDIO, INSTANT_MESSAGE and PRESENCE_SUBSCRIPTION_REQUEST events are stored. All
        // other content types are dropped without any log. The work is queued, so this method
        // returns before the event is stored.
        if (communicationHistoryEvent.getContentType() == CommunicationTypeCore.AUDIO || communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE || communicationHistoryEvent.getContentType() == CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST) {
            _executor.execute(new CHSWorker(CommunicationHistoryServiceMode.UPDATE, communicationHistoryEvent, listener));
        }
    }

    @Override
    public void createHistoryEvent(CommunicationHistoryEvent communicationHistoryEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received createHistoryEvent: " + communicationHistoryEvent);
        }
        if( isRecordAvoidanceEnabled && communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE){
            LOG.debug("isRecordAvoidanceEnabled == true so not updating instant message record");
            return;
        }
        final CommunicationHistoryLocalActions listener = (CommunicationHistoryLocalActions) communicationHistoryLocalProvider;
        if (communicationHistoryEvent.getContentType() == CommunicationTypeCore.AUDIO || communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE || communicationHistoryEvent.getContentType() == CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST) {
            _executor.execute(new CHSWorker(CommunicationHistoryServiceMode.CREATE, communicationHistoryEvent, listener));
        }
    }

    @Override
    public void deleteHistoryEvent(CommunicationHistoryEvent communicationHistoryEvent) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received deleteHistoryEvent: " + communicationHistoryEvent);
        }
        // Deletion accepts only AUDIO and INSTANT_MESSAGE. Presence-request events can be created
        // and updated but not deleted through this path. Record avoidance is not checked here.
        final CommunicationHistoryLocalActions listener = (CommunicationHistoryLocalActions) communicationHistoryLocalProvider;
        if (communicationHistoryEvent.getContentType() == CommunicationTypeCore.AUDIO || communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE) {
            _executor.execute(new CHSWorker(CommunicationHistoryServiceMode.DELETE, communicationHistoryEvent, listener));
        }
    }

    @Override
    public List<CommunicationHistoryEvent> getAllEventsByType(CommunicationTypeCore communicationType,
            long fromDate, long toDate) {

        List<CommunicationHistoryEvent> result = new ArrayList<CommunicationHistoryEvent>();

        if (communicationHistoryLocalProvider != null) {
            result.addAll(communicationHistoryLocalProvider.getAllEventsByType(communicationType, fromDate, toDate));
        }
        return result;
    }

    @Override
    public void markConversationEventsRead(ConversationId conversationId) {
        if (communicationHistoryLocalProvider != null) {
            communicationHistoryLocalProvider.markConversationEventsRead(conversationId);
        }
    }

    /**
     * Method to process all error responses that we get from this service
     * 
     * @param exception the exception that occurred
     */
    public void onCommunicationHistoryError(CoreException exception) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering onCommunicationHistoryError");
        }

        // Send a notification because the call was rejected
        communicationHistoryCallback.onError(exception);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting onCommunicationHistoryError");
        }
    }

    public void onCommunicationHistoryError(CoreExceptionErrorCode coreExceptionErrorCode,
            String detailMessage,
            CoreExceptionDetailKey coreExceptionDetailKey,
            String value) {

        Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();
        detailsMap.put(coreExceptionDetailKey, value);

        GenericCommunicationHistoryServiceException e = new GenericCommunicationHistoryServiceException(coreExceptionErrorCode, detailMessage, detailsMap);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Sending onError notification."); //$NON-NLS-1$ 
        }
        communicationHistoryCallback.onError(e);

    }

    public CommunicationHistoryProvider getProvider() {
        return communicationHistoryLocalProvider;
    }

    public void setProvider(CommunicationHistoryProvider _provider) {
        this.communicationHistoryLocalProvider = _provider;
    }

    /** 
     * Checks the attached {@link ContactDataCore} objects for a local and
     * remote participant in the passed in history event to confirm that they are
     * valid and if they are not attempts to create them.
     * 
     * @param communicationHistoryEvent - {@link CommunicationHistoryEvent} to
     *        validate.
     * @param performLdapLookup - boolean whether or not to fire off an ldap
     *        lookup.
     * @param performSynchronousLdapLookup - boolean whether or not to block the
     *        current thread until ldap lookups are complete.
     * @return - the passed in event with updated contact ids.
     **/
    protected CommunicationHistoryEvent setValidContactIds(CommunicationHistoryEvent communicationHistoryEvent, boolean performLdapLookup,
            boolean performSynchronousLdapLookup) {

        // The local user's contact id is resolved once and reused for every later event. It is
        // cleared in unsubscribe and when a load is stopped, so the next event resolves it again.
        if (StringUtils.isBlank(localUserContactId)) {
            localUserContactId = getValidContactId(communicationHistoryEvent.getLocalParticipant(),
                    performSynchronousLdapLookup);
        }

        // set local user ID
        communicationHistoryEvent.getLocalParticipant().setContactId(localUserContactId);

        int index = 0;

        List<CommunicationHistoryParticipant> remoteParticipantsList = communicationHistoryEvent.getParticipants();

        if (remoteParticipantsList != null) {
            for (CommunicationHistoryParticipant communicationHistoryParticipant : remoteParticipantsList) {
                String remoteParticipantContactId = getValidContactId(communicationHistoryParticipant, performSynchronousLdapLookup);

                // index follows the for-each position, so this writes to the same participant that
                // was just resolved.
                communicationHistoryEvent.getParticipants().get(index).setContactId(remoteParticipantContactId);

                index++;
            }
        }

        return communicationHistoryEvent;
    }

    /**
     * Get a valid Contact ID for a communication history participant - if the contact exists in the cache return existing contact details
     * 
     * @param participant to verify/create contact details about
     * @param performSynchronousLdapLookups boolean used to determine if this should block for contact creation, or asynchronously complete it.
     * @return String contact ID.
     */
    protected String getValidContactId(CommunicationHistoryParticipant participant, boolean performSynchronousLdapLookups) {
        LOG.debug("Getting valid contact ID, performSynchronousLdapLookups:" + performSynchronousLdapLookups + ". participant: " + participant);
        // A null participant yields a null contact id. setValidContactIds then writes that null
        // into the event.
        if (participant == null) {
            LOG.warn("participant argument was invalid : participant=[" + participant + "]");
            return null;
        }

        String validContactId = null;

        HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> remoteParticipantMediaData = participant.getMediaData();
        Iterator<CommunicationTypeCore> remoteParticipantMediaDataIterator = remoteParticipantMediaData.keySet().iterator();

        // Every supported media type is resolved, and each contact found overwrites
        // validContactId. For a participant with several media types, the id returned is therefore
        // the one from the last type in the HashMap's iteration order, which is unspecified.
        while (remoteParticipantMediaDataIterator.hasNext()) {
            CommunicationHistoryMediaData mediaValue = null;
            CommunicationTypeCore mediaType = remoteParticipantMediaDataIterator.next();

            // skip media types other than audio, instant message, presence request and voice mail
            if (!(mediaType.equals(CommunicationTypeCore.AUDIO) || mediaType.equals(CommunicationTypeCore.INSTANT_MESSAGE)
                    || mediaType.equals(CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST) || mediaType
                    .equals(CommunicationTypeCore.VOICE_MAIL))) {
                continue;
            }

            mediaValue = remoteParticipantMediaData.get(mediaType);

            ContactDataCore contactData = null;

            if ((mediaType == CommunicationTypeCore.INSTANT_MESSAGE)
                    || (mediaType == CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST)) {
                // Instant-message and presence addresses are resolved by URI alone. Participant
                // name fields are not used.
                contactData = contactService.makeContactByUri(mediaValue.getAddress());
            } else {
                if (mediaType == CommunicationTypeCore.AUDIO) {
                    // A directory contact with a logon name is looked up by user name. All other
                    // audio participants go through the phone-number paths below.
                    if ((participant.getContactType() != null) && participant.getContactType()
                            .equals(ContactDataCore.ContactType.DIRECTORY)
                            && StringUtils.isNotEmpty(participant.getUserLogonName())) {
                        contactData = contactService.getContactByUserName(participant.getUserLogonName());
                    } else {
                        String number = "";
                        // The business phone takes priority over the dialled address. The else-if
                        // condition is always true inside the AUDIO branch.
                        if (!StringUtils.isBlank(participant.getBusinessPhone())) {
                            number = participant.getBusinessPhone();
                        } else if (mediaType == CommunicationTypeCore.AUDIO) {
                            number = mediaValue.getAddress();
                        }

                        if ((participant.getContactType() != null)
                                && (participant.getContactType() == ContactDataCore.ContactType.PERSONAL)) {

                            if (StringUtils.isNotBlank(participant.getContactId())) {
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("The participant is personal! Check if Valid by id");
                                }

                                // Check whether a personal contact with the same ID exists; if it doesn't, null is returned.
                                contactData = contactService.getContactById(participant.getContactId());
                            } else {
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("The participant is personal! Search for contact in cache by contact details");
                                }

                                // Without a stored contact id, a personal contact is matched by
                                // number and details. If nothing matches, one is created and
                                // cached.
                                contactData = getPersonalContactFromCHS(number, participant);
                            }

                        } else {
                            // Non-personal audio participants become contacts without a directory
                            // lookup, built only from the fields stored on the participant.
                            contactData = contactService.makeContactWithoutLdapLookup(number, participant.getHomePhone(),
                                    participant.getMobilePhone(), participant.getOtherPhone(),
                                    participant.getDisplayName(), participant.getFirstName(),
                                    participant.getLastName(), participant.getUserLogonName(),
                                    participant.getUri(), participant.getPhotoUri(), participant.getTitle(),
                                    participant.getEmailAddress(), participant.getCompanyName());
                        }
                    }
                } else {
                    // Only the VOICE_MAIL type reaches this branch. Its directory lookup is
                    // synchronous only when the caller asks for it.
                    if (performSynchronousLdapLookups) {
                        contactData = contactService.getContactFromDirectory(mediaValue.getAddress(),
                                participant.getDisplayName(), participant.getUri());
                    } else {
                        contactData = contactService.makeContact(mediaValue.getAddress(),
                                participant.getDisplayName(), participant.getUri());
                    }
                }
            }

            if (contactData != null) {
                validContactId = contactData.getContactID();
                // Every contact resolved here is flagged as recent, including those for media
                // types whose id is later overwritten.
                contactData.setRecent(true);
            }
        }
        return validContactId;
    }

    /**
     * Get the user's personal contacts from the cache given a phone number and the participant's details. The phone number is mandatory. If in the found contact list there was not a
     * contact with all the same details as the participant, create new contact from the given details and add him to the cache
     * 
     * @param businessPhone - String phoneNumber to be used.
     * @param participant - CommunicationHistoryParticipant to verify/create contact details about
     * @return Contact found or created from the given details
     */
    private ContactDataCore getPersonalContactFromCHS(String businessPhone, final CommunicationHistoryParticipant participant) {
        LOG.debug("Looking for a personal contact with business phone number == " + businessPhone);

        final List<ContactDataCore> contactsWithMatchingNumber = contactService.getContactsByPhoneNumber(businessPhone, true, false);

        // return object is null by default
        ContactDataCore matchedContact = null;

        if (contactsWithMatchingNumber != null) {
            for (ContactDataCore tempContactData : contactsWithMatchingNumber) {

                if (tempContactData.getType() == ContactDataCore.ContactType.PERSONAL) {

                    // A cached personal contact is reused only when all nine fields are exactly
                    // equal, with case counting. Display name, logon name and URI are not
                    // compared. The equals calls are made on the contact's values.
                    final boolean allAttributesMatch =
                            tempContactData.getNickname().equals(participant.getNickname())
                                    && tempContactData.getFirstName().equals(participant.getFirstName())
                                    && tempContactData.getLastName().equals(participant.getLastName())
                                    && tempContactData.getEmailAddress().equals(participant.getEmailAddress())
                                    && tempContactData.getCompanyName().equals(participant.getCompanyName())
                                    && tempContactData.getHomePhone().equals(participant.getHomePhone())
                                    && tempContactData.getMobilePhone().equals(participant.getMobilePhone())
                                    && tempContactData.getOtherPhone().equals(participant.getOtherPhone())
                                    && tempContactData.getTitle().equals(participant.getTitle());

                    if (allAttributesMatch) {
                        matchedContact = tempContactData;
                        break;
                    }

                }
            }
        }

        // With no exact match, a new PERSONAL contact is built from the participant with an empty
        // display name and added to the cache. A later lookup with the same number and details
        // then finds it.
        if (matchedContact == null) {
            matchedContact = new ContactDataCore();

            matchedContact.setType(ContactDataCore.ContactType.PERSONAL);
            matchedContact.setBusinessPhone(businessPhone);
            matchedContact.setHomePhone(participant.getHomePhone());
            matchedContact.setOtherPhone(participant.getOtherPhone());
            matchedContact.setDisplayName("");
            matchedContact.setFirstName(participant.getFirstName());
            matchedContact.setLastName(participant.getLastName());
            matchedContact.setUserLogonName(participant.getUserLogonName());
            // The contact URI is filled from the participant's logon name, not from a URI field.
            matchedContact.setUri(participant.getUserLogonName());
            matchedContact.setPhotoUri(participant.getPhotoUri());
            matchedContact.setTitle(participant.getTitle());
            matchedContact.setEmailAddress(participant.getEmailAddress());
            matchedContact.setCompanyName(participant.getCompanyName());
            matchedContact.setNickname(participant.getNickname());

            contactService.addPersonalContactToCache(matchedContact);
        }

        return matchedContact;
    }

    /**
     * Kick off the initialize process for the Communication History Service It is called from the initialize method by the Client.
     * 
     * @param clientId id of the requester
     * @throws CommunicationHistoryEventsNotLoadedException if unable to load the Communication History Service
     */
    protected void setupProvidersAndListeners(ClientID clientId)
            throws CommunicationHistoryEventsNotLoadedException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("setupProvidersAndListeners - clientId:" + clientId);
        }
        // providerManager is taken from PMStartup in init. Without it, nothing can be attached.
        if (null == providerManager) {
            String errorMessage = "Provider Manager is null";
            LOG.error(errorMessage);
            throw new CommunicationHistoryEventsNotLoadedException(errorMessage);
        }
        // The local provider is attached and registered as a listener only once. Later calls reuse
        // it and only queue another load.
        if (communicationHistoryLocalProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Setting up communication history local provider - clientId:" + clientId);
            }
            communicationHistoryLocalProvider =
                    (CommunicationHistoryProvider) providerManager.attachToProvider(ProviderType.CommunicationHistoryProviderType);
            if (communicationHistoryLocalProvider == null) {
                String errorMessage = "Cannot instantiate communication history provider";
                LOG.error(errorMessage);
                throw new CommunicationHistoryEventsNotLoadedException(errorMessage);
            }

            communicationHistoryProviderManager.addCommunicationHistoryProvider(communicationHistoryLocalProvider);
            communicationHistoryLocalProvider.addCommunicationHistoryListener(this);

            if (communicationHistoryNotificationHandler != null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Adding CHS as listener to the chNotificationHandler - clientId:" + clientId);
                }
                communicationHistoryNotificationHandler.addListener(this);
            }
        }

        // load the events on the worker thread so the Client is not held up
        try {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Starting CHSWorker thread to load CHS cache events - clientId:" + clientId);
            }
            // The load runs on the executor thread, so initialize returns before the events
            // arrive. Clients learn the load has finished from the capability-changed callback.
            worker = new CHSWorker(CommunicationHistoryServiceMode.LOAD, null, null, clientId);
            _executor.execute(worker);
        } catch (Exception e) {
            String errorMessage = "Problem trying to load the communication history events";
            LOG.error(errorMessage, e);
            throw new CommunicationHistoryEventsNotLoadedException(errorMessage, e);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Setting up VMS provider and listener - clientId:" + clientId);
        }

        // The voice-mail provider is created only once. Its listener is added only if a voice-mail
        // service was injected before this call.
        if (voiceMailHistoryProvider == null) {
            voiceMailHistoryProvider = new VoiceMailHistoryProvider(voiceMailService);
            communicationHistoryProviderManager.addCommunicationHistoryProvider(voiceMailHistoryProvider);
            if (voiceMailService != null) {
                voiceMailService.addVoiceMailServiceCoreListener(voiceMailServiceListener);
            }
        }

    }

    /**
     * ValidateID - very basic validation - will throw exception if the eventID does NOT exist in the CHS cache map
     * 
     * @param eventID
     * @throws CommunicationHistoryInvalidEventIDCoreException if eventID not found in cache
     */
    public void ValidateID(String eventID) throws CommunicationHistoryInvalidEventIDCoreException {
        /* check this event id to see if it exists in our map */
        if (!communicationHistoryEvents.containsKey(eventID)) {
            throw new CommunicationHistoryInvalidEventIDCoreException("Invalid Event ID. ");
        }
    }

    /**
     * Verifies that this component is initialized and the clientId is subscribed to its callback. Otherwise, throws an exception.
     * 
     * @param clientId id of client
     */
    public void checkIfAuthorizedForCall(ClientID clientId) {
        // If service is not initialized, throw an exception
        if (!isInitialized()) {
            throw new ServiceNotInitializedCoreException("Communication History Service not initialized");
        }

        // make sure they are registered first
        if (!systemService.isRegisteredClient(clientId)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Invalid Client id - not registered: " + clientId);
            }
            throw new InvalidClientIDCoreException(ClientID.convertClientIDToString(clientId));
        }

        // Only execute if they are subscribed
        if (!publisher.isSubscribed(clientId)) {
            throw new ClientNotSubscribedCoreException(ClientID.convertClientIDToString(clientId));
        }
    }

    protected void testingSetInitialized(boolean _isInitialized) {
        this._isInitialized = _isInitialized;
    }

    /**
     * Force the communication history listener to be updated with all current values - may be useful for 'view' changes/
     * 
     * @param clientId requesting and target client to be notified
     * @throws IllegalArgumentException if the client id is null
     * @throws InvalidClientIDCoreException if the client id is not a registered system client
     */
    public void refresh(ClientID clientId) {
        if (LOG.isInfoEnabled()) {
            LOG.info("- in - Client Id: " + clientId);
        }

        // A null id is rejected before the registration check, with IllegalArgumentException.
        if (clientId == null) {
            LOG.warn("- out - Missing Client Id: " + clientId);
            throw new IllegalArgumentException("Missing required parameter: ClientID, value=" + clientId);
        }

        // Is this a valid id and registered?
        if (!systemService.isRegisteredClient(clientId)) {
            LOG.warn("Invalid Client id - not registered: " + clientId);
            throw new InvalidClientIDCoreException(ClientID.convertClientIDToString(clientId));
        }

        synchronized (callbackLock) {
            // filter notification to one caller
            publisher.filterNextPublish(clientId);
            communicationHistoryCallback.onCommunicationHistoryServiceSnapshot(communicationHistoryEvents
                    .getEventCounts(), capabilitiesManager.getCapabilities());
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("- out - refresh");
        }

    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void addCommunicationHistoryProvider(CommunicationHistoryProvider communicationHistoryProvider) {
        communicationHistoryProviderManager.addCommunicationHistoryProvider(communicationHistoryProvider);

    }

    public CommunicationHistoryEventsMap getCommunicationHistoryEvents() {
        return communicationHistoryEvents;
    }

    protected void setCommunicationHistoryEvents(CommunicationHistoryEventsMap events) {
        this.communicationHistoryEvents = events;
    }

    public void unloadEvents(CommunicationHistoryEventType communicationHistoryEventType) {
        List<String> unloadedEvents = null;
        unloadedEvents = communicationHistoryEvents.unloadEvents(communicationHistoryEventType);
        // Clients are notified only when something was actually unloaded. The callback reuses
        // onEventsPurged.
        if (unloadedEvents != null && unloadedEvents.size() > 0) {
            synchronized (callbackLock) {
                communicationHistoryCallback.onEventsPurged(unloadedEvents);
            }
        }
    }

    // Runs CHS load, create, update and delete operations on the executor thread.
    private class CHSWorker implements Runnable {

        /**
         * Replaced wholesale by the provider's list during a LOAD. Workers in the other modes
         * never read it.
         */
        private List<CommunicationHistoryEvent> chsEventList = Collections
                .synchronizedList(new ArrayList<CommunicationHistoryEvent>());
        private CommunicationHistoryServiceMode mode;
        private CommunicationHistoryLocalActions actions;
        private CommunicationHistoryEvent event;
        private ClientID clientId;

        public CHSWorker(CommunicationHistoryServiceMode mode, CommunicationHistoryEvent event, CommunicationHistoryLocalActions actions) {
            this(mode, event, actions, null);
        }

        public CHSWorker(CommunicationHistoryServiceMode mode, CommunicationHistoryEvent event, CommunicationHistoryLocalActions actions, ClientID clientId) {
            setMode(mode);
            setActions(actions);
            setEvent(event);
            setClientID(clientId);
        }

        @Override
        public void run() {

            try {
                if (getMode().equals(CommunicationHistoryServiceMode.LOAD)) {
                    loadCHSEvents();
                } else if (getMode().equals(CommunicationHistoryServiceMode.CREATE)) {
                    processCHSEvents(CommunicationHistoryOperation.CREATE);
                } else if (getMode().equals(CommunicationHistoryServiceMode.UPDATE)) {
                    processCHSEvents(CommunicationHistoryOperation.UPDATE);
                } else if (getMode().equals(CommunicationHistoryServiceMode.DELETE)) {
                    deleteCHSEvents(CommunicationHistoryOperation.DELETE);
                } else {
                    LOG.warn("Attempt to invoke a CHS operation in an invalid mode : " + getMode());
                }
            } catch (Throwable t) {
                LOG.error("Exception while loading CHS events - mode:" + getMode() + " clientId:" + clientId,
                        t);
            }
        }

        /**
         * Refreshes participant names and numbers from the contact cache before the local provider
         * stores the event. Provider failures are logged and not rethrown, so the caller of create
         * or update never sees them.
         */
        protected void processCHSEvents(CommunicationHistoryOperation operation) {
            try {
                // Before adding the event to history update any participants associated with the available contacts
                updateLocalParticipantData(getEvent());
                updateRemoteParticipantData(getEvent());

                // make the object and store
                getActions().setVoiceEvent(getEvent(), operation);
            } catch (CommunicationHistoryProviderException e) {
                LOG.error(e);
            }
        }

        /**
         * Uses the same provider entry point as create and update. The DELETE operation value is
         * what selects the removal.
         */
        protected void deleteCHSEvents(CommunicationHistoryOperation operation) {
            try {
                // Before passing the event on, update any participants associated with the available contacts
                updateLocalParticipantData(getEvent());
                updateRemoteParticipantData(getEvent());

                getActions().setVoiceEvent(getEvent(), operation);
            } catch (CommunicationHistoryProviderException e) {
                LOG.error(e);
            }
        }

        // Loads the cached events from the local provider and publishes them to the listeners in batches.
        protected void loadCHSEvents() {

            if (LOG.isDebugEnabled()) {
                LOG.debug("loadCHSEvents - clientId " + clientId);
            }
            TimeTracker.logStart(TimeTracker.CH_SERVICE_LOAD_CHS_FILE);

            if (communicationHistoryLocalProvider != null) {
                // Force the contact service to obtain the current local/logged on user contact id
                ContactDataCore myContact = contactService.getMyContactDetails();
                // Provider identifier, in order of preference: the scheme-specific part of the
                // user's URI, then the logon name, then the literal "default" if no contact
                // details are available.
                String identifier = "default";

                if (myContact != null) {
                    // Overwrites any localUserContactId left from earlier callbacks, so events
                    // loaded below use the contact id of the logged-on user.
                    localUserContactId = myContact.getContactID();

                    if (myContact.getUri() != null) {
                        identifier = myContact.getUriSchemeSpecificPart();
                    } else if (myContact.getUserLogonName() != null) {
                        identifier = myContact.getUserLogonName();
                    }
                }

                // initialize and getAllEvents run under callbackLock. That way unsubscribe, which
                // clears the map and uninitializes the provider under the same lock, cannot
                // interleave with them. The range 0 to Long.MAX_VALUE asks for every stored event.
                synchronized (callbackLock) {
                    communicationHistoryLocalProvider.initialize(identifier);
                    chsEventList = communicationHistoryLocalProvider.getAllEvents(clientId, 0, Long.MAX_VALUE);                  
                }
                
                // call init of all day event history writer 
                communicationHistoryNotificationHandler.initAllDayHistoryEventWriter();
                
                if (LOG.isDebugEnabled()) {
                    LOG.debug("loadCHSEvents - clientId " + clientId + " got CHS events from local provider - list size:"
                            + (chsEventList != null ? chsEventList.size() : "list is null"));
                }

            }

            List<CommunicationHistoryDataCore> historyDataCoreEvents = new ArrayList<CommunicationHistoryDataCore>();

            int eventNumber = 0;

            if (chsEventList != null) {
                // Walks the provider list from the last entry to the first, so clients receive the
                // provider's last entry first. stopLoading is checked before every event, so a
                // load can end part-way through a list.
                for (int i = chsEventList.size() - 1; i >= 0; i--) {
                  
                    // Set by unsubscribe when the last subscriber leaves. On stop this clears the
                    // contact cache, the event map and the cached local contact id, and returns
                    // before the capability is announced. No partial batch is sent, and the
                    // provider list is not touched.
                    if (stopLoading)
                    {
                        LOG.warn("Exiting loadCHSEvents loop, thread interupted.");
                        contactService.clear();  
                        communicationHistoryEvents.clear();
                        localUserContactId = "";
                        return;
                    }
                    
                    CommunicationHistoryEvent providerEvent = chsEventList.get(i);

                    if (providerEvent == null) {
                        LOG.error("Found null provider event in CHS cached event list - event number:" + eventNumber);
                    } else {

                        // if isRecordAvoidanceEnabled == true then avoid instant message record
                        if (isRecordAvoidanceEnabled && providerEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE) {
                            LOG.debug("isRecordAvoidanceEnabled == true, ignoring record");
                        } else {
                            CommunicationHistoryDataCore communicationHistoryDataCore = null;

                            CommunicationHistoryEvent communicationHistoryEvent = null;
                            if (providerEvent != null) {
                                // Passes true for synchronous lookups, so voice-mail contact
                                // resolution blocks this worker thread and not the caller. The
                                // event is changed in place and the same instance is returned.
                                communicationHistoryEvent = setValidContactIds(providerEvent, true, true);
                            }
                            if (communicationHistoryEvent != null) {
                                // A cached instant-message event is never published as ACTIVE on
                                // load: any ACTIVE one is changed to INACTIVE before conversion.
                                // The change is made on the provider's event object itself.
                                if (communicationHistoryEvent.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE
                                        && communicationHistoryEvent.getDisposition() == CommunicationHistoryEventDisposition.ACTIVE) {
                                    communicationHistoryEvent.setDisposition(CommunicationHistoryEventDisposition.INACTIVE);
                                }

                                communicationHistoryDataCore = convertCommunicationHistoryData(communicationHistoryEvent);

                            }

                            if (communicationHistoryDataCore != null) {
                                historyDataCoreEvents.add(communicationHistoryDataCore);

                                // store in local map for quick access
                                communicationHistoryEvents.add(communicationHistoryDataCore.getEventID(), communicationHistoryDataCore);

                                // Handle sending a blast of events to listeners - trying to minimize the impact to the
                                // UI thread so that the app remains responsive

                                if (eventNumber > NUMBER_EVENTS_TO_SEND_PER_MESSAGE) {
                                    synchronized (callbackLock) {
                                        communicationHistoryCallback.onEventsAdded(historyDataCoreEvents);
                                    }

                                    try {
                                        if (LOG.isDebugEnabled()) {
                                            LOG.debug("loadCHSEvents - loaded " + eventNumber
                                                    + " events, sleeping for "
                                                    + (TIMEOUT_BETWEEN_BATCHES / 1000) + " seconds");
                                        }

                                        Thread.sleep(TIMEOUT_BETWEEN_BATCHES);
                                    } catch (Exception e) {
                                        LOG.warn("loadCHSEvents - thread sleep failed", e);
                                    }

                                    // reset counter and list
                                    eventNumber = 0;
                                    historyDataCoreEvents.clear();
                                }
                            }

                            // Counts every non-null event that is not skipped by record avoidance,
                            // even if its conversion gave null. Null entries and skipped instant
                            // messages do not advance the batch counter.
                            eventNumber++;
                        }
                    }
                }

                // send remaining events
                if (historyDataCoreEvents.size() > 0) {
                    synchronized (callbackLock) {
                        communicationHistoryCallback.onEventsAdded(historyDataCoreEvents);
                    }
                    historyDataCoreEvents.clear();
                }

                // The map can be smaller than the provider list because of null entries, skipped
                // instant messages, failed conversions or repeated event ids.
                if (communicationHistoryEvents.size() < chsEventList.size()) {
                    // provide indication
                    LOG.debug("CHS Record size " + chsEventList.size()
                            + " is greather than local chs record size: " + communicationHistoryEvents.size());
                }
            }

            TimeTracker.logEnd(TimeTracker.CH_SERVICE_LOAD_CHS_FILE);

            if (LOG.isDebugEnabled()) {
                LOG.debug("Communication history loaded "
                        + (chsEventList != null ? chsEventList.size() : "0 events. Sending capability "
                                + CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL));
            }

            // COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL is announced even when no local
            // provider was attached and nothing was loaded. A load stopped by unsubscribe returns
            // earlier and never reaches this point.
            if (capabilitiesManager != null) {
                capabilitiesManager
                        .addCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL);

                capabilitiesManager.sendCapabilitiesChangedCallback();
            }
            
            contactService.logContactsCache();

        }

        private CommunicationHistoryServiceMode getMode() {
            return mode;
        }

        /**
         * Only LOAD, CREATE, UPDATE and DELETE are stored. Any other value leaves mode unset.
         */
        private void setMode(CommunicationHistoryServiceMode mode) {
            if (mode.equals(CommunicationHistoryServiceMode.LOAD) || mode.equals(CommunicationHistoryServiceMode.CREATE)
                    || mode.equals(CommunicationHistoryServiceMode.UPDATE) || mode.equals(CommunicationHistoryServiceMode.DELETE)) {
                this.mode = mode;
            } else {
                LOG.warn("Attempt to set a CHS operation mode to an invalid value : " + getMode());
            }
        }

        private CommunicationHistoryLocalActions getActions() {
            return actions;
        }

        /**
         * A null argument leaves the field at its default of null. Workers for LOAD are created
         * with null actions and null event on purpose.
         */
        private void setActions(CommunicationHistoryLocalActions actions) {
            if (actions != null) {
                this.actions = actions;
            } else {
                LOG.debug("CommunicationHistoryLocalActions is null"); //$NON-NLS-1$
            }
        }

        private CommunicationHistoryEvent getEvent() {
            return event;
        }

        private void setEvent(CommunicationHistoryEvent event) {
            if (event != null) {
                this.event = event;
            } else {
                LOG.debug("CHS event is null"); //$NON-NLS-1$
            }
        }

        private void setClientID(ClientID clientId) {
            if (clientId != null) {
                this.clientId = clientId;
            } else {
                LOG.warn("CHS clientId is null"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Retrieves a time sequence of instant message transcripts for the one day identified by the history event id (for participant(s) identified by the event id).
     * 
     * @param clientId ID of the requester
     * @param eventId ID of the event
     */
    @Override
    public void getInstantMessageTranscriptsByEventId(ClientID clientId, String eventId) throws CoreException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("getInstantMessageTranscriptsByEventId: clientID: " + clientId + ", eventId: "
                    + eventId);
        }

        checkIfAuthorizedForCall(clientId);

        // A null id is reported through onError and the method returns. An unknown id is both
        // reported and thrown.
        if (eventId == null) {
            LOG.warn("getInstantMessageTranscriptsByEventId: eventId is null");
            onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID,
                    "InstantMessageTranscript request from client [" + clientId
                            + "] failed because of Invalid Communication History Event",
                    CoreExceptionDetailKey.CommunicationEventID,
                    eventId);

            return;
        }

        if (!communicationHistoryEvents.containsKey(eventId)) {
            onCommunicationHistoryError(CoreExceptionErrorCode.HistoryEventInvalidID,
                    "InstantMessageTranscript request from client [" + clientId
                            + "] failed because of Invalid Communication History Event ID: " + eventId.toString() + ".",
                    CoreExceptionDetailKey.CommunicationEventID,
                    eventId);

            throw new CommunicationHistoryInvalidEventIDCoreException("InstantMessageTranscript request from client [" + clientId
                    + "] failed because of Invalid Communication History Event ID: " + eventId.toString() + ".");
        }

        final CommunicationHistoryDataCore chsEventDataCore = communicationHistoryEvents.get(eventId);

        String remoteUri = null;

        if (chsEventDataCore != null) {
            if (chsEventDataCore.isMultiUserChat()) {
                remoteUri = chsEventDataCore.getRoomUri();
            } else {
                remoteUri = chsEventDataCore.getRemoteParties().get(0).getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE);
            }

            final long timeStamp = chsEventDataCore.getDatetime();
            if (StringUtils.isBlank(remoteUri)) {
                LOG.debug("There is no remoteUri associated with this event and hence the IM transcripts cannot be retrieved");
                return;
            }
            // The transcript arrives asynchronously in onInstantMessageTranscriptRetrieved, with
            // this object as the listener and eventId as the key.
            instantMessageTranscriptServiceCore.requestOneDaysTranscript(URIUtils.buildURI(remoteUri), timeStamp, eventId, this);

        }
    }

    /**
     * Called when the instant message transcript for a history event is retrieved.
     * 
     * @param eventId ID of the history event
     * @param listOfInstantMessageDataCore retrieved transcript entries
     */
    @Override
    public void onInstantMessageTranscriptRetrieved(String eventId, List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore) {
        long sortStartTime = System.currentTimeMillis();
        // Sorts the caller's list in place, in ascending order, using the elements' natural
        // ordering.
        Collections.sort(listOfInstantMessageDataCore);
        if (LOG.isDebugEnabled()) {
            LOG.debug("finished ascending sort, it took : " + (System.currentTimeMillis() - sortStartTime) + " ms");
        }

        final CommunicationHistoryDataCore chsEventDataCore = communicationHistoryEvents.get(eventId);

        // Maps each instant-message address to a participant id. When two parties share an
        // address, the later one wins, and remote parties are added after the local one.
        HashMap<String, String> participantIdLookupMap = new HashMap<String, String>();

        participantIdLookupMap.put(chsEventDataCore.getLocalParticipant().getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE),
                chsEventDataCore.getLocalParticipant().getParticipantId());

        for (CommunicationHistoryParticipant remoteParty : chsEventDataCore.getRemoteParties()) {
            participantIdLookupMap.put(remoteParty.getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE), remoteParty.getParticipantId());
        }

        long lastReadTime = chsEventDataCore.getLastReadTime();

        Iterator<TranscriptHistoryUpdateCore> instantMessageDataCoreIterator = listOfInstantMessageDataCore.iterator();
        List<InstantMessageDataCore> instantMessages = new ArrayList<InstantMessageDataCore>();

        while (instantMessageDataCoreIterator.hasNext()) {
            TranscriptHistoryUpdateCore transcriptHistoryCore = instantMessageDataCoreIterator.next();

            // A sender whose address is not in the lookup map gets a null participant id.
            InstantMessageDataCore instantMessageDataCore = new InstantMessageDataCore(participantIdLookupMap.get(transcriptHistoryCore.getSenderUri()), transcriptHistoryCore);

            // Only messages newer than the event's last-read time are forced to unread. The others
            // keep whatever the constructor set.
            if (instantMessageDataCore.getDateTime() > lastReadTime) {
                instantMessageDataCore.setRead(false);
            }
            // Replace the content with its filtered payload instance

            InstantMessageContentDataCore filteredContent = InstantMessageContentDataCore.getFilteredPayloadInstance(instantMessageDataCore.getImDataCore());
            instantMessageDataCore.setImDataCore(filteredContent);

            instantMessageDataCore.setHistorical(true);
            instantMessages.add(instantMessageDataCore);
        }
        communicationHistoryCallback.onInstantMessageTranscriptsRetrieved(eventId, instantMessages);

    }

    /**
     * Sets the maximum history events
     * 
     * @param maxEvents Maximum number of events to be set
     */
    @Override
    public void setMaxEvents(String clientID, int maxEvents) {
        communicationHistoryLocalProvider.setMaxEvents(maxEvents);
    }

}
