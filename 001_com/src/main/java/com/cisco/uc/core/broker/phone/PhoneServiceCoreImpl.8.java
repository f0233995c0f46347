package com.cisco.uc.core.broker.phone;

import cip.sec.SoftPhoneSecurity;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.phone.stats.CallStatisticsCore;
import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.phone.CallError;
import com.cisco.uc.core.common.exceptions.phone.CallStatisticsCoreException;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Call, line, stream and caps events are routed to activePhoneSubService. It starts as a
 * NoOpSubService until setActivePhoneService picks softphone or deskphone.
 */
public class PhoneServiceCoreImpl
        implements PhoneServiceCore, ConversationControlledService, CallEventsListener, LineEventsListener,
        PhoneProviderEventsListener, GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
        CastEventsListener, AudioServiceCapsListener, VideoEventsListener {

    private static final Logger logger = Logger.getLogger("PhoneService");
    private SoftphoneSubService softphoneSubService;
    private DeskphoneSubService deskphoneSubService;
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private CallStatsSubService callStatsSubService = null;
    private ConversationNotifier collabNotifierService;
    private ConversationServiceCoreImpl conversationService = null;
    private boolean initialized = false;
    private DeviceNotification deviceNotification;
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();
    private CountDownLatch _serviceShutdownLatch;
    private CountDownLatch _serviceReadyLatch;
    private boolean _initFailed = false;
    private Call outboundCall = null;

    private VideoServiceCore videoService;

    private boolean isDeskPhoneVideoCapable = false;

    private String tetheredPhoneDeviceId = "";
    /**
     * Calls whose video media update waits for the CONNECTED state; an entry is removed when the
     * stream stops.
     */
    private Set<Call> pendingActiveVideoMediaUpdates = Collections.synchronizedSet(new HashSet<Call>());

    /**
     * This is both the "update queued" flag and the monitor guarding scheduling. Its delay is
     * VIDEO_CAPS_UPDATE_DELAY, 1000 ms.
     */
    private AtomicBoolean pendingVideoCapsUpdate = new AtomicBoolean(false);
    private Timer videoCapsUpdateTimer = new Timer();
    private TimerTask videoCapsUpdateTask = new VideoCapsUpdateTask();
    private static final long VIDEO_CAPS_UPDATE_DELAY = 1000; // Delay in ms

    private void updateCapsForPassiveConversation(ConversationId convId) {

        // A passive conversation gets an empty capability list
        ArrayList<ConversationCapabilities> capsChanged = new ArrayList<ConversationCapabilities>();

        collabNotifierService.onConversationCapsChange(convId, capsChanged);
    }

    public void setDeviceNotification(DeviceNotification devNot) {
        deviceNotification = devNot;
    }

    @Override
    public void enableStatsReporting() {
        logger.debug("Entering enableStatsReporting");
        callStatsSubService.enableReporting();
    }

    @Override
    public void disableStatsReporting() {
        logger.debug("Entering disableStatsReporting");
        callStatsSubService.disableReporting();
    }

    @Override
    public CallStatisticsCore getCallStats(String conversationId) throws CoreException {
        logger.debug("Entering getCallStats");
        // Get audio call stats if in softphone mode
        CallStatisticsCore avCallStats = new CallStatisticsCore();
        // Identity comparison: audio stats are gathered only while the softphone sub-service is
        // the active one.
        if (activePhoneSubService == softphoneSubService) {
            avCallStats = callStatsSubService.getAudioCallStats(conversationId, getCallConversationManager(),
                    avCallStats);
        } else {
            logger.warn(
                    "Audio call statistics is only valid for softphone calls (not deskphone mode) - omitting audio stats.");
        }

        // Get video call stats - always performed
        avCallStats = callStatsSubService.getVideoCallStats(conversationId, getCallConversationManager(), avCallStats);

        // A null result from either stats call ends in CallStatisticsCoreException rather than a
        // null return.
        if (null == avCallStats) {
            logger.error("call stat data was null!");
            throw new CallStatisticsCoreException("call statistics data was null!");
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("call stats data: " + avCallStats.toString());
            }
            return avCallStats;
        }
    }

    @Override
    public void stateUpdate(ServiceState state) {
        // _initFailed is written before countDown, so the thread returning from await sees it.
        // Null latches mean nobody is waiting; READY still clears the failure flag.
        switch (state) {
        case IDLE:
            if (null != _serviceShutdownLatch) {
                _serviceShutdownLatch.countDown();
            }
            break;
        case INITIALIZATION_FAILED:
            if (null != _serviceReadyLatch) {
                _initFailed = true;
                _serviceReadyLatch.countDown();
            }
            break;
        case READY:
            if (null != _serviceReadyLatch) {
                _serviceReadyLatch.countDown();
            }
            _initFailed = false;
            break;
        default:
            // do nothing;
        }
    }

    public void networkDisconnected(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is networkDisconnected " + call.getCallId());
        }

        // The call and its audio media are published as uninitialized before the caps are cleared.
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_UNITIALIZED);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();

        // Always set conversation capabilites to empty list in error case
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        // Every conversation of the active manager is cleared, not just the one for this call,
        // while holding the manager's monitor during iteration. One empty list instance is passed
        // to all of them.
        synchronized (convMgr) {
            for (ConversationId conversationId : convMgr.getAllConversations()) {
                collabNotifierService.onConversationCapsChange(conversationId, conversationCaps);
            }
        }

        // Ensure network disconnect errors are delegated to all call event
        // listeners
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());

    }

    /**
     * client request to delete the CTLFile
     * 
     * @param coreClientID
     *            : the requesting client
     */
    @Override
    public boolean deleteCTLFile(ClientID coreClientID) {
        boolean result = SoftPhoneSecurity.eraseCTL();
        logger.info("Client has requested deletion of CTL file.  Succeeded? : " + result);
        return result;
    }

    /**
     * Any mode other than Deskphone or Softphone installs a fresh NoOpSubService.
     */
    void setActivePhoneService(PhoneModeCore mode) {
        if (mode == PhoneModeCore.Deskphone) {
            activePhoneSubService = deskphoneSubService;
        } else if (mode == PhoneModeCore.Softphone) {
            activePhoneSubService = softphoneSubService;
        } else {
            activePhoneSubService = new NoOpSubService();
        }
    }

    private void addStartConvCaps(LineInfo lineInfo) {
        logger.debug("Adding START_AUDIO_CONVERSATION caps");
        conversationService.getConversationServiceCapsLock().lock();
        try {
            conversationService.addServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);
            // CALL_VOICEMAIL is tied to the default line having a non-empty voicemail pilot
            // number.
            if (_producer.getDefaultLineInfo() != null && !StringUtils.isEmpty(_producer.getDefaultLineInfo().getVoicemailPilotNumber())) {
                conversationService.addServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);
            }
        } catch (Exception e) {
            logger.warn("Exception occurs while adding Start ConvCaps", e);
        } finally {
            conversationService.getConversationServiceCapsLock().unlock();
        }
        collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());

        // Call forwarding caps are restored only when connected to UCM, but removeStartConvCaps
        // disables them unconditionally.
        if (activePhoneSubService.isConnectedToUCM()) {
            _producer.restoreCallForwardingCaps(lineInfo);
        }

        // This runs after START_AUDIO_CONVERSATION is added, because the video cap requires it to
        // be present.
        updateStartVideoConvCap();
    }

    private void removeStartConvCaps(LineInfo lineInfo) {
        logger.debug("Removing START_AUDIO_CONVERSATION & START_VIDEO_CONVERSATION caps");
        conversationService.getConversationServiceCapsLock().lock();
        try {
            conversationService.removeServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);
            conversationService.removeServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
            if (_producer.getDefaultLineInfo() != null && !StringUtils.isEmpty(_producer.getDefaultLineInfo().getVoicemailPilotNumber())) {
                conversationService.removeServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);
            }
        } catch (Exception e) {
            logger.warn("Exception occurs while removeStartConvCaps", e);
        } finally {
            conversationService.getConversationServiceCapsLock().unlock();
        }
        collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());

        _producer.disableCallForwardingCaps(lineInfo);
    }

    private void adjustStartConvCaps() {
        logger.debug("Adjust START_CONVERSATION caps");
        ReentrantLock capsLock = conversationService.getConversationServiceCapsLock();
        // The same lock is acquired again inside addStartConvCaps and removeStartConvCaps. That
        // works only because it is a ReentrantLock held by this thread.
        capsLock.lock();
        try {
            LineInfo lineInfo = _producer.getDefaultLineInfo();

            // Start caps follow the free call slots on the default line. With maxCalls 2, one
            // non-passive conversation adds the caps and two remove them. An outbound call always
            // removes them. If lineInfo is null with no outbound call, or the count is above
            // maxCalls, nothing changes.
            if (outboundCall == null && lineInfo != null
                    && lineInfo.getMaxCalls() > activePhoneSubService.getConversationManager()
                            .getNumberOfNonPassiveConversations()) {
                addStartConvCaps(lineInfo);
            } else if (outboundCall != null
                    || (lineInfo != null && lineInfo.getMaxCalls() == activePhoneSubService.getConversationManager()
                            .getNumberOfNonPassiveConversations())) {
                removeStartConvCaps(lineInfo);
            }
        } catch (Exception ex) {
            logger.warn("Exception while adjusting conversation caps.", ex);
        } finally {
            capsLock.unlock();
        }
    }

    // Waits for the softphone sub-service to become ready, then releases the
    // device change lock.
    private class InitializeStartupLatchThread extends Thread {
        @Override
        public void run() {
            if (logger.isDebugEnabled()) {
                logger.debug("Waiting for initialization Softphone Start provider latch");
            }
            try {
                // A timeout is only logged. The finally block releases the device change lock
                // after timeout, failure or interrupt alike, so it is never left held by this
                // thread.
                if (!_serviceReadyLatch.await(55L, TimeUnit.SECONDS)) {
                    String message = "Softphone sub-service did not move to ready state.  Timer of 55 seconds expired.";
                    logger.error(message);
                }
                if (_initFailed) {
                    // reset
                    _initFailed = false;
                    logger.error("Failed to init");
                }
            } catch (InterruptedException ie) {
                logger.error("Received InterruptedException: " + ie);
            } finally {
                deviceNotification.releaseDeviceChangeLock();
            }
        }
    }

    public void onCallPreservation(Call call) {
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId != null) {
            unassociateConsultCall(conversationId, call);

            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();

            // A preserved call keeps only END_CONVERSATION, and a held one gets no caps at all.
            if (call.getCallInfo().getCallState() != CallState.HELD) {
                conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            }

            collabNotifierService.onConversationCapsChange(conversationId, conversationCaps);

            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), conversationId);
            _producer.publishCall(callInfoWrapper, false);

            // The CallPreservation error is published after the call's new state.
            _producer.publishError(new CallError(conversationId.convertConversationIdToString(),
                    call.getCallInfo().getCallid(), CoreExceptionErrorCode.CallPreservation, "Call Preservation"));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

    }

    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * updates the start video conversation capability based on whether
     * softphone or deskphone is active.
     */
    public void updateStartVideoConvCap() {
        // Nothing is scheduled or notified before the conversation service is set.
        if (conversationService == null) {
            return;
        }
        logger.debug("Entering updateStartVideoConvCap(), activePhoneSubService is " + activePhoneSubService);
        // tryLock is used instead of lock so a caller never blocks on the caps lock. A thread that
        // already holds it, as adjustStartConvCaps does when it reaches here through
        // addStartConvCaps, still gets it because the lock is reentrant. Any other thread that
        // misses it defers the update to the timer.
        boolean gotLock = conversationService.getConversationServiceCapsLock().tryLock();
        // The flag's monitor makes the check-and-schedule step atomic. At most one deferred update
        // is queued at a time, however many callers miss the lock.
        synchronized (pendingVideoCapsUpdate) {
            if (!gotLock) {
                if (pendingVideoCapsUpdate.get()) {
                    logger.debug("There exists a pending video caps update already.");
                } else {
                    logger.debug("Rescheduling video caps updates.");
                    pendingVideoCapsUpdate.set(true);
                    // A TimerTask can be scheduled only once
                    videoCapsUpdateTask = new VideoCapsUpdateTask();
                    videoCapsUpdateTimer.schedule(videoCapsUpdateTask, VIDEO_CAPS_UPDATE_DELAY);
                }
                return;
            }
            // If Lock is obtained go ahead and update Video Caps.
            try {
                // The deskphone branch needs every condition at once, including a case-insensitive
                // match of the tethered device to the selected device and START_AUDIO_CONVERSATION
                // already present. It only ever adds the video cap; removal happens in
                // removeStartConvCaps.
                if (videoService.isVideoEnabled() && activePhoneSubService.isConnectedToUCM()
                        && tetheredPhoneDeviceId.equalsIgnoreCase(_producer.getSelectedDevice())
                        && activePhoneSubService == deskphoneSubService && isDeskPhoneVideoCapable
                        && conversationService.getServiceCaps()
                                .contains(ConversationServiceCapabilities.START_AUDIO_CONVERSATION)) {
                    // handling DeskPhone In Video mode
                    conversationService.addServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
                    logger.debug(
                            "All conditions met for video call in deskphone mode - added START_VIDEO_CONVERSATION capability");
                } else if (videoService.isVideoEnabled() && activePhoneSubService == softphoneSubService
                        && videoService.isInitialized()) {
                    if (conversationService.getServiceCaps()
                            .contains(ConversationServiceCapabilities.START_AUDIO_CONVERSATION)) {
                        conversationService.addServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
                        logger.debug(
                                "START_AUDIO_CONVERSATION is present > Added START_VIDEO_CONVERSATION capability");
                    } else {
                        conversationService.removeServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
                        logger.debug(
                                "START_AUDIO_CONVERSATION NOT found. Removed START_VIDEO_CONVERSATION capability");
                    }
                } else {
                    logger.debug("Video caps not updated.");
                }
                // Cleared only after the caps were actually evaluated, so the next missed lock can
                // queue a new deferred update.
                pendingVideoCapsUpdate.set(false);
            } catch (Exception e) {
                logger.warn("Exception occured while updating StartVideo Conversation Service Cap", e);
            } finally {
                conversationService.getConversationServiceCapsLock().unlock();
            }
        }
        // The notification goes out after the lock and the monitor are released. It is skipped
        // when the update was deferred, because the method returned early.
        collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());
        logger.debug("Exiting updateStartVideoConvCap()");
    }

    @Override
    public void onStreamCreated(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Created.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }
        handleStreamUpdated(streamInfo);
    }

    @Override
    public void onStreamUpdated(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Updated.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }
        handleStreamUpdated(streamInfo);
    }

    @Override
    public void onStreamStarted(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Started.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }
        // Forcing a non-NO_CHANGE reason keeps handleStreamUpdated from discarding a start event
        // whose id and resolution equal the stored ones.
        streamInfo.setProfileChangedReason(VideoConstants.ProfileChangedReasonCore.STREAM_RENEGOTIATE_VIDEO);
        handleStreamUpdated(streamInfo);
    }

    @Override
    public void onStreamStopped(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Stopped.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }

        // Stopped streams are matched by stream id, not by call reference. Local streams are not
        // filtered out here.
        Call call = getCallByStreamId(streamInfo.getStreamId());
        if (call == null) {
            logger.warn("No matching call found to associate with video stream - ignoring stream destroyed event.");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Associating video stream " + streamInfo.getStreamId() + " with call: " + call.getCallId());
        }
        call.setVideoStreamInfo(streamInfo);

        // Drops any held-back update so a stopped stream is not later published as active.
        pendingActiveVideoMediaUpdates.remove(call);

        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        ConversationId convId = convMgr.getConversationId(call);
        ConversationStatesCore mediaState = ConversationStatesCore.CONVERSATION_PENDING;

        // The stopped stream is reported as pending, or as inactive when video is disabled on the
        // call.
        if (VideoConstants.VideoEnableMode.VIDEO_DISABLED.equals(call.getVideoMode())) {
            mediaState = ConversationStatesCore.CONVERSATION_INACTIVE;
        }

        publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO, mediaState);
    }

    private void handleStreamUpdated(VideoStreamInfoCore streamInfo) {
        // Ignore updates for local stream
        if (streamInfo.isLocalStream()) {
            logger.debug("Stream " + streamInfo.getStreamId() + " event is for a local stream - ignoring stream event!");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("streamInfo: " + streamInfo);
        }

        StreamConnectionInfoCore recvStreamConnInfo = streamInfo.getReceiveStreamConnectionInfo();
        if (null == recvStreamConnInfo) {
            logger.warn("Stream " + streamInfo.getStreamId() + " connection info was null!");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("recvStreamConnInfo: " + recvStreamConnInfo.toString());
        }

        // The numeric call reference is matched as its decimal string; reference 42 looks up
        // connection id "42".
        String callRef = Integer.toString(recvStreamConnInfo.getCallReference());
        if (logger.isDebugEnabled()) {
            logger.debug("recvStreamConnInfo callref: " + recvStreamConnInfo.getCallReference() + ", callRef String: "
                    + callRef);
        }
        Call call = getCallByConnectionId(callRef);
        if (null == call) {
            logger.warn("No matching call found to associate with video stream (call ref = " + callRef
                    + ") - ignoring stream event.");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Associating video stream " + streamInfo.getStreamId() + " with call: " + call.getCallId());
        }

        // The previous info is captured before overwriting, for the duplicate check below. The new
        // info is stored even if the resolution check then drops the event.
        VideoStreamInfoCore lastStreamInfo = call.getVideoStreamInfo();
        call.setVideoStreamInfo(streamInfo);

        // Ignore update if resolution isn't valid
        if (streamInfo.getHeight() <= 0 || streamInfo.getWidth() <= 0) {
            logger.warn("Stream " + streamInfo.getStreamId() + " does not have a valid resolution - ignoring stream event."
                    + "  Height=" + streamInfo.getHeight() + ", Width=" + streamInfo.getWidth());
            return;
        }

        // If stream profile level/resolution has not changed, don't notify of
        // update
        if ((lastStreamInfo != null) && (lastStreamInfo.getStreamId() == streamInfo.getStreamId())
                && (lastStreamInfo.getHeight() == streamInfo.getHeight())
                && (lastStreamInfo.getWidth() == streamInfo.getWidth())
                && streamInfo.getProfileChangedReason().equals(VideoConstants.ProfileChangedReasonCore.NO_CHANGE)) {
            if (logger.isDebugEnabled()) {
                logger.debug("No change in profile levels or Resolution for stream " + streamInfo.getStreamId() + " ("
                        + streamInfo.getWidth() + "x" + streamInfo.getHeight() + ")" + " - ignoring stream event. ");
            }
            return;
        }

        // If the call is not in CONNECTED state yet, store the video media
        // update for later publishing
        if (call.getCallInfo().getCallState() != CallState.CONNECTED) {
            if (logger.isDebugEnabled()) {
                logger.debug("Call not in CONNECTED state, suppressing onParticipantMediaDataUpdated events: "
                        + call.getCallId());
            }
            pendingActiveVideoMediaUpdates.add(call);
            return;
        }

        CallConversationManager convMgr = activePhoneSubService.getConversationManager();

        // Always notify of conversation update
        createAndPublishVideoMedia(convMgr.getConversationId(call), call);
        publishMediaUpdate(convMgr.getConversationId(call), call, CommunicationTypeCore.VIDEO,
                ConversationStatesCore.CONVERSATION_ACTIVE);
    }

}
