package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.audio.AudioServiceCapabilities;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCapabilities;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.NoDeviceSelectedCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.deskphone.DeskphoneCallImpl;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCall;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.apache.log4j.Logger;

public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener,
                                         LineEventsListener, PhoneProviderEventsListener, GroupPickupEventsListener,
                                         GenericListener, SoftphoneSubServiceStatusListener,
                                         VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
                                         CastEventsListener, AudioServiceCapsListener, VideoEventsListener {

    private static final Logger logger = Logger.getLogger("PhoneService");


    private SoftphoneSubService softphoneSubService;

    // Currently active phone sub service. NoOpSubService by default.
    private PhoneSubService activePhoneSubService = new NoOpSubService();

    private ConfigServiceCore _configService = null;

    private ConversationNotifier collabNotifierService;
    private DeviceNotification deviceNotification;

    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();

    private CountDownLatch _serviceShutdownLatch;

    private VideoServiceCore videoService;

    // is DeskPhone video capable?
    private boolean isDeskPhoneVideoCapable = false;

    // to save the id of video-enabled tethered phone device
    private String tetheredPhoneDeviceId = "";
    
    // device service
    private DeviceServiceCore deviceServiceCore;

    // audio mute state
    private boolean isAudioMuted = false;

    // true when receive audio service caps update (mute and unmute)
    private boolean receiveAudioServiceCapsUpdate = false;

    // video mute state
    private boolean isVideoMuted = false;

    // true while a video mute update from the video service is being handled
    private boolean receiveVideoMuteUpdateFromVideoService = false;

    /**
     * Milliseconds, compared with the time since the call connected. With 3000, an escalation 2500
     * ms after connect is suppressed and one at 3000 ms or later is forwarded.
     */
    private int suppressingRemoteEscalationTimer = 3000;

    // Track calls that should be updated to active video media
    private Set<Call> pendingActiveVideoMediaUpdates =
        Collections.synchronizedSet(new HashSet<Call>());

    /**
     * Atomic because it is read from the timer task thread.
     */
    private AtomicBoolean pendingVideoCapsUpdate = new AtomicBoolean(false);

    @Override
    public void onStreamDestroyed(int streamId, boolean isLocalStream,
                                  VideoConstants.ProfileChangedReasonCore profileChangedReason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Destroyed."  +
                         "  Stream Id = " + streamId +
                         (isLocalStream ? "(Local Stream)" : "(Remote Stream)"));
        }
        
        // Only remote stream teardown changes call media state.
        if (isLocalStream) {
            logger.debug("Ignoring local stream destroyed event.");
        } else {

            Call call = getCallByStreamId(streamId);

            if (call == null) {
                logger.warn("No matching call found to associate with video stream - ignoring stream destroyed event.");
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Associating video stream " + streamId + " with call: " + call.getCallId());
                }
                
                VideoStreamInfoCore lastStreamInfo = call.getVideoStreamInfo();
                // Records why the stream ended on the call's last stream info before the INACTIVE
                // media update is published.
                lastStreamInfo.setProfileChangedReason(profileChangedReason);

                // Removed so a call whose stream is gone is not later moved to active video media.
                pendingActiveVideoMediaUpdates.remove(call);

                CallConversationManager convMgr = activePhoneSubService.getConversationManager();

                ConversationId convId = convMgr.getConversationId(call);
                ConversationStatesCore mediaState = ConversationStatesCore.CONVERSATION_INACTIVE;
                if (logger.isDebugEnabled()) {
                    logger.debug("Setting VIDEO media state to INACTIVE since the stream is being destroyed");
                }
                publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO, mediaState);
            }
        }
    }

    @Override
    public void onStreamPendingReceive(int callRef) {

        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of pending receive.  CallRef = " + callRef);
        }

        Call call = null;

        // The int callRef is turned into its decimal string for the connection ID lookup.
        if ( (call = getCallByConnectionId("" + callRef)) == null) {
            logger.warn("No matching call found to associate with video stream - ignoring stream pending receive event.");
        } else {

            if (logger.isDebugEnabled()) {
                logger.debug("Setting global video mode to call's video mode: " + call.getVideoMode());
            }
            setVideoMode(callRef, call.getVideoMode());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRemoteEscalationReceived(int callRef) {

        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of remote escalation.  CallRef = " + callRef);
        }

        Call call = null;

        if ( (call = getCallByConnectionId("" + callRef)) == null) {
            logger.warn("No matching call found to associate with video stream - ignoring remote escalation event.");
        } else {

            // Only pass notification on for audio call escalation to video
            if (VideoConstants.VideoEnableMode.VIDEO_DISABLED.equals(call.getVideoMode())) {

                // Only notify if the call has been connected for at least the suppression time.
                // Otherwise escalation happens during call setup and not as part of an "existing" call.
                if (CallState.CONNECTED.equals(call.getCallInfo().getCallState()) &&
                    (System.currentTimeMillis() - call.getCallInfo().getCallConnectedTimestamp() >=
                    suppressingRemoteEscalationTimer)) {

                    logger.debug("Sending remote escalation notification.");

                    ConversationId convId = 
                                activePhoneSubService.getConversationManager().getConversationId(call);
                    if (convId != null) {
                        collabNotifierService.onRemoteMediaOffered(convId, CommunicationTypeCore.VIDEO);
                    } else {
                        logger.warn("No conversation found for call w/ ID: " + call.getCallId());
                    }
                } else {
                    logger.debug("Remote escalation received before or shortly after call is connected, " +
                                 "suppressing notification.");
                }
            } else {
                logger.debug("Ignoring remote escalation request for video call.");
            }
        }
    }

    /**
     * This method handles video capabilities update.
     * It updates caps for active and held conversations if there's any change.
     * @param capabilities
     */
    @Override
    public void onVideoCapabilitiesUpdated(List<VideoServiceCapabilities> capabilities) {
        logger.debug("Got nofified onVideoCapabilitiesUpdated(), cap list =" + capabilities);
        
        boolean changed = false;
        // update isDeskPhoneVideoCapable
        if (capabilities != null) {
        	if (capabilities.contains(VideoServiceCapabilities.DESKPHONE_VIDEO)) {
        		logger.debug("Cap contains DESKPHONE_VIDEO");
        		if (!isDeskPhoneVideoCapable) {
        			changed = true;
            		isDeskPhoneVideoCapable = true;
        		}            		
            } else {
            	logger.debug("Cap does not contains DESKPHONE_VIDEO");
        		if (isDeskPhoneVideoCapable) {
        			changed = true;
        			isDeskPhoneVideoCapable = false;
        		}  
            }
        }   
        
        // In softphone mode the start-video capability is recomputed on every update, even when
        // the desk phone flag did not change.
        if (changed || activePhoneSubService == softphoneSubService) {
        	logger.debug("DESKPHONE_VIDEO capability has changed or videoService has just " +
            		"been initialized for softphone mode, calling updateStartVideoConvCap()");
            updateStartVideoConvCap();
        }
            
        // update isVideoMuted
        if (capabilities != null && capabilities.contains(VideoServiceCapabilities.MUTE_VIDEO)) {
            logger.debug("Video Cap contains MUTE_VIDEO");
            if (isVideoMuted) {
                changed = true;
                isVideoMuted = false;
                // This flag is true only while updateCapsForHeldOrConnectedConversations runs
                // below, and is cleared at the end of this method.
                receiveVideoMuteUpdateFromVideoService = true;
            }                 
        } else if (capabilities != null && capabilities.contains(VideoServiceCapabilities.UNMUTE_VIDEO)) {
            logger.debug("Video Cap contains UNMUTE_VIDEO");
            if (!isVideoMuted) {
                isVideoMuted = true;
                changed = true;
                receiveVideoMuteUpdateFromVideoService = true;
            }
        }

        // At this point changed is also true when only the desk phone capability flipped, not just
        // the mute state.
        if (changed) {
            logger.debug("Video mute state changed or deskPhone video capable changed, calling updateCapsForHeldOrConnectedConversations()");
            updateCapsForHeldOrConnectedConversations();
        }
        receiveVideoMuteUpdateFromVideoService = false;
    }
    

    @Override
    public void onCastDeviceChanged(String tetheredPhoneDeviceId) {
        logger.debug("Got nofified onCastDeviceChanged(), new tetheredPhoneDeviceId =" + tetheredPhoneDeviceId);
        // A null device ID keeps the previous ID, but the start-video capability is still
        // recomputed.
        if (tetheredPhoneDeviceId != null) {
            this.tetheredPhoneDeviceId = tetheredPhoneDeviceId;
        }
        
        updateStartVideoConvCap();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCastDeviceDiscovered(String tetheredPhoneDeviceId) {
        logger.debug("Got nofified onCastDeviceDiscovered(), tetheredPhoneDeviceId =" + tetheredPhoneDeviceId);
        
        // A null ID is ignored completely: the cast server is not marked connected and no device
        // is selected.
        if (tetheredPhoneDeviceId != null) {
            this.tetheredPhoneDeviceId = tetheredPhoneDeviceId;
            
            // Notify device service that the cast server is connected.
            deviceServiceCore.setCastServerConnected(true);
            // Select tethered phone device
            deviceServiceCore.autoSelectTetheredDevice(tetheredPhoneDeviceId);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCastDeviceDisconnected() {
        logger.debug("Got nofified onCastDeviceDisconnected()");
        deviceServiceCore.setCastServerConnected(false);
    }    

    /**
     * Only swaps the reference. No stop, start or notification happens here.
     */
    public void setActiveSubService(PhoneSubService subService) {
        activePhoneSubService = subService;
    }


    // set global video mode
    private void setVideoMode(int callRef, VideoConstants.VideoEnableMode mode) {
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreImpl.setVideoMode: " + mode + " callRef: " + callRef);
        }
        // A callRef of 0 or below, such as the -1 from getCallRefViaConnectionID, is never passed
        // to the video service.
        if (videoService != null && videoService.isInitialized() && callRef > 0) {
            videoService.setVideoEnableMode(callRef, mode);            
        }
    }

    // set global video mode
    private void setVideoMode(Call call, VideoConstants.VideoEnableMode mode) {
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreImpl.setVideoMode: " + mode + " callID: " 
                         + ((call == null) ? "null" : call.getCallId()));
        }
        
        if (videoService != null && videoService.isInitialized() && call != null) {
            int callRef = getCallRefViaConnectionID(call);
            
            // Skips calls whose connection ID could not be turned into a positive call reference.
            if (callRef > 0) {
                videoService.setVideoEnableMode(callRef, mode);
            }
        }
    }
    
    /**
     * Returns call conversation manager
     * @return {@link CallConversationManager} instance
     */
    public CallConversationManager getCallConversationManager() {
        // The field starts as NoOpSubService, but setActiveSubService accepts any value, null
        // included.
        if (null == activePhoneSubService) {
            return null;
        }
        return activePhoneSubService.getConversationManager();
    }
    

    // mute/unmute video via videoService
    private void muteVideo(boolean mute) {
        // Only isInitialized is checked, so videoService must already be set before this is
        // called.
        if (videoService.isInitialized()) {
            logger.debug("Calling videoService to " + (mute ? "mute" : "unmute") + " video");
            videoService.muteVideo(mute);
        }
    }

    // get muteVideoOnAudioMute setting from videoService
    // false if videoService is not initialized
    private boolean muteVideoOnAudioMute() {
        if (videoService.isInitialized()) {
            logger.debug("Retrieving preference setting from videoService for muteVideoOnAudioMute: "
                    + videoService.isMuteVideoOnAudioMute());
            return videoService.isMuteVideoOnAudioMute();

        } else {

            return false;
        }
    }
    
    /* (non-Javadoc)
     * @see com.cisco.uc.core.broker.audio.AudioServiceCapsListener#onAudioServiceCapsChanged(java.util.List)
     */
    @Override
    public void onAudioServiceCapsChanged(List<AudioServiceCapabilities> caps) {
        logger.debug("Got nofified onAudioServiceCapsChanged(), cap list =" + caps);
        
        // The flag stays true only for the duration of the caps update below. The update runs even
        // when caps is null and nothing changed.
        receiveAudioServiceCapsUpdate = true;
        
        if (caps != null) {
            // Same inverted meaning as the video caps: an offered UNMUTE means audio is muted.
            // UNMUTE is checked first, so a list holding both is read as muted.
            if (caps.contains(AudioServiceCapabilities.UNMUTE)) {
                
                logger.debug("AudioServiceCaps contains UNMUTE");
                isAudioMuted = true;
                
            } else if (caps.contains(AudioServiceCapabilities.MUTE)) {
                
                logger.debug("AudioServiceCaps contains MUTE");
                isAudioMuted = false;
            }
        } else {
            
            logger.debug("AudioServiceCaps is null/empty, nothing to update");
            
        }
        
        updateCapsForHeldOrConnectedConversations();
        
        receiveAudioServiceCapsUpdate = false;
    }
    

    private class OriginateCallThread extends Thread {

        private ConversationId conversationId = null;
        private String dialString = null;
        private Call call = null;

        public OriginateCallThread(ConversationId convId,
                String dialStr, Call call) {
            super("OriginateCall");

            conversationId = convId;
            dialString = dialStr;
            this.call = call;
        }

        @Override
        public void run() {
            try {
                logger.debug("entering originate call");
                // start the originate
                activePhoneSubService.originate(conversationId, dialString, call);
                logger.debug("originate call complete");

            } catch (CoreException e) {
                logger.error("Failed to originate call ", e);
                // A failed originate removes its conversation before the error is published. A
                // CoreException is published as is; any other Throwable is wrapped.
                removeCallConversation(conversationId);
                _producer.publishError(e);
            } catch (Throwable e) {
                logger.error("Failed to originate call " + e);
                removeCallConversation(conversationId);
                _producer.publishError(new ServiceInternalErrorCoreException(
                        "Failed to originate call", e));
            }
        }
    }

    private class PhoneInitializeThread extends Thread {

        public PhoneInitializeThread() {
            super("PhoneInitialize");
        }

        @Override
        public void run() {
            try {
                // Lock the device for the duration of phone service initialization.
                if (deviceNotification.acquireDeviceChangeLock(60L, TimeUnit.SECONDS)) {
                    getConfiguration();
                    attachToSubService();
                    startSubService();
                } else {
                    logger.error("Failed to disabled device change.");
                    _producer.publishError(new NoDeviceSelectedCoreException("Failed to disable device change"));
                }
            } catch (CoreException e) {
                logger.error("Failed to initialize  ", e);
                _producer.publishError(e);
            } catch (Throwable e) {
                logger.error("Failed to initialize " + e);
                _producer.publishError(new ServiceInternalErrorCoreException("Failed to initialize",
                        e));
            } finally {
                // Release the device lock.
                deviceNotification.releaseDeviceChangeLock();
            }
        }
    }

    private class PhoneModeSwitchStopThread extends Thread {

        // old phone mode to transition
        private PhoneModeCore oldPhoneMode = PhoneModeCore.Unknown;
        private PhoneSubService oldSubService = null;

        public PhoneModeSwitchStopThread(PhoneSubService oldSubService, PhoneModeCore oldPhoneMode) {
            super("PhoneModeSwitchStopThread");
            this.oldSubService = oldSubService;
            this.oldPhoneMode = oldPhoneMode;
        }

        @Override
        public void run() {
            try {
                // Check and tell the oldSubService to stop
                logger.info("Start shutdown of old mode: " + oldPhoneMode);

                // Mark that the old mode is shutting down.
                deviceNotification.setShuttingDownOldMode(true);
                // A fresh latch is created before stopPhoneSubService is called. A countdown
                // issued while the stop runs therefore lands on this latch, not on one from an
                // earlier switch.
                _serviceShutdownLatch = new CountDownLatch(1);
                oldSubService.stopPhoneSubService();

                // Wait for softphone to shutdown.
                if (oldPhoneMode.equals(PhoneModeCore.Softphone)) {
                    // Make sure the softphone sub service is stopped before we initialize a new sub service.
                    logger.debug("Waiting for Softphone Stop provider latch");
                    // On timeout an error is published, but the thread still logs completion and
                    // clears the shutting-down flag.
                    if (_serviceShutdownLatch.await(55L, TimeUnit.SECONDS)) {
                        // countdown latch was released, no time out.
                    } else {
                        // countdown latch timed out
                        String message = "Softphone sub-service did not shutdown.  Timer of 55 seconds expired.";
                        logger.error(message);
                        _producer.publishError(new ServiceInternalErrorCoreException(message));
                    }
                }
                logger.info("Done shutdown of old mode: " + oldPhoneMode);

            } catch (CoreException e) {
                String message = "Failed to disable old mode of " + oldPhoneMode + ".";
                logger.warn(message, e);
                _producer.publishError(e);

            } catch (Throwable e) {
                String message = "Failed to disable old mode of " + oldPhoneMode + ".";
                logger.warn(message, e);
                _producer.publishError(
                        new ServiceInternalErrorCoreException(".", e));
            } finally {
                // Cleared on every path, including timeout and exceptions, so the device service
                // is not left in the shutting-down state.
                deviceNotification.setShuttingDownOldMode(false);
            }
        }
    }

    /**
     * Every Throwable from the device service is caught and logged, so failback notification never
     * throws to the caller.
     */
    public void srstFailback() {
        logger.info("Failback from SRST to UCM. Notifying device service.");
        try {
            deviceNotification.srstFailback();
        } catch (Throwable e) {
            logger.warn("Exception while notifying device service of SRST failback. " + e);
        }
    }

    /**
     * Returns -1 when no number can be found: the call is a DeskphoneCallImpl whose inner call is
     * not a PCCall, the ID is null, or the text is not an integer. Callers treat any callRef <= 0
     * as "no call". The call itself must not be null.
     */
    private int getCallRefViaConnectionID(Call call) {
        String matchString;
        String connId = null;
        
        if (call instanceof DeskphoneCallImpl) {
            IPCCall ipcCall = ((DeskphoneCallImpl) call).getPCCall();
    
            if (ipcCall instanceof PCCall) {
                PCCall pcCall = (PCCall) ipcCall;
                connId = pcCall.getLocalConnectionId();
            }
        } else {
            connId = call.getCallId();
        }

        int callRef = -1;
        
        // connection ID of the format: 43373672/0
        // so we are using just the first portion to get call reference
        if (connId != null) {
            matchString = connId;
            // Only the part before the first '/' is parsed, so "43373672/0" gives 43373672. An ID
            // with no slash is parsed whole.
            int slashIndex = connId.indexOf('/');
            if (slashIndex != -1) {
                matchString = matchString.substring(0, slashIndex);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("connectionId matching string: " + matchString);
            }
            
            // Parse failures are only logged at debug level and leave callRef at -1.
            try {
                callRef = Integer.parseInt(matchString);
            } catch (Exception ex) {
                logger.debug("Exception parsing connection ID");
            }
        }
        
        return callRef;
    }

    /**
     * Returns null both when no config service is set and when the read fails. A null result
     * cannot tell these apart.
     */
    private String getProperty(String key) {
        if (_configService != null) {
            try {
                return _configService.readLocalValue(ClientID.PHONE_SERVICE_CLIENTID, key);
            } catch (CoreException coreEx) {
                logger.debug("Could not read local data: [" + key + "]  -- " + coreEx);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void videoLowBandWidthSet(VideoConstants.LowBitRateLevel lowBitRateLevel) {
    }

    @Override
    public void videoServiceReady(boolean isReady) {

        if (logger.isDebugEnabled())
        {
            logger.debug("Video service is ready? " + isReady);
        }
        
        updateStartVideoConvCap();
    }

    class VideoCapsUpdateTask extends TimerTask {
        @Override
        public void run() {
            // The pending flag is only read here, not cleared, so every run repeats the update
            // while the flag stays set.
            if (pendingVideoCapsUpdate.get()) {
                logger.debug("Executing video caps udpate task");
                updateStartVideoConvCap();
            } else {
                logger.debug("No pending video caps update");
            }
        }
    }

    public void onDigitCodeRequired(Call call){
        logger.debug("onDigitCodeRequired. CallID: " 
                     + ((call == null) ? "null" : call.getCallId()));
        
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            
            // add send dtmf capability
            CallInfo callInfo = call.getCallInfo();
            // The capability is added to the call's own CallInfo before the wrapper is built, so
            // the published call carries SEND_DTMF.
            callInfo.addCapability(CallCapabilities.SEND_DTMF);
        
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            logger.debug("publish call to send SEND_DTMF caps");
            // The call is republished with SEND_DTMF before the digit code notification goes out.
            _producer.publishCall(callInfoWrapper, false);    

            _producer.digitCodeRequestedNotification(callInfoWrapper);

        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }

}
