package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallError;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Serves both as the phone service entry point and as listener for provider call, line, video and
 * audio events. Operations and events are routed through activePhoneSubService, whichever
 * sub-service that currently is.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener,
        LineEventsListener, PhoneProviderEventsListener, GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
        CastEventsListener, AudioServiceCapsListener, VideoEventsListener {
    /**
     * The logger is named "PhoneService" rather than after the class, so log configuration must
     * address that name.
     */
    private static final Logger logger = Logger.getLogger("PhoneService");
    private SoftphoneSubService softphoneSubService;
    private DeskphoneSubService deskphoneSubService;
    /**
     * Starts as a no-op sub-service, so operations arriving before a phone mode is chosen have a
     * target rather than null. The mode branches compare this field by reference with
     * softphoneSubService and deskphoneSubService, so it must hold one of those same instances for
     * their code to run.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private ConversationNotifier collabNotifierService;
    private ConversationServiceCoreImpl conversationService = null;

    /**
     * Direct access to raw CSDK config object
     */
    private CDSConfigData _cdsConfigData;

    /**
     * Direct access to raw application dialing rules object.
     */
    private ApplicationDialRules _applicationDialRules = null;

    /** Publishes call updates, parking and errors. */
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();

    /** Outbound call, stored to allow Alerting event handling. */
    private Call outboundCall = null;

    @Override
    public void unmute(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType)
            throws CoreException {
        logOperationEntry("unmute", clientId, conversationId);
        checkServiceState();
        // A null mediaType fails both equals checks and only reaches the debug log in the last
        // branch.
        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            logger.debug("Entering UnMute VIDEO media");
            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
            // Video unmute only acts on a call whose video is muted. For a CONNECTED call,
            // muteVideo(false) runs on this service as well as on the call. For a HELD call only
            // the call's flag is cleared. In any other state nothing changes.
            if (call.isVideoMuted()) {
                if (CallState.CONNECTED == call.getCallInfo().getCallState()) {
                    logger.debug("unmute VIDEO media for connected call with conversationId = " + conversationId);
                    muteVideo(false);
                    call.muteVideo(false);

                    updateCapsForHeldOrConnectedConversations();
                } else if (CallState.HELD == call.getCallInfo().getCallState()) {
                    logger.debug("Call is in HELD state, setting call.isVideoMuted() flag to false for conversationId = "
                            + conversationId);
                    call.muteVideo(false);

                    updateCapsForHeldOrConnectedConversations();
                } else {
                    logger.debug("The call is not in the right state to perform unmute for conversationId ="
                            + conversationId);
                }
            } else {
                logger.debug("Not performing Unmute since The video for the call is not muted for conversationId = "
                        + conversationId);
            }
        } else if (CommunicationTypeCore.AUDIO.equals(mediaType)) {
            logger.debug("unmute Audio media");
            // Audio unmute is passed on only in softphone mode; in any other mode the request has
            // no effect beyond the log.
            if (activePhoneSubService == softphoneSubService) {
                logger.debug("Invoking softphone audio service to unmute Audio media");
                softphoneSubService.getAudioService().unmute(clientId);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("unmute does not support for media type: " + mediaType);
            }
        }
        logger.debug("Exiting unmute.");
    }

    @Override
    public void unattendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number)
            throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransferToNumber. conversationId: " + conversationId + ", directoryNumber: "
                    + number);
        }
        // Dialing rules are applied before the capability check, so the sub-service always
        // receives the rewritten number.
        number = applyApplicationDialingRules(number);
        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        getCapability(CallCapabilities.UNATTENDED_TRANSFER, call, conversationId, false);
        activePhoneSubService.unattendedTransfer(conversationId, call, number);
        logger.debug("Exiting unattendedTransferToNumber.");
    }

    @Override
    public void unattendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId)
            throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransferToContact. conversationId: " + conversationId + ", contactId: "
                    + contactId);
        }
        String phoneNumber = conversationService.getMediaAddressOfContact(contactId, CommunicationTypeCore.AUDIO);
        // isNotBlank rejects null, empty and whitespace-only addresses. A usable address goes
        // through unattendedTransferToNumber, so the dialing rules are applied there exactly once.
        if (StringUtils.isNotBlank(phoneNumber)) {
            unattendedTransferToNumber(clientId, conversationId, phoneNumber);
            logger.debug("Exiting unattendedTransferToContact.");
        } else {
            logger.warn("Contact phone number was empty");
            throw new InvalidParameterCoreException("Contact Phone Number", phoneNumber,
                    "Contact phone number was empty");
        }
    }

    @Override
    public void attendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToContact. conversationId: " + conversationId + ", contactId: "
                    + contactId);
        }
        String phoneNumber = conversationService.getMediaAddressOfContact(contactId, CommunicationTypeCore.AUDIO);
        if (StringUtils.isNotBlank(phoneNumber)) {
            attendedTransferToNumber(clientId, conversationId, phoneNumber);
            logger.debug("Exiting attendedTransferToContact.");
        } else {
            logger.warn("Contact phone number was empty");
            // This method declares no checked exceptions, so InvalidParameterCoreException reaches
            // the caller as an unchecked exception.
            throw new InvalidParameterCoreException("Contact Phone Number", phoneNumber,
                    "Contact phone number was empty");
        }
    }

    @Override
    public void attendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToNumber. conversationId: " + conversationId + ", contactId: "
                    + number);
        }
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        Call thisCall = convMgr.safeGetCall(conversationId);
        getCapability(CallCapabilities.ATTENDED_TRANSFER, thisCall, conversationId, false);
        // The consult leg gets a fresh id, while conversationId stays bound to the call being
        // transferred.
        ConversationId transferConversationId = ConversationId.generateConversationId();
        ParticipantDataCore participant = conversationService.buildParticipant(transferConversationId, number, "",
                CommunicationTypeCore.AUDIO, ConversationStatesCore.CONVERSATION_IDLE);
        List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>();
        participants.add(participant);
        // The roster entry keeps the number as entered; only the dialed string has the application
        // dialing rules applied.
        String numberToDial = applyApplicationDialingRules(number);
        if (activePhoneSubService == softphoneSubService) {
            // Add conversation
            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            AssociatedConversation assocConv = new AssociatedConversation(conversationId,
                    AssociatedConversation.AssociatedType.ATTENDED_TRANSFER);
            collabNotifierService.onConversationStarted(transferConversationId, CommunicationTypeCore.AUDIO,
                    participants, conversationCaps, ConversationStatesCore.CONVERSATION_PENDING, assocConv, true, null);
            collabNotifierService.onConversationCapsChange(transferConversationId, conversationCaps);
            // Now make the call for starting consult call;
            // the softphone passes no transfer call.
            activePhoneSubService.attendedTransfer(conversationId, thisCall, numberToDial, transferConversationId, null);
            logger.debug("Attempting to transfer conversationId: " + conversationId + ", to number: " + numberToDial);
            // Initiate attended transfer on the original call
            ((SoftphoneSubService) activePhoneSubService).initiateAttendedTransfer(
                    convMgr.safeGetCall(conversationId), numberToDial);
        } else {
            // Any other active sub-service, including the initial no-op one, gets only the
            // capability check and the participant build; no transfer is started.
            if (activePhoneSubService == deskphoneSubService) {

                // start the conversation for the transfer.
                AssociatedConversation assocConv = new AssociatedConversation(conversationId,
                        AssociatedConversation.AssociatedType.ATTENDED_TRANSFER);
                // The deskphone path lets the conversation service start the linked conversation.
                // The call for transferConversationId is then passed on as the transfer call.
                conversationService.startConversation(transferConversationId, clientId, participants, assocConv, null);
                // we need to make sure we have created the call by now.
                Call transferCall = convMgr.safeGetCall(transferConversationId);
                activePhoneSubService.attendedTransfer(conversationId, thisCall, numberToDial, transferConversationId,
                        transferCall);
            }
        }
        logger.debug("Exiting attendedTransferToNumber.");
    }

    @Override
    public void cancelAttendedTransfer(ClientID clientId, ConversationId conversationId) {
        logOperationEntry("cancelAttendedTransfer", clientId, conversationId);
        checkServiceState();
        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        getCapability(CallCapabilities.CANCEL_ATTENDED_TRANSFER, call, conversationId, false);
        activePhoneSubService.cancelAttendedTransfer(conversationId, call);
        logger.debug("Exiting cancelAttendedTransfer.");
    }

    @Override
    public void completeAttendedTransfer(ClientID clientId, ConversationId conversationId) {
        logOperationEntry("completeAttendedTransfer", clientId, conversationId);
        checkServiceState();
        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        getCapability(CallCapabilities.COMPLETE_ATTENDED_TRANSFER, call, conversationId, false);
        activePhoneSubService.completeAttendedTransfer(conversationId, call);
        logger.debug("Exiting completeAttendedTransfer.");
    }

    @Override
    public void updateConversationConfig(ConversationId conversationId, ConversationConfigCore coreConversationConfig) {
        logger.debug("updateConversationConfig");
    }

    public void onParticipantAdded(Call call, String participantNumber, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onParticipantAdded. Call " + call.getCallId() + " Participant number "
                    + participantNumber);
        }
        // Only a blank number on a PASSIVE call is dropped. A blank number on a call in any other
        // state still reaches the roster.
        if (StringUtils.isBlank(participantNumber) && call.getCallInfo().getCallState() == CallState.PASSIVE) {
            logger.debug("passive call with blank participantNumber, ignoring");
            return;
        }
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId != null) {
            // CONNECTED or HELD give ACTIVE, PASSIVE gives PASSIVE, and any other call state
            // leaves the participant PENDING.
            ConversationStatesCore initState = ConversationStatesCore.CONVERSATION_PENDING;
            if (call.getCallInfo().getCallState() == CallState.CONNECTED
                    || call.getCallInfo().getCallState() == CallState.HELD) {
                initState = ConversationStatesCore.CONVERSATION_ACTIVE;
            } else if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
                initState = ConversationStatesCore.CONVERSATION_PASSIVE;
            }
            ParticipantDataCore participant = conversationService.buildParticipant(conversationId, participantNumber,
                    displayName, CommunicationTypeCore.AUDIO, initState);
            collabNotifierService.onParticipantAdded(conversationId, participant);

            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), conversationId);
            _producer.publishCall(callInfoWrapper, false);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        logger.debug("Exiting onParticipantAdded.");
    }

    /**
     * Removed participants are always built as ACTIVE, whatever the call state, and no call update
     * is published.
     */
    public void onParticipantRemoved(Call call, String participantNumber, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onParticipantRemoved. Call " + call.getCallId() + " Participant number "
                    + participantNumber);
        }
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId != null) {
            ParticipantDataCore participant = conversationService.buildParticipant(conversationId, participantNumber,
                    displayName, CommunicationTypeCore.AUDIO, ConversationStatesCore.CONVERSATION_ACTIVE);
            collabNotifierService.onParticipantRemoved(conversationId, participant);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        logger.debug("Exiting onParticipantRemoved.");
    }

    public void onParticipantChanged(Call call, String oldParticipantNumber, String oldDisplayName,
            String newParticipantNumber, String newDisplayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onParticipantChanged. Call " + call.getCallId() + " Old participant number : \""
                    + oldParticipantNumber + "\", New participant number : \"" + newParticipantNumber
                    + "\", Old display name : \"" + oldDisplayName + "\", New display name : \"" + newDisplayName
                    + "\"");
        }
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        // The id lookup, both notifications and the call publish all run while holding the
        // conversation manager's monitor. They are therefore serialized against any other code
        // that synchronizes on the same manager instance.
        synchronized (convMgr) {
            ConversationId conversationId = convMgr.getConversationId(call);
            if (conversationId != null) {
                ParticipantDataCore oldParticipant = conversationService.buildParticipant(conversationId,
                        oldParticipantNumber, oldDisplayName, CommunicationTypeCore.AUDIO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
                // Only CONNECTED and HELD make the new participant ACTIVE; a PASSIVE call leaves
                // it PENDING here, unlike in onParticipantAdded. The old participant is always
                // built as ACTIVE.
                ConversationStatesCore initState = ConversationStatesCore.CONVERSATION_PENDING;
                if (call.getCallInfo().getCallState() == CallState.CONNECTED
                        || call.getCallInfo().getCallState() == CallState.HELD) {
                    initState = ConversationStatesCore.CONVERSATION_ACTIVE;
                }
                ParticipantDataCore newParticipant = conversationService.buildParticipant(conversationId,
                        newParticipantNumber, newDisplayName, CommunicationTypeCore.AUDIO, initState);
                collabNotifierService.onParticipantChanged(conversationId, oldParticipant, newParticipant);

                CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), conversationId);
                _producer.publishCall(callInfoWrapper, false);
            } else {
                logger.warn("No conversation found for call w/ ID: " + call.getCallId());
            }
        }
        logger.debug("Exiting onParticipantChanged.");
    }

    /**
     * Updates the conversation roster from the participant list reported by the provider: parties not yet known
     * are added, disconnected or no longer listed parties are removed.
     */
    public void onParticipantList(Call call, List<CallParticipant> participants) {
        // A null call, a null list and an empty list all return before any lookup, so an empty
        // report never clears the roster; parties are only removed from a non-empty report.
        if (null == call) {
            logger.warn("Provider passed a null value for call! Skipping roster update!");
            return;
        } else if (null == participants) {
            logger.warn("Provider passed a null value for participant list! Skipping roster update!");
            return;
        } else if (participants.size() == 0) {
            logger.debug("Conference Participant list is empty. Participant list is not updated.");
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("onParticipantList() callId : " + call.getCallId() + " participants.size(): "
                    + participants.size());
        }
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId == null) {
            if (logger.isEnabledFor(Level.WARN)) {
                logger.warn("Found no existing conversation for call : " + call.getCallId());
            }
        } else {
            List<ParticipantDataCore> existingParticipantList = conversationService
                    .getRemoteParticipants(conversationId);
            List<ParticipantDataCore> receivedParticipantList = new ArrayList<ParticipantDataCore>();
            List<ParticipantDataCore> conversationAddedPartyList = new ArrayList<ParticipantDataCore>();
            List<ParticipantDataCore> removedParties = new ArrayList<ParticipantDataCore>();
            for (CallParticipant callParty : participants) {
                ParticipantDataCore participant = conversationService.buildParticipant(conversationId,
                        callParty.getPartyNumber(), callParty.getPartyName(), CommunicationTypeCore.AUDIO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
                if (participant != null) {
                    CallInfo cInfo = call.getCallInfo();
                    boolean isSecure = false;
                    // A missing CallInfo leaves the AUDIO secure flag false. Every participant in
                    // one report gets the same flag, taken from the call rather than from the
                    // party.
                    if (cInfo != null) {
                        isSecure = cInfo.isMediaSecure();
                    }
                    if (logger.isDebugEnabled()) {
                        logger.debug("Updating 'secure' flag for AUDIO media type on participant "
                                + participant.getParticipantId() + " ("
                                + participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO) + ") to: " + isSecure);
                    }
                    participant.updateMediaSecureFlag(CommunicationTypeCore.AUDIO, isSecure);
                }

                // A party flagged as disconnected goes to the removed list even if it was never in
                // the roster. It is still added to the received list, so the loop below does not
                // remove it a second time.
                if (callParty.hasDisconnected() == true) {
                    removedParties.add(participant);
                } else {
                    if (existingParticipantList.contains(participant) == false) {
                        conversationAddedPartyList.add(participant);
                    }
                }

                receivedParticipantList.add(participant);
            }
            // Known parties absent from the report are removed as well. Membership tests rely on
            // ParticipantDataCore equality. Example: roster {A, B} and report {A, C, D
            // disconnected} give added {C} and removed {D, B}.
            for (ParticipantDataCore existingParticipant : existingParticipantList) {
                if (receivedParticipantList.contains(existingParticipant) == false) {
                    removedParties.add(existingParticipant);
                }
            }
            collabNotifierService.onParticipantsChange(conversationId, conversationAddedPartyList, removedParties);

            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), conversationId);
            _producer.publishCall(callInfoWrapper, true);
        }
    }

    /**
     * The call info update is passed on even when no conversation matches the call; only the park
     * notice depends on a match.
     */
    public void onCallParked(Call call, String callParkedNumber) {
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.callParked(callInfoWrapper, callParkedNumber);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        // Call call info listener
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }

    public void onCallSetupAudioFailure(Call call, CoreExceptionErrorCode errorCode, String reason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call setup audio failure for call " + call.getCallId());
        }
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        CallInfo callInfo = call.getCallInfo();
        // The error is published only when the call maps to a conversation. Otherwise it is logged
        // and dropped.
        if (convId != null) {
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }

    public void onCallback(Object configData) {
        logger.debug("Entering onCallback for Admin config data");
        if (null == configData) {
            logger.debug("onCallback config data was null");
            return;
        }

        // Types are matched by exact class, so a subclass of either config type, or any other
        // object, is ignored apart from the entry and exit logs. A match replaces the previously
        // held reference outright.
        if (configData.getClass() == ApplicationDialRules.class) {
            _applicationDialRules = (ApplicationDialRules) configData;
            if (logger.isDebugEnabled()) {
                logger.debug("Application Dial Rules change: " + _applicationDialRules);
            }
        } else if (configData.getClass() == CDSConfigData.class) {

            _cdsConfigData = (CDSConfigData) configData;

            if (logger.isDebugEnabled()) {
                logger.debug("Admin data change received");
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Admin data change: " + _cdsConfigData);
            }

        }
        logger.debug("Exiting onCallback.");
    }

    /**
     * The call is remembered as outboundCall, its info is delegated and the start conversation
     * caps are adjusted whether or not a conversation is found. Only the publishing depends on
     * convId.
     */
    public void remotePartyAlerting(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Remote Party is alerting " + call.getCallId());
        }
        // Remember the call for handling Alerting.
        outboundCall = call;
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        conversationService.buildParticipant(convId, call.getCallInfo().getCalledPartyNumber(), call.getCallInfo()
                .getCalledPartyName(),
                CommunicationTypeCore.AUDIO, ConversationStatesCore.CONVERSATION_ACTIVE);
        conversationService.buildParticipant(convId, call.getCallInfo().getCallingPartyNumber(), call.getCallInfo()
                .getCallingPartyName(),
                CommunicationTypeCore.AUDIO, ConversationStatesCore.CONVERSATION_ACTIVE);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_PENDING);

            // Video media is created for every video mode other than VIDEO_DISABLED.
            if (VideoConstants.VideoEnableMode.VIDEO_DISABLED != call.getVideoMode()) {
                logger.debug("Creating and publishing VIDEO media updates.");
                createAndPublishVideoMedia(convId, call);
            } else {
                logger.debug("VIDEO disabled.");
            }
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        // Call call info listener
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());

        // Adjust the start conversation capabilities.
        adjustStartConvCaps();
    }

}
