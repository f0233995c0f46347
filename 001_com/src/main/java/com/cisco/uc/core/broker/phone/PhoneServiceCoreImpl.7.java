package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToGetConfigurationCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.CallType;
import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.sso.SSOProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Single entry point for phone events and requests. Work is routed through activePhoneSubService,
 * so every call and conversation lookup depends on which sub service is active at that moment.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore,
        ConversationControlledService, CallEventsListener,
        LineEventsListener, PhoneProviderEventsListener,
        GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener,
        VideoCapabilitiesUpdateEventsListener, CastEventsListener,
        AudioServiceCapsListener, VideoEventsListener {
    
    private static final Logger logger = Logger.getLogger("PhoneService");
    private SoftphoneSubService softphoneSubService;
    private DeskphoneSubService deskphoneSubService;
    /**
     * Starts as a NoOpSubService rather than null, so calls that arrive before a phone mode is
     * selected still have an object to call.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private ConfigServiceCore _configService = null;
    private SystemServiceCore systemService = null;
    private SSOProvider ssoProvider;
    private ConversationNotifier collabNotifierService;
    private ConversationServiceCoreImpl conversationService = null;
    private ProviderManager providerManager;
    private CDSConfigData _cdsConfigData;
    private ApplicationDialRules _applicationDialRules = null;
    private DeviceNotification deviceNotification;
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();
    private VideoServiceCore videoService;
    private boolean isDeskPhoneVideoCapable = false;
    private String tetheredPhoneDeviceId = "";
    private boolean isAudioMuted = false;
    private boolean receiveAudioServiceCapsUpdate = false;
    private boolean isVideoMuted = false;
    private boolean receiveVideoMuteUpdateFromVideoService = false;

    public void callInfoUpdated(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call information is updated " + call.getCallId());
        }
    
        ConversationId convId = activePhoneSubService.getConversationManager()
                .getConversationId(call);
        // If the call has no conversation there is nothing to attach the update to, so no event of
        // any kind is published.
        if (convId == null) {
            logger.warn("No conversation found for call w/ ID: "
                    + call.getCallId());
            return;
        }
        // Get local participant
        ParticipantDataCore localParticipant = conversationService
                .getLocalParticipants(convId);
        logger.debug("localParticipant: " + localParticipant);
        // Build called party participant data to check if changed
        ParticipantDataCore calledPartyParticipant = conversationService
                .buildParticipant(convId, call.getCallInfo()
                        .getCalledPartyNumber(), call.getCallInfo()
                        .getCalledPartyName(), CommunicationTypeCore.AUDIO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
        logger.debug("Called Party Participant:" + calledPartyParticipant);
        // Build calling party participant data to check if changed
        ParticipantDataCore callingPartyParticipant = conversationService
                .buildParticipant(convId, call.getCallInfo()
                        .getCallingPartyNumber(), call.getCallInfo()
                        .getCallingPartyName(), CommunicationTypeCore.AUDIO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
        logger.debug("Calling Party Participant:" + callingPartyParticipant);
        // We can handle an update, where one participant is removed and a new
        // one is added, with one
        // onParticipantChanged instead of a RosterRemove and a RosterAdd;
        // otherwise sends a normal callUpdate
        boolean participantUpdateSent = false;
        // Get the list of remote participants
        List<ParticipantDataCore> remoteParticipants = conversationService
                .getRemoteParticipants(convId);
        // If call is not incoming, check to see if it's a new called party
        if ((call.getCallInfo().getType() != CallType.INCOMING)
                && !StringUtils.equals(
                        calledPartyParticipant.getParticipantId(),
                        localParticipant.getParticipantId())) {
            // When both checks run, the calling-party result replaces this one. Only the last
            // check's outcome decides whether the plain call update is skipped.
            participantUpdateSent = calledPartyisNotLocalParticipantUpdate(
                    localParticipant, calledPartyParticipant, call,
                    remoteParticipants);
        }
        // If call is not outgoing, check to see if it's a new calling party
        if ((call.getCallInfo().getType() != CallType.OUTGOING)
                && !StringUtils.equals(
                        callingPartyParticipant.getParticipantId(),
                        localParticipant.getParticipantId())) {
            participantUpdateSent = callingPartyisNotLocalParticipantUpdate(
                    localParticipant, callingPartyParticipant, call,
                    remoteParticipants);
        }
        // The full call update is published only when no participant event went out. This way
        // listeners get one notification per change, not two.
        if (participantUpdateSent == false) {
            logger.debug("call update not already sent, sending now");
            publishCallUpdate(call, convId);
        }
        // Publish an empty capability update if call is in a passive state
        if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            collabNotifierService.onConversationCapsChange(convId,
                    conversationCaps);
            passive(call);
        }
    }
    
    protected void publishCallUpdate(Call call, ConversationId convId) {
        CallInfoWrapper callInfoWrapper = createCallInfoWrapper(
                call.getCallInfo(), convId);
        _producer.publishCall(callInfoWrapper, false);
    }
    
    /**
     * Roster rules: no remote parties means the called party is announced as added. One remote
     * party that differs from the called party produces a single onParticipantChanged, old then
     * new. An equal party, or a roster of two or more, sends nothing and returns false, so the
     * caller publishes a normal call update instead.
     */
    protected boolean calledPartyisNotLocalParticipantUpdate(
            ParticipantDataCore localParticipant,
            ParticipantDataCore calledPartyParticipant, Call call,
            List<ParticipantDataCore> remoteParticipantList) {
        boolean participantUpdateSent = false;
        logger.debug("Called Party is not the local participant.  "
                + "calledPartyParticipant:"
                + calledPartyParticipant.getParticipantId()
                + "Local Participant ParticipantId:"
                + localParticipant.getParticipantId());
        // Only log a warning if the roster has more than one participant in it.
        // The local participant is not in the roster, so the roster should have
        // only 1 remote participant at most
        if ((remoteParticipantList == null) || remoteParticipantList.isEmpty()) {
            onParticipantAdded(call, call.getCallInfo().getCalledPartyNumber(),
                    call.getCallInfo().getCalledPartyName());
            participantUpdateSent = true;
        } else if (remoteParticipantList.size() == 1) {
            ParticipantDataCore currentRemoteParty = remoteParticipantList
                    .get(0);
            // This relies on ParticipantDataCore equality, so changing equals() changes whether a
            // swap is reported.
            if (!currentRemoteParty.equals(calledPartyParticipant)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Called Party is not the same as the current "
                            + "remote party.  "
                            + "Called party ParticipantID: "
                            + calledPartyParticipant.getParticipantId()
                            + ", remote party ParticipantID: "
                            + currentRemoteParty.getParticipantId()
                            + ".  Calling onParticipantChanged().");
                }
                onParticipantChanged(call, currentRemoteParty
                        .getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        currentRemoteParty
                                .getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO),
                        calledPartyParticipant
                                .getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        calledPartyParticipant
                                .getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO));
                participantUpdateSent = true;
            }
        } else {
            logger.warn("Roster has more than one participant. "
                    + "ParticipantChanged updates not sent.");
        }
        return participantUpdateSent;
    }
    
    /**
     * Follows the same roster rules as the called-party variant, using the calling party's number
     * and name.
     */
    protected boolean callingPartyisNotLocalParticipantUpdate(
            ParticipantDataCore localParticipant,
            ParticipantDataCore callingPartyParticipant, Call call,
            List<ParticipantDataCore> remoteParticipantList) {
        boolean participantUpdateSent = false;
        logger.debug("Calling Party is not the local participant."
                + " callingPartyParticipantID:"
                + callingPartyParticipant.getParticipantId()
                + "Local Participant Id:" + localParticipant.getParticipantId());
        // Only log a warning if the roster has more than one participant in it.
        // The local participant is not in the roster, so the roster should have
        // only 1 remote participant at most
        if (remoteParticipantList.isEmpty()) {
            onParticipantAdded(call, call.getCallInfo().getCallingPartyNumber(),
                    call.getCallInfo().getCallingPartyName());
            participantUpdateSent = true;
        } else if (remoteParticipantList.size() == 1) {
            ParticipantDataCore currentRemoteParty = remoteParticipantList
                    .get(0);
            if (!currentRemoteParty.equals(callingPartyParticipant)) {
                onParticipantChanged(call, currentRemoteParty
                        .getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        currentRemoteParty
                                .getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO),
                        callingPartyParticipant
                                .getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        callingPartyParticipant
                                .getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO));
                participantUpdateSent = true;
            }
        } else {
            logger.warn("Roster has more than one participant. "
                    + "ParticipantChanged updates not sent.");
        }
        return participantUpdateSent;
    }
    
    public void callSecurityUpdated(Call call) {
        logger.debug("Call security status is updated " + call.getCallId());
    
        ConversationId convId = activePhoneSubService.getConversationManager()
                .getConversationId(call);
    
        if (convId != null) {
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    null);
        } else {
            logger.warn("No conversation found for call w/ ID: "
                    + call.getCallId());
        }
    }
    
    public void onGroupPickupNotification(GroupPickupCoreData groupPickupInfo) {
        _producer.groupPickupNotification(groupPickupInfo);
    }
    
    public String getUserName() {
        CredentialsDataCore credentialsDataCore = systemService
                .getSpecificServiceCredentials(CredentialsType.PHONE_SERVICE);
        logger.debug("Entering getUserName, credentialsDataCore: "
                + credentialsDataCore);
        if (credentialsDataCore != null) {
            return credentialsDataCore.getUsername();
        }
        return null;
    }
    
    public String getPassword() {
        CredentialsDataCore credentialsDataCore = systemService
                .getSpecificServiceCredentials(CredentialsType.PHONE_SERVICE);
        if (credentialsDataCore != null) {
            return credentialsDataCore.getPassword();
        }
        return null;
    }
    
    /**
     * Synchronized so the SSO provider is attached at most once, even when several threads ask for
     * credentials together. Later calls reuse the cached provider.
     */
    public synchronized CUCMCredentials getCtiCredentials() {
        if (isSSOEnabled()) {
            if (ssoProvider == null) {
                // The provider manager's return value is cast through Object to SSOProvider. A
                // different provider type here fails with ClassCastException.
                ssoProvider = (SSOProvider) (Object) providerManager
                        .attachToProvider(ProviderType.SSOProviderType);
            }
    
            return new CUCMCredentials(ssoProvider);
        } else {
            return new CUCMCredentials(getUserName(), getPassword());
        }
    }
    
    public boolean isSSOEnabled() {
        // SSO counts as enabled only once CDS config data exists and the admin value is "true",
        // ignoring case. Missing data, a null value or any other text means username and password
        // credentials.
        return (_cdsConfigData != null) && "true".equalsIgnoreCase(
                _cdsConfigData.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM));
    }
    
    @Override
    public String getVoicemailPilotNumber(final ClientID clientId)
            throws CoreException {
        return getVoicemailPilotNumber();
    }
    
    /**
     * The default line's pilot number takes priority, and the admin configuration is read only
     * when there is no default line info. Null becomes "" and other values are trimmed, e.g. "
     * 5000 " gives "5000". Any CoreException is rethrown as a configuration failure naming the
     * voicemail key.
     */
    private String getVoicemailPilotNumber() throws CoreException {
        try {
            String vmNumber = null;
            if (_producer.getDefaultLineInfo() != null) {
                vmNumber = _producer.getDefaultLineInfo()
                        .getVoicemailPilotNumber();
            } else {
                vmNumber = _configService.readAdminValue(
                        ClientID.PHONE_SERVICE_CLIENTID,
                        AdminDataKeys.VOICEMAIL_PILOT_NUMBER_KEY);
            }
            logger.debug("Voice mail pilot number is : " + vmNumber);
            if (vmNumber == null) {
                return "";
            }
            return vmNumber.trim();
        } catch (CoreException e) {
            throw new FailedToGetConfigurationCoreException(
                    "Failed to get configuration for "
                            + "voicemail pilot numbers.",
                    AdminDataKeys.VOICEMAIL_PILOT_NUMBER_KEY.toString(), e);
        }
    }
    
    @Override
    public void enrollCertificate(final ClientID clientID,
            final String authString) {
        logger.debug("Entering enrollCertificate");
        getConfiguration();
        // Reads the field once so the null and NoOp checks below and the final call all use the
        // same instance.
        PhoneSubService subService = activePhoneSubService;
        if (subService == null) {
            throw new ServiceInternalErrorCoreException(
                    "Active phone service is not set");
        }
        // NoOp means no phone mode has been chosen yet. In that case enrollment goes to the
        // softphone sub service.
        if (subService instanceof NoOpSubService) {
            subService = softphoneSubService;
        }
        subService.enrollCertificate(authString);
    }
    
    /* ****************** Conversation related methods ******************** */
    private CallInfoWrapper createCallInfoWrapper(CallInfo callInfo,
            ConversationId conversationId) {
        CallInfoWrapper wrapper = new CallInfoWrapper();
        try {
            // The wrapper holds the clone, not the live CallInfo that later call events keep
            // changing.
            wrapper.setCallInfo((CallInfo) callInfo.clone());
        } catch (CloneNotSupportedException e) {
            throw new ServiceInternalErrorCoreException("Failed to clone.", e);
        }
        wrapper.setConversationId(conversationId);
        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
        // Remote participants come first and the local participant is appended last. The
        // participant list sent to listeners keeps this order.
        Iterator<ParticipantDataCore> i = conversationService
                .getRemoteParticipants(conversationId).iterator();
        while (i.hasNext()) {
            participantList.add(i.next());
        }
        // We need to add the local participant, too!
        participantList.add(conversationService
                .getLocalParticipants(conversationId));
        List<CallParticipant> participants = new ArrayList<CallParticipant>();
        if (logger.isDebugEnabled()) {
            logger.debug("Participant size for call "
                    + callInfo.getCallid() + " = "
                    + participantList.size());
        }
        Iterator<ParticipantDataCore> i2 = participantList.iterator();
        while (i2.hasNext()) {
            CallParticipant participant = new CallParticipant();
            ParticipantDataCore pdc = i2.next();
            participant.setParticipantId(pdc.getParticipantId());
            participant.setPartyName(pdc
                    .getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO));
            participant.setPartyNumber(pdc
                    .getAddressOfMediaType(CommunicationTypeCore.AUDIO));
            participant.setContactId(pdc.getContactID());
            participants.add(participant);
        }
        wrapper.setParticipants(participants);
        return wrapper;
    }
    
    public void addCallConversation(ConversationId conversationId,
            final Call call) {
        if (null == conversationId) {
            return;
        }
        if (null == call) {
            return;
        }
    
        PhoneModeCore currentMode = PhoneModeCore.Unknown;
        // The mode is found by reference identity against the two sub-service fields. Anything
        // else, including the NoOp service, is reported as Unknown.
        if (activePhoneSubService == softphoneSubService) {
            currentMode = PhoneModeCore.Softphone;
        } else if (activePhoneSubService == deskphoneSubService) {
            currentMode = PhoneModeCore.Deskphone;
        }
    
        if (logger.isDebugEnabled()) {
            logger.debug("Adding call conversation.  Conversation ID: "
                    + conversationId + ", Call ID: " + call.getCallId()
                    + ", Current phone mode: " + currentMode.name());
        }
        activePhoneSubService.getConversationManager().addCallConversation(
                conversationId, call);
    
        // A passive call alone never marks the device as having active calls.
        if (CallState.PASSIVE != call.getCallInfo().getCallState()) {
            deviceNotification.setActiveCalls(true);
        }
        _producer.addCall(createCallInfoWrapper(call.getCallInfo(),
                conversationId));
    }
    
    public void removeCallConversation(final ConversationId conversationId) {
        if (null == conversationId) {
            return;
        }
    
        if (logger.isDebugEnabled()) {
            logger.debug("Removing call conversation. Conversation ID: "
                    + conversationId);
        }
        CallConversationManager convMgr = activePhoneSubService
                .getConversationManager();
        // Removal happens before the count below, so the count already excludes this conversation.
        Call call = convMgr.removeCallConversation(conversationId);
    
        // The active-calls flag is cleared only when no non-passive conversation remains. Passive
        // ones do not keep it set.
        if (convMgr.getNumberOfNonPassiveConversations() == 0) {
            deviceNotification.setActiveCalls(false);
        }
        // A conversation with no call still gets torn down and reported ended, but no removeCall
        // event is published.
        if (call != null) {
            _producer.removeCall(createCallInfoWrapper(call.getCallInfo(),
                    conversationId));
        }
        // Order matters: removeCall is published first, then the sub service tears down, then
        // conversation listeners hear a NORMAL end.
        activePhoneSubService.tearDown(conversationId);
    
        collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO,
                conversationId, ConversationEndedReasonCore.NORMAL,
                "normal termination");
    }
    
    /**
     * Characters that are invalid in phone numbers are stripped before the dial rules see the
     * number. A null rule result, or having no rules at all, returns the stripped number
     * unchanged.
     */
    private String applyApplicationDialingRules(final String dialedNumber) {
        String strippedDialedNumber = PhoneNumberUtils
                .removeInvalidPhoneNumberCharacters(dialedNumber);
        if (_applicationDialRules != null) {
            String output = _applicationDialRules
                    .appliesTo(strippedDialedNumber);
            if (output != null) {
                if (logger.isInfoEnabled()) {
                    String logText = "Application Dialing Rules applied to: '"
                            + strippedDialedNumber + "'.";
                    // A rule result equal to its input is logged as "None apply" but is still
                    // returned.
                    if (output.equals(strippedDialedNumber)) {
                        logText += ".. None apply.";
                    } else {
                        logText += " Resulting in: '" + output + "'.";
                    }
                    logger.info(logText);
                }
                return output;
            }
        }
        return strippedDialedNumber;
    }
    
    public void onError(CoreException exception) {
        _producer.publishError(exception);
    }
    
    @Override
    public void enableMobility(ClientID coreClientId) {
        logger.debug("Entering enableMobility");
        checkServiceState();
        _producer.getCapability(PhoneServiceCapabilities.SET_MOBILITY, false);
        activePhoneSubService.enableMobility();
    }
    
    @Override
    public void disableMobility(ClientID coreClientId) {
        logger.debug("Entering disableMobility");
        checkServiceState();
        _producer.getCapability(PhoneServiceCapabilities.SET_MOBILITY, false);
        activePhoneSubService.disableMobility();
    }
    
    @Override
    public void sendToMobile(ClientID coreClientId, ConversationId collabId) {
        logger.debug("Entering sendToMobile");
        checkServiceState();
        final Call call = activePhoneSubService.getConversationManager()
                .safeGetCall(collabId);
        // The capability is checked against the call before the sub service is asked to send it to
        // mobile.
        getCapability(CallCapabilities.SEND_TO_MOBILE, call, collabId, false);
        activePhoneSubService.sendToMobile(call);
    }
    
    private void updateCapsForHeldOrConnectedConversations() {
        CallConversationManager convMgr = activePhoneSubService
                .getConversationManager();
        // Locks the conversation manager so the held/connected count and the list used below come
        // from the same state.
        synchronized (convMgr) {
            // Merge is offered only with at least two held or connected conversations and a live
            // UCM connection. For example, one held call plus one connected call while connected
            // gives MERGE_CONVERSATION on both.
            boolean addMergeCaps = (convMgr
                    .getNumberOfHeldOrConnectedConversations() > 1)
                    && activePhoneSubService.isConnectedToUCM();
            for (ConversationId conversationId : convMgr
                    .getAllHeldOrConnectedConversations()) {
                Call call = activePhoneSubService.getConversationManager()
                        .getCall(conversationId);
                // A conversation can lose its call between the list and the lookup. It is then
                // skipped and gets no capability update.
                if (call == null) {
                    continue;
                }
                ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
                // End conversation is not offered for held calls
                if (call.getCallInfo().getCallState() != CallState.HELD) {
                    conversationCaps
                            .add(ConversationCapabilities.END_CONVERSATION);
                } else {
                    logger.debug("Call is in HELD state. END_CONVERSATION cap not added. "
                            + "ConvID:" + conversationId + ", call id:"
                            + call.getCallId());
                }
                if (addMergeCaps) {
                    conversationCaps
                            .add(ConversationCapabilities.MERGE_CONVERSATION);
                } else {
                    logger.debug("MERGE_CONVERSATION cap not added. " + "ConvID:"
                            + conversationId + ", call id:" + call.getCallId());
                }
                // Audio mute capabilities are offered only in softphone mode.
                if (activePhoneSubService == softphoneSubService) {
                    //directly change video mute state if the update indeed comes from audio service
                    if (receiveAudioServiceCapsUpdate && muteVideoOnAudioMute()
                            && isAudioMuted) {
                        //only mute it not unmute it
                        logger.debug("Setting call's video mute state same as audio: "
                                + isAudioMuted);
                        call.muteVideo(isAudioMuted);
                    }
                    if (isAudioMuted) {
                        logger.debug("Audio is currently muted, adding "
                                + "UNMUTE_AUDIO cap");
                        conversationCaps
                                .add(ConversationCapabilities.UNMUTE_AUDIO);
                    } else {
                        logger.debug("Audio is currently unmuted, adding "
                                + "MUTE_AUDIO cap");
                        conversationCaps
                                .add(ConversationCapabilities.MUTE_AUDIO);
                    }
                }
                // With video disabled, the only candidate is ADD_VIDEO_MEDIA, and that requires a
                // UCM connection.
                if (VideoConstants.VideoEnableMode.VIDEO_DISABLED.equals(call.getVideoMode())) {
                    // capability for video tether
                    if (activePhoneSubService.isConnectedToUCM()) {
                        if (activePhoneSubService == deskphoneSubService) {
                            // In deskphone mode the tethered device id must match the selected
                            // device, ignoring case, and the deskphone must be video capable with
                            // video enabled.
                            if (tetheredPhoneDeviceId
                                    .equalsIgnoreCase(_producer.getSelectedDevice())
                                    && this.isDeskPhoneVideoCapable
                                    && this.videoService.isVideoEnabled()) {
                                conversationCaps
                                        .add(ConversationCapabilities.ADD_VIDEO_MEDIA);
                                logger.debug("Adding ADD_VIDEO_MEDIA caps. "
                                        + "Conversation ID:" + conversationId);
                            }
                        } else if (activePhoneSubService == softphoneSubService) {
                            // Softphone mode needs the video service initialized as well as
                            // enabled.
                            if (videoService.isInitialized()
                                    && videoService.isVideoEnabled()) {
                                conversationCaps
                                        .add(ConversationCapabilities.ADD_VIDEO_MEDIA);
                                logger.debug("Adding ADD_VIDEO_MEDIA caps. "
                                        + "Conversation ID:" + conversationId);
                            }
                        }
                    } else {
                        logger.debug("PhoneSubService is not connected to UCM. "
                                + "ADD_VIDEO_MEDIA cap not added. "
                                + "Conversation ID:" + conversationId);
                    }
                } else {
                    // Video is active on this call. REMOVE_VIDEO_MEDIA and a mute toggle are
                    // offered only while video is enabled in the video service.
                    if (videoService.isVideoEnabled()) {
                        conversationCaps
                                .add(ConversationCapabilities.REMOVE_VIDEO_MEDIA);
                        logger.debug("Adding REMOVE_VIDEO_MEDIA caps. "
                                + "Conversation ID:" + conversationId);
                        //update video mute state
                        if (receiveVideoMuteUpdateFromVideoService && 
                                (call.getCallInfo().getCallState() == CallState.CONNECTED
                                )) {
                            call.muteVideo(this.isVideoMuted);
                        }
                        if (!call.isVideoMuted()) {
                            conversationCaps
                                    .add(ConversationCapabilities.MUTE_VIDEO);
                            logger.debug("Adding MUTE_VIDEO cap. "
                                    + "Conversation ID: " + conversationId);
                        } else {
                            conversationCaps
                                    .add(ConversationCapabilities.UNMUTE_VIDEO);
                            logger.debug("Adding UNMUTE_VIDEO cap. "
                                    + "Conversation ID: " + conversationId);
                        }
                    }
                }
                // Each conversation gets its whole capability list in a single notification, built
                // from the checks above.
                collabNotifierService.onConversationCapsChange(conversationId,
                        conversationCaps);
            }
        }
    }

}
