package com.cisco.uc.core.broker.communicationhistory.voicemail;

import com.cisco.uc.core.broker.common.voicemail.VoiceMailServiceCoreListener;
import com.cisco.uc.core.broker.communicationhistory.CapabilitiesManager;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCallback;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCapabilities;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCoreImpl;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCapabilities;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.voicemail.MessageCounts;
import com.cisco.uc.core.common.voicemail.ServerConnectionState;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implement Voice Mail Service Core Listener callbacks.
 */
public class VoiceMailServiceListener implements VoiceMailServiceCoreListener
{
    /** Logger to record debug/warning/error messages for this class. */
    static protected final Logger LOG = Logger.getLogger("CommunicationHistoryService");

    /** Communication History Service Reference */
    private CommunicationHistoryServiceCoreImpl communicationHistoryService;

    /** Converter */
    private  VoiceMessageConverter voiceMessageConverter;

    /** CHS Callback */
    private CommunicationHistoryServiceCallback communicationHistoryServiceCallback;

    /** CHS Capabilities Manager */
    private CapabilitiesManager capabilitiesManager;



    /**
     * Creates a new instance of VoiceMailServiceListener used to receive voice mail service callbacks
     * and forward them to the communication history service.
     *
     * @param communicationHistoryServiceImpl The Communication History Service Implementation for propagating callback
     *            to the service.
     * @param voiceMessageConverter The Voice Message Converter
     * @param communicationHistoryServiceCallback The Communication History Service Callback used to report errors
     * @param capabilitiesManager  The Communication History Service Capabilities Manager
     */
    public VoiceMailServiceListener(CommunicationHistoryServiceCoreImpl communicationHistoryServiceImpl, VoiceMessageConverter voiceMessageConverter, CommunicationHistoryServiceCallback communicationHistoryServiceCallback, CapabilitiesManager capabilitiesManager)
    {
        this.communicationHistoryService = communicationHistoryServiceImpl;
        this.voiceMessageConverter = voiceMessageConverter;
        this.communicationHistoryServiceCallback = communicationHistoryServiceCallback;
        this.capabilitiesManager = capabilitiesManager;
    }

    /**
     * Callback that may report a new connection state as a result of a recent connection request, a disconnection or a
     * connection failure.
     *
     * @param[in] status Server connection status.
     */
    public void onConnectionEvent(ServerConnectionStatus status)
    {
        boolean unloadVoiceMails = false;

        if (status != null)
        {
            ServerConnectionState  state = status.getState();
            // Only a DISCONNECTED state clears cached voicemail. A null status, a null state or
            // any other state leaves the cache as it is.
            if (state!= null && state.equals(ServerConnectionState.DISCONNECTED)) {
                unloadVoiceMails = true;
            }
        }

        LOG.debug("onConnectionEvent - Flush: " + unloadVoiceMails + ", Status: " + status);

        // Unload Broker Data
        if (unloadVoiceMails) {
            // Only VOICEMAIL-type events are unloaded. Other communication history event types
            // stay cached.
            communicationHistoryService.unloadEvents(CommunicationHistoryEventType.VOICEMAIL);
        }
    }

    /**
     * Callback to notify message event from voice mail server.
     *
     * @param[in] voiceMessageCore The voice message the event refers to.
     * @param[in] eventType The action performed on the message.
     */
    public void onMessageEvent(VoiceMessageCore voiceMessageCore, VoiceMailEventType eventType)
    {
        CommunicationHistoryEvent communicationHistoryEvent = null;
        // eventType must not be null, because switching on a null enum throws NullPointerException
        // before any case runs. Every handled case also dereferences voiceMessageCore, so it must
        // not be null either.
        switch (eventType) {
        // Item Added
            case RECEIVED:
                // Convert Core Data to CH Event Type
                communicationHistoryEvent = convertToCommunicationHistoryEvent(voiceMessageCore);
                //Update CommunicationHistory Cache & inform Listeners
                communicationHistoryService.onNewCommunicationHistoryEvent(communicationHistoryEvent.getEventID(), communicationHistoryEvent);
                break;

                //Item Updated
            case READ:
            case UNDELETED:
            case UNREAD:
            case DELETED:
            case ACTIVE:
            // All of these types convert the whole message again and report it as modified. The
            // read and deleted state therefore comes from the message itself, not from which event
            // type arrived.
            case DOWNLOADED:  // Evaluate State from VMS Core
                // Convert Core Data to CH Event Type
                communicationHistoryEvent = convertToCommunicationHistoryEvent(voiceMessageCore);
                //Update CommunicationHistory Cache & inform Listeners
                communicationHistoryService.onModifiedCommunicationHistoryEvent(communicationHistoryEvent.getEventID(), communicationHistoryEvent);
                break;
                //Purge Item from Cache
            case PURGED:
                // A purge does no conversion. It is keyed by the raw message ID, and each call
                // carries exactly one ID.
                final List<String> purgedEventIds = new LinkedList<String>();
                purgedEventIds.add(voiceMessageCore.getMessageId());
                communicationHistoryService.onPurgedCommunicationHistoryEvents(purgedEventIds);
                break;
            default:
                // Event types not listed above are logged and dropped, so a new VoiceMailEventType
                // value has no effect until it gets a case here.
                LOG.warn("Received unknown event type from Voice Mail Broker");
                break;
        }
    }

    /**
     * Callback to deliver a voice mail snapshot from voice mail server.
     *
     * @param[in] messageCounts MessageCount structure from Voice Mail SDK, containing counts of all types of messages.
     * @param[in] messagePlayerSession MessagePlayerSession like the last played message, MessagePlayerState and reason for
     *            current state.
     * @param[in] voiceMailServiceCoreCaps The current voice mail service capabilities.
     */
    public void onVoiceMailServiceSnapshot(MessageCounts messageCounts, MessagePlayerSession messagePlayerSession, List<VoiceMailServiceCapabilities> voiceMailServiceCoreCaps)
    {
        // Snapshots are only logged. Counts, player session and capabilities delivered here do not
        // reach the history service or the capabilities manager.
        LOG.debug("onVoiceMailServiceSnapshot");
    }

    /**
     * Callback to notify updated capabilities from voice mail server.
     *
     * @param[in] voiceMailServiceCoreCaps collection of capabilities handled in VoiceMailServiceCapabilities enum.
     */
    public void onCapabilitiesUpdated(List<VoiceMailServiceCapabilities> voiceMailServiceCoreCaps)
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("onCapabilitiesUpdated");
        }

        // A null or empty list is treated as "no voicemail capabilities" and clears them all in
        // one call instead of walking the mapping.
        if (voiceMailServiceCoreCaps == null || voiceMailServiceCoreCaps.isEmpty()) {
            this.capabilitiesManager.removeAllVoiceMailEventCapabilities();
        } else {

            // Every CHS capability is checked. Those that mapToVMSCap maps to null are left
            // untouched, so COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL is never added or
            // removed here. For example, [VOICEMAIL_LIST, VOICEMAIL_READ] adds
            // VOICEMAIL_AVAILABLE_FOR_RETRIEVAL and VOICEMAIL_READ and removes MARKREAD,
            // MARKUNREAD and every other mapped voicemail capability.
            for (CommunicationHistoryServiceCapabilities chsCap : CommunicationHistoryServiceCapabilities.values()) {
                VoiceMailServiceCapabilities cap = mapToVMSCap(chsCap);
                if (cap != null) {
                    if (voiceMailServiceCoreCaps.contains(cap)) {
                        capabilitiesManager.addCapability(chsCap);
                    } else {
                        capabilitiesManager.removeCapability(chsCap);
                    }
                }
            }
        }
        // The change callback fires once, after all adds and removes, on both branches, even when
        // nothing actually changed.
        capabilitiesManager.sendCapabilitiesChangedCallback();
    }

    /**
     * Callback to notify error events in VMSCore.
     *
     * @param[in] coreException payload with details. This type contains the following information:
     *            <li>Encapsulated information about a core exception.
     *            <li>The type of exception
     *            <li>A map with key/value pairs of details
     */
    public void onError(CoreException coreException)
    {
        // A null coreException is logged here and then ignored below. It is never forwarded.
        if (LOG.isDebugEnabled()) {
            LOG.debug("onError" + coreException);
        }

        // Filter out VoiceMailServerStatus Exceptions
        if (coreException != null) {

            Map<CoreExceptionDetailKey, String> details = coreException.getDetails();

            // An exception is forwarded unless its details contain the VoiceMailServerStatus key.
            // The value under that key is not inspected, and null details count as forwardable.
            boolean itsAKeeper = true;

            if (details != null) {
                if (details.containsKey(CoreExceptionDetailKey.VoiceMailServerStatus)) {
                    itsAKeeper = false;
                    LOG.info("- onError event filtered out - Reason: VoiceMailServerStatus, Error Event: " + coreException);
                }
            }

            if (itsAKeeper) {
                communicationHistoryServiceCallback.onError(coreException);
            }
        }
    }

    /**
     * Callback to notify message player event updates.
     *
     * @param[in] clientId ClientID for the event.
     * @param[in] messagePlayerSession Current MessagePlayerSession.
     * @param[in] messagePlayerEventType Type of the {@link MessagePlayerSession} event.
     * @param[in] messagePlayerEventReason Reason for the update of the {@link MessagePlayerSession}.
     */
    public void onMessagePlayerEvent(ClientID clientId, MessagePlayerSession messagePlayerSession, MessagePlayerEventType messagePlayerEventType, MessagePlayerEventReason messagePlayerEventReason)
    {
        // Player events are only logged and not forwarded.
        LOG.debug("onMessagePlayerEvent - clientId: " + clientId + ", EventType: " + messagePlayerEventType + ", EventReason: " + messagePlayerEventReason );
    }


    /**
     * Method for converting a VoiceMessage (Core) to CommunicationHistoryEvent.
     * Use VoiceMessageConverter utility class for conversions.
     *
     * @param voiceMessageCore the Core VM Data
     * @return the converted CommunicationHistoryEvent
     */
    public CommunicationHistoryEvent convertToCommunicationHistoryEvent(VoiceMessageCore voiceMessageCore) {
        return voiceMessageConverter.getCommunicationHistoryEvent(voiceMessageCore);
    }

    /**
     * Maps a voice mail service capability to the matching CHS capability.
     *
     * @param vmCap the voice mail service capability
     * @return the CHS capability, or null if there is none
     */
    public CommunicationHistoryServiceCapabilities mapToCHSCap(VoiceMailServiceCapabilities vmCap) {

        CommunicationHistoryServiceCapabilities chsCap = null;
        // vmCap must not be null, because switching on a null enum throws NullPointerException.
        // Capabilities with no CHS counterpart (send, forward, reply, receipts, fax, snapshot)
        // return null like unknown ones, but without a warning. Every pair mapped here is the
        // exact reverse of the pair in mapToVMSCap.
        switch (vmCap) {
            case VOICEMAIL_LIST:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_AVAILABLE_FOR_RETRIEVAL;
                break;
            case VOICEMAIL_READ:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_READ;
                break;
            case VOICEMAIL_MARKREAD:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_MARKREAD;
                break;
            case VOICEMAIL_MARKUNREAD:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_MARKUNREAD;
                break;
            case VOICEMAIL_SEND:
                break;
            case VOICEMAIL_FORWARD:
                break;
            case VOICEMAIL_REPLY_TO:
                break;
            case VOICEMAIL_REPLY_TO_ALL:
                break;
            case VOICEMAIL_REPLY_EDIT_RECIPIENTS:
                break;
            case VOICEMAIL_DELETE_SEND_TO_TRASH:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SEND_TO_TRASH;
                break;
            case VOICEMAIL_DELETE_EXPUNGE_MESSAGE:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_EXPUNGE_MESSAGE;
                break;
            case VOICEMAIL_DELETE_ALL:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_ALL;
                break;
            case VOICEMAIL_DELETE_SELECTED_LIST:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SELECTED_LIST;
                break;
            case VOICEMAIL_EXPUNGE_ALL:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_ALL;
                break;
            case VOICEMAIL_EXPUNGE_SELECTED_LIST:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_SELECTED_LIST;
                break;
            case VOICEMAIL_UNDELETE_ALL:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_ALL;
                break;
            case VOICEMAIL_UNDELETE_SELECTED_LIST:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_SELECTED_LIST;
                break;
            case RECEIPTS_ACCESS:
                break;
            case SECURE_MESSAGE_ACCESS:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_SECURE_MESSAGE_ACCESS;
                break;
            case ENCRYPTED_MESSAGE_ACCESS:
                chsCap = CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS;
                break;
            case FAX_ACCESS:
                break;
            case SNAPSHOT_SUPPORT:
                break;
            default:
                LOG.warn("Unknown VoiceMailServer capability:" + vmCap);
                break;
        }
        return chsCap;
    }

    /**
     * Maps a CHS capability to the matching voice mail service capability.
     *
     * @param chsCap the CHS capability
     * @return the voice mail service capability, or null if there is none
     */
    public VoiceMailServiceCapabilities mapToVMSCap(CommunicationHistoryServiceCapabilities chsCap) {
        VoiceMailServiceCapabilities vmCap = null;
        // chsCap must not be null. Returning null is how onCapabilitiesUpdated recognises a CHS
        // capability that voicemail capability updates must not touch.
        switch (chsCap) {

            case COMMUNICATION_HISTORY_VOICEMAIL_AVAILABLE_FOR_RETRIEVAL:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_LIST;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_READ:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_READ;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_MARKREAD:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_MARKREAD;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_MARKUNREAD:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_MARKUNREAD;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SEND_TO_TRASH:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_DELETE_SEND_TO_TRASH;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_EXPUNGE_MESSAGE:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_DELETE_EXPUNGE_MESSAGE;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_ALL:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_DELETE_ALL;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SELECTED_LIST:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_DELETE_SELECTED_LIST;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_ALL:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_EXPUNGE_ALL;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_SELECTED_LIST:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_EXPUNGE_SELECTED_LIST;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_ALL:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_UNDELETE_ALL;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_SELECTED_LIST:
                vmCap = VoiceMailServiceCapabilities.VOICEMAIL_UNDELETE_SELECTED_LIST;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_SECURE_MESSAGE_ACCESS:
                vmCap = VoiceMailServiceCapabilities.SECURE_MESSAGE_ACCESS;
                break;
            case COMMUNICATION_HISTORY_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS:
                vmCap = VoiceMailServiceCapabilities.ENCRYPTED_MESSAGE_ACCESS;
                break;
            // This capability has no voicemail counterpart on purpose. Returning null keeps
            // onCapabilitiesUpdated from adding or removing it.
            case COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL:
                break;
            default:
                LOG.warn("Unknown CHS capability:" + chsCap);
                break;
        }
        return vmCap;
    }

    /**
     * Callback to notify the voice mail player volume updates.
     *
     * @param clientID     Client ID passed during invoking the API.
     * @param sessionId    The session ID in which the player volume update happened.
     * @param volumeLevel  the new volume level
     */
    @Override
    public void onMessagePlayerVolumeUpdated(ClientID clientID, String sessionId, int volumeLevel) {

        // Volume updates are only logged and not forwarded.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Received onMessagePlayerVolumeUpdated");
        }
    }
}
