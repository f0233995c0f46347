package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.video.VideoConstants.VideoEnableMode;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.deskphone.DeskphoneCallImpl;
import com.cisco.uc.core.provider.deskphone.NameNumber;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.sso.SSOProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Bridges the conversation layer to whichever phone subservice is active (softphone or deskphone)
 * and listens to call, line, provider, video and audio events on behalf of that layer.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener,
        LineEventsListener, PhoneProviderEventsListener, GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
        CastEventsListener, AudioServiceCapsListener, VideoEventsListener {
    private static final Logger logger = Logger.getLogger("PhoneService");

    // SubService Variables
    private SoftphoneSubService softphoneSubService;
    private DeskphoneSubService deskphoneSubService;
    /**
     * Starts as a no-op subservice, so calls made before a mode is selected reach an object rather
     * than null.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private CallStatsSubService callStatsSubService = null;

    // Service variables
    private ConfigServiceCore _configService = null;
    private SystemServiceCore systemService = null;
    private SSOProvider ssoProvider;
    private ConversationNotifier collabNotifierService;
    private ConversationServiceCoreImpl conversationService = null;
    private boolean initialized = false;
    private boolean serviceInited = false;
    private ProviderManager providerManager;
    private CDSConfigData _cdsConfigData;
    private ApplicationDialRules _applicationDialRules = null;

    private DeviceNotification deviceNotification;

    private static final String SOFTPHONE_MODEL_KEY = "softphone.deviceModel";

    private static final String DEFAULT_DEVICE_MODEL = "503";
    private static final String CFD_NUMBER_SRST = "CFD_NUMBER_SRST";
    private static String cfdNumberSrst = "";

    public static final String PHONE_KEY = "phone";

    private Lock featureLock = null;
    private Condition featureResponse = null;

    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();

    private CountDownLatch _serviceShutdownLatch;
    private CountDownLatch _serviceReadyLatch;
    private static final long LATCH_TIMEOUT = 55;

    private boolean _initFailed = false;

    private Call outboundCall = null;
    private Call connectedCall = null;

    private VideoServiceCore videoService;
    private boolean isDeskPhoneVideoCapable = false;

    private String tetheredPhoneDeviceId = "";

    private DeviceServiceCore deviceServiceCore;

    private boolean isAudioMuted = false;
    private boolean receiveAudioServiceCapsUpdate = false;

    private boolean isVideoMuted = false;
    private boolean receiveVideoMuteUpdateFromVideoService = false;

    private InitializeStartupLatchThread initThread;

    private static final int SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE = 3000;
    private static final String SUPPRESSING_REMOTE_ESCALATION_TIMER = "suppressingRemoteEscalationTimer";
    private int suppressingRemoteEscalationTimer = SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE;

    private int CALL_REFERENCE_ZERO = 0;

    /**
     * Synchronized because it is touched from event callbacks as well as destroy.
     */
    private Set<Call> pendingActiveVideoMediaUpdates = Collections.synchronizedSet(new HashSet<Call>());

    /**
     * Set when a video caps update is pending; the timer task below acts only while it is set.
     */
    private AtomicBoolean pendingVideoCapsUpdate = new AtomicBoolean(false);
    private static final int VIDEO_CAPS_UPDATE_TIMER = 1000;
    private Timer videoCapsUpdateTimer = new Timer();
    private TimerTask videoCapsUpdateTask = new VideoCapsUpdateTask();

    class VideoCapsUpdateTask extends TimerTask {

        /**
         * Task that updates the start video conversation caps when a video caps update is pending.
         */
        @Override
        public void run() {
            // Runs with nothing pending just log and return, so repeated scheduling does no harm.
            if (pendingVideoCapsUpdate.get()) {
                logger.debug("Executing video caps udpate task");
                updateStartVideoConvCap();
            } else {
                logger.debug("No pending video caps update");
            }
        }
    }

    /**
     * The deskphone subservice gets a default here but can be replaced through its setter. The
     * softphone and call stats subservices have no default and must be injected.
     */
    public PhoneServiceCoreImpl() {
        featureLock = new ReentrantLock();
        featureResponse = featureLock.newCondition();

        deskphoneSubService = new DeskphoneSubService();
    }

    @Override
    public void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("PhoneServiceCoreImpl: init called");
        }

        // A second init returns early. destroy does not clear this flag, so init runs at most once
        // per instance.
        if (serviceInited) {
            logger.debug("Phone Service already init'ed");
            return;
        }
        logger.info(LoggingUtility.serviceInitializedOperationLog());

        // Requires the config, system, video, softphone and call stats services to be injected
        // first; init does not check them for null.
        _configService.getConfigListenerMgr().addNADListener(this);
        _configService.getConfigListenerMgr().addAppDialRulesListener(this);

        // The listeners are registered before the fetch, so a result delivered through them is not
        // missed.
        _configService.fetchAppDialRulesConfig();

        ((PhoneProducerCoreImpl) _producer).initialize(this);

        // Initialize SoftPhoneSubService
        softphoneSubService.setPhoneServiceCore(this);
        softphoneSubService.addStateListener(this);
        softphoneSubService.setConfigService(_configService);
        softphoneSubService.init();

        deskphoneSubService.setCtiLibLoader(new CtiLibLoader());
        deskphoneSubService.setPhoneServiceCore(this);
        deskphoneSubService.init();

        // Call stats are initialised before being wired into the softphone and the log level and
        // event listener lists.
        callStatsSubService.init();
        callStatsSubService.setPhoneService(this);
        softphoneSubService.setCallStats(callStatsSubService);
        systemService.addLogLevelChangeListener(callStatsSubService);
        softphoneSubService.addPhoneEventsListener(callStatsSubService);
        videoService.addVideoEventsListener(this);

        // The audio service may be absent, so the caps listener is added only when it exists;
        // destroy removes it under the same check.
        if (softphoneSubService.getAudioService() != null) {
            softphoneSubService.getAudioService().addAudioServiceCapsListener(this);
        }
        serviceInited = true;
    }

    /**
     * Initializes Service Producer.
     */
    protected void initProducer() {
        ((PhoneProducerCoreImpl) _producer).initialize(this);
        // Only this method sets the flag that isInitialized reports; init does not touch it.
        initialized = true;
    }

    /**
     * Releases listeners and subservices in roughly the reverse order of init, detaches the SSO
     * provider if one was attached, and clears the init flags.
     */
    @Override
    public synchronized void destroy() {
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreImpl: destroy called");
        }
        logger.info(LoggingUtility.serviceDestroyedOperationLog());
        videoService.removeVideoEventsListener(this);
        if (softphoneSubService.getAudioService() != null) {
            softphoneSubService.getAudioService().removeAudioServiceCapsListener(this);
        }
        softphoneSubService.destroy();
        deskphoneSubService.destroy();
        callStatsSubService.destroy();

        // Clear local lists
        pendingActiveVideoMediaUpdates.clear();

        if (ssoProvider != null) {
            providerManager.detachFromProvider(ProviderType.SSOProviderType);
            ssoProvider = null;
        }
        initialized = false;

        _initFailed = false;
    }

    /**
     * Requires the softphone subservice to be injected first.
     */
    public void setPhoneConfig(SoftPhoneConfiguration providerConfig) {
        softphoneSubService.setConfig(providerConfig);
    }

    /** injection of SoftphoneSubService */
    public void setSoftphoneSubService(SoftphoneSubService softphoneSubService) {
        this.softphoneSubService = softphoneSubService;
    }

    public void setDeskphoneSubService(DeskphoneSubService deskphoneSubService) {
        this.deskphoneSubService = deskphoneSubService;
    }

    /** injection of CallStatsSubService */
    public void setCallStatsSubService(CallStatsSubService callStatsSubService) {
        this.callStatsSubService = callStatsSubService;
    }

    @Override
    public Boolean isInitialized() {
        return initialized;
    }

    @Override
    public void startConversation(final ClientID clientId, final ConversationId conversationId,
            final List<ParticipantDataCore> participants, final ConversationConfigCore conversationConfig)
            throws CoreException {        
        // Checks run in a fixed order: service state, conversation id, participant count, address,
        // dial string. Every failing check except the participant count tells the client the
        // conversation ended before throwing.
        logOperationEntry("startConversation", clientId, conversationId);

        try {
            checkServiceState();
        } catch (ServiceNotInitializedCoreException ex) {
            logger.error("Exception received checking phone service state. " + ex.getMessage());
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.ERROR,
                    "out of service");
            throw ex;
        }

        // Check the Collaboration Id
        if (null == conversationId) {
            // The notifier is handed the null id here.
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new InvalidParameterCoreException("Conversation ID", "null",
                    "Conversation ID for communication is null.");
        }
        // Exactly one participant is accepted; an empty list or two or more both throw.
        if (participants.size() != 1) {
            throw new InvalidParameterCoreException("Participants", "size=" + participants.size(),
                    "More than one participant is not supported");
        }
        ParticipantDataCore participant = participants.get(0);

        // Apply dialing rules on Callee media address.
        String addr = participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO);
        if (StringUtils.isBlank(addr)) {
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new InvalidParameterCoreException("Participant Media Address", "empty",
                    "Conversation ID for communication is null.");
        }

        // The address can be blank after dial rules are applied, which is reported below as a bad
        // phone number.
        String dialString = applyApplicationDialingRules(addr);

        // Check the dialString for validity
        if (StringUtils.isBlank(dialString)) {
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.ERROR,
                    "bad phone number");
            throw new InvalidParameterCoreException("Dial string (address)", "null",
                    "Media address for communication is null. ");
        }
        // Checks whether a String contains only certain characters
        if (!StringUtils.containsOnly(dialString, "0123456789*#+")) {
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.ERROR,
                    "bad phone number");
            throw new InvalidParameterCoreException("Dial string (address)", dialString,
                    "Media address contains invalid character(s). ");
        }

        try {
            // Existing calls are put on hold before a new one is created. If the wait is
            // interrupted, the conversation is ended and no call is created.
            holdActiveCalls();
        } catch (InterruptedException ex) {
            logger.warn("Failed to hold active calls.", ex);
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new ServiceInternalErrorCoreException("Hold attempt for active calls failed.", ex);
        }

        try {
            LineInfo lineInfo = _producer.getDefaultLineInfo();
            Call call = activePhoneSubService.createCall(lineInfo);

            if (call instanceof DeskphoneCallImpl) {
                ((DeskphoneCallImpl) call).setAlertingParticipant(new NameNumber("", addr));
                ((DeskphoneCallImpl) call).addParticipant(addr);
            }

            // Add support for vvoip
            VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

            // Video is requested only when the participant carries video data and video is
            // enabled.
            if ((participant.getMediaTypeData(CommunicationTypeCore.VIDEO) != null) && videoService.isVideoEnabled()) {
                mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
            }

            call.setVideoMode(mode);

            if (videoService != null && videoService.isInitialized()) {
                // The video mode is set against call reference 0 before the call is originated.
                videoService.setVideoEnableMode(CALL_REFERENCE_ZERO, mode);
            }

            if (call instanceof DeskphoneCallImpl) {
                if (mode == VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE) {
                    try {
                        logger.debug("Waiting for Video caps to be updated.");

                        // Gives the deskphone 150 ms for video caps to update before originating.
                        // An interrupt only cuts the wait short and the call still goes ahead.
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        logger.debug("Thread interrupted while waiting for Video caps to be updated.");
                    }
                }
            }

            // The conversation is registered before the caps event and the originate, so events
            // raised while originating can find it. Any CoreException from here on removes it
            // again.
            addCallConversation(conversationId, call);

            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            // Send the event before we do the ACTUAL Originate
            collabNotifierService.onConversationCapsChange(conversationId, conversationCaps);

            logger.debug("Originating call to:" + dialString);

            if (conversationConfig != null) {
                logger.debug("Conversation config : " + conversationConfig.toString());
            }

            // A deskphone conference is originated on its own daemon thread, so this method
            // returns without waiting and the thread cannot keep the JVM alive. Failures inside
            // that thread never reach the catch below, so the conversation is not removed for
            // them.
            if (call instanceof DeskphoneCallImpl && (conversationConfig != null && conversationConfig.isConference())) {
                logger.debug("This call scenario is a deskphone mode conference");

                Thread originateCallThread = new OriginateCallThread(conversationId, dialString, call);

                originateCallThread.setDaemon(true);
                originateCallThread.start();

            } else {
                logger.debug("This call scenario is not a deskphone mode conference");
                activePhoneSubService.originate(conversationId, dialString, call);
            }
        } catch (CoreException ce) {
            removeCallConversation(conversationId);
            throw ce;
        }
    }

    @Override
    public void acceptIncomingConversation(ClientID clientId, ConversationId conversationId,
            List<CommunicationTypeCore> conversationTypes) throws CoreException {
        logOperationEntry("acceptIncomingConversation", clientId, conversationId);

        checkServiceState();

        try {
            holdActiveCalls();
        } catch (InterruptedException ex) {
            logger.warn("Failed to hold active calls.", ex);
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }

        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

        VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

        // Video is accepted only when the caller asks for it and video is enabled; otherwise the
        // call is answered voice-only.
        if (conversationTypes.contains(CommunicationTypeCore.VIDEO) && videoService.isVideoEnabled()) {
            logger.debug("Accepting a voice/video call.");

            mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
        } else {
            logger.debug("Accepting a voice call.");
        }

        call.setVideoMode(mode);

        activePhoneSubService.accept(conversationId, call);
    }

    @Override
    public void endConversation(final ClientID clientId, final ConversationId conversationId) throws CoreException {
        logOperationEntry("endConversation", clientId, conversationId);

        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        // A missing call is not an error. The conversation is dropped and caps are recomputed for
        // the remaining calls and for starting new ones.
        if (call == null) {
            logger.warn("Call is already ended, sending onConversationEnded...");
            removeCallConversation(conversationId);
            updateCapsForHeldOrConnectedConversations();
            adjustStartConvCaps();
            return;
        }

        // On a failed terminate, softphone calls are always torn down locally. Deskphone calls are
        // torn down only when the network already disconnected them; otherwise the exception is
        // swallowed and the call is left as it is.
        try {
            call.terminate();
        } catch (Exception ex) {
        	logger.debug("Exception while terminating the call" + ex);
            // Identity check: true only when the injected softphone instance is the active
            // subservice.
            if (activePhoneSubService == softphoneSubService) {
                logger.warn("In softpone mode, terminating call on exception.");
                terminated(call);
            } else if (CallState.NETWORK_DISCONNECTED.equals(call.getCallInfo().getCallState())) {
                logger.info("In deskphone mode, terminating network-disconnected call.");
                terminated(call);
            } else {
                logger.warn("In deskphone mode, ignoring exception on endConversation.");
            }
        }
    }

    @Override
    public void rejectIncomingConversation(ClientID clientId, ConversationId conversationId, String reason)
            throws CoreException {
        logOperationEntry("rejectIncomingConversation", clientId, conversationId);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        // Rejecting an incoming call cancels it rather than terminating it.
        call.cancel();
    }

    @Override
    public CommunicationTypeCore getConversationType() {
        return CommunicationTypeCore.AUDIO;
    }

    @Override
    public void sendDTMF(ClientID clientID, ConversationId collabID, DtmfChar dtmfChar) throws CoreException {
        logOperationEntry("sendDTMF", clientID, collabID);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(collabID);

        // checks the validity of the conversation and its capabilities as required by API
        getCapability(CallCapabilities.SEND_DTMF, call, collabID, false);

        activePhoneSubService.sendDTMF(collabID, call, dtmfChar);
    }

    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /**
     * The argument must be a ConversationServiceCoreImpl, otherwise the cast throws
     * ClassCastException.
     */
    public final void setConversationService(ConversationServiceCore svc) {
        this.conversationService = (ConversationServiceCoreImpl) svc;
    }

    public void received(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Incoming call is received " + call.getCallId());
        }

        // Add support for vvoip
        VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

        if (videoService.isAttemptVideoWithHandsetCalls() && videoService.isVideoEnabled()) {
            logger.debug("Enable video for call:" + call.getCallId());
            mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
        } else {
            logger.debug("Disable video for call:" + call.getCallId());
        }

        call.setVideoMode(mode);

        // Incoming calls get a fresh conversation id here; the provider's call id is not reused.
        ConversationId convId = ConversationId.generateConversationId();

        TimeTracker.setCallCreationTime(convId.toString(), call.getCSFCreateTime());

        ParticipantDataCore callingParticipant = this.conversationService.buildParticipant(convId, call.getCallInfo()
                .getCallingPartyNumber(), call.getCallInfo().getCallingPartyName(), CommunicationTypeCore.AUDIO,
                ConversationStatesCore.CONVERSATION_PENDING);

        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
        participantList.add(callingParticipant);

        // Initially only allow accepting the incoming conversation
        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
        // Until the call is answered, accepting is the only capability offered.
        conversationCaps.add(ConversationCapabilities.ACCEPT_INCOMING_CONVERSATION);
        // The call is registered with the conversation manager before clients hear of it, so an
        // accept sent in response to the event can resolve the call.
        activePhoneSubService.getConversationManager().addCallConversation(convId, call);
        collabNotifierService.onConversationStarted(convId, CommunicationTypeCore.AUDIO, participantList, conversationCaps,
                ConversationStatesCore.CONVERSATION_PENDING, null);
        collabNotifierService.onConversationCapsChange(convId, conversationCaps);
        addCallConversation(convId, call);
        
        // Tell the active subservice a call has been received
        activePhoneSubService.received(convId, call);
        // The subservice is told only after the conversation has been announced, and the call info
        // update follows that.
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }
}
