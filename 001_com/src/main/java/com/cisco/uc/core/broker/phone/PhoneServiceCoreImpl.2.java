package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.phone.CallError;
import com.cisco.uc.core.common.phone.CallAttribute;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 *         Phone service providing APIs for phone management. It delegates
 *         phone control to the currently active phone sub service.
 */

public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService,
        CallEventsListener, LineEventsListener, PhoneProviderEventsListener,
        GroupPickupEventsListener, GenericListener, SoftphoneSubServiceStatusListener,
        VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener, CastEventsListener,
        AudioServiceCapsListener, VideoEventsListener {
    private static final Logger logger = Logger.getLogger("PhoneService");

    // The softphone sub service.
    private SoftphoneSubService softphoneSubService;

    // The Deskphone sub service.
    private DeskphoneSubService deskphoneSubService;

    /**
     * Starts as a no-op sub service, so events arriving before a real sub service is active are
     * delegated to it rather than to null.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();

    // The conversation notifier.
    private ConversationNotifier collabNotifierService;

    // The conversation service core.
    private ConversationServiceCoreImpl conversationService = null;

    // Device Notification instance
    private DeviceNotification deviceNotification;

    // The phone producer core implementation.
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();

    // The outbound call.
    private Call outboundCall = null;

    // The connected call, if there's one.
    private Call connectedCall = null;

    // Video service
    private VideoServiceCore videoService;

    // Calls whose ACTIVE video media state has not been published yet as they are not connected yet,
    // these video media states need to be posted upon call is connected.
    private Set<Call> pendingActiveVideoMediaUpdates = Collections.synchronizedSet(new HashSet<Call>());

    /**
     * @see CallEventsListener#callCreated(Call)
     */

    @Override
    public void callCreated(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is created " + call.getCallId() + " Call state "
                    + call.getCallInfo().getCallState());
        }
        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();

        // Generate new conversation id.
        ConversationId convId = ConversationId.generateConversationId();
        ConversationStatesCore conversationState = ConversationStatesCore.CONVERSATION_PENDING;

        // A call created already PASSIVE gets its called participant and conversation in the
        // passive state; all others start pending.
        if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            conversationState = ConversationStatesCore.CONVERSATION_PASSIVE;
        }

        // Build calledParty.
        if (StringUtils.isNotBlank(call.getCallInfo().getCalledPartyNumber())) {
            ParticipantDataCore calledParticipant = conversationService.buildParticipant(convId,
                    call.getCallInfo().getCalledPartyNumber(), call.getCallInfo().getCalledPartyName(),
                    CommunicationTypeCore.AUDIO, conversationState);

            participantList.add(calledParticipant);
        }

        // If the new conversationId is created because it is a REMOTE_ORIGINATION
        // notify it to the conversation notifier.
        if (call.getCallInfo().getCallState() == CallState.REMOTE_ORIGINATION) {
            VideoConstants.VideoEnableMode mode = VideoConstants.VideoEnableMode.VIDEO_DISABLED;
            // Video is offered only when both handset video attempts and video are enabled;
            // otherwise the call is created video disabled.
            if (videoService.isAttemptVideoWithHandsetCalls() && videoService.isVideoEnabled()) {
                logger.debug("Enable video for call:" + call.getCallId());
                mode = VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
            }
            else {
                logger.debug("Disable video for call:" + call.getCallId());
            }
            call.setVideoMode(mode);

            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);

            // capture call creation event
            TimeTracker.setCallCreationTime(convId.toString(), call.getCSFCreateTime());
            collabNotifierService.onConversationStarted(convId, CommunicationTypeCore.AUDIO,
                    participantList, conversationCaps, ConversationStatesCore.CONVERSATION_PENDING, null);
            collabNotifierService.onConversationCapsChange(convId, conversationCaps);

        }
        else if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            VideoConstants.VideoEnableMode mode = VideoConstants.VideoEnableMode.VIDEO_DISABLED;
            if (videoService.isAttemptVideoWithHandsetCalls() && videoService.isVideoEnabled()) {
                logger.debug("Enable video for call:" + call.getCallId());
                mode = VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
            }
            else {
                logger.debug("Disable video for call:" + call.getCallId());
            }
            call.setVideoMode(mode);

            collabNotifierService.onConversationStarted(convId, CommunicationTypeCore.AUDIO,
                    participantList, null, ConversationStatesCore.CONVERSATION_PASSIVE, null);
        }
        else if ((activePhoneSubService == softphoneSubService)
                && (call.getCallInfo().getCallAttribute() == CallAttribute.XFER_CONSULT)) {
            if (logger.isDebugEnabled())
                logger.debug("Call created is of attribute:" + call.getCallInfo().getCallAttribute());
            // Only a softphone transfer consult call reuses an existing conversation, taken from
            // the softphone sub service. If that id is null, the block at 163 skips association
            // and publishing for this call.
            convId = ((SoftphoneSubService) activePhoneSubService).getTranferConversationId();// this could be NULL
        }
        else {
            logger.error("Could not find conversation id.");
        }

        // A call becomes known to the conversation manager, the producer and the sub service only
        // when a conversation id was found. A null id leaves the call untracked, so later events
        // for it take their "no conversation" branches.
        if (convId != null) {
            addCallConversation(convId, call);
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            // The true flag marks this as the first publication of the call; every later event
            // here passes false, except the new conversation in passive().
            _producer.publishCall(callInfoWrapper, true);
            activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        } else {
            logger.warn("Conversation ID == null");
        }
    }

    /**
     * @see CallEventsListener#dialing(Call)
     */
    @Override
    public void dialing(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is being dialled " + call.getCallId());
        }
        // Holds the call until it connects, turns passive, terminates or fails; each of those
        // paths clears it.
        outboundCall = call;

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_IDLE);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        adjustStartConvCaps();
    }

    /**
     * @see CallEventsListener#progressing(Call)
     */
    @Override
    public void progressing(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is progressing " + call.getCallId());
        }
        setVideoMode(call, call.getVideoMode());

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_IDLE);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }

    /**
     * @see CallEventsListener#alerting(Call)
     */
    @Override
    public void alerting(Call call) {

        if (logger.isDebugEnabled()) {
            logger.debug("Call is alerting " + call.getCallId());
        }
        setVideoMode(call, call.getVideoMode());

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_PENDING);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    };

    /**
     * @see CallEventsListener#connected(Call)
     */
    @Override
    public void connected(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is connected " + call.getCallId() + " video enable mode: "
                    + call.getVideoMode());
        }

        connectedCall = call;

        // Zero means no connect time was recorded yet. A time already set is kept, so a repeated
        // connected event does not restart the call's duration.
        if (call.getCallInfo().getCallConnectedTimestamp() == 0) {
            logger.debug("Setting call connected timestamp to current time");
            call.getCallInfo().setCallConnectedTimestamp(System.currentTimeMillis());
        }
        else {
            logger.debug("Call connected timestamp was already set");
        }

        setVideoMode(call, call.getVideoMode());

        // Initially handset calls are video muted by the global setting. Any call established otherwise will retain the value set
        // on the terminated call. Therefore for initial connected event of a handset call cater for this setting.
        call.muteVideo(videoService.isMuteVideoOnAllNewCalls() || call.isVideoMuted());
        // The global video mute follows the connected call's own flag, just set above.
        muteVideo(call.isVideoMuted());

        if (call.equals(outboundCall)) {
            outboundCall = null;
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            conversationService.buildParticipant(convId, call.getCallInfo().getCalledPartyNumber(),
                    call.getCallInfo().getCalledPartyName(), CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_ACTIVE);
            conversationService.buildParticipant(convId, call.getCallInfo().getCallingPartyNumber(),
                    call.getCallInfo().getCallingPartyName(), CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_ACTIVE);
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_ACTIVE);

            // Video media is created only for calls whose video mode is not disabled.
            if (!call.getVideoMode().equals(VideoConstants.VideoEnableMode.VIDEO_DISABLED)) {
                createAndPublishVideoMedia(convId, call);
            }

            // For handset calls video media state are held to be published until call is connected.
            if (pendingActiveVideoMediaUpdates.contains(call)) {
                logger.debug("Publishing pending video media updates.");
                publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
                // Removed after publishing so the pending ACTIVE video state is posted only once
                // per call.
                pendingActiveVideoMediaUpdates.remove(call);
            }

            // Caps are recomputed after the participants are built and the call is published as
            // active.
            updateCapsForHeldOrConnectedConversations();
            collabNotifierService.onCallEstablished(call.getCallInfo(), convId);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        adjustStartConvCaps();
    }

    /**
     * A null id gives false. A non-null id must map to a known conversation, because the result is
     * dereferenced directly.
     */
    protected boolean isConversationPassive(ConversationId convId) {
        boolean isConversationPassive = false;
        if (convId != null) {
            isConversationPassive = conversationService.getConversationById(convId)
                    .hasCallEverBeenPassive();
        }
        return isConversationPassive;
    }

    /**
     * @see CallEventsListener#passive(Call)
     */

    @Override
    public void passive(Call call) {
        logger.info("Call is now active on shared line (PASSIVE). Call " + call.getCallId()
                + ".  videoMode=" + call.getVideoMode());
        boolean isConversationPassive = false;

        // Get an originating conversationId
        ConversationId oldConvId = activePhoneSubService.getConversationManager().getConversationId(call);
        // This must be read before setHasCallEverBeenPassive(true) below. Otherwise the first
        // passive transition would look already passive, and no new conversation would be started
        // for it.
        isConversationPassive = isConversationPassive(oldConvId);
        // If call on outBoundCall object then set "OutBoundCall object to null
        if (call.equals(outboundCall)) {
            outboundCall = null;
        }

        // Mark the already known conversation as having been passive
        ConversationCore conversation = conversationService.getConversationById(oldConvId);
        if (conversation != null) {
            conversation.setHasCallEverBeenPassive(true);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Did not find a conversation given the id: " + oldConvId);
            }
        }
        // The state is set before any publishing below, so every published call info and the early
        // return already carry PASSIVE.
        call.getCallInfo().setCallState(CallState.PASSIVE);

        // Clear the device's active calls when no non-passive conversation remains
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        // Active calls are cleared on the device only when no non-passive conversation is left and
        // this conversation had already been passive before this event.
        if (convMgr.getNumberOfNonPassiveConversations() == 0) {
            if (isConversationPassive) {
                deviceNotification.setActiveCalls(false);
            }
        }

        // send callinfo in publish
        List<ParticipantDataCore> participantList = null;
        CallInfo callInfo = call.getCallInfo();
        if (oldConvId != null) {
            // Build the remote participant list to send notifications
            participantList = new ArrayList<ParticipantDataCore>(
                    conversationService.getRemoteParticipants(oldConvId));
            // With no remote participants there is nothing to move into a new conversation. The
            // call keeps its old conversation, is not republished, and only the start caps are
            // adjusted. The state change and passive flag above still apply.
            if (participantList.size() == 0) {
                adjustStartConvCaps();
                return;
            }
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(callInfo, oldConvId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(oldConvId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_PENDING);
            // If the conversation is not passive, end it as now a multiLine participation conversation will be created afresh
            if (!isConversationPassive) {
                removeCallConversation(oldConvId);
            }
            updateCapsForHeldOrConnectedConversations();
        } else {
            logger.warn("Could not find conversation for Call ID:" + call.getCallId());
            participantList = new ArrayList<ParticipantDataCore>();
        }

        // A fresh id is always generated but used only when the old conversation was not passive;
        // otherwise it is replaced by oldConvId.
        ConversationId newConvId = ConversationId.generateConversationId();
        // Create a new conversation for the call that triggered this notification
        if (!isConversationPassive) {
            logger.info("Send notifications for a PASSIVE call with call id : " + call.getCallId()
                    + ". Associated converationID is : " + newConvId.toString());
            // The remote participants are re-pointed to the new conversation before it is
            // announced, so the notifier sees them under newConvId.
            for (ParticipantDataCore p : participantList) {
                p.setConversationId(newConvId);
            }
            collabNotifierService.onConversationStarted(newConvId, CommunicationTypeCore.AUDIO, participantList, null,
                    ConversationStatesCore.CONVERSATION_PASSIVE, null);
            // associate the new conversation and publish call
            addCallConversation(newConvId, call);
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), newConvId);
            _producer.publishCall(callInfoWrapper, true);
        } else {
            //conversation already exists
            newConvId = oldConvId;
        }
        publishMediaUpdate(newConvId, call, CommunicationTypeCore.AUDIO,
                ConversationStatesCore.CONVERSATION_PASSIVE);

        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        adjustStartConvCaps();
    }

    /**
     * @see CallEventsListener#terminated(Call)
     */
    @Override
    public void terminated(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is terminated " + call.getCallId());
        }

        // The branches exclude each other: only termination of the connected call disables video
        // for it.
        if (call.equals(outboundCall)) {
            outboundCall = null;
        } else if (call.equals(connectedCall)) {
            connectedCall = null;
            logger.debug("Disabling video.");
            setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
        }

        // The global video mute is lifted only when no connected call remains.
        if (connectedCall == null) {
            logger.debug("Restoring global video to unmuted.");
            muteVideo(false);
        }
        // The call is dropped from the pending set so it never keeps a terminated call.
        pendingActiveVideoMediaUpdates.remove(call);

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
            // The VIDEO terminated update is sent whatever the call's video mode was.
            publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
            // Remove the consult call from the conversation.
            unassociateConsultCall(convId, call);
            // The consult link is removed above before the conversation itself is removed.
            removeCallConversation(convId);
            updateCapsForHeldOrConnectedConversations();
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        adjustStartConvCaps();
    }

    /**
     * @see CallEventsListener#changed(Call, Call, FeatureReasonCode)
     */
    @Override
    public void changed(Call originalCall, Call survivingCall, FeatureReasonCode featureCode) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is changed from " + originalCall.getCallId() + " to "
                    + survivingCall.getCallId());
        }

        // Call changes are handled only while the deskphone sub service is active. With any other
        // sub service this event has no effect.
        if (activePhoneSubService == deskphoneSubService) {
            logger.debug("Setting surviving call's connected timestamp to original call's.");
            // The surviving call inherits the original connect time, so the call duration
            // continues rather than restarting.
            survivingCall.getCallInfo().setCallConnectedTimestamp(
                    originalCall.getCallInfo().getCallConnectedTimestamp());
            if (logger.isDebugEnabled()) {
                logger.debug("Original call video mode " + originalCall.getVideoMode() + "; isMuted: "
                        + originalCall.isVideoMuted());
                logger.debug("Surviving call video mode " + survivingCall.getVideoMode()
                        + "; isMuted: " + survivingCall.isVideoMuted());
            }
            survivingCall.setVideoMode(originalCall.getVideoMode());
            survivingCall.muteVideo(originalCall.isVideoMuted());

            // This compares identity, unlike the equals() checks used elsewhere for outboundCall
            // and connectedCall.
            if (originalCall == connectedCall) {
                connectedCall = survivingCall;
                if (logger.isDebugEnabled()) {
                    logger.debug("Resetting global video mode to " + survivingCall.getVideoMode());
                }
                setVideoMode(survivingCall, survivingCall.getVideoMode());
                muteVideo(survivingCall.isVideoMuted());
            }

            CallInfo originalCallInfo = originalCall.getCallInfo();
            CallInfo survivingCallInfo = survivingCall.getCallInfo();

            // Only persist certain attributes from the Original call info
            survivingCallInfo.setCallState(originalCallInfo.getCallState());


            // Need to use a new List for Capabilities to send to Producer
            survivingCallInfo.setCapabilities(new ArrayList<>(originalCallInfo.getCapabilities()));
            DeskphoneCallConversationManager convMgr;
            convMgr = (DeskphoneCallConversationManager) deskphoneSubService.getConversationManager();

            // Lookup, removal and re-association of both calls happen under the manager's lock.
            // Code locking the same manager never sees the surviving call between conversations.
            synchronized (convMgr) {
                ConversationId termConvId = convMgr.getConversationId(survivingCall);
                ConversationId convId = convMgr.getConversationId(originalCall);
                if (convId != null) {
                    // The surviving call may arrive with its own different conversation. That one
                    // is ended so the surviving call ends up in the original call's conversation
                    // only.
                    if (termConvId != null && !termConvId.equals(convId)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Ending conversation: " + termConvId.toString());
                        }
                        removeCallConversation(termConvId);
                        updateCapsForHeldOrConnectedConversations();

                    }
                    conversationService.getRemoteParticipants(convId);

                    // For a conference the remote participants stay in the conversation; for any
                    // other feature code they are reported removed.
                    if (featureCode == FeatureReasonCode.CONFERENCE) {
                        logger.debug("Changed call reason is CONFERENCE, do not remove remote participants");
                    }
                    else {
                        sendParticipantsRemovedNotification(convId, featureCode);
                    }
                    CallInfoWrapper survivingCallInfoWrapper = createCallInfoWrapper(survivingCallInfo, convId);
                    // The surviving call takes over the original conversation, and the original
                    // call is kept as a transient member of it.
                    convMgr.addCallConversation(convId, survivingCall);
                    convMgr.addTransientCallConversation(convId, originalCall);

                    _producer.replaceCall(survivingCallInfoWrapper);
                    // TODO: Is this needed or will the Consumer get conversation from the replaced call
                    _producer.publishCall(survivingCallInfoWrapper, false);

                    // For video conference scenarios, the video stream info are moved from original to surviving call and published.
                    if ((featureCode == FeatureReasonCode.CONFERENCE)
                            && (null != originalCall.getVideoStreamInfo())) {
                        logger.debug("Set video Stream Info of the original call to the surviving call. streamInfo = "
                                + originalCall.getVideoStreamInfo());
                        survivingCall.setVideoStreamInfo(originalCall.getVideoStreamInfo());
                        createAndPublishVideoMedia(convId, survivingCall);

                        if (survivingCallInfo.getCallState() == CallState.CONNECTED) {
                            publishMediaUpdate(convId, survivingCall, CommunicationTypeCore.VIDEO,
                                    ConversationStatesCore.CONVERSATION_ACTIVE);
                        }
                    }
                } else {
                    logger.warn("No conversation found for call w/ ID: " + originalCall.getCallId());
                }
            }
            // Both call infos are delegated, the original before the surviving one.
            activePhoneSubService.delegateCallInfoUpdate(originalCallInfo);
            activePhoneSubService.delegateCallInfoUpdate(survivingCallInfo);
        }
    }

    /*
     * After the phone replaces the call, publish the participant removed notifications for
     * the remote parties of the conversation.
     */
    protected void sendParticipantsRemovedNotification(ConversationId convId, FeatureReasonCode featureCode) {
        // Iterates over a copy of the remote participant list, one removal notification per
        // participant.
        List<ParticipantDataCore> removedParties = new ArrayList<ParticipantDataCore>(
                conversationService.getRemoteParticipants(convId));
        for (ParticipantDataCore p : removedParties) {
            collabNotifierService.onParticipantRemoved(convId, p);
        }
    }

    /**
     * @see CallEventsListener#failed(Call)
     */
    @Override
    public void failed(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call failed " + call.getCallId());
        }

        // Clear the outbound or connected call reference held for the failed call
        if (call.equals(outboundCall)) {
            outboundCall = null;
        } else if (call.equals(connectedCall)) {
            connectedCall = null;
            logger.debug("Disabling video.");
            setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
        }
        pendingActiveVideoMediaUpdates.remove(call);

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);

        CallInfo callInfo = call.getCallInfo();

        if (convId != null) {
            // Remove the consult call association before publishing the failed call
            unassociateConsultCall(convId, call);

            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);

            // The error carries the conversation id as a string together with the call id, error
            // code and reason from the call info.
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    callInfo.getErrorCode(), callInfo.getReason()));

            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        activePhoneSubService.delegateCallInfoUpdate(callInfo);
        adjustStartConvCaps();
    }

    /**
     * @see CallEventsListener#cancelled(Call)
     */
    @Override
    public void cancelled(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call has been cancelled " + call.getCallId());
        }

        // Get the conversationID given the call
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        // If we get a convId from the map then publish call notification and disassociate the call to the conversation
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            // The conversation is removed without any media state update being published.
            removeCallConversation(convId);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }

}
