/*
 * Brokers phone calls between the conversation layer and whichever phone sub-service is active:
 * softphone, deskphone, or a no-op placeholder before a mode is known. Client requests check the
 * service state and the call's capabilities, then delegate to activePhoneSubService. Provider
 * callbacks arrive through the listener interfaces, map each Call to a ConversationId through the
 * sub-service's conversation manager, publish cloned CallInfoWrapper snapshots through _producer,
 * and push participant, media and capability changes to collabNotifierService. Collaborators are
 * injected by setters before init() wires the listeners. Clients then subscribe and initialize,
 * which selects and starts the sub-service; the last unsubscribe stops it, and stateUpdate counts
 * down the start and stop latches.
 */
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
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.common.exceptions.phone.CallError;
import com.cisco.uc.core.common.phone.CallAttribute;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;
import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.phone.NoDeviceSelectedCoreException;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.FeatureInitiation;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.logging.operationlogs.phone.PhoneOperationalLogFormatter;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCall;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.VideoMediaInfoCore;
import java.util.Properties;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.common.exceptions.phone.DivertCoreException;
import com.cisco.uc.core.common.exceptions.phone.IDivertCoreException;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.HoldFeature;
import com.cisco.uc.core.provider.common.phone.PhoneProvider;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import org.apache.log4j.Level;
import com.cisco.uc.core.common.exceptions.config.FailedToGetConfigurationCoreException;
import com.cisco.uc.core.common.phone.CallType;
import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import cip.sec.SoftPhoneSecurity;
import com.cisco.uc.core.broker.phone.stats.CallStatisticsCore;
import com.cisco.uc.core.common.exceptions.phone.CallStatisticsCoreException;
import com.cisco.uc.core.broker.audio.AudioServiceCapabilities;
import com.cisco.uc.core.broker.video.VideoServiceCapabilities;

/**
 * Implements the provider, line, video, cast, audio, config and sub-service-state listener
 * interfaces itself, so each of those sources calls back into this one object, and its shared
 * fields are read and written from those callback threads as well as from client requests.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener,
        LineEventsListener, PhoneProviderEventsListener, GroupPickupEventsListener, GenericListener,
        SoftphoneSubServiceStatusListener, VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener,
        CastEventsListener, AudioServiceCapsListener, VideoEventsListener {
    /**
     * Logs under the fixed category "PhoneService" rather than the class name, so log
     * configuration must target that category.
     */
    private static final Logger logger = Logger.getLogger("PhoneService");

    // SubService Variables
    private SoftphoneSubService softphoneSubService;

    // The Deskphone sub service.
    private DeskphoneSubService deskphoneSubService;
    /**
     * Starts as a NoOpSubService instance rather than null, so methods that dereference it before
     * processProperties picks a mode do not fail on null. Mode-specific branches throughout
     * compare this field by identity with softphoneSubService and deskphoneSubService.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    /**
     * Stays null until setCallStatsSubService is called; init and destroy dereference it, so
     * injection must happen first.
     */
    private CallStatsSubService callStatsSubService = null;

    // Service variables
    private ConfigServiceCore _configService = null;
    /**
     * Supplies phone credentials, the list of clients that cannot take callbacks, and log-level
     * change notifications; it must be injected before init and subscribe.
     */
    private SystemServiceCore systemService = null;
    /**
     * Attached lazily by getCtiCredentials when SSO is enabled, and detached and cleared by
     * destroy.
     */
    private SSOProvider ssoProvider;

    // The conversation notifier.
    private ConversationNotifier collabNotifierService;

    // The conversation service core.
    private ConversationServiceCoreImpl conversationService = null;
    /**
     * True once the sub-service has been started for subscribed clients; initialize sets it, while
     * unsubscribe and destroy clear it. checkServiceState also requires the sub-service to be
     * running.
     */
    private boolean initialized = false;
    /**
     * Guards init against running twice. destroy does not reset it, so a later init call returns
     * early.
     */
    private boolean serviceInited = false;
    /**
     * Used to attach and detach the SSO provider and to detach the CDS config provider after the
     * last client unsubscribes.
     */
    private ProviderManager providerManager;

    /**
     * Direct access to raw CSDK config object
     */
    private CDSConfigData _cdsConfigData;

    /**
     * Direct access to raw application dialing rules object.
     */
    private ApplicationDialRules _applicationDialRules = null;

    // Device Notification instance
    private DeviceNotification deviceNotification;

    /**
     * Property key naming the softphone device model in the phone service's local values.
     */
    private static final String SOFTPHONE_MODEL_KEY = "softphone.deviceModel";

    /**
     * Model used by processProperties when the local properties give no softphone device model.
     */
    private static final String DEFAULT_DEVICE_MODEL = "503";
    /**
     * Local property key under which the SRST call-forward number is persisted across restarts.
     */
    private static final String CFD_NUMBER_SRST = "CFD_NUMBER_SRST";
    /**
     * Static, so every instance shares it. It holds the last non-blank call-forward number seen
     * while the softphone is not connected to UCM: loaded in processProperties, updated in
     * onLineStatusUpdate, cleared in disableCallForward.
     */
    private static String cfdNumberSrst = "";

    public static final String PHONE_KEY = "phone";

    /**
     * Lock and condition pair, created in the constructor, that holdActiveCalls waits on until a
     * feature callback reports the call it put on hold.
     */
    private Lock featureLock = null;
    private Condition featureResponse = null;
    // The call whose feature callback last signalled featureResponse; guarded by featureLock.
    private Call featureResponseCall = null;

    // The phone producer core implementation.
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();
    /**
     * Recreated before each sub-service stop and counted down by stateUpdate on IDLE, so whoever
     * issued the stop can wait for shutdown.
     */
    private CountDownLatch _serviceShutdownLatch;
    /**
     * Recreated before each sub-service start and counted down by stateUpdate on READY or
     * INITIALIZATION_FAILED.
     */
    private CountDownLatch _serviceReadyLatch;
    /**
     * Timeout in seconds for every latch and feature wait in this class.
     */
    private static final long LATCH_TIMEOUT = 55;
    /**
     * Set by stateUpdate before it releases the ready latch, so a waiter that wakes can tell a
     * failed start from a good one; each waiter resets it after reading it.
     */
    private boolean _initFailed = false;

    // The outbound call.
    private Call outboundCall = null;

    // The connected call, if there's one.
    private Call connectedCall = null;

    // Video service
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
     * Started by initialize in softphone mode; it waits for readiness and then releases the device
     * change lock that initialize took.
     */
    private InitializeStartupLatchThread initThread;

    /**
     * Default, in milliseconds, for how long a call must have been connected before a remote video
     * escalation is passed on; processProperties also falls back to it on negative or unparsable
     * settings.
     */
    private static final int SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE = 3000;
    /**
     * Local property key read by processProperties and written back with the effective value.
     */
    private static final String SUPPRESSING_REMOTE_ESCALATION_TIMER = "suppressingRemoteEscalationTimer";

    /**
     * Effective suppression window in milliseconds, compared in onRemoteEscalationReceived with
     * the time elapsed since connection.
     */
    private int suppressingRemoteEscalationTimer = SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE;

    /**
     * Call reference passed to the video service in startConversation, before the new call has a
     * connection id from which a real reference can be parsed.
     */
    private int CALL_REFERENCE_ZERO = 0;

    /**
     * Synchronized set of calls whose video stream changes arrived before the call was CONNECTED.
     * connected and featureSucceeded publish and drain them; stream stop or destroy, terminated,
     * failed and destroy drop them.
     */
    private Set<Call> pendingActiveVideoMediaUpdates = Collections.synchronizedSet(new HashSet<Call>());

    /**
     * Set when updateStartVideoConvCap cannot take the caps lock; it stops a second retry from
     * being scheduled and tells the timer task that the work is still owed.
     */
    private AtomicBoolean pendingVideoCapsUpdate = new AtomicBoolean(false);
    private static final int VIDEO_CAPS_UPDATE_TIMER = 1000;
    private Timer videoCapsUpdateTimer = new Timer();
    /**
     * Initial task instance; updateStartVideoConvCap creates a fresh one before each schedule
     * call.
     */
    private TimerTask videoCapsUpdateTask = new VideoCapsUpdateTask();

    /**
     * Timer-thread task that retries the start-video capability update deferred by
     * updateStartVideoConvCap; if the caps lock is still busy, that call schedules yet another
     * retry.
     */
    class VideoCapsUpdateTask extends TimerTask {

        /**
         * Task that updates the start video conversation caps when a video caps update is pending.
         */
        @Override
        public void run() {
            // The flag may already be clear if a direct call to updateStartVideoConvCap succeeded
            // between scheduling and this run, in which case there is nothing left to do.
            if (pendingVideoCapsUpdate.get()) {
                logger.debug("Executing video caps udpate task");
                updateStartVideoConvCap();
            } else {
                logger.debug("No pending video caps update");
            }
        }
    }

    /**
     * Builds the feature wait lock and a default deskphone sub-service, which
     * setDeskphoneSubService can replace; the softphone sub-service has no default and must be
     * injected before init.
     */
    public PhoneServiceCoreImpl() {
        featureLock = new ReentrantLock();
        featureResponse = featureLock.newCondition();

        deskphoneSubService = new DeskphoneSubService();
    }

    /**
     * One-time wiring: requires _configService, the softphone sub-service, callStatsSubService,
     * systemService and videoService to be injected already, or it fails on null.
     */
    @Override
    public void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("PhoneServiceCoreImpl: init called");
        }

        if (serviceInited) {
            logger.debug("Phone Service already init'ed");
            return;
        }
        logger.info(LoggingUtility.serviceInitializedOperationLog());

        // Admin data and dial rules reach this object through onCallback, which stores them in
        // _cdsConfigData and _applicationDialRules.
        _configService.getConfigListenerMgr().addNADListener(this);
        _configService.getConfigListenerMgr().addAppDialRulesListener(this);

        // The fetch is requested only after the dial rules listener above is registered.
        _configService.fetchAppDialRulesConfig();

        ((PhoneProducerCoreImpl) _producer).initialize(this);

        // Initialize SoftPhoneSubService
        softphoneSubService.setPhoneServiceCore(this);
        // Makes this object receive the softphone's state changes in stateUpdate, which releases
        // the start and stop latches.
        softphoneSubService.addStateListener(this);
        softphoneSubService.setConfigService(_configService);
        softphoneSubService.init();

        // The deskphone sub-service receives its library loader and back-reference before init, in
        // the same order as the softphone above.
        deskphoneSubService.setCtiLibLoader(new CtiLibLoader());
        deskphoneSubService.setPhoneServiceCore(this);
        deskphoneSubService.init();

        // The stats sub-service is initialized, then given this service, attached to the
        // softphone, and registered for log-level changes and softphone phone events.
        callStatsSubService.init();
        callStatsSubService.setPhoneService(this);
        softphoneSubService.setCallStats(callStatsSubService);
        systemService.addLogLevelChangeListener(callStatsSubService);
        softphoneSubService.addPhoneEventsListener(callStatsSubService);
        // Registers for videoServiceReady and videoLowBandWidthSet so the start-video capability
        // can be recomputed when video becomes ready.
        videoService.addVideoEventsListener(this);

        // The softphone may have no audio service; mute caps listening is wired only when one
        // exists, and destroy mirrors the same check.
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
        // Marks the service initialized without attaching or starting any sub-service.
        initialized = true;
    }

    /**
     * Tears down in roughly the reverse order of init and clears initialized and the failure flag;
     * it is synchronized with initialize and unsubscribe so it does not interleave with them.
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

        // The SSO provider is attached only on demand in getCtiCredentials, so it is detached only
        // if it was attached.
        if (ssoProvider != null) {
            providerManager.detachFromProvider(ProviderType.SSOProviderType);
            ssoProvider = null;
        }
        initialized = false;

        _initFailed = false;
    }

    /**
     * Passes the softphone provider configuration straight to the softphone sub-service, which
     * must already be injected.
     */
    public void setPhoneConfig(SoftPhoneConfiguration providerConfig) {
        softphoneSubService.setConfig(providerConfig);
    }

    /** injection of SoftphoneSubService */
    public void setSoftphoneSubService(SoftphoneSubService softphoneSubService) {
        this.softphoneSubService = softphoneSubService;
    }

    /**
     * Replaces the deskphone sub-service the constructor created.
     */
    public void setDeskphoneSubService(DeskphoneSubService deskphoneSubService) {
        this.deskphoneSubService = deskphoneSubService;
    }

    /** injection of CallStatsSubService */
    public void setCallStatsSubService(CallStatsSubService callStatsSubService) {
        this.callStatsSubService = callStatsSubService;
    }

    /**
     * Reports only the initialized flag; checkServiceState also requires a running sub-service
     * before it accepts client requests.
     */
    @Override
    public Boolean isInitialized() {
        return initialized;
    }

    /**
     * Places an outgoing call for a new conversation. The steps are: validate service state, the
     * id, exactly one participant and its audio address; apply dial rules and allow only digits,
     * '*', '#' and '+'; hold other calls; create the call on the default line; choose a video
     * mode; register the conversation; then originate. Each validation failure after the state
     * check, except the participant count, first tells the notifier the conversation ended, then
     * throws.
     */
    @Override
    public void startConversation(final ClientID clientId, final ConversationId conversationId,
            final List<ParticipantDataCore> participants, final ConversationConfigCore conversationConfig)
            throws CoreException {        
        logOperationEntry("startConversation", clientId, conversationId);

        // If the service is down, the conversation is ended with reason ERROR before the exception
        // goes back to the caller.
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
            // A null id is still passed to onConversationEnded, with reason NORMAL.
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new InvalidParameterCoreException("Conversation ID", "null",
                    "Conversation ID for communication is null.");
        }
        // Rejects any size other than one, so an empty list is refused here as well; this check
        // ends no conversation.
        if (participants.size() != 1) {
            throw new InvalidParameterCoreException("Participants", "size=" + participants.size(),
                    "More than one participant is not supported");
        }
        ParticipantDataCore participant = participants.get(0);

        // Apply dialing rules on Callee media address.
        String addr = participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO);
        // A participant without an audio address cannot be dialed, so the conversation is ended
        // before the exception.
        if (StringUtils.isBlank(addr)) {
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new InvalidParameterCoreException("Participant Media Address", "empty",
                    "Conversation ID for communication is null.");
        }

        // Strips characters a phone number cannot contain and then applies the configured dial
        // rules; see applyApplicationDialingRules.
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
            // After the dial rules, "12*#" passes this check while "12a" fails and the
            // conversation is ended with "bad phone number".
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.ERROR,
                    "bad phone number");
            throw new InvalidParameterCoreException("Dial string (address)", dialString,
                    "Media address contains invalid character(s). ");
        }

        // Other calls must be put on hold before a new one is placed. Only interruption is caught
        // here; a call that fails to reach HELD makes holdActiveCalls throw an unchecked
        // exception, which propagates to the caller as is.
        try {
            holdActiveCalls();
        } catch (InterruptedException ex) {
            logger.warn("Failed to hold active calls.", ex);
            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, conversationId, ConversationEndedReasonCore.NORMAL,
                    "normal termination");
            throw new ServiceInternalErrorCoreException("Hold attempt for active calls failed.", ex);
        }

        try {
            // The call is created on the producer's default line by the active sub-service.
            LineInfo lineInfo = _producer.getDefaultLineInfo();
            Call call = activePhoneSubService.createCall(lineInfo);

            // Deskphone calls get the undialed address as alerting party and as participant, so
            // their roster shows the callee before the provider reports one.
            if (call instanceof DeskphoneCallImpl) {
                ((DeskphoneCallImpl) call).setAlertingParticipant(new NameNumber("", addr));
                ((DeskphoneCallImpl) call).addParticipant(addr);
            }

            // Add support for vvoip
            VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

            // Video is requested only when the participant carries VIDEO media data and video is
            // enabled globally; otherwise the call stays audio only.
            if ((participant.getMediaTypeData(CommunicationTypeCore.VIDEO) != null) && videoService.isVideoEnabled()) {
                mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
            }

            call.setVideoMode(mode);

            // Sets the global video mode before the call exists, using reference 0 directly on the
            // video service because the private setVideoMode(int, ...) skips references that are
            // not positive.
            if (videoService != null && videoService.isInitialized()) {
                videoService.setVideoEnableMode(CALL_REFERENCE_ZERO, mode);
            }

            // For a deskphone video call, waits 150 ms so the video caps can be updated before
            // origination; an interrupt merely ends the wait early.
            if (call instanceof DeskphoneCallImpl) {
                if (mode == VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE) {
                    try {
                        logger.debug("Waiting for Video caps to be updated.");

                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        logger.debug("Thread interrupted while waiting for Video caps to be updated.");
                    }
                }
            }

            // Registered before origination so that provider callbacks, which look the call up
            // through the conversation manager, find its conversation.
            addCallConversation(conversationId, call);

            // Only END_CONVERSATION is offered while the call is being set up; later call events
            // replace this list.
            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            // Send the event before we do the ACTUAL Originate
            collabNotifierService.onConversationCapsChange(conversationId, conversationCaps);

            logger.debug("Originating call to:" + dialString);

            if (conversationConfig != null) {
                logger.debug("Conversation config : " + conversationConfig.toString());
            }

            // A deskphone conference call is originated on a daemon thread, so this method returns
            // at once; failures there are handled by OriginateCallThread, not by the catch block
            // below.
            if (call instanceof DeskphoneCallImpl && (conversationConfig != null && conversationConfig.isConference())) {
                logger.debug("This call scenario is a deskphone mode conference");

                Thread originateCallThread = new OriginateCallThread(conversationId, dialString, call);

                originateCallThread.setDaemon(true);
                originateCallThread.start();

            } else {
                logger.debug("This call scenario is not a deskphone mode conference");
                // Every other scenario originates on the caller's thread, so its CoreException
                // reaches the catch block below.
                activePhoneSubService.originate(conversationId, dialString, call);
            }
        } catch (CoreException ce) {
            // Undoes the registration on failure; removeCallConversation also reports the
            // conversation as ended before the exception is rethrown.
            removeCallConversation(conversationId);
            throw ce;
        }
    }

    /**
     * Answers a ringing call: puts the other calls on hold, enables video only if VIDEO was asked
     * for and video is enabled, then lets the sub-service accept.
     */
    @Override
    public void acceptIncomingConversation(ClientID clientId, ConversationId conversationId,
            List<CommunicationTypeCore> conversationTypes) throws CoreException {
        logOperationEntry("acceptIncomingConversation", clientId, conversationId);

        checkServiceState();

        try {
            // Interruption while holding other calls is rethrown wrapped in
            // ServiceInternalErrorCoreException, and the incoming call is left unanswered.
            holdActiveCalls();
        } catch (InterruptedException ex) {
            logger.warn("Failed to hold active calls.", ex);
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }

        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

        VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

        if (conversationTypes.contains(CommunicationTypeCore.VIDEO) && videoService.isVideoEnabled()) {
            logger.debug("Accepting a voice/video call.");

            mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
        } else {
            logger.debug("Accepting a voice call.");
        }

        call.setVideoMode(mode);

        activePhoneSubService.accept(conversationId, call);
    }

    /**
     * Hangs up a conversation's call; if the conversation has no call any more, it only cleans up
     * the mapping and the capabilities.
     */
    @Override
    public void endConversation(final ClientID clientId, final ConversationId conversationId) throws CoreException {
        logOperationEntry("endConversation", clientId, conversationId);

        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        // The call is gone already, so the conversation is removed and the capabilities recomputed
        // here, because no terminated event will do it.
        if (call == null) {
            logger.warn("Call is already ended, sending onConversationEnded...");
            removeCallConversation(conversationId);
            updateCapsForHeldOrConnectedConversations();
            adjustStartConvCaps();
            return;
        }

        // Errors from terminate are never rethrown. In softphone mode the termination is completed
        // locally through terminated(call); in deskphone mode that happens only when the call was
        // NETWORK_DISCONNECTED, and otherwise the error is just logged.
        try {
            call.terminate();
        } catch (Exception ex) {
        	logger.debug("Exception while terminating the call" + ex);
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

    /**
     * Declines an incoming call by cancelling it; the cancelled callback later removes the
     * conversation.
     */
    @Override
    public void rejectIncomingConversation(ClientID clientId, ConversationId conversationId, String reason)
            throws CoreException {
        logOperationEntry("rejectIncomingConversation", clientId, conversationId);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        call.cancel();
    }

    /**
     * Conversations handled here are always audio conversations, even when video is added to them.
     */
    @Override
    public CommunicationTypeCore getConversationType() {
        return CommunicationTypeCore.AUDIO;
    }

    /**
     * Sends a DTMF digit, refusing with ServiceInternalErrorCoreException when the call does not
     * currently offer SEND_DTMF.
     */
    @Override
    public void sendDTMF(ClientID clientID, ConversationId collabID, DtmfChar dtmfChar) throws CoreException {
        logOperationEntry("sendDTMF", clientID, collabID);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(collabID);

        // checks the validity of the conversation and its capabilities as required by API
        getCapability(CallCapabilities.SEND_DTMF, call, collabID, false);

        activePhoneSubService.sendDTMF(collabID, call, dtmfChar);
    }

    /**
     * Stores the provider manager used to attach SSO and to detach the config provider.
     */
    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /**
     * The cast requires the concrete ConversationServiceCoreImpl, since its participant and
     * service-caps methods are used throughout.
     */
    public final void setConversationService(ConversationServiceCore svc) {
        this.conversationService = (ConversationServiceCoreImpl) svc;
    }

    /**
     * Provider callback for a new incoming call. It chooses the video mode from the handset video
     * setting, creates a conversation with the caller as the pending participant, and offers only
     * ACCEPT_INCOMING_CONVERSATION. It then registers the call, tells the notifier, and informs
     * the sub-service.
     */
    public void received(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Incoming call is received " + call.getCallId());
        }

        // Add support for vvoip
        VideoEnableMode mode = VideoEnableMode.VIDEO_DISABLED;

        // Incoming calls get video only when attempting video with handset calls is set and video
        // is enabled.
        if (videoService.isAttemptVideoWithHandsetCalls() && videoService.isVideoEnabled()) {
            logger.debug("Enable video for call:" + call.getCallId());
            mode = VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
        } else {
            logger.debug("Disable video for call:" + call.getCallId());
        }

        call.setVideoMode(mode);

        // Each incoming call gets a freshly generated conversation id; the provider supplies none.
        ConversationId convId = ConversationId.generateConversationId();

        // Records the call's creation time under the new conversation id for timing logs.
        TimeTracker.setCallCreationTime(convId.toString(), call.getCSFCreateTime());

        // The caller is built as the remote participant in the PENDING state.
        ParticipantDataCore callingParticipant = this.conversationService.buildParticipant(convId, call.getCallInfo()
                .getCallingPartyNumber(), call.getCallInfo().getCallingPartyName(), CommunicationTypeCore.AUDIO,
                ConversationStatesCore.CONVERSATION_PENDING);

        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
        participantList.add(callingParticipant);

        // Initially only allow accepting the incoming conversation
        ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
        conversationCaps.add(ConversationCapabilities.ACCEPT_INCOMING_CONVERSATION);
        // The mapping is registered before the notifier is told, so listeners reacting to
        // onConversationStarted can already resolve the call. addCallConversation below registers
        // it again and also sets device activity and adds the call to the producer.
        activePhoneSubService.getConversationManager().addCallConversation(convId, call);
        collabNotifierService.onConversationStarted(convId, CommunicationTypeCore.AUDIO, participantList, conversationCaps,
                ConversationStatesCore.CONVERSATION_PENDING, null);
        collabNotifierService.onConversationCapsChange(convId, conversationCaps);
        addCallConversation(convId, call);
        
        // Tell the active subservice a call has been received
        activePhoneSubService.received(convId, call);
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }


    /**
     * @see CallEventsListener#callCreated(Call)
     */

    @Override
    public void callCreated(Call call) {
        // Provider callback for a call created outside startConversation. REMOTE_ORIGINATION and
        // PASSIVE calls get a new conversation announced to the notifier; a softphone
        // transfer-consult call reuses the transfer conversation id; any other state keeps a
        // generated id without announcing it. The call is then registered and published unless the
        // id ended up null.
        if (logger.isDebugEnabled()) {
            logger.debug("Call is created " + call.getCallId() + " Call state "
                    + call.getCallInfo().getCallState());
        }
        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();

        // Generate new conversation id.
        ConversationId convId = ConversationId.generateConversationId();
        // Participants of a call already PASSIVE on a shared line are built in the PASSIVE state;
        // all others start PENDING.
        ConversationStatesCore conversationState = ConversationStatesCore.CONVERSATION_PENDING;

        if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            conversationState = ConversationStatesCore.CONVERSATION_PASSIVE;
        }

        // Build calledParty.
        if (StringUtils.isNotBlank(call.getCallInfo().getCalledPartyNumber())) {
            // A called party is added only when the call info has a non-blank called number, so
            // the roster can start empty.
            ParticipantDataCore calledParticipant = conversationService.buildParticipant(convId,
                    call.getCallInfo().getCalledPartyNumber(), call.getCallInfo().getCalledPartyName(),
                    CommunicationTypeCore.AUDIO, conversationState);

            participantList.add(calledParticipant);
        }

        // If the new conversationId is created because it is a REMOTE_ORIGINATION
        // notify it to the conversation notifier.
        if (call.getCallInfo().getCallState() == CallState.REMOTE_ORIGINATION) {
            // The call was originated elsewhere, for example from the device; video follows the
            // same handset setting as incoming calls.
            VideoConstants.VideoEnableMode mode = VideoConstants.VideoEnableMode.VIDEO_DISABLED;
            if (videoService.isAttemptVideoWithHandsetCalls() && videoService.isVideoEnabled()) {
                logger.debug("Enable video for call:" + call.getCallId());
                mode = VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE;
            }
            else {
                logger.debug("Disable video for call:" + call.getCallId());
            }
            call.setVideoMode(mode);

            // A remotely originated outgoing call can only be ended while it sets up.
            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            conversationCaps.add(ConversationCapabilities.END_CONVERSATION);

            // capture call creation event
            TimeTracker.setCallCreationTime(convId.toString(), call.getCSFCreateTime());
            collabNotifierService.onConversationStarted(convId, CommunicationTypeCore.AUDIO,
                    participantList, conversationCaps, ConversationStatesCore.CONVERSATION_PENDING, null);
            collabNotifierService.onConversationCapsChange(convId, conversationCaps);

        }
        else if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            // A PASSIVE call is announced with no capabilities at all, since it is active on
            // another device.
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
            // The consult leg of a softphone attended transfer joins the conversation id the
            // sub-service reserved for the transfer, which may be null.
            if (logger.isDebugEnabled())
                logger.debug("Call created is of attribute:" + call.getCallInfo().getCallAttribute());
            convId = ((SoftphoneSubService) activePhoneSubService).getTranferConversationId();// this could be NULL
        }
        else {
            // No branch matched, but convId still holds the generated id, so the call is
            // registered and published below without any onConversationStarted.
            logger.error("Could not find conversation id.");
        }

        // Only the transfer-consult branch can produce a null id.
        if (convId != null) {
            addCallConversation(convId, call);
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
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
        // The call is now being dialed. Recording it as outboundCall withdraws the
        // start-conversation capabilities in adjustStartConvCaps until the call connects, fails,
        // ends or turns passive.
        if (logger.isDebugEnabled()) {
            logger.debug("Call is being dialled " + call.getCallId());
        }
        outboundCall = call;

        // Publishes the call and sets the audio media to IDLE while digits are sent.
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
        // The call is progressing: re-applies the call's video mode to the video service, then
        // publishes with audio media IDLE.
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

        // The far end is alerting: re-applies the video mode and publishes with audio media
        // PENDING.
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
        // Provider callback for an answered call. It records the connected call and its connection
        // time, syncs video mode and mute with the video service, refreshes the participants as
        // ACTIVE, publishes audio and video media, and recomputes the per-conversation and start
        // capabilities.
        if (logger.isDebugEnabled()) {
            logger.debug("Call is connected " + call.getCallId() + " video enable mode: "
                    + call.getVideoMode());
        }

        // The most recent connected call drives the global video mode and mute state; terminated,
        // failed, changed and featureSucceeded move or clear it.
        connectedCall = call;

        // A zero timestamp means no connection time has been stored yet. A call that already has
        // one, such as a resumed call, keeps it, so the remote escalation window is measured from
        // the first connection.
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
        // Pushes the call's resulting mute state to the video service so local video matches the
        // new call.
        muteVideo(call.isVideoMuted());

        // The dialed call has connected, so the start-conversation capabilities are no longer
        // blocked by it.
        if (call.equals(outboundCall)) {
            outboundCall = null;
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            // Both parties are rebuilt in the ACTIVE state; the returned participants are not used
            // here.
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

            // Any mode other than VIDEO_DISABLED makes sure every participant has a VIDEO media
            // entry, created as PENDING when missing.
            if (!call.getVideoMode().equals(VideoConstants.VideoEnableMode.VIDEO_DISABLED)) {
                createAndPublishVideoMedia(convId, call);
            }

            // For handset calls video media state are held to be published until call is connected.
            if (pendingActiveVideoMediaUpdates.contains(call)) {
                // Stream changes that arrived before the call was connected are published now as
                // ACTIVE video, and the call leaves the pending set.
                logger.debug("Publishing pending video media updates.");
                publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
                pendingActiveVideoMediaUpdates.remove(call);
            }

            // Connected and held calls may offer merge or video caps now, and the notifier is told
            // the call was established.
            updateCapsForHeldOrConnectedConversations();
            collabNotifierService.onCallEstablished(call.getCallInfo(), convId);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
        adjustStartConvCaps();
    }

    /**
     * Returns whether the conversation's call was ever passive; a null id gives false. The
     * conversation must exist for a non-null id, since its result is dereferenced directly.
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
        // Handles a call taken over by another device on a shared line. The conversation is
        // flagged as having been passive and the call state is forced to PASSIVE. For a
        // conversation not passive before, the old conversation is ended and the call moves to a
        // new PASSIVE conversation with the same remote participants. A conversation already
        // passive keeps its id and only gets PASSIVE media.
        logger.info("Call is now active on shared line (PASSIVE). Call " + call.getCallId()
                + ".  videoMode=" + call.getVideoMode());
        boolean isConversationPassive = false;

        // Get an originating conversationId
        ConversationId oldConvId = activePhoneSubService.getConversationManager().getConversationId(call);
        // Read before the flag is set on the conversation below, so this value tells whether an
        // earlier event already made it passive.
        isConversationPassive = isConversationPassive(oldConvId);
        // If call on outBoundCall object then set "OutBoundCall object to null
        if (call.equals(outboundCall)) {
            // A passive call no longer blocks new outgoing calls.
            outboundCall = null;
        }

        // Mark the already known conversation as having been passive
        ConversationCore conversation = conversationService.getConversationById(oldConvId);
        // The conversation for a null or unknown id is not found, and the flag is then simply not
        // recorded.
        if (conversation != null) {
            conversation.setHasCallEverBeenPassive(true);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Did not find a conversation given the id: " + oldConvId);
            }
        }
        // Forces the state to PASSIVE in the call info itself, so every snapshot published
        // afterwards carries it.
        call.getCallInfo().setCallState(CallState.PASSIVE);

        // Clear the device's active calls when no non-passive conversation remains
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        // The device is marked as having no active calls only when no non-passive conversation
        // remains and this conversation was already passive.
        if (convMgr.getNumberOfNonPassiveConversations() == 0) {
            if (isConversationPassive) {
                deviceNotification.setActiveCalls(false);
            }
        }

        // send callinfo in publish
        List<ParticipantDataCore> participantList = null;
        CallInfo callInfo = call.getCallInfo();
        // Copies the remote participants so they can be moved to the new conversation after the
        // old one is removed.
        if (oldConvId != null) {
            // Build the remote participant list to send notifications
            participantList = new ArrayList<ParticipantDataCore>(
                    conversationService.getRemoteParticipants(oldConvId));
            // With no remote participants there is nothing to carry over: only the start
            // capabilities are adjusted, and no new conversation is created.
            if (participantList.size() == 0) {
                adjustStartConvCaps();
                return;
            }
            // The old conversation is published once more with PENDING audio before it may be
            // ended below.
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(callInfo, oldConvId);
            _producer.publishCall(callInfoWrapper, false);
            publishMediaUpdate(oldConvId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_PENDING);
            // If the conversation is not passive, end it as now a multiLine participation conversation will be created afresh
            if (!isConversationPassive) {
                // Removing the old conversation sends onConversationEnded, so clients see the
                // non-passive conversation end before the passive one starts.
                removeCallConversation(oldConvId);
            }
            updateCapsForHeldOrConnectedConversations();
        } else {
            logger.warn("Could not find conversation for Call ID:" + call.getCallId());
            participantList = new ArrayList<ParticipantDataCore>();
        }

        // Generated up front but only used when a new passive conversation is created.
        ConversationId newConvId = ConversationId.generateConversationId();
        // Create a new conversation for the call that triggered this notification
        if (!isConversationPassive) {
            logger.info("Send notifications for a PASSIVE call with call id : " + call.getCallId()
                    + ". Associated converationID is : " + newConvId.toString());
            // The copied participants are re-pointed at the new conversation before it is
            // announced.
            for (ParticipantDataCore p : participantList) {
                p.setConversationId(newConvId);
            }
            // The new passive conversation is announced with null capabilities, then registered
            // and published.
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
        // Whichever conversation now holds the call gets its audio media set to PASSIVE.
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
        // Provider callback for an ended call. It clears the call's outbound or connected role,
        // restores global video, publishes the final state with audio and video TERMINATED, drops
        // any consult-call link, and ends the conversation.
        if (logger.isDebugEnabled()) {
            logger.debug("Call is terminated " + call.getCallId());
        }

        // A call that was still the outbound call is only un-marked. Video is turned off only when
        // the ended call was the connected call.
        if (call.equals(outboundCall)) {
            outboundCall = null;
        } else if (call.equals(connectedCall)) {
            connectedCall = null;
            logger.debug("Disabling video.");
            setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
        }

        // With no connected call left, the global video mute is reset to unmuted so the next call
        // does not inherit it.
        if (connectedCall == null) {
            logger.debug("Restoring global video to unmuted.");
            muteVideo(false);
        }
        // Drops any video update still waiting for this call to connect.
        pendingActiveVideoMediaUpdates.remove(call);

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            // Both audio and video media are marked TERMINATED, even when the call never carried
            // video.
            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
            publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
            // Remove the consult call from the conversation.
            unassociateConsultCall(convId, call);
            removeCallConversation(convId);
            // Remaining held or connected conversations may lose merge capability now.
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
        // Provider callback for a feature, such as a conference, that replaced one call with
        // another; it acts only in deskphone mode. The surviving call inherits the original's
        // connection time, video mode, mute, state and capabilities, and takes over the original's
        // conversation, while the original is kept as a transient mapping. Remote participants are
        // reported removed unless the reason is CONFERENCE.
        if (logger.isDebugEnabled()) {
            logger.debug("Call is changed from " + originalCall.getCallId() + " to "
                    + survivingCall.getCallId());
        }

        // In softphone mode this callback makes no change at all.
        if (activePhoneSubService == deskphoneSubService) {
            // Keeps the connection time of the call the user sees, so the remote escalation window
            // is not restarted by the replacement.
            logger.debug("Setting surviving call's connected timestamp to original call's.");
            survivingCall.getCallInfo().setCallConnectedTimestamp(
                    originalCall.getCallInfo().getCallConnectedTimestamp());
            if (logger.isDebugEnabled()) {
                logger.debug("Original call video mode " + originalCall.getVideoMode() + "; isMuted: "
                        + originalCall.isVideoMuted());
                logger.debug("Surviving call video mode " + survivingCall.getVideoMode()
                        + "; isMuted: " + survivingCall.isVideoMuted());
            }
            // The surviving call takes over the original's video mode and mute before any video
            // sync happens below.
            survivingCall.setVideoMode(originalCall.getVideoMode());
            survivingCall.muteVideo(originalCall.isVideoMuted());

            // Identity comparison: if the replaced call was the connected call, the surviving call
            // becomes the connected call and drives global video mode and mute.
            if (originalCall == connectedCall) {
                connectedCall = survivingCall;
                if (logger.isDebugEnabled()) {
                    logger.debug("Resetting global video mode to " + survivingCall.getVideoMode());
                }
                setVideoMode(survivingCall, survivingCall.getVideoMode());
                muteVideo(survivingCall.isVideoMuted());
            }

            // Of the original call info, only the call state and a copy of the capability list are
            // carried over.
            CallInfo originalCallInfo = originalCall.getCallInfo();
            CallInfo survivingCallInfo = survivingCall.getCallInfo();

            // Only persist certain attributes from the Original call info
            survivingCallInfo.setCallState(originalCallInfo.getCallState());


            // Need to use a new List for Capabilities to send to Producer
            survivingCallInfo.setCapabilities(new ArrayList<>(originalCallInfo.getCapabilities()));
            DeskphoneCallConversationManager convMgr;
            convMgr = (DeskphoneCallConversationManager) deskphoneSubService.getConversationManager();

            // The monitor keeps the lookups and re-mapping of both calls atomic against other
            // threads that synchronize on the same manager.
            synchronized (convMgr) {
                ConversationId termConvId = convMgr.getConversationId(survivingCall);
                ConversationId convId = convMgr.getConversationId(originalCall);
                if (convId != null) {
                    // If the provider had already put the surviving call in a conversation of its
                    // own, that conversation is ended so the call appears in only one.
                    if (termConvId != null && !termConvId.equals(convId)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Ending conversation: " + termConvId.toString());
                        }
                        removeCallConversation(termConvId);
                        updateCapsForHeldOrConnectedConversations();

                    }
                    conversationService.getRemoteParticipants(convId);

                    // A conference keeps the existing roster; other reasons clear it, and later
                    // participant events rebuild it.
                    if (featureCode == FeatureReasonCode.CONFERENCE) {
                        logger.debug("Changed call reason is CONFERENCE, do not remove remote participants");
                    }
                    else {
                        sendParticipantsRemovedNotification(convId, featureCode);
                    }
                    // The wrapper is built before re-mapping, from the surviving call info and the
                    // original conversation id.
                    CallInfoWrapper survivingCallInfoWrapper = createCallInfoWrapper(survivingCallInfo, convId);
                    // The original conversation now points at the surviving call, and the replaced
                    // call stays reachable as a transient entry.
                    convMgr.addCallConversation(convId, survivingCall);
                    convMgr.addTransientCallConversation(convId, originalCall);

                    // The producer replaces its stored call and is then sent a normal publish of
                    // the same snapshot.
                    _producer.replaceCall(survivingCallInfoWrapper);
                    // TODO: Is this needed or will the Consumer get conversation from the replaced call
                    _producer.publishCall(survivingCallInfoWrapper, false);

                    // For video conference scenarios, the video stream info are moved from original to surviving call and published.
                    if ((featureCode == FeatureReasonCode.CONFERENCE)
                            && (null != originalCall.getVideoStreamInfo())) {
                        logger.debug("Set video Stream Info of the original call to the surviving call. streamInfo = "
                                + originalCall.getVideoStreamInfo());
                        // For a video conference, the surviving call takes over the original's
                        // video stream, gets VIDEO media entries, and publishes them as ACTIVE if
                        // it is already connected.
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
            // Listeners are told about both calls, the replaced one first.
            activePhoneSubService.delegateCallInfoUpdate(originalCallInfo);
            activePhoneSubService.delegateCallInfoUpdate(survivingCallInfo);
        }
    }

    /*
     * After the phone replaces the call, publish the participant removed notifications for
     * the remote parties of the conversation.
     */
    protected void sendParticipantsRemovedNotification(ConversationId convId, FeatureReasonCode featureCode) {
        // Sends onParticipantRemoved for every current remote participant. The list is copied
        // first so the loop does not run over the list held by conversationService while
        // notifications go out; featureCode is not used.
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
        // Provider callback for a failed call. It clears the call's outbound or connected role,
        // drops pending video, publishes the final state and a CallError built from the call
        // info's error code and reason, and marks audio TERMINATED. The conversation mapping is
        // not removed here.
        if (logger.isDebugEnabled()) {
            logger.debug("Call failed " + call.getCallId());
        }

        // Clear the outbound or connected call reference held for the failed call
        if (call.equals(outboundCall)) {
            outboundCall = null;
        } else if (call.equals(connectedCall)) {
            connectedCall = null;
            logger.debug("Disabling video.");
            // Only a failed connected call turns global video off; a failed outbound call is just
            // un-marked.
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

            // The CallError takes the conversation id as text, the provider call id, and the error
            // code and reason carried in the call info.
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    callInfo.getErrorCode(), callInfo.getReason()));

            publishMediaUpdate(convId, call, CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_TERMINATED);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

        activePhoneSubService.delegateCallInfoUpdate(callInfo);
        // Clearing outboundCall may make the start-conversation capabilities available again.
        adjustStartConvCaps();
    }

    /**
     * @see CallEventsListener#cancelled(Call)
     */
    @Override
    public void cancelled(Call call) {
        // Provider callback for a cancelled call, such as a declined incoming one: publishes the
        // final state and ends the conversation.
        if (logger.isDebugEnabled()) {
            logger.debug("Call has been cancelled " + call.getCallId());
        }

        // Get the conversationID given the call
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        // If we get a convId from the map then publish call notification and disassociate the call to the conversation
        if (convId != null) {
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            _producer.publishCall(callInfoWrapper, false);
            removeCallConversation(convId);
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
        activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
    }

    /**
     * Breaks the attended-transfer link between this call and another. Each known call is offered
     * to the sub-service, which reports whether it was linked to this conversation; the first
     * linked call found ends the search. If that partner is CONNECTED, its hold, park and
     * attended-transfer caps are restored, the complete and cancel transfer caps are removed, and
     * it is republished.
     */
    void unassociateConsultCall(ConversationId convId, Call call) {
        // A null call has no link to break.
        if (call == null)
            return;
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        for (Call otherCall : convMgr.getAllCalls()) {
            ConversationId otherConvId = convMgr.getConversationId(otherCall);
            boolean isAssociated = activePhoneSubService.unassociateConsultCall(otherConvId, otherCall, convId, call);
            if (isAssociated) {
                CallInfo callInfo = otherCall.getCallInfo();
                // A partner in any other state keeps its capabilities unchanged but still ends the
                // search.
                if (callInfo.getCallState() == CallState.CONNECTED) {
                    // Add back other capabilities
                    callInfo.addCapability(CallCapabilities.HOLD_CALL);
                    callInfo.addCapability(CallCapabilities.PARK_CALL);
                    callInfo.addCapability(CallCapabilities.ATTENDED_TRANSFER);
                    callInfo.remCapability(CallCapabilities.COMPLETE_ATTENDED_TRANSFER);
                    callInfo.remCapability(CallCapabilities.CANCEL_ATTENDED_TRANSFER);
                    CallInfoWrapper otherCallInfoWrapper = createCallInfoWrapper(otherCall.getCallInfo(), otherConvId);
                    _producer.publishCall(otherCallInfoWrapper, false);
                }
                break;
            }
        }
    }

    /**
     * Finds the known call whose connection id matches a call reference. Deskphone calls use the
     * local connection id of their PCCall, softphone calls their call id. When the wanted id has
     * no '/', the candidate is cut at its first '/': wanted "43373672" matches "43373672/0". When
     * the wanted id contains '/', the full strings must be equal. Returns null when nothing
     * matches.
     */
    private Call getCallByConnectionId(String id) {
        String matchString = null;
        boolean stripSlash = true;
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        if (logger.isDebugEnabled())
            logger.debug("Looking for call with connectionId=[" + id + "]");
        // A wanted id that already contains '/' is compared against full connection ids.
        if (id.indexOf('/') != -1)
            stripSlash = false;
        // Counts are gathered only for the debug log.
        if (logger.isDebugEnabled()) {
            int numHeldOrConnCalls = convMgr.getNumberOfHeldOrConnectedConversations();
            int numNonPassiveCalls = convMgr.getNumberOfNonPassiveConversations();
            int totalCalls = convMgr.getTotalNumberOfConversations();
            logger.debug("HeldOrConnected=" + numHeldOrConnCalls + ", NonPassive=" + numNonPassiveCalls + ", Total=" + totalCalls);
        }
        for (Call call : convMgr.getAllCalls()) {
            String connId = null;
            if (call instanceof DeskphoneCallImpl) {
                logger.debug("deskphone call");
                IPCCall ipcCall = ((DeskphoneCallImpl) call).getPCCall();
                if (ipcCall instanceof PCCall) {
                    PCCall pcCall = (PCCall) ipcCall;
                    connId = pcCall.getLocalConnectionId();
                }
            } else {
                logger.debug("softphone call");
                connId = call.getCallId();
            }
            // A call without a connection id ends the search at once with null, so calls after it
            // in the list are not examined.
            if (connId == null) {
                logger.warn("connection id was null!");
                return null;
            }
            matchString = connId;
            logger.debug("matchString/ConnId = [" + matchString + "]");
            if (stripSlash) {
                int slashIndex = connId.indexOf('/');
                if (slashIndex != -1)
                    matchString = matchString.substring(0, slashIndex);
            }
            CallInfo callInfo = call.getCallInfo();
            if (logger.isDebugEnabled()) {

                logger.debug("callId: [" + callInfo.getCallid() + "]");
                logger.debug("connectionId: [" + connId + "]");
                logger.debug("connectionId matching string: [" + matchString + "] vs id [" + id + "]");
                logger.debug("callState: " + callInfo.getCallState());
            }
            if (id.equals(matchString)) {
                if (logger.isDebugEnabled())
                    logger.debug("Matched with call: " + callInfo.getCallid());
                return call;
            } else
                logger.debug("Call was NOT a match!  Checking next call...");
        }
        return null;
    }

    /**
     * Returns the first known call whose stored video stream has the given id, or null. Calls
     * without stream info are skipped; a call gets stream info from the stream events handled
     * below.
     */
    private Call getCallByStreamId(int id) {
        Call matchingCall = null;
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        logger.debug("Looking for call with stream Id = " + id);
        for (Call call : convMgr.getAllCalls()) {
            VideoStreamInfoCore streamInfo = call.getVideoStreamInfo();
            if (streamInfo == null)
                continue;
            CallInfo callInfo = call.getCallInfo();
            if (logger.isDebugEnabled()) {
                logger.debug("callId: " + callInfo.getCallid());
                logger.debug("callState: " + callInfo.getCallState());
                logger.debug("streamId: " + streamInfo.getStreamId());
            }
            if (id == streamInfo.getStreamId()) {
                matchingCall = call;
                break;
            }
        }
        return matchingCall;
    }

    public void setVideoService(VideoServiceCore videoService) {
        this.videoService = videoService;
    }

    public VideoServiceCore getVideoService() {
        return videoService;
    }

    public void setAudioService(AudioServiceCore audioService) {
    }

    /**
     * Returns the softphone sub-service's audio service, whatever the active mode; it may be null.
     */
    public AudioServiceCore getAudioService() {
        return softphoneSubService.getAudioService();
    }

    public void setDeviceServiceCore(DeviceServiceCore deviceServiceCoreImpl) {
        deviceServiceCore = deviceServiceCoreImpl;
    }

    public DeviceServiceCore getDeviceServiceCore() {
        return deviceServiceCore;
    }

    public void setConfigService(ConfigServiceCore configService) {
        _configService = configService;
    }

    /**
     * Registers a client for phone events and sends it a snapshot of the current state. Clients
     * registered as unable to take callbacks are refused.
     */
    @Override
    public void subscribe(ClientID clientID) throws CoreException {
        logger.info(PhoneOperationalLogFormatter.formatSubscribe(clientID));
        if (systemService.getRegisteredNonCallbackClients().contains(clientID)) {
            throw new NonCallbackClientSubscribeCoreException("Client is not capable of subscribing to Phone Service.", clientID);
        }
        // Subscription and snapshot happen under the producer's monitor, so no other
        // producer-synchronized update can slip in between them.
        synchronized (_producer) {
            _producer.subscribe(clientID);
            _producer.sendSnapshot();
        }
    }


    /**
     * Starts the phone for a subscribed client. The first call reads the configuration, which
     * selects the sub-service. Softphone mode holds the device change lock, attaches and starts
     * the sub-service on this thread, and leaves the wait for readiness to a daemon thread. Other
     * modes mark the service initialized and do all the work on a daemon thread. Later calls only
     * log.
     */
    @Override
    public synchronized void initialize(ClientID clientId) throws CoreException {
        logger.info("ClientId " + clientId + " initializing.");
        if (_producer.hasSubscriptions()) {
            if (!initialized) {
                getConfiguration();
                if (activePhoneSubService == softphoneSubService) {
                    // Holding the device change lock keeps the device from switching mid-start.
                    // The startup thread releases it when the start is over; finally releases
                    // it only if attach or start throws.
                    if (!deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
                        // Without the device change lock the start is refused, so the device
                        // cannot switch under a starting softphone.
                        logger.error("Failed to disabled device change.");
                        throw new NoDeviceSelectedCoreException("Failed to disable device change");
                    }
                    try {
                        attachToSubService();
                        // The ready latch must exist before start, because stateUpdate counts it
                        // down only when it is non-null; a READY arriving during startSubService
                        // would otherwise be lost.
                        _serviceReadyLatch = new CountDownLatch(1);
                        startSubService();
                        initThread = new InitializeStartupLatchThread();
                        initThread.setDaemon(true);
                        initThread.start();
                        // Reached only if attach and start did not throw; the finally block reads
                        // it to decide who releases the lock.
                        initialized = true;
                    } finally {
                        if (!initialized) {
                            deviceNotification.releaseDeviceChangeLock();
                        }
                    }
                } else {
                    // Set before the thread runs, so failures inside PhoneInitializeThread are
                    // published through the producer and leave this flag true.
                    initialized = true;
                    Thread intializeThread = new PhoneInitializeThread();
                    intializeThread.setDaemon(true);
                    intializeThread.start();
                }
            } else {
                logger.warn("Already initialized " + clientId);
            }
            logger.info("ClientId " + clientId + " initializing complete.");
        } else {
            // Initialize is valid only after the client has subscribed.
            throw new SubscriptionDoesNotExistCoreException(clientId);
        }

    }

    /**
     * Removes a client's subscription under the device change lock. When the producer reports the
     * last client gone, the sub-service is stopped if it was initialized; in softphone mode the
     * method waits up to 55 seconds for IDLE. Then the config provider is detached and all calls,
     * conversations and producer data are cleared.
     */
    @Override
    public synchronized void unsubscribe(ClientID clientID) {
        logger.info(PhoneOperationalLogFormatter.formatUnsubscribe(clientID));
        if (deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
            try {
                if (_producer.unsubscribe(clientID)) {
                    logger.debug("Last client unsubscribed.  Detaching from providers.");
                    if (initialized) {
                        initialized = false;
                        // A fresh stop latch is created before stopping, so the IDLE state
                        // reported to stateUpdate releases this wait rather than a stale latch.
                        _serviceShutdownLatch = new CountDownLatch(1);
                        activePhoneSubService.stopPhoneSubService();
                        if (activePhoneSubService == softphoneSubService) {
                            logger.debug("Waiting for Softphone Stop provider latch");
                            try {
                                // A timed-out wait is only logged; the cleanup below still runs.
                                if (!_serviceShutdownLatch.await(LATCH_TIMEOUT, TimeUnit.SECONDS)) {
                                    String message = "Softphone sub-service did not shutdown.  Timer of 55 seconds expired.";
                                    logger.error(message);
                                }
                            } catch (InterruptedException e) {
                                logger.warn("Failed to shutdown softphone sub service.", e);
                            }
                        }
                    }
                    // This means no more clients in the system, so we release the providers.
                    providerManager.detachFromProvider(ProviderType.CDSConfigProviderType);
                    // Clears every call and conversation mapping without sending per-conversation
                    // ended events.
                    activePhoneSubService.getConversationManager().clearAllCallsAndConversations();
                    _producer.clearDeviceAndData();
                }
            } finally {
                deviceNotification.releaseDeviceChangeLock();
            }
        } else {
            logger.error("Failed to disabled device change.");
            throw new NoDeviceSelectedCoreException("Failed to disable device change");
        }

    }

    /**
     * Forwards a client's refresh request to the producer.
     */
    public void refresh(ClientID clientId) {
        _producer.refresh(clientId);
    }

    /**
     * Switches the phone mode, device or line. Same mode and device with a different line changes
     * only the default line. Otherwise the producer records the new mode and device. If the
     * service is initialized, the running sub-service is disconnected, its caps cleared and its
     * conversations ended, then it is stopped; the configuration is re-read, which selects the new
     * sub-service; and the new one is attached and started. Softphone mode then waits for
     * readiness and throws IllegalStateException on timeout or failure.
     */
    public void changeDevice(PhoneModeCore phoneMode, String deviceName, LineIdCore selectedLineId, boolean sendReset) throws IllegalStateException {
        logger.info("Changing to mode " + phoneMode + " deviceName " + deviceName + " selectedLineId " + selectedLineId);
        PhoneModeCore oldPhoneMode = _producer.getPhoneMode();
        if (phoneMode.equals(oldPhoneMode) && deviceName.equals(_producer.getSelectedDevice())) {
            if (selectedLineId != null && !selectedLineId.equals(_producer.getDefaultLine())) {
                // Start caps are withdrawn first so clients cannot place calls while the line
                // switches; onLineStatusUpdate adds them back when the new default line reports
                // capabilities.
                removeAllPhoneConversationCapabilities(true);
                _producer.setDefaultLine(selectedLineId, false);
                activePhoneSubService.setDefaultLine(selectedLineId);
                _producer.setDefaultLine(selectedLineId, true);
                logger.info("Changed line for device " + deviceName + " selected lineId " + selectedLineId);
            } else {
                logger.info("Selected device did not change.  Ignore change request. mode" + phoneMode + "  deviceName ="
                        + deviceName + " selectedLineId " + selectedLineId);
            }
        } else {

            // NewDeviceSelected is sent when only the device differs, PhoneModeChanged when the
            // mode differs.
            com.cisco.uc.core.provider.common.phone.PhoneResetReason resetReason = com.cisco.uc.core.provider.common.phone.PhoneResetReason.NewDeviceSelected;
            if (!phoneMode.equals(oldPhoneMode)) {
                resetReason = com.cisco.uc.core.provider.common.phone.PhoneResetReason.PhoneModeChanged;
            }
            _producer.setPhoneMode(phoneMode);
            _producer.setSelectedDevice(deviceName);
            _producer.setDefaultLine(selectedLineId, false);
            if (initialized) {
                // Only a running sub-service is stopped; a stopped one is simply replaced.
                if (activePhoneSubService.isRunning()) {
                    logger.info("stopping old subservice.");
                    // Callbacks are disconnected first so the old sub-service's late events do not
                    // reach this object while it is stopped.
                    activePhoneSubService.disconnectCallbackListeners();
                    removeAllPhoneConversationCapabilities(true);
                    // cancel any forwarding caps that might have been set by the old phone subservice
                    logger.info("disabling CallForward Caps for phone mode switch");
                    // Forwarding and DND caps that came from the old sub-service are withdrawn,
                    // since the new one reports its own.
                    _producer.disableCallForwardingCaps(_producer.getDefaultLineInfo());
                    // cancel any DND caps that might have been set by the old phone subservice
                    final DNDFeatureCoreInfo dndFeatInfo = new DNDFeatureCoreInfo();
                    dndFeatInfo.setFeatureInitiation(FeatureInitiation.Unknown);
                    dndFeatInfo.setFeatureState(com.cisco.uc.core.common.phone.PhoneFeatureState.FEATURE_DISABLED);
                    logger.info("disabling DND caps for phone mode switch");
                    _producer.dndFeatureChange(dndFeatInfo);
                    CallConversationManager convMgr = activePhoneSubService.getConversationManager();
                    synchronized (convMgr) {
                        // Every conversation is reported ended, but the mappings stay in the old
                        // sub-service's manager.
                        for (ConversationId convId : convMgr.getAllConversations())
                            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, convId, ConversationEndedReasonCore.NORMAL, "normal termination");
                    }
                    // On a mode change the old sub-service is stopped on a daemon thread, so
                    // changeDevice does not wait for it. When only the device changes, the same
                    // sub-service is restarted below, so it is stopped on this thread first.
                    Thread intializeThread = new PhoneModeSwitchStopThread(activePhoneSubService, oldPhoneMode);
                    // run() executes on this thread, so when the mode is unchanged the stop,
                    // including the wait for softphone IDLE, finishes before the restart below.
                    if (phoneMode.equals(oldPhoneMode)) {
                        intializeThread.run();
                    } else {
                        intializeThread.setDaemon(true);
                        intializeThread.start();
                    }
                }
                // The reset is sent to clients only when the caller asks for it, after the old
                // sub-service has been told to stop.
                if (sendReset) {
                    _producer.sendReset(resetReason);
                }
                // Re-reads the local properties; processProperties assigns activePhoneSubService
                // from the mode just stored in the producer.
                getConfiguration();
                logger.info("Re-starting phone subservice");
                attachToSubService();
                // A new ready latch is created before start, for the same reason as in initialize.
                _serviceReadyLatch = new CountDownLatch(1);
                startSubService();
                // Wait up to 55 seconds for the softphone sub-service to become ready.
                if (phoneMode.equals(PhoneModeCore.Softphone)) {
                    try {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Waiting for Softphone Start provider latch");
                        }

                        // On timeout the exception propagates to the caller. The device change
                        // itself has already been recorded in the producer.
                        if (!_serviceReadyLatch.await(LATCH_TIMEOUT, TimeUnit.SECONDS)) {
                            String message = "Softphone sub-service did not move to ready state.  Timer of 55 seconds expired.";
                            logger.error(message);
                            throw new IllegalStateException(message);
                        }
                        // stateUpdate set this flag before releasing the latch; it is cleared here
                        // so the next start wait begins clean.
                        if (_initFailed) {
                            _initFailed = false;
                            throw new IllegalStateException("Initialization of Softphone failed.");
                        }
                    } catch (InterruptedException ex) {
                        throw new IllegalStateException("Latch for ready state interrupted in changeDevice", ex);
                    }
                }
            } else {
                logger.debug("Phone Service is not initialized. SubService not started.");
            }
        }
    }

    /**
     * Tells clients a device reset happened. For UCM_Reset the softphone sub-service is also
     * stopped and restarted around the notice, and both stop and restart wait up to 55 seconds.
     * Other reasons only update the selected device and send the reset.
     */
    public void sendDeviceReset(String device, com.cisco.uc.core.provider.common.phone.PhoneResetReason reason) {
        logger.info("Sending reset for device: " + device);
        if (reason == com.cisco.uc.core.provider.common.phone.PhoneResetReason.UCM_Reset) {
            removeAllPhoneConversationCapabilities(true);
            stopSoftPhoneSubService();
            // Setting the device and sending the reset share the producer's monitor, so the two
            // steps reach subscribers together.
            synchronized (_producer) {
                _producer.setSelectedDevice(device);
                _producer.sendReset(reason);
            }
            restartSoftPhoneSubService();
        } else {
            synchronized (_producer) {
                _producer.setSelectedDevice(device);
                _producer.sendReset(reason);
            }
        }
    }

    /**
     * Stops the active sub-service under the device change lock and waits up to 55 seconds for
     * IDLE, throwing IllegalStateException on timeout or interruption. A sub-service that is not
     * running is left alone. The lock is released in every case once it was acquired.
     */
    private void stopSoftPhoneSubService() {
        if (deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
            try {
                if (activePhoneSubService.isRunning()) {
                    logger.info("stopping old subservice.");
                    // The latch is replaced before stopping so the stop's IDLE event releases this
                    // wait.
                    _serviceShutdownLatch = new CountDownLatch(1);
                    activePhoneSubService.stopPhoneSubService();
                    if (logger.isDebugEnabled())
                        logger.debug("Waiting for Softphone Stop provider latch");
                    try {
                        if (!_serviceShutdownLatch.await(LATCH_TIMEOUT, TimeUnit.SECONDS)) {
                            String message = "Softphone sub-service did not shutdown.  Timer of 55 seconds expired.";
                            logger.error(message);
                            throw new IllegalStateException(message);
                        }
                    } catch (InterruptedException ex) {
                        throw new IllegalStateException("Latch for shutdown state interrupted in changeDevice", ex);
                    }
                }
            } finally {
                deviceNotification.releaseDeviceChangeLock();
            }
        } else {
            logger.error("Failed to disabled device change.");
            throw new ServiceInternalErrorCoreException("Failed to disable device change");
        }
    }

    /**
     * Re-reads the configuration, attaches and starts the sub-service under the device change
     * lock, then waits up to 55 seconds for READY. A timeout, a reported init failure or an
     * interruption throws IllegalStateException after the lock is released.
     */
    private void restartSoftPhoneSubService() {
        if (deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
            try {
                getConfiguration();
                logger.info("Re-starting softphone subservice");
                attachToSubService();
                _serviceReadyLatch = new CountDownLatch(1);
                startSubService();
                try {
                    if (logger.isDebugEnabled())
                        logger.debug("Waiting for Softphone Start provider latch");

                    if (!_serviceReadyLatch.await(LATCH_TIMEOUT, TimeUnit.SECONDS)) {
                        String message = "Softphone sub-service did not move to ready state.  Timer of 55 seconds expired.";
                        logger.error(message);
                        throw new IllegalStateException(message);
                    }
                    if (_initFailed) {
                        _initFailed = false;
                        throw new IllegalStateException("Initialization of Softphone failed.");
                    }
                } catch (InterruptedException ex) {
                    throw new IllegalStateException("Latch for ready state interrupted in changeDevice", ex);
                }
            } finally {
                deviceNotification.releaseDeviceChangeLock();
            }
        } else {
            logger.error("Failed to disabled device change.");
            throw new ServiceInternalErrorCoreException("Failed to disable device change");
        }
    }

    /**
     * Client requests are accepted only when the service is initialized and the active sub-service
     * is running. Because this method declares nothing, ServiceNotInitializedCoreException must be
     * unchecked.
     */
    private void checkServiceState() {
        if (isInitialized() && activePhoneSubService.isRunning())
            return;
        throw new ServiceNotInitializedCoreException("Phone service has not been initialized.");
    }

    /**
     * Checks whether the call info lists the capability with a linear search. With
     * suppressException false, a missing capability throws ServiceInternalErrorCoreException
     * naming the conversation; with true, the method only returns false, which holdActiveCalls
     * uses to skip calls that cannot be held.
     */
    private boolean getCapability(CallCapabilities cap, Call call, ConversationId conversationId, boolean suppressException) throws ServiceInternalErrorCoreException {
        boolean capAvailable = false;
        CallInfo callInfo = call.getCallInfo();
        Iterator<CallCapabilities> i = callInfo.getCapabilities().iterator();
        while (i.hasNext()) {
            if (i.next().equals(cap)) {
                capAvailable = true;
                break;
            }
        }
        if (!capAvailable && !suppressException)
            throw new ServiceInternalErrorCoreException("Conversation " + conversationId + " is not in a state to invoke " + cap
                    .name());
        return capAvailable;
    }

    /**
     * Applies the stored mode and local properties. Deskphone mode selects the deskphone
     * sub-service and feeds it the device and CTI settings from admin data; softphone mode selects
     * the softphone and gives it a device name and model; any other mode installs a new
     * NoOpSubService. The voicemail pilot number, SRST call-forward number and escalation timer
     * are applied in every mode. Returns true.
     */
    private boolean processProperties(Properties properties) {
        PhoneModeCore phoneMode = _producer.getPhoneMode();

        logger.info("Phone mode is " + phoneMode);

        if (phoneMode == PhoneModeCore.Deskphone) {
            activePhoneSubService = deskphoneSubService;

            deskphoneSubService.setSelectedDevice(_producer.getSelectedDevice());

            CDSConfigData configData = _configService.readAllAdminValues(ClientID.ANY_SERVICE_CLIENTID);

            if (configData != null) {

                // The CTI gateway, its backup and the library download port come from admin
                // configuration; the CTI group flag counts only when it is "true", ignoring case.
                String ctiGateway = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY);
                String ctiGatewayBackup = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY_BACKUP);
                String ctiGatewayJtapiLibDownloadPort = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT);

                boolean useCUCMGroupForCTI = "true".equalsIgnoreCase(configData.getAdminValue(AdminDataKeys.USE_CUCM_GROUP_FOR_CTI));

                // If the device service rejects the gateway settings, the deskphone gets an empty
                // address string rather than stopping the configuration.
                String ctiAddresses = "";
                try {
                    ctiAddresses = deviceServiceCore.getCtiAddresses(ctiGateway, ctiGatewayBackup, useCUCMGroupForCTI);
                } catch (InvalidParameterCoreException ex) {
                    logger.error("CTI server not set in config : " + ex.getMessage());
                }

                deskphoneSubService.setCtiAddresses(ctiAddresses);

                // A blank port is not passed on, so the deskphone sub-service keeps its own
                // default.
                if (StringUtils.isNotBlank(ctiGatewayJtapiLibDownloadPort)) {
                    deskphoneSubService.setCtiGatewayJtapiLibDownloadPort(ctiGatewayJtapiLibDownloadPort);
                    logger.info("CTI Gateway Jtapi Lib Download Port" + ctiGatewayJtapiLibDownloadPort);
                } else {
                    logger.debug("No custom JTAPI port is configured, using default http download port 80");
                }

            }
            // END Get the required information for the deskphone sub service.
        } else if (phoneMode == PhoneModeCore.Softphone) {
            activePhoneSubService = softphoneSubService;

            // Check for explicit softphone device name?
            String deviceName = _producer.getSelectedDevice();
            // A blank device name becomes null and a blank model becomes "503", so the softphone
            // gets either an explicit name or none.
            String deviceModel = properties.getProperty("softphone.deviceModel");
            if (StringUtils.isBlank(deviceName)) {
                deviceName = null;
            }
            if (StringUtils.isBlank(deviceModel)) {
                deviceModel = "503";
            }
            if (deviceName == null) {
                logger.info("Using softphone device name 'UPC" + getUserName() + "' and model number " + deviceModel);
            } else {
                logger.info("Using softphone device name '" + deviceName + "' and model number " + deviceModel);
            }

            softphoneSubService.setDeviceParams(deviceName, deviceModel);
        } else // UNKNOWN MODE
        {
            logger.warn("UNKNOWN mode set.  Waiting for phone mode/device.");
            activePhoneSubService = new NoOpSubService();
        }

        // Taken from the default line if the producer has one, else from admin data; it is given
        // to the deskphone sub-service in any mode.
        String vmPilotNumber = getVoicemailPilotNumber();

        deskphoneSubService.setVoicemailPilotNumber(vmPilotNumber);
        logger.info("Voicemail pilot number " + vmPilotNumber);

        // This local name shadows the static field. The stored value replaces the static one only
        // when non-blank, so a blank property keeps whatever number is already held.
        String cfdNumberSrst = getProperty("CFD_NUMBER_SRST");
        if (StringUtils.isNotBlank(cfdNumberSrst)) {
            PhoneServiceCoreImpl.cfdNumberSrst = cfdNumberSrst;

            logger.info("CFD number for SRST mode " + cfdNumberSrst);
        }

        // Remote device escalation timer
        String remoteEscalationTimer = properties.getProperty("suppressingRemoteEscalationTimer");

        // Examples: "2500" gives 2500 ms; "-5" and "abc" fall back to 3000; a blank or missing
        // value leaves the current value unchanged, 3000 until changed.
        if (!StringUtils.isBlank(remoteEscalationTimer)) {
            try {
                suppressingRemoteEscalationTimer = Integer.valueOf(remoteEscalationTimer);

                if (suppressingRemoteEscalationTimer < 0) {
                    suppressingRemoteEscalationTimer = SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE;
                }
            } catch (Exception ex) {
                suppressingRemoteEscalationTimer = SUPPRESSING_REMOTE_ESCALATION_TIMER_DEFAULT_VALUE;
            }
        }

        if (logger.isInfoEnabled()) {
            logger.info("Setting suppressingRemoteEscalationTimer to " + suppressingRemoteEscalationTimer);
        }

        // push suppressingRemoteEscalationTimer back to properties for UC.
        setProperty("suppressingRemoteEscalationTimer", "" + suppressingRemoteEscalationTimer);

        return true;
    }

    /**
     * Writes a local value for the phone service: it tries to create the key and, when creation is
     * rejected as an invalid parameter, updates the existing one instead. Failures are only
     * logged, and nothing happens without a config service.
     */
    private void setProperty(String key, String value) {
        if (_configService != null) {
            try {
                _configService.createLocalValue(ClientID.PHONE_SERVICE_CLIENTID, key, value);
            } catch (InvalidParameterCoreException ex) {
                try {
                    _configService.updateLocalValue(ClientID.PHONE_SERVICE_CLIENTID, key, value);
                } catch (InvalidParameterCoreException ex2) {
                    logger.error("Invalid parameter!  Could not update data property: [" + key + "=" + value + "]", ex2);
                } catch (CoreException coreEx) {
                    logger.error("Could not update local data: [" + key + "=" + value + "]", coreEx);
                }
            } catch (CoreException coreEx) {
                logger.error("Could not create local data: [" + key + "=" + value + "]", coreEx);
            }
        }
    }

    /**
     * Reads all of the phone service's local values and applies them through processProperties. A
     * read failure is rethrown as ServiceInternalErrorCoreException, which must be unchecked since
     * no throws clause is declared.
     */
    private void getConfiguration() {
        LocalUserConfigDataCore localData;
        try {
            localData = _configService.readAllLocalValues(ClientID.PHONE_SERVICE_CLIENTID);
            processProperties(localData.getData());
        } catch (CoreException ex) {
            throw new ServiceInternalErrorCoreException("Failed to read local user data!", ex);
        }
    }

    /**
     * Updates one media type for every participant of a conversation, remote first and local last,
     * and notifies the notifier of each changed media entry. A null mediaState leaves the status
     * untouched and refreshes only the secure flag. For VIDEO it also attaches stream sizes and
     * profiles. An ACTIVE video update whose local status was not already ACTIVE triggers a
     * capability recompute.
     */
    private void publishMediaUpdate(ConversationId conversationId, Call call, CommunicationTypeCore mediaType,
            ConversationStatesCore mediaState) {
        if (logger.isDebugEnabled()) {
            logger.debug("Publishing media " + mediaType + " for call: " + call.getCallId());
        }

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        participantList.add(localParticipant);

        // True only if the local participant's matching media already had the requested state; it
        // stays false if the local participant has no media of this type.
        boolean localStateUnchanged = false;
        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            boolean stateUnchanged = false;
            MediaDataCore mediaData = null;
            ParticipantDataCore participant = i.next();

            Iterator<MediaDataCore> it = participant.getMediaData().iterator();
            while (it.hasNext()) {
                mediaData = it.next();

                // Only the first media entry of the requested type is updated; other types are
                // skipped.
                if (mediaData.getConversationType() != mediaType) {
                    continue;
                } // break once this is for matching mediaType

                /* No need to check the state if not set */
                if (mediaState != null) {
                    // Records whether the state really changed before it is overwritten below.
                    stateUnchanged = mediaState.equals(mediaData.getStatus());

                    if (participant.equals(localParticipant)) {
                        localStateUnchanged = stateUnchanged;
                    }

                    mediaData.setStatus(mediaState);
                }

                // The secure flag for every media type comes from the call's media security.
                mediaData.setSecure(call.getCallInfo().isMediaSecure());
                break;
            }

            // If its video, set the video VideoMediaInfoCore
            if (mediaType == CommunicationTypeCore.VIDEO) {
                VideoMediaInfoCore videoMediaInfo = new VideoMediaInfoCore();
                VideoStreamInfoCore streamInfo = call.getVideoStreamInfo();

                // An INACTIVE stream reports zero height and width. The stream id is 0 for the
                // local participant or when no stream is known, otherwise the remote stream's id.
                if (ConversationStatesCore.CONVERSATION_INACTIVE.equals(mediaState)) {
                    logger.debug("Video stream is INACTIVE, setting stream height and width to 0");
                    videoMediaInfo.setStreamId(participant.equals(localParticipant) || streamInfo == null ? 0 : streamInfo.getStreamId());
                    videoMediaInfo.setNativeHeight(0);
                    videoMediaInfo.setNativeWidth(0);

                } else {

                    // The local participant always gets stream id 0, with height and width taken
                    // from the transmit codec when it is known.
                    if (participant.equals(localParticipant)) {
                        videoMediaInfo.setStreamId(0);

                        if (streamInfo != null && streamInfo.getTransmitStreamConnectionInfo() != null) {
                            logger.debug("Setting transmit StreamConnectionInfo's codecHeight for local stream to "
                                    + streamInfo.getTransmitStreamConnectionInfo().getCodecHeight());
                            videoMediaInfo.setNativeHeight(streamInfo.getTransmitStreamConnectionInfo().getCodecHeight());

                            logger.debug("Setting transmit StreamConnectionInfo's codecWidth for local stream to "
                                    + streamInfo.getTransmitStreamConnectionInfo().getCodecWidth());
                            videoMediaInfo.setNativeWidth(streamInfo.getTransmitStreamConnectionInfo().getCodecWidth());
                        }
                    } else {
                        // Remote participants get the received stream's id and size; without
                        // stream info these stay unset.
                        if (streamInfo != null) {
                            logger.debug("Setting remote video stream Id to " + streamInfo.getStreamId());
                            videoMediaInfo.setStreamId(streamInfo.getStreamId());

                            logger.debug("Setting remote video stream's Height to " + streamInfo.getHeight());
                            videoMediaInfo.setNativeHeight(streamInfo.getHeight());

                            logger.debug("Setting remote video stream's Width to " + streamInfo.getWidth());
                            videoMediaInfo.setNativeWidth(streamInfo.getWidth());
                        } else {
                            logger.debug("Video stream info is null");
                        }
                    }

                    // The encoder profile comes from the transmit side and the decoder profile
                    // from the receive side, plus the reason the profile last changed.
                    if (streamInfo != null) {

                        StreamConnectionInfoCore transmitStreamConnectionInfo = streamInfo.getTransmitStreamConnectionInfo();
                        if (transmitStreamConnectionInfo != null) {
                            videoMediaInfo.setEncoderProfile(transmitStreamConnectionInfo
                                    .getProfileLevel());
                        }

                        StreamConnectionInfoCore receiveStreamConnectionInfo = streamInfo.getReceiveStreamConnectionInfo();
                        if (receiveStreamConnectionInfo != null) {
                            videoMediaInfo.setDecoderProfile(receiveStreamConnectionInfo.getProfileLevel());
                        }

                        videoMediaInfo.setProfileChangedReason(streamInfo.getProfileChangedReason());
                    }
                }
                mediaData.setVideoMediaInfo(videoMediaInfo);

            }
            // mediaData keeps the last entry looked at, so its type is checked again to make sure
            // a match was found before notifying.
            if (mediaData != null && mediaData.getConversationType() == mediaType) {
                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            } else if (logger.isDebugEnabled()) {
                logger.debug("Media not found: " + mediaType);
            }
        }


        // Example: the local video was PENDING and becomes ACTIVE, so caps are recomputed and mute
        // and unmute video can appear; a second ACTIVE update finds the state unchanged and skips
        // the recompute.
        if (mediaType == CommunicationTypeCore.VIDEO && !localStateUnchanged && mediaState == ConversationStatesCore.CONVERSATION_ACTIVE) {

            updateCapsForHeldOrConnectedConversations();
        }
    }

    /**
     * Makes sure every participant, the local one included, has a VIDEO media entry. A missing
     * entry is created as PENDING, non-secure, using the participant's audio address and display
     * name, and the notifier is told. Returns true if any entry had to be created.
     */
    private boolean createAndPublishVideoMedia(ConversationId conversationId, Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Trying to add VIDEO media for call: " + call.getCallId());
        }

        boolean missingVideo = false;

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        participantList.add(localParticipant);

        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            MediaDataCore mediaData = null;
            ParticipantDataCore participant = i.next();

            boolean foundMedia = false;

            Iterator<MediaDataCore> it = participant.getMediaData().iterator();
            while (it.hasNext()) {
                mediaData = it.next();

                if (mediaData.getConversationType() == CommunicationTypeCore.VIDEO) {
                    logger.debug("Found VIDEO media in participant "
                            + participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO));
                    foundMedia = true;
                    break;
                }
            }

            if (!foundMedia) {
                missingVideo = true;

                mediaData = participant.createMediaData(
                        participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        participant.getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO),
                        CommunicationTypeCore.VIDEO, ConversationStatesCore.CONVERSATION_PENDING, false);

                if (logger.isDebugEnabled()) {
                    logger.debug("Created new video media and sending onParticipantMediaDataUpdated for "
                            + mediaData.toString());
                }

                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            } else if (logger.isDebugEnabled()) {
                logger.debug("Found VIDEO media, so skipping onParticipantMediaDataUpdated for participant: "
                        + participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO));
            }
        }

        return missingVideo;
    }

    /**
     * Removes the VIDEO media entry from every participant that has one and reports it as
     * TERMINATED; participants without video are skipped silently.
     */
    private void removeAndPublishVideoMedia(ConversationId conversationId, Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Trying to remove VIDEO media for call: " + call.getCallId());
        }

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        participantList.add(localParticipant);

        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            ParticipantDataCore participant = i.next();

            MediaDataCore mediaData = participant.removeMediaData(CommunicationTypeCore.VIDEO);

            if (mediaData != null) {
                mediaData.setStatus(ConversationStatesCore.CONVERSATION_TERMINATED);
                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            }
        }
    }

    /**
     * Attaching needs the admin configuration, which arrives through onCallback; without it,
     * attaching fails with ServiceInternalErrorCoreException.
     */
    private void attachToSubService() {
        logger.debug("Attaching to providers in PhoneService.");

        if (!isConfigValid()) {
            throw new ServiceInternalErrorCoreException("Phone Service configuration is not valid.");
        }

        activePhoneSubService.attachToPhoneSubService();
    }

    /**
     * Starts the active sub-service unless it is already running, then refreshes the start-video
     * capability, which depends on the running mode.
     */
    private void startSubService() {
        if (!activePhoneSubService.isRunning()) {
            logger.debug("Starting providers in PhoneService.");

            if (!isConfigValid()) {
                throw new ServiceInternalErrorCoreException("Phone Service configuration is not valid.");
            }

            activePhoneSubService.startPhoneSubService();
            logger.debug("Calling updateStartVideoConvCap()...");
            updateStartVideoConvCap();
        } else {
            logger.warn("PhoneSubService was already started");
        }
    }

    /**
     * Valid once admin configuration has been received through onCallback; nothing clears it
     * afterwards.
     */
    private boolean isConfigValid() {
        if (_cdsConfigData != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setSystemService(SystemServiceCore systemService) {
        this.systemService = systemService;
    }

    public void setCollabNotifierService(ConversationNotifier collabNotifierService) {
        this.collabNotifierService = collabNotifierService;
    }

    /**
     * Line operation event handlers for workflows.
     */
    @Override
    public void onLineSelect(LineIdCore lineId) {
        // Saves the chosen line for the currently selected device, then makes it the producer's
        // default line.
        logger.debug("Entering onLineSelect: " + lineId);
        deviceNotification.saveSelectedLine(_producer.getSelectedDevice(), lineId);

        _producer.setDefaultLine(lineId, false);
    }

    /**
     * Handles a line's status report. The default line's config goes to the config listeners; a
     * number forward that matches a contact is turned into a contact forward; SRST forwarding is
     * stored and reapplied; the producer's line record is updated. For the default line, start
     * capabilities are rebuilt from whether the line reports any capabilities.
     */
    @Override
    public void onLineStatusUpdate(LineInfo lineInfo) {

        logger.debug("Line Update" + lineInfo);

        if (lineInfo.getLineId().equals(_producer.getDefaultLine())) {
            // Only the default line's data is passed on to line config listeners.
            _configService.getConfigListenerMgr().notifyLineConfigListener(lineInfo);
        }

        if (lineInfo.getCallForwardData() != null
                && lineInfo.getCallForwardData().getState().equals(CallForwardCoreState.FORWARD_TO_NUMBER)) {
            // The forward target is resolved through the participant builder with no conversation;
            // when it maps to a contact, the line data is rewritten to FORWARD_TO_CONTACT with
            // that contact id.
            ParticipantDataCore participant = conversationService.buildParticipant(null, lineInfo
                    .getCallForwardData().getNumber(), "", CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_ACTIVE);

            if (participant.getContactID() != null) {
                logger.debug("Populating Call Forward ContactId: " + participant.getContactID());
                lineInfo.getCallForwardData().setContactId(participant.getContactID());
                lineInfo.getCallForwardData().setState(CallForwardCoreState.FORWARD_TO_CONTACT);
            }
        }

        // SRST mode only: In SRST mode, if notified of a new CFD number, then update & store
        if (lineInfo.getCallForwardData() != null && activePhoneSubService == softphoneSubService
                && !activePhoneSubService.isConnectedToUCM()) {

            // Example: the stored number is "" and the line reports "5000", so "5000" is stored
            // and persisted; a later report of "5000" changes nothing. A blank report keeps the
            // stored number.
            String cfdNumber = lineInfo.getCallForwardData().getNumber();

            if (StringUtils.isNotBlank(cfdNumber) && !StringUtils.equals(cfdNumber, cfdNumberSrst)) {
                cfdNumberSrst = cfdNumber;
                logger.info("CFD number is SRST mode updated to:" + cfdNumberSrst);

                setProperty("CFD_NUMBER_SRST", cfdNumberSrst);
            }

            // The stored SRST number is reapplied to the line even when this report did not change
            // it.
            updateSrstCallforward(lineInfo, cfdNumberSrst);
        }

        // The producer's monitor keeps the first-sighting check and the line update together.
        synchronized (_producer) {
            boolean firstSeenDefaultLine = false;
            // The default line may be chosen before the line itself is reported. When it is
            // reported for the first time, the default is set again with true so the producer can
            // act on it now that the line exists.
            if (_producer.getDefaultLine() != null
                    && _producer.getDefaultLine().equals(lineInfo.getLineId())) {
                if (_producer.getLine(lineInfo.getLineId()) == null) {
                    firstSeenDefaultLine = true;
                }
            }

            _producer.changeLine(lineInfo);

            if (firstSeenDefaultLine) {
                logger.debug("First notification of default line " + lineInfo.getLineId());
                _producer.setDefaultLine(lineInfo.getLineId(), true);
            }
        }

        if (lineInfo.getLineId().equals(_producer.getDefaultLine())) {
            // Make sure we enable the CALL conversation capability if we have
            // ANY capabilities and disable if not
            if (!lineInfo.getCapabilities().isEmpty()) {
                // Existing caps are cleared without notifying clients, then rebuilt below, so
                // merge, voicemail and video caps do not linger from an earlier state.
                removeAllPhoneConversationCapabilities(false);

                conversationService.addServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);

                // Merging is offered only while connected to UCM.
                if (activePhoneSubService.isConnectedToUCM()) {
                    conversationService.addServiceCaps(ConversationServiceCapabilities.MERGE_SUPPORTED);
                }

                // Calling voicemail needs a pilot number on the line.
                if (!StringUtils.isEmpty(lineInfo.getVoicemailPilotNumber())) {
                    logger.debug("Enabling CALL_VOICEMAIL caps");
                    conversationService.addServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);
                } else {
                    logger.info("No voice mail number so CALL_VOICEMAIL caps is NOT ENABLED.");
                }

                // Mobility is available only for the softphone while connected to UCM.
                _producer.onSetMobilityChanged((activePhoneSubService == softphoneSubService)
                        && activePhoneSubService.isConnectedToUCM());

                collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());

                // The video service is told conditions changed before the start-video cap is
                // recomputed from the new audio cap.
                videoService.onVideoConditionsChanged(true);

                updateStartVideoConvCap();
            } else {
                // A default line with no capabilities takes away mobility and every start cap, and
                // clients are notified.
                _producer.onSetMobilityChanged(false);

                removeAllPhoneConversationCapabilities(true);
            }
        }
    }

    /**
     * Applies a forward-all to the given number on the softphone while in SRST. Nothing is sent
     * when the number is blank, when the line lacks CALL_FORWARD_ALL, or when another sub-service
     * is active.
     */
    private void updateSrstCallforward(LineInfo lineInfo, String number) {
        if (StringUtils.isBlank(number)) {
            return;
        }

        if (lineInfo.getCapabilities().contains(LineCapabilities.CALL_FORWARD_ALL)
                && activePhoneSubService == softphoneSubService) {
            softphoneSubService.updateSrstCallForward(CallForwardCoreState.FORWARD_TO_NUMBER,
                    number, lineInfo.getLineId());
        }

    }

    /**
     * Withdraws the start-audio, start-video, merge and voicemail service caps; clients are
     * notified only when asked, so a caller about to rebuild the caps avoids an intermediate empty
     * update.
     */
    private void removeAllPhoneConversationCapabilities(boolean sendUpdateToClient) {
        logger.debug("Entering removeAllPhoneConversationCapabilities. sendUpdateToClient: " + sendUpdateToClient);

        conversationService.removeServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.MERGE_SUPPORTED);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);

        if (sendUpdateToClient) {
            collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());
        }

        logger.debug("Existing removeAllPhoneConversationCapabilities.");
    }

    /**
     * Drops the line from the producer; when it was the default line, every start cap is withdrawn
     * and clients are notified.
     */
    public void onLineStatusDeleted(LineIdCore lineId) {
        logger.debug("Line Deleted " + lineId);
        _producer.deleteLine(lineId);
        
        if(lineId.equals(_producer.getDefaultLine())){
            removeAllPhoneConversationCapabilities(true);            
        }
    }
    
    LineIdCore getDefaultLine(){
        return _producer.getDefaultLine();
    }

    /**
     * Gives each sub-service its provider; the softphone sub-service must already be injected.
     */
    public void setPhoneProvider(PhoneProvider softphoneProvider, PhoneProvider deskphoneProvider) {
        softphoneSubService.setProvider(softphoneProvider);
        deskphoneSubService.setProvider(deskphoneProvider);
    }

    /**
     * Puts a call on hold after checking HOLD_CALL. Any failure inside the sub-service becomes
     * ServiceInternalErrorCoreException; the HELD state arrives later through featureSucceeded.
     */
    @Override
    public void hold(final ClientID clientId, final ConversationId collabId) throws CoreException {
       
        logOperationEntry("Hold", clientId, collabId);

        checkServiceState();
        
        final Call call = activePhoneSubService.getConversationManager().safeGetCall(collabId);
        getCapability(CallCapabilities.HOLD_CALL, call, collabId, false);
        try {
            activePhoneSubService.hold(collabId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while holding: " + ex);
            }
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Resumes a held call after checking RESUME_CALL, first holding every other call that can be
     * held so that only one is active. Failures from either step become
     * ServiceInternalErrorCoreException.
     */
    @Override
    public void resume(final ClientID clientId, final ConversationId collabId) throws CoreException {
       
        logOperationEntry("Resume", clientId, collabId);

        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(collabId);
        getCapability(CallCapabilities.RESUME_CALL, call, collabId, false);
        try {
            holdActiveCalls();
            activePhoneSubService.resume(collabId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while resuming: " + ex);
            }
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }

    /**
     * Parks a call after checking PARK_CALL. Any failure inside the sub-service is reported as
     * CapabilityUnavailableCoreException, and the original exception is only logged.
     */
    @Override
    public void callPark(final ClientID clientId, final ConversationId convId)
            throws CoreException {

        logOperationEntry("Call Park", clientId, convId);
        checkServiceState();

        Call call = activePhoneSubService.getConversationManager().safeGetCall(convId);
        getCapability(CallCapabilities.PARK_CALL, call, convId, false);
        try {
            activePhoneSubService.callPark(convId, call);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception while parking: " + ex);
            }
            throw new CapabilityUnavailableCoreException("Call Park is not available");
        }
    }

    /**
     * Provider callback for a feature, such as hold or resume, that succeeded. It first wakes
     * threads waiting in holdActiveCalls. Then, holding the caps lock and the manager's monitor,
     * it republishes the call and reacts to its new state: HELD, PASSIVE or CONNECTED.
     */
    public void featureSucceeded(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Feature succeeded, call Id: " + call.getCallId());
        }
        try {
            featureLock.lock();
            // Recording which call answered lets holdActiveCalls tell its own call's reply from
            // replies for other calls.
            featureResponseCall = call;
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        // The signal above is sent before the manager's monitor is taken: holdActiveCalls waits
        // while holding that monitor, so waking it must not depend on the monitor.
        ReentrantLock capsLock = conversationService.getConversationServiceCapsLock();
        capsLock.lock();
        try {

            CallConversationManager convMgr = activePhoneSubService.getConversationManager();
            synchronized (convMgr) {
                ConversationId convId = convMgr.getConversationId(call);
                if (convId != null) {
                    CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
                    _producer.publishCall(callInfoWrapper, false);
                } else {
                    logger.warn("No conversation found for call w/ ID: " + call.getCallId());
                }

                CallState callState = call.getCallInfo().getCallState();

                if (logger.isDebugEnabled()) {
                    logger.debug("call state: " + callState);
                }
                // A held call stops being the connected call; the device still counts as having
                // active calls.
                if (callState == CallState.HELD) {
                    if (call.equals(connectedCall)) {
                    	connectedCall = null;
                    }
    
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();

                    deviceNotification.setActiveCalls(true);
                } else if (callState == CallState.PASSIVE) {
                    if (call.equals(connectedCall)) {
                    	connectedCall = null;
                    }
                    unassociateConsultCall(convId, call);
                    updateCapsForPassiveConversation(convId);
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();
                    if (convMgr.getNumberOfNonPassiveConversations() == 0) {
                        deviceNotification.setActiveCalls(false);
                    }
                } else if (callState == CallState.CONNECTED) {
                    connectedCall = call;
                    if (logger.isDebugEnabled()) {
                        logger.debug( "Resetting connected call's video mode: " + call.getVideoMode());
                    }
                    call.muteVideo(videoService.isMuteVideoOnAllResumedCalls() || call.isVideoMuted());
                    muteVideo(call.isVideoMuted());
                    setVideoMode(call, call.getVideoMode());
                    
                    // Video changes that arrived while the call was not connected are published
                    // now, creating missing VIDEO entries first.
                    if (pendingActiveVideoMediaUpdates.contains(call)) {
                        logger.debug("Publishing pending video media updates.");
                        createAndPublishVideoMedia(convId, call);
                        publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO, ConversationStatesCore.CONVERSATION_ACTIVE);
                        pendingActiveVideoMediaUpdates.remove(call);
                    } else {
                        logger.debug("No active video updates are pending.");
                    }
                    unassociateConsultCall(convId, call);
                    updateCapsForHeldOrConnectedConversations();
                    adjustStartConvCaps();
                }
                // Call info listeners are updated for every state, including states with no branch
                // above.
                activePhoneSubService.delegateCallInfoUpdate(call.getCallInfo());
            }
        } finally {
            capsLock.unlock();
        }
    }

    /**
     * Logs a client operation with its client and conversation at debug level only.
     */
    private void logOperationEntry(String operation, ClientID clientId, ConversationId collabId) {
        if (logger.isDebugEnabled()) {
            logger.debug(operation + " called by client: " + clientId + " on conversation: " + collabId);
        }
    }

    /**
     * Provider callback for a rejected feature. It wakes holdActiveCalls, which then finds the
     * call not HELD and throws, and publishes a CallError for the call's conversation.
     */
    public void featureFailed(Call call, CoreExceptionErrorCode errorCode, String reason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Feature invocation failed " + call.getCallId());
        }
        try {
            featureLock.lock();
            featureResponseCall = call;
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfo callInfo = call.getCallInfo();
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }

    /**
     * Same handling as featureFailed, for a feature that ended in an error rather than a
     * rejection.
     */
    public void featureError(Call call, CoreExceptionErrorCode errorCode, String reason) {

        if (logger.isDebugEnabled()) {
            logger.debug("Feature invocation resulted in an error " + call.getCallId());
        }
        try {
            featureLock.lock();
            featureResponseCall = call;
            featureResponse.signalAll();
        } finally {
            featureLock.unlock();
        }

        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            CallInfo callInfo = call.getCallInfo();
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

    }

    /**
     * Package-level accessors for the admin config and the two sub-services.
     */
    CDSConfigData getCdsConfigData() {
        return _cdsConfigData;
    }

    SoftphoneSubService getSoftphoneSubService() {
        return softphoneSubService;
    }
    
    public DeskphoneSubService getDeskphoneSubService() {
        return deskphoneSubService;
    }

    /**
     * Puts every call that offers HOLD_CALL on hold, one at a time, while holding the conversation
     * manager's monitor for the whole loop. For each call it clears featureResponseCall, invokes
     * the hold feature, and waits up to 55 seconds for a feature callback naming that call. It
     * then requires the call to be HELD and otherwise throws the unchecked
     * ServiceInternalErrorCoreException. Calls without HOLD_CALL, such as already held ones, are
     * skipped.
     */
    private void holdActiveCalls() throws InterruptedException {
        final CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        synchronized (convMgr) {
            for (ConversationId convId : convMgr.getAllConversations()) {
                final Call call = convMgr.getCall(convId);
                if (getCapability(CallCapabilities.HOLD_CALL, call, convId, true)) {
                    try {
                        featureLock.lock();
                        // Cleared before hold() so a callback for this call left over from an
                        // earlier feature cannot end the wait.
                        featureResponseCall = null;
                        CallFeatureFactory factory = call.getCallFeatureFactory();
                        HoldFeature hold = factory.getHoldFeature();
                        hold.hold();

                        // Wait, at most LATCH_TIMEOUT seconds, for this call's feature callback
                        // before checking the resulting state
                        long waitNanos = TimeUnit.SECONDS.toNanos(LATCH_TIMEOUT);
                        // awaitNanos returns the time left, so callbacks for other calls and
                        // spurious wakeups resume waiting with the remainder; for example, after a
                        // foreign signal at 10 s about 45 s remain.
                        while (!call.equals(featureResponseCall) && waitNanos > 0) {
                            waitNanos = featureResponse.awaitNanos(waitNanos);
                        }

                        // The state is checked both after a callback and after a timeout, and a
                        // missed hold aborts the remaining calls as well.
                        if (call.getCallInfo().getCallState() != CallState.HELD) {
                            throw new ServiceInternalErrorCoreException("Could not hold active call, callid:" + call.getCallId());
                        }
                    } finally {
                        featureLock.unlock();
                    }
                }
            }
        }
    }

    @Override
    public void addParticipants(ClientID clientId, ConversationId conversationId, List<ParticipantDataCore> participants, String inviteMessage) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering addParticipant. conversationId: " + conversationId + ", participants: " + participants);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting addParticipant.");
        }
    }

    @Override
    public void removeParticipants(ClientID clientId, ConversationId conversationId,
            List<ParticipantDataCore> participants, String reason) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering removeParticipant.");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting removeParticipant.");
        }
    }

    /**
     * Turns call forwarding on for a line. A forward target may be empty only for
     * FORWARD_TO_VOICEMAIL. A contact target is resolved to its audio number and forwarded as
     * FORWARD_TO_NUMBER. Every target passes through the dial rules first.
     */
    @Override
    public void enableCallForward(final ClientID clientId,
            final CallForwardCoreState callForwardState, final String forwardingAddress, final LineIdCore lineId) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering setCallForwardToNumber.");
        }

        logger.info(PhoneOperationalLogFormatter.enableCallForward(clientId,
                callForwardState, forwardingAddress, lineId));

        checkServiceState();

        // Voice mail address can be empty
        if (callForwardState != CallForwardCoreState.FORWARD_TO_VOICEMAIL
                && StringUtils.isBlank(forwardingAddress)) {

            logger.warn("Empty forward to address.  CFW can not be enabled.");
            throw new InvalidParameterCoreException("forwardingPhoneNumber",
                    "null");
        }
        
        // A contact without an audio number is refused with CallForwardCoreException.
        if (callForwardState == CallForwardCoreState.FORWARD_TO_CONTACT) {

            String phoneNumber = conversationService.getMediaAddressOfContact(forwardingAddress, CommunicationTypeCore.AUDIO);

            if (StringUtils.isEmpty(phoneNumber)) {
                logger.warn("Call forward to Contact error, Contacts Phone number is empty.");
                throw new CallForwardCoreException("Contacts Phone number is empty.");
            }

            activePhoneSubService.enableCallForward(CallForwardCoreState.FORWARD_TO_NUMBER,
                    applyApplicationDialingRules(phoneNumber),
                    lineId);
        } else {
            activePhoneSubService.enableCallForward(callForwardState, applyApplicationDialingRules(forwardingAddress), lineId);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting setCallForwardToNumber.");
        }
    }

    /**
     * Turns call forwarding off for a line without checking the service state. While not connected
     * to UCM, the stored SRST forward number is also cleared and the empty value persisted, so it
     * is not reapplied.
     */
    @Override
    public void disableCallForward(final ClientID clientId, final LineIdCore lineId) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering disableCallForward.");
        }

        logger.info(PhoneOperationalLogFormatter.disableCallForward(clientId));

        activePhoneSubService.disableCallForward(lineId);
        if (!activePhoneSubService.isConnectedToUCM()) {
            cfdNumberSrst = "";
            setProperty("CFD_NUMBER_SRST", cfdNumberSrst);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Exiting disableCallForward.");
        }
    }

    /**
     * Diverts a call to voicemail after checking IDIVERT; an unknown conversation raises
     * IDivertCoreException.
     */
    @Override
    public void iDivert(ClientID clientId, ConversationId conversationId) throws CoreException {
        logOperationEntry("iDivert", clientId, conversationId);

        checkServiceState();

        final Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        if (call == null) {
            throw new IDivertCoreException("Call information could not be found.");
        }

        getCapability(CallCapabilities.IDIVERT, call, conversationId, false);

        activePhoneSubService.iDivert(conversationId, call);

        logger.debug("Exiting iDivert.");
    }


    /**
     * Turns DND on through the active sub-service; lineIndex is only logged.
     */
    @Override
    public void enableDND(ClientID clientId, int lineIndex) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering enableDND: lineIndex=" + lineIndex);
        }

        checkServiceState();
        activePhoneSubService.enableDND();

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting enableDND.");
        }
    }

    /**
     * Turns DND off through the active sub-service; lineIndex is only logged.
     */
    @Override
    public void disableDND(ClientID clientId, int lineIndex) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering disableDND: lineIndex=" + lineIndex);
        }

        checkServiceState();
        activePhoneSubService.disableDND();

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting disableDND.");
        }
    }

    /**
     * Passes a DND change reported by the sub-service on to the producer.
     */
    public void onDNDFeatureStatusUpdate(DNDFeatureCoreInfo dndFeatureInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onDNDFeatureStatusUpdate.");
        }

        _producer.dndFeatureChange(dndFeatureInfo);

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting onDNDFeatureStatusUpdate.");
        }
    }

    /**
     * Redirects a call to a number after the dial rules are applied; no call capability is
     * checked, and an unknown conversation raises DivertCoreException.
     */
    @Override
    public void divert(final ClientID clientId, final ConversationId conversationId, String directoryNumber)
            throws CoreException {

        logOperationEntry("divert", clientId, conversationId);

        checkServiceState();
        directoryNumber = applyApplicationDialingRules(directoryNumber);
        final Call call = activePhoneSubService.getConversationManager().getCall(conversationId);
        if (call == null) {
            throw new DivertCoreException("Call information could not be found.");
        }

        activePhoneSubService.divert(conversationId, call, directoryNumber);

        logger.debug("Exiting divert.");
    }

    /**
     * Merges two conversations' calls through the sub-service without checking the service state
     * or a capability here.
     */
    @Override
    public void mergeConversation(final ClientID clientId,
            final ConversationId conversationPrimary,
            final ConversationId conversationToMerge) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering mergeConversation. conversationPrimary: "
                    + conversationPrimary + ", conversationToMerge: " + conversationToMerge);
        }

        logger.info(PhoneOperationalLogFormatter.mergeConversationOperationLog(clientId,
                conversationPrimary, conversationToMerge));

        final CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        final Call primaryCall = convMgr.safeGetCall(conversationPrimary);
        final Call mergeCall = convMgr.safeGetCall(conversationToMerge);

        activePhoneSubService.mergeConversation(conversationPrimary,
                primaryCall, conversationToMerge, mergeCall);

        logger.debug("Exiting mergeConversation.");
    }

    /**
     * Adds video to an existing call; other media types are ignored. The sub-service escalates
     * first. The call is then muted when video is muted on escalation, otherwise it keeps its
     * mute. If the call is connected and video is enabled, the global video mode and mute follow
     * it. Finally the caps are recomputed and VIDEO entries are created.
     */
    @Override
    public void addMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) {

        logOperationEntry("addMedia", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {

            logger.debug("adding VIDEO media");

            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

            activePhoneSubService.addVideoMedia(conversationId, call);
            call.muteVideo(videoService.isMuteVideoOnEscalation() || call.isVideoMuted());
            if (CallState.CONNECTED == call.getCallInfo().getCallState()
                    && videoService.isVideoEnabled())
            {       
                    setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE);
                    muteVideo(call.isVideoMuted());
            }
                
            // Caps are recomputed before the VIDEO entries are published, so ADD_VIDEO_MEDIA gives
            // way to REMOVE_VIDEO_MEDIA once the call's mode is no longer disabled.
            updateCapsForHeldOrConnectedConversations();
            createAndPublishVideoMedia(conversationId, call);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("addMedia does not support media type: " + mediaType);
            }
        }
        logger.debug("Exiting addMedia.");
    }

    /**
     * Drops video from a call; other media types are ignored. Global video is disabled only when
     * the call is connected. The connection timestamp is reset to now, which restarts the remote
     * escalation window, so an escalation right after downgrading is suppressed.
     */
    @Override
    public void removeMedia(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) {

        logOperationEntry("removeMedia", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {

            logger.debug("removing VIDEO media");

            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);

            activePhoneSubService.removeVideoMedia(conversationId, call);
            if (CallState.CONNECTED == call.getCallInfo().getCallState()) {
                setVideoMode(call, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
            }

            logger.debug("resetting connected timestamp to current time");
            call.getCallInfo().setCallConnectedTimestamp(System.currentTimeMillis());
            
            updateCapsForHeldOrConnectedConversations();
            removeAndPublishVideoMedia(conversationId, call);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("removeMedia does not support media type: " + mediaType);
            }
        }

        logger.debug("Exiting removeMedia.");
    }

    /**
     * Mutes video or audio. Video muting applies only when the call is not muted yet: a connected
     * call also mutes the video service, while a held call only records the flag for when it
     * resumes. Audio is muted through the softphone audio service, and in other modes audio mute
     * does nothing here.
     */
    @Override
    public void mute(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType) throws CoreException {
        logOperationEntry("mute", clientId, conversationId);
        checkServiceState();

        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            logger.debug("Entering Mute VIDEO media");
            final Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
            // for mute video for both connected and held call state
            if (!call.isVideoMuted()) {
	            if (CallState.CONNECTED == call.getCallInfo().getCallState()) {
	                logger.debug("Mute VIDEO media for connected call with conversationId = "+ conversationId);
	                muteVideo(true);
	                call.muteVideo(true);
	                updateCapsForHeldOrConnectedConversations();
                } else if (CallState.HELD == call.getCallInfo().getCallState()) {
                    logger.debug("Call is in HELD state, setting call.isVideoMuted() flag to true for conversationId = "+ conversationId);
                    call.muteVideo(true);
                    updateCapsForHeldOrConnectedConversations();
                } else{
                	logger.debug("The call is not in the right state to perform mute Video - conversationId ="+ conversationId);
                }
            }else{
                logger.debug("Not performing Mute since The video for the call is already muted for conversationId = "+ conversationId);
            }

        } else if (CommunicationTypeCore.AUDIO.equals(mediaType)) {
            logger.debug("Mute Audio media");
            if (activePhoneSubService == softphoneSubService) {
                logger.debug("Invoking softphone audio service to mute Audio media");
                softphoneSubService.getAudioService().mute(clientId);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("mute does not support for media type: " + mediaType);
            }
        }
        logger.debug("Exiting mute.");
    }

    /**
     * The reverse of mute: a connected call also unmutes the video service, a held call only
     * clears its flag, and audio unmute goes through the softphone audio service only.
     */
    @Override
    public void unmute(ClientID clientId, ConversationId conversationId, CommunicationTypeCore mediaType)
            throws CoreException {
        logOperationEntry("unmute", clientId, conversationId);
        checkServiceState();
        if (CommunicationTypeCore.VIDEO.equals(mediaType)) {
            logger.debug("Entering UnMute VIDEO media");
            Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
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

    /**
     * Blind transfer to a number. The dial rules are applied and UNATTENDED_TRANSFER is checked;
     * the service state is not checked here.
     */
    @Override
    public void unattendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number)
            throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransferToNumber. conversationId: " + conversationId + ", directoryNumber: "
                    + number);
        }
        number = applyApplicationDialingRules(number);
        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        getCapability(CallCapabilities.UNATTENDED_TRANSFER, call, conversationId, false);
        activePhoneSubService.unattendedTransfer(conversationId, call, number);
        logger.debug("Exiting unattendedTransferToNumber.");
    }

    /**
     * Resolves the contact's audio number and transfers to it; a blank number is refused with
     * InvalidParameterCoreException.
     */
    @Override
    public void unattendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId)
            throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering unattendedTransferToContact. conversationId: " + conversationId + ", contactId: "
                    + contactId);
        }
        String phoneNumber = conversationService.getMediaAddressOfContact(contactId, CommunicationTypeCore.AUDIO);
        if (StringUtils.isNotBlank(phoneNumber)) {
            unattendedTransferToNumber(clientId, conversationId, phoneNumber);
            logger.debug("Exiting unattendedTransferToContact.");
        } else {
            logger.warn("Contact phone number was empty");
            throw new InvalidParameterCoreException("Contact Phone Number", phoneNumber,
                    "Contact phone number was empty");
        }
    }

    /**
     * Resolves the contact's audio number and starts an attended transfer to it, returning the
     * consult conversation id.
     */
    @Override
    public ConversationId attendedTransferToContact(ClientID clientId, ConversationId conversationId, String contactId) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToContact. conversationId: " + conversationId + ", contactId: "
                    + contactId);
        }
        String phoneNumber = conversationService.getMediaAddressOfContact(contactId, CommunicationTypeCore.AUDIO);
        if (StringUtils.isNotBlank(phoneNumber)) {
            ConversationId transferConversationId = attendedTransferToNumber(clientId, conversationId, phoneNumber);
            logger.debug("Exiting attendedTransferToContact.");
            return transferConversationId;
        } else {
            logger.warn("Contact phone number was empty");
            throw new InvalidParameterCoreException("Contact Phone Number", phoneNumber,
                    "Contact phone number was empty");
        }
    }

    /**
     * Starts an attended transfer and returns the id of the new consult conversation. On the
     * softphone the consult conversation is announced here as pending and linked to the original,
     * and the sub-service places the consult call. On the deskphone the conversation service
     * starts the consult conversation and the new call is passed to the sub-service. In any other
     * mode the generated id is returned and no call is placed.
     */
    @Override
    public ConversationId attendedTransferToNumber(ClientID clientId, ConversationId conversationId, String number) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering attendedTransferToNumber. conversationId: " + conversationId + ", contactId: "
                    + number);
        }
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        Call thisCall = convMgr.safeGetCall(conversationId);
        getCapability(CallCapabilities.ATTENDED_TRANSFER, thisCall, conversationId, false);
        // The consult conversation's id is chosen here so the caller can track it before any call
        // exists.
        ConversationId transferConversationId = ConversationId.generateConversationId();
        ParticipantDataCore participant = conversationService.buildParticipant(transferConversationId, number, "",
                CommunicationTypeCore.AUDIO, ConversationStatesCore.CONVERSATION_IDLE);
        List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>();
        participants.add(participant);
        // The participant is built from the number as given, but the dial rules shape what is
        // actually dialed.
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
            if (activePhoneSubService == deskphoneSubService) {

                // start the conversation for the transfer.
                AssociatedConversation assocConv = new AssociatedConversation(conversationId,
                        AssociatedConversation.AssociatedType.ATTENDED_TRANSFER);
                // Starting the conversation through the conversation service must create and map
                // the consult call, because it is looked up immediately afterwards.
                conversationService.startConversation(transferConversationId, clientId, participants, assocConv, null);
                // we need to make sure we have created the call by now.
                Call transferCall = convMgr.safeGetCall(transferConversationId);
                activePhoneSubService.attendedTransfer(conversationId, thisCall, numberToDial, transferConversationId,
                        transferCall);
            }
        }
        logger.debug("Exiting attendedTransferToNumber.");
        return transferConversationId;
    }

    /**
     * Abandons the consult leg of an attended transfer after checking CANCEL_ATTENDED_TRANSFER.
     */
    @Override
    public void cancelAttendedTransfer(ClientID clientId, ConversationId conversationId) {
        logOperationEntry("cancelAttendedTransfer", clientId, conversationId);
        checkServiceState();
        Call call = activePhoneSubService.getConversationManager().safeGetCall(conversationId);
        getCapability(CallCapabilities.CANCEL_ATTENDED_TRANSFER, call, conversationId, false);
        activePhoneSubService.cancelAttendedTransfer(conversationId, call);
        logger.debug("Exiting cancelAttendedTransfer.");
    }

    /**
     * Joins the two parties of an attended transfer after checking COMPLETE_ATTENDED_TRANSFER.
     */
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

    /**
     * Provider report of a new party on a call. The party's state follows the call: CONNECTED and
     * HELD give ACTIVE, PASSIVE gives PASSIVE, and everything else gives PENDING. The notifier is
     * told and the call is republished.
     */
    public void onParticipantAdded(Call call, String participantNumber, String displayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onParticipantAdded. Call " + call.getCallId() + " Participant number "
                    + participantNumber);
        }
        // Shared-line reports with a blank number on a passive call carry no usable party and are
        // dropped.
        if (StringUtils.isBlank(participantNumber) && call.getCallInfo().getCallState() == CallState.PASSIVE) {
            logger.debug("passive call with blank participantNumber, ignoring");
            return;
        }
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId != null) {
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
     * Provider report of a party leaving a call; the party is rebuilt from its number and name so
     * the notifier can identify it.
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

    /**
     * Provider report that a call's remote party changed. The old party is rebuilt as ACTIVE, and
     * the new one as ACTIVE if the call is connected or held, else PENDING. Both go out in a
     * single onParticipantChanged, under the manager's monitor.
     */
    public void onParticipantChanged(Call call, String oldParticipantNumber, String oldDisplayName,
            String newParticipantNumber, String newDisplayName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering onParticipantChanged. Call " + call.getCallId() + " Old participant number : \""
                    + oldParticipantNumber + "\", New participant number : \"" + newParticipantNumber
                    + "\", Old display name : \"" + oldDisplayName + "\", New display name : \"" + newDisplayName
                    + "\"");
        }
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        synchronized (convMgr) {
            ConversationId conversationId = convMgr.getConversationId(call);
            if (conversationId != null) {
                ParticipantDataCore oldParticipant = conversationService.buildParticipant(conversationId,
                        oldParticipantNumber, oldDisplayName, CommunicationTypeCore.AUDIO,
                        ConversationStatesCore.CONVERSATION_ACTIVE);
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
        // Null or empty input leaves the roster as is. Example: known parties [A, B]; received A,
        // C, and B flagged disconnected. C is added, and B is removed once; since B appears in the
        // received list, the second loop does not add it to the removals again.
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
                // Each received party's audio secure flag is set from the call's media security
                // before the comparison.
                if (participant != null) {
                    CallInfo cInfo = call.getCallInfo();
                    boolean isSecure = false;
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

                if (callParty.hasDisconnected() == true) {
                    removedParties.add(participant);
                } else {
                    // Membership relies on ParticipantDataCore.equals, so a party counts as new
                    // only when it is not equal to a known one.
                    if (existingParticipantList.contains(participant) == false) {
                        conversationAddedPartyList.add(participant);
                    }
                }

                receivedParticipantList.add(participant);
            }
            // A known party missing from the report has left the call.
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
     * Publishes the parked number to clients through the producer and updates call info listeners.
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

    /**
     * Reports an audio setup failure as a CallError for the call's conversation; the call state is
     * not published.
     */
    public void onCallSetupAudioFailure(Call call, CoreExceptionErrorCode errorCode, String reason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call setup audio failure for call " + call.getCallId());
        }
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        CallInfo callInfo = call.getCallInfo();
        if (convId != null) {
            _producer.publishError(new CallError(convId.convertConversationIdToString(), callInfo.getCallid(),
                    errorCode, reason));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }

    /**
     * Stores admin configuration or dial rules delivered by the config listeners. The exact class
     * is compared, so subclasses of either type are ignored; null input changes nothing.
     */
    public void onCallback(Object configData) {
        logger.debug("Entering onCallback for Admin config data");
        if (null == configData) {
            logger.debug("onCallback config data was null");
            return;
        }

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
     * Provider report that the far end is ringing. The call becomes the outbound call, which
     * blocks new outgoing calls, both parties are rebuilt as ACTIVE, the call is published with
     * PENDING audio, and VIDEO entries are added if the call carries video.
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

    /**
     * Provider report that call details changed. On a non-incoming call, a called party that
     * differs from the local participant is checked against the roster; on a non-outgoing call the
     * same is done for the calling party. If neither produced a participant event, the call is
     * republished. A passive call then gets empty caps and the full passive handling.
     */
    public void callInfoUpdated(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call information is updated " + call.getCallId());
        }
    
        ConversationId convId = activePhoneSubService.getConversationManager()
                .getConversationId(call);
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
        // Each participant event already republishes the call, so the plain republish is needed
        // only when no such event was sent.
        if (participantUpdateSent == false) {
            logger.debug("call update not already sent, sending now");
            publishCallUpdate(call, convId);
        }
        // Publish an empty capability update if call is in a passive state
        if (call.getCallInfo().getCallState() == CallState.PASSIVE) {
            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();
            collabNotifierService.onConversationCapsChange(convId,
                    conversationCaps);
            // Reruns the shared-line handling, which may move the call to a new passive
            // conversation.
            passive(call);
        }
    }
    
    /**
     * Republishes the call with its current conversation and roster.
     */
    protected void publishCallUpdate(Call call, ConversationId convId) {
        CallInfoWrapper callInfoWrapper = createCallInfoWrapper(
                call.getCallInfo(), convId);
        _producer.publishCall(callInfoWrapper, false);
    }
    
    /**
     * Reconciles the roster with the called party. An empty or null roster gets the party added; a
     * single remote party that differs is replaced through onParticipantChanged; a larger roster
     * is left alone. Returns whether a participant event, which also republishes the call, was
     * sent.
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
     * Same reconciliation as calledPartyisNotLocalParticipantUpdate, for the calling party; here
     * the roster must not be null.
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
    
    /**
     * Security changed: the null state makes publishMediaUpdate refresh only the audio secure
     * flags and keep the statuses.
     */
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
    
    /**
     * Passes group pickup notices to the producer.
     */
    public void onGroupPickupNotification(GroupPickupCoreData groupPickupInfo) {
        _producer.groupPickupNotification(groupPickupInfo);
    }
    
    /**
     * User name from the phone service credentials, or null when none are stored.
     */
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
    
    /**
     * Password from the phone service credentials, or null when none are stored.
     */
    public String getPassword() {
        CredentialsDataCore credentialsDataCore = systemService
                .getSpecificServiceCredentials(CredentialsType.PHONE_SERVICE);
        if (credentialsDataCore != null) {
            return credentialsDataCore.getPassword();
        }
        return null;
    }
    
    /**
     * Builds CTI credentials: with SSO enabled, from the SSO provider, which is attached once and
     * reused; otherwise from the stored user name and password, either of which may be null.
     * Synchronized, so two callers cannot both attach the provider.
     */
    public synchronized CUCMCredentials getCtiCredentials() {
        if (isSSOEnabled()) {
            if (ssoProvider == null) {
                ssoProvider = (SSOProvider) (Object) providerManager
                        .attachToProvider(ProviderType.SSOProviderType);
            }
    
            return new CUCMCredentials(ssoProvider);
        } else {
            return new CUCMCredentials(getUserName(), getPassword());
        }
    }
    
    /**
     * False until admin configuration has arrived, and otherwise true only if the SSO flag is
     * "true", ignoring case.
     */
    public boolean isSSOEnabled() {
        return (_cdsConfigData != null) && "true".equalsIgnoreCase(
                _cdsConfigData.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM));
    }
    
    /**
     * Client-facing form of the voicemail pilot number lookup.
     */
    @Override
    public String getVoicemailPilotNumber(final ClientID clientId)
            throws CoreException {
        return getVoicemailPilotNumber();
    }
    
    /**
     * Takes the pilot number from the default line when the producer has one, else from admin
     * data. Null becomes "" and other values are trimmed, so " 5000 " gives "5000". Read failures
     * become FailedToGetConfigurationCoreException.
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
    
    /**
     * Enrolls a certificate through the sub-service chosen by the current configuration. Before a
     * mode is known the no-op sub-service is active, so enrollment falls back to the softphone.
     */
    @Override
    public void enrollCertificate(final ClientID clientID,
            final String authString) {
        logger.debug("Entering enrollCertificate");
        getConfiguration();
        PhoneSubService subService = activePhoneSubService;
        if (subService == null) {
            throw new ServiceInternalErrorCoreException(
                    "Active phone service is not set");
        }
        if (subService instanceof NoOpSubService) {
            subService = softphoneSubService;
        }
        subService.enrollCertificate(authString);
    }
    
    /* ****************** Conversation related methods ******************** */
    private CallInfoWrapper createCallInfoWrapper(CallInfo callInfo,
            ConversationId conversationId) {
        // Builds the snapshot published for a call. The call info is cloned so later changes to
        // the live call do not alter what was handed to the producer. The participants are the
        // conversation's remote parties followed by the local one, mapped to their audio name and
        // number, id and contact id.
        CallInfoWrapper wrapper = new CallInfoWrapper();
        try {
            wrapper.setCallInfo((CallInfo) callInfo.clone());
        } catch (CloneNotSupportedException e) {
            throw new ServiceInternalErrorCoreException("Failed to clone.", e);
        }
        wrapper.setConversationId(conversationId);
        List<ParticipantDataCore> participantList = new ArrayList<ParticipantDataCore>();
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
    
    /**
     * Maps a call to a conversation in the active manager and adds it to the producer; null
     * arguments are ignored. A non-passive call marks the device as having active calls; a passive
     * call leaves that flag alone.
     */
    public void addCallConversation(ConversationId conversationId,
            final Call call) {
        if (null == conversationId) {
            return;
        }
        if (null == call) {
            return;
        }
    
        // The mode is worked out only for the debug log.
        PhoneModeCore currentMode = PhoneModeCore.Unknown;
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
    
        if (CallState.PASSIVE != call.getCallInfo().getCallState()) {
            deviceNotification.setActiveCalls(true);
        }
        _producer.addCall(createCallInfoWrapper(call.getCallInfo(),
                conversationId));
    }
    
    /**
     * Ends a conversation. The mapping is removed, the device is marked idle if no non-passive
     * conversation remains, the producer drops the call if one was mapped, the sub-service tears
     * the conversation down, and the notifier gets onConversationEnded with reason NORMAL. A null
     * id does nothing; an id with no call still gets the teardown and the ended event.
     */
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
        Call call = convMgr.removeCallConversation(conversationId);
    
        if (convMgr.getNumberOfNonPassiveConversations() == 0) {
            deviceNotification.setActiveCalls(false);
        }
        if (call != null) {
            _producer.removeCall(createCallInfoWrapper(call.getCallInfo(),
                    conversationId));
        }
        activePhoneSubService.tearDown(conversationId);
    
        collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO,
                conversationId, ConversationEndedReasonCore.NORMAL,
                "normal termination");
    }
    
    /**
     * Strips characters a phone number cannot contain, then applies the dial rules if any have
     * arrived. A null result from the rules means none applied and the stripped number is used; a
     * result equal to the input is logged as no rule applying.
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
    
    /**
     * Forwards provider errors to the producer's subscribers.
     */
    public void onError(CoreException exception) {
        _producer.publishError(exception);
    }
    
    /**
     * Enables mobility after checking the service state; the producer is asked about SET_MOBILITY
     * first and its answer is not used here.
     */
    @Override
    public void enableMobility(ClientID coreClientId) {
        logger.debug("Entering enableMobility");
        checkServiceState();
        _producer.getCapability(PhoneServiceCapabilities.SET_MOBILITY, false);
        activePhoneSubService.enableMobility();
    }
    
    /**
     * Disables mobility with the same checks as enableMobility.
     */
    @Override
    public void disableMobility(ClientID coreClientId) {
        logger.debug("Entering disableMobility");
        checkServiceState();
        _producer.getCapability(PhoneServiceCapabilities.SET_MOBILITY, false);
        activePhoneSubService.disableMobility();
    }
    
    /**
     * Hands a call to the mobile device after checking SEND_TO_MOBILE.
     */
    @Override
    public void sendToMobile(ClientID coreClientId, ConversationId collabId) {
        logger.debug("Entering sendToMobile");
        checkServiceState();
        final Call call = activePhoneSubService.getConversationManager()
                .safeGetCall(collabId);
        getCapability(CallCapabilities.SEND_TO_MOBILE, call, collabId, false);
        activePhoneSubService.sendToMobile(call);
    }
    
    /**
     * Rebuilds the full capability list of every held or connected conversation and sends it,
     * replacing the previous one. Example: softphone, connected to UCM, audio unmuted, video
     * enabled and initialized, with one connected and one held audio-only call. The connected call
     * gets [END, MERGE, MUTE_AUDIO, ADD_VIDEO_MEDIA]; the held call gets the same list without
     * END.
     */
    private void updateCapsForHeldOrConnectedConversations() {
        CallConversationManager convMgr = activePhoneSubService
                .getConversationManager();
        synchronized (convMgr) {
            // Merging needs at least two held or connected conversations and a UCM connection.
            boolean addMergeCaps = (convMgr
                    .getNumberOfHeldOrConnectedConversations() > 1)
                    && activePhoneSubService.isConnectedToUCM();
            for (ConversationId conversationId : convMgr
                    .getAllHeldOrConnectedConversations()) {
                Call call = activePhoneSubService.getConversationManager()
                        .getCall(conversationId);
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
                // Audio mute caps exist only for the softphone, whose audio service tracks the
                // mute state.
                if (activePhoneSubService == softphoneSubService) {
                    //directly change video mute state if the update indeed comes from audio service
                    if (receiveAudioServiceCapsUpdate && muteVideoOnAudioMute()
                            && isAudioMuted) {
                        //only mute it not unmute it
                        logger.debug("Setting call's video mute state same as audio: "
                                + isAudioMuted);
                        call.muteVideo(isAudioMuted);
                    }
                    // The offered action is the opposite of the current state: muted audio offers
                    // UNMUTE_AUDIO.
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
                // An audio-only call may be offered ADD_VIDEO_MEDIA, but only while connected to
                // UCM.
                if (VideoConstants.VideoEnableMode.VIDEO_DISABLED.equals(call.getVideoMode())) {
                    // capability for video tether
                    if (activePhoneSubService.isConnectedToUCM()) {
                        if (activePhoneSubService == deskphoneSubService) {
                            // A deskphone needs a tethered device matching the selected device,
                            // ignoring case, deskphone video capability and enabled video.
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
                    // With video disabled globally, a video call gets no video caps at all, not
                    // even REMOVE_VIDEO_MEDIA.
                    if (videoService.isVideoEnabled()) {
                        conversationCaps
                                .add(ConversationCapabilities.REMOVE_VIDEO_MEDIA);
                        logger.debug("Adding REMOVE_VIDEO_MEDIA caps. "
                                + "Conversation ID:" + conversationId);
                        //update video mute state
                        if (receiveVideoMuteUpdateFromVideoService && 
                                (call.getCallInfo().getCallState() == CallState.CONNECTED
                                )) {
                            // During an update from the video service, connected calls take the
                            // service's mute state; held calls keep their own.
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
                collabNotifierService.onConversationCapsChange(conversationId,
                        conversationCaps);
            }
        }
    }
    /**
     * Delay before the deferred start-video capability update retries.
     */
    private static final long VIDEO_CAPS_UPDATE_DELAY = 1000; // Delay in ms

    /**
     * A passive conversation gets an empty capability list, since its call is controlled
     * elsewhere.
     */
    private void updateCapsForPassiveConversation(ConversationId convId) {

        // A passive conversation gets an empty capability list
        ArrayList<ConversationCapabilities> capsChanged = new ArrayList<ConversationCapabilities>();

        collabNotifierService.onConversationCapsChange(convId, capsChanged);
    }

    /**
     * Device notification used for the device change lock, device activity, line saving and the
     * shutdown-of-old-mode flag; it must be injected before initialize.
     */
    public void setDeviceNotification(DeviceNotification devNot) {
        deviceNotification = devNot;
    }

    /**
     * Turns on statistics reporting in the stats sub-service.
     */
    @Override
    public void enableStatsReporting() {
        logger.debug("Entering enableStatsReporting");
        callStatsSubService.enableReporting();
    }

    /**
     * Turns off statistics reporting in the stats sub-service.
     */
    @Override
    public void disableStatsReporting() {
        logger.debug("Entering disableStatsReporting");
        callStatsSubService.disableReporting();
    }

    /**
     * Collects call statistics for a conversation: audio figures only in softphone mode, video
     * figures in every mode, filled into one object. A null result raises
     * CallStatisticsCoreException.
     */
    @Override
    public CallStatisticsCore getCallStats(String conversationId) throws CoreException {
        logger.debug("Entering getCallStats");
        // Get audio call stats if in softphone mode
        CallStatisticsCore avCallStats = new CallStatisticsCore();
        if (activePhoneSubService == softphoneSubService) {
            avCallStats = callStatsSubService.getAudioCallStats(conversationId, getCallConversationManager(),
                    avCallStats);
        } else {
            logger.warn(
                    "Audio call statistics is only valid for softphone calls (not deskphone mode) - omitting audio stats.");
        }

        // Get video call stats - always performed
        avCallStats = callStatsSubService.getVideoCallStats(conversationId, getCallConversationManager(), avCallStats);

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

    /**
     * Turns softphone state changes into latch releases. IDLE releases the stop wait.
     * INITIALIZATION_FAILED sets the failure flag before releasing the start wait, so the woken
     * waiter sees it. READY releases the start wait and clears the flag. Latches are touched only
     * once created.
     */
    @Override
    public void stateUpdate(ServiceState state) {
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

    /**
     * Provider report that a call lost its network. The call is published with audio UNITIALIZED,
     * every conversation's capability list is emptied, and call info listeners are told. The
     * conversations themselves stay.
     */
    public void networkDisconnected(Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Call is networkDisconnected " + call.getCallId());
        }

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
        // Deletes the stored CTL file through the softphone security library and returns whether
        // that worked.
        boolean result = SoftPhoneSecurity.eraseCTL();
        logger.info("Client has requested deletion of CTL file.  Succeeded? : " + result);
        return result;
    }

    /**
     * Selects the sub-service for a mode; any mode other than deskphone or softphone installs a
     * new NoOpSubService.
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

    /**
     * Offers start-audio, plus voicemail when the default line has a pilot number, under the caps
     * lock; it is re-entered from adjustStartConvCaps, which already holds the lock. Clients are
     * then notified, forwarding caps come back when connected to UCM, and the start-video cap is
     * recomputed.
     */
    private void addStartConvCaps(LineInfo lineInfo) {
        logger.debug("Adding START_AUDIO_CONVERSATION caps");
        conversationService.getConversationServiceCapsLock().lock();
        try {
            conversationService.addServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);
            if (_producer.getDefaultLineInfo() != null && !StringUtils.isEmpty(_producer.getDefaultLineInfo().getVoicemailPilotNumber())) {
                conversationService.addServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);
            }
        } catch (Exception e) {
            logger.warn("Exception occurs while adding Start ConvCaps", e);
        } finally {
            conversationService.getConversationServiceCapsLock().unlock();
        }
        collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());

        if (activePhoneSubService.isConnectedToUCM()) {
            _producer.restoreCallForwardingCaps(lineInfo);
        }

        updateStartVideoConvCap();
    }

    /**
     * Withdraws the start-audio and start-video caps, plus voicemail when the default line has a
     * pilot number, notifies clients, and disables the forwarding caps.
     */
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

    /**
     * Keeps the start caps in step with line usage. Example with maxCalls 2: one non-passive
     * conversation and no outbound call adds them; two conversations or a call being dialed
     * removes them. With no default line and no outbound call, or a count above the maximum,
     * nothing changes. Errors are logged, not thrown.
     */
    private void adjustStartConvCaps() {
        logger.debug("Adjust START_CONVERSATION caps");
        ReentrantLock capsLock = conversationService.getConversationServiceCapsLock();
        capsLock.lock();
        try {
            LineInfo lineInfo = _producer.getDefaultLineInfo();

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
        /**
         * Waits up to 55 seconds for the softphone to report READY or failure. The outcome is only
         * logged, because initialize has already returned. The device change lock is released in
         * finally, after a timeout or an interruption too.
         */
        @Override
        public void run() {
            if (logger.isDebugEnabled()) {
                logger.debug("Waiting for initialization Softphone Start provider latch");
            }
            try {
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

    /**
     * Provider report that a call kept its media after losing signaling. The consult link is
     * dropped, caps are cut to END_CONVERSATION, or nothing for a held call, the call is
     * published, and a CallPreservation error is sent.
     */
    public void onCallPreservation(Call call) {
        ConversationId conversationId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (conversationId != null) {
            unassociateConsultCall(conversationId, call);

            ArrayList<ConversationCapabilities> conversationCaps = new ArrayList<ConversationCapabilities>();

            if (call.getCallInfo().getCallState() != CallState.HELD) {
                conversationCaps.add(ConversationCapabilities.END_CONVERSATION);
            }

            collabNotifierService.onConversationCapsChange(conversationId, conversationCaps);

            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), conversationId);
            _producer.publishCall(callInfoWrapper, false);

            _producer.publishError(new CallError(conversationId.convertConversationIdToString(),
                    call.getCallInfo().getCallid(), CoreExceptionErrorCode.CallPreservation, "Call Preservation"));
        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }

    }

    /**
     * Sets the initialized flag directly without starting anything.
     */
    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * updates the start video conversation capability based on whether
     * softphone or deskphone is active.
     */
    public void updateStartVideoConvCap() {
        // Returns early until the conversation service is injected.
        if (conversationService == null) {
            return;
        }
        logger.debug("Entering updateStartVideoConvCap(), activePhoneSubService is " + activePhoneSubService);
        // tryLock avoids blocking provider threads on the caps lock. A thread that already owns
        // the lock, such as one coming from adjustStartConvCaps through addStartConvCaps, still
        // succeeds, because the lock is reentrant. On failure a retry is scheduled in one second,
        // and only one retry is pending at a time.
        boolean gotLock = conversationService.getConversationServiceCapsLock().tryLock();
        synchronized (pendingVideoCapsUpdate) {
            if (!gotLock) {
                if (pendingVideoCapsUpdate.get()) {
                    logger.debug("There exists a pending video caps update already.");
                } else {
                    logger.debug("Rescheduling video caps updates.");
                    pendingVideoCapsUpdate.set(true);
                    // A TimerTask can be scheduled only once
                    videoCapsUpdateTask = new VideoCapsUpdateTask();
                    // Each retry needs its own task instance, because a TimerTask can be scheduled
                    // only once.
                    videoCapsUpdateTimer.schedule(videoCapsUpdateTask, VIDEO_CAPS_UPDATE_DELAY);
                }
                return;
            }
            // If Lock is obtained go ahead and update Video Caps.
            try {
                // Deskphone video start needs enabled video, a UCM connection, the tethered device
                // as the selected device, deskphone video capability and start-audio already
                // offered. This branch only adds the cap and never removes it.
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
                    // On the softphone, the start-video cap follows start-audio, being added or
                    // removed with it.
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
                pendingVideoCapsUpdate.set(false);
            } catch (Exception e) {
                logger.warn("Exception occured while updating StartVideo Conversation Service Cap", e);
            } finally {
                conversationService.getConversationServiceCapsLock().unlock();
            }
        }
        // Clients are notified only after a completed attempt; a deferred attempt returns earlier
        // without notifying.
        collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());
        logger.debug("Exiting updateStartVideoConvCap()");
    }

    /**
     * A created remote stream is handled like any other stream update.
     */
    @Override
    public void onStreamCreated(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Created.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }
        handleStreamUpdated(streamInfo);
    }

    /**
     * Stream resolution or profile changes go through the shared update handling.
     */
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
        // A restarted stream is marked as renegotiated, so it is published even when its id and
        // size equal the last known stream, which handleStreamUpdated would otherwise drop.
        streamInfo.setProfileChangedReason(VideoConstants.ProfileChangedReasonCore.STREAM_RENEGOTIATE_VIDEO);
        handleStreamUpdated(streamInfo);
    }

    /**
     * A stopped stream is matched by stream id and stored on the call, pending video is dropped,
     * and video media becomes PENDING, or INACTIVE with zero size when the call's video is
     * disabled.
     */
    @Override
    public void onStreamStopped(VideoStreamInfoCore streamInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Stopped.  Stream Id = "
                    + streamInfo.getStreamId() + (streamInfo.isLocalStream() ? "(Local Stream)" : "(Remote Stream)"));
        }

        Call call = getCallByStreamId(streamInfo.getStreamId());
        if (call == null) {
            logger.warn("No matching call found to associate with video stream - ignoring stream destroyed event.");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Associating video stream " + streamInfo.getStreamId() + " with call: " + call.getCallId());
        }
        call.setVideoStreamInfo(streamInfo);

        pendingActiveVideoMediaUpdates.remove(call);

        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        ConversationId convId = convMgr.getConversationId(call);
        ConversationStatesCore mediaState = ConversationStatesCore.CONVERSATION_PENDING;

        if (VideoConstants.VideoEnableMode.VIDEO_DISABLED.equals(call.getVideoMode())) {
            mediaState = ConversationStatesCore.CONVERSATION_INACTIVE;
        }

        publishMediaUpdate(convId, call, CommunicationTypeCore.VIDEO, mediaState);
    }

    /**
     * Links a remote stream to its call by the call reference of the receive connection, stores it
     * on the call, and publishes ACTIVE video for a connected call. Local streams, streams without
     * receive info, unmatched calls, non-positive sizes and unchanged streams are ignored. A call
     * not yet connected is put in the pending set instead.
     */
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

        // The call reference is turned into text and matched against connection ids, so "43373672"
        // finds a deskphone call whose id is "43373672/0".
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

        // The previous stream is kept for the comparison below. The new one is stored even when a
        // later check drops the event.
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
            // Example: the same stream at 640x360 again with NO_CHANGE is dropped; a change to
            // 1280x720 is published.
            if (logger.isDebugEnabled()) {
                logger.debug("No change in profile levels or Resolution for stream " + streamInfo.getStreamId() + " ("
                        + streamInfo.getWidth() + "x" + streamInfo.getHeight() + ")" + " - ignoring stream event. ");
            }
            return;
        }

        // If the call is not in CONNECTED state yet, store the video media
        // update for later publishing
        if (call.getCallInfo().getCallState() != CallState.CONNECTED) {
            // Published later by connected or featureSucceeded once the call reaches CONNECTED.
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
        // Both lookups go to the manager and need the call to still be mapped.
        publishMediaUpdate(convMgr.getConversationId(call), call, CommunicationTypeCore.VIDEO,
                ConversationStatesCore.CONVERSATION_ACTIVE);
    }

    /**
     * A destroyed remote stream records its change reason on the call's stored stream, drops
     * pending video, and publishes INACTIVE video with zero size; local stream events are ignored.
     */
    @Override
    public void onStreamDestroyed(int streamId, boolean isLocalStream,
                                  VideoConstants.ProfileChangedReasonCore profileChangedReason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of video stream Destroyed."  +
                         "  Stream Id = " + streamId +
                         (isLocalStream ? "(Local Stream)" : "(Remote Stream)"));
        }
        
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
                lastStreamInfo.setProfileChangedReason(profileChangedReason);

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

    /**
     * When a remote party is about to send video, the global video mode is set to the matched
     * call's mode, using the incoming call reference directly.
     */
    @Override
    public void onStreamPendingReceive(int callRef) {

        if (logger.isDebugEnabled()) {
            logger.debug("Phone service notified of pending receive.  CallRef = " + callRef);
        }

        Call call = null;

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

        // Passes on a far-end request to add video only for an audio-only call that has been
        // connected for at least the suppression window. Example with 3000 ms: connected at 10,000
        // and escalated at 12,500 is suppressed; at 13,200 onRemoteMediaOffered is sent.
        // Escalations on video calls or unmatched calls are ignored.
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
        // Applies a video service caps list. DESKPHONE_VIDEO sets deskphone video capability, and
        // a change to it, or softphone mode, recomputes the start-video cap. For mute, the offered
        // action shows the opposite state: MUTE_VIDEO means video is unmuted and UNMUTE_VIDEO
        // means muted. Any change recomputes conversation caps. A null list changes neither flag.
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
        
        if (changed || activePhoneSubService == softphoneSubService) {
        	logger.debug("DESKPHONE_VIDEO capability has changed or videoService has just " +
            		"been initialized for softphone mode, calling updateStartVideoConvCap()");
            updateStartVideoConvCap();
        }
            
        // update isVideoMuted
        if (capabilities != null && capabilities.contains(VideoServiceCapabilities.MUTE_VIDEO)) {
            // Example: the list holds MUTE_VIDEO and video was muted, so isVideoMuted becomes
            // false and connected calls are unmuted in the recompute below.
            logger.debug("Video Cap contains MUTE_VIDEO");
            if (isVideoMuted) {
                changed = true;
                isVideoMuted = false;
                // The flag is set only for the recompute below, which copies the global mute onto
                // connected calls, and is cleared at the end of this method.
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

        if (changed) {
            logger.debug("Video mute state changed or deskPhone video capable changed, calling updateCapsForHeldOrConnectedConversations()");
            updateCapsForHeldOrConnectedConversations();
        }
        receiveVideoMuteUpdateFromVideoService = false;
    }
    

    /**
     * A null id keeps the previous tethered device, but the start-video cap is recomputed in any
     * case.
     */
    @Override
    public void onCastDeviceChanged(String tetheredPhoneDeviceId) {
        logger.debug("Got nofified onCastDeviceChanged(), new tetheredPhoneDeviceId =" + tetheredPhoneDeviceId);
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
        // Records the discovered tethered device, reports the cast server as connected, and asks
        // the device service to select the device; a null id does nothing.
        logger.debug("Got nofified onCastDeviceDiscovered(), tetheredPhoneDeviceId =" + tetheredPhoneDeviceId);
        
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
        // Reports only the cast server as disconnected; the stored tethered device id is kept.
        logger.debug("Got nofified onCastDeviceDisconnected()");
        deviceServiceCore.setCastServerConnected(false);
    }    

    /**
     * Installs a sub-service directly without reading configuration.
     */
    public void setActiveSubService(PhoneSubService subService) {
        activePhoneSubService = subService;
    }


    // set global video mode
    private void setVideoMode(int callRef, VideoConstants.VideoEnableMode mode) {
        // Sets the global video mode for a call reference; references of zero or less and an
        // uninitialized video service are skipped.
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreImpl.setVideoMode: " + mode + " callRef: " + callRef);
        }
        if (videoService != null && videoService.isInitialized() && callRef > 0) {
            videoService.setVideoEnableMode(callRef, mode);            
        }
    }

    // set global video mode
    private void setVideoMode(Call call, VideoConstants.VideoEnableMode mode) {
        // Sets the global video mode for a call by parsing its connection id into a reference; a
        // call whose id cannot be parsed yields -1 and is skipped.
        if (logger.isDebugEnabled()) {
            logger.debug("PhoneServiceCoreImpl.setVideoMode: " + mode + " callID: " 
                         + ((call == null) ? "null" : call.getCallId()));
        }
        
        if (videoService != null && videoService.isInitialized() && call != null) {
            int callRef = getCallRefViaConnectionID(call);
            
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
        // Null until a sub-service is installed; otherwise the active sub-service's manager.
        if (null == activePhoneSubService) {
            return null;
        }
        return activePhoneSubService.getConversationManager();
    }
    

    // mute/unmute video via videoService
    private void muteVideo(boolean mute) {
        // Muting is skipped while the video service is not initialized.
        if (videoService.isInitialized()) {
            logger.debug("Calling videoService to " + (mute ? "mute" : "unmute") + " video");
            videoService.muteVideo(mute);
        }
    }

    // get muteVideoOnAudioMute setting from videoService
    // false if videoService is not initialized
    private boolean muteVideoOnAudioMute() {
        // The preference is read only from an initialized video service; otherwise it counts as
        // false.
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
        // Applies audio mute caps, where the offered action shows the opposite state: UNMUTE means
        // audio is muted and MUTE means unmuted; neither or null leaves it as is. The recompute
        // then runs with receiveAudioServiceCapsUpdate set, so that, if the preference asks for
        // it, connected and held softphone calls also get video muted when audio mutes.
        logger.debug("Got nofified onAudioServiceCapsChanged(), cap list =" + caps);
        
        receiveAudioServiceCapsUpdate = true;
        
        if (caps != null) {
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
    

    /**
     * Originates a deskphone conference call off the caller's thread. On any failure it removes
     * the conversation, which reports it ended, and publishes the error, wrapping non-core
     * throwables in ServiceInternalErrorCoreException.
     */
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

        /**
         * Exceptions cannot reach startConversation from here, so this method does the cleanup
         * itself.
         */
        @Override
        public void run() {
            try {
                logger.debug("entering originate call");
                // start the originate
                activePhoneSubService.originate(conversationId, dialString, call);
                logger.debug("originate call complete");

            } catch (CoreException e) {
                logger.error("Failed to originate call ", e);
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

    /**
     * Starts non-softphone sub-services for initialize on a background thread under the device
     * change lock; errors are published to subscribers rather than thrown.
     */
    private class PhoneInitializeThread extends Thread {

        public PhoneInitializeThread() {
            super("PhoneInitialize");
        }

        /**
         * Reads the configuration, attaches and starts the sub-service, and publishes
         * NoDeviceSelectedCoreException when the lock cannot be had within 60 seconds.
         */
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

    /**
     * Stops the previous mode's sub-service for changeDevice. It runs on its own thread after a
     * mode change, and on the calling thread when only the device changes.
     */
    private class PhoneModeSwitchStopThread extends Thread {

        // old phone mode to transition
        private PhoneModeCore oldPhoneMode = PhoneModeCore.Unknown;
        /**
         * Captured at construction because activePhoneSubService is reassigned when changeDevice
         * restarts.
         */
        private PhoneSubService oldSubService = null;

        public PhoneModeSwitchStopThread(PhoneSubService oldSubService, PhoneModeCore oldPhoneMode) {
            super("PhoneModeSwitchStopThread");
            this.oldSubService = oldSubService;
            this.oldPhoneMode = oldPhoneMode;
        }

        /**
         * Flags the device notification as shutting down the old mode for the whole stop, and
         * clears the flag in finally. It waits for IDLE only when the old mode was softphone; a
         * timeout is published as an error instead of thrown.
         */
        @Override
        public void run() {
            try {
                // Check and tell the oldSubService to stop
                logger.info("Start shutdown of old mode: " + oldPhoneMode);

                // Mark that the old mode is shutting down.
                deviceNotification.setShuttingDownOldMode(true);
                // Replaces the shared stop latch, so the stop's IDLE event releases this wait.
                _serviceShutdownLatch = new CountDownLatch(1);
                oldSubService.stopPhoneSubService();

                // Wait for softphone to shutdown.
                if (oldPhoneMode.equals(PhoneModeCore.Softphone)) {
                    // Make sure the softphone sub service is stopped before we initialize a new sub service.
                    logger.debug("Waiting for Softphone Stop provider latch");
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
                deviceNotification.setShuttingDownOldMode(false);
            }
        }
    }

    /**
     * Passes an SRST failback on to the device notification; any throwable is logged and not
     * rethrown.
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
     * Parses a call's connection id into a numeric call reference. Deskphone calls use their
     * PCCall's local connection id and softphone calls use the call id; the part before the first
     * '/' is parsed. Examples: "43373672/0" gives 43373672, and "abc" or a missing id gives -1.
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
            int slashIndex = connId.indexOf('/');
            if (slashIndex != -1) {
                matchString = matchString.substring(0, slashIndex);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("connectionId matching string: " + matchString);
            }
            
            try {
                // Parse failures leave -1, which the callers treat as having no call reference.
                callRef = Integer.parseInt(matchString);
            } catch (Exception ex) {
                logger.debug("Exception parsing connection ID");
            }
        }
        
        return callRef;
    }

    /**
     * Reads a local value for the phone service; read failures and a missing config service give
     * null.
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

    /**
     * isReady is only logged; readiness is re-evaluated in updateStartVideoConvCap either way.
     */
    @Override
    public void videoServiceReady(boolean isReady) {

        if (logger.isDebugEnabled())
        {
            logger.debug("Video service is ready? " + isReady);
        }
        
        updateStartVideoConvCap();
    }

    /**
     * A call that asks for a digit code gets SEND_DTMF added to its live call info, which lets the
     * capability check in sendDTMF pass. The call is republished with it, and the producer then
     * sends a digit-code request for the same snapshot.
     */
    public void onDigitCodeRequired(Call call){
        logger.debug("onDigitCodeRequired. CallID: " 
                     + ((call == null) ? "null" : call.getCallId()));
        
        ConversationId convId = activePhoneSubService.getConversationManager().getConversationId(call);
        if (convId != null) {
            
            // add send dtmf capability
            CallInfo callInfo = call.getCallInfo();
            callInfo.addCapability(CallCapabilities.SEND_DTMF);
        
            CallInfoWrapper callInfoWrapper = createCallInfoWrapper(call.getCallInfo(), convId);
            logger.debug("publish call to send SEND_DTMF caps");
            _producer.publishCall(callInfoWrapper, false);    

            _producer.digitCodeRequestedNotification(callInfoWrapper);

        } else {
            logger.warn("No conversation found for call w/ ID: " + call.getCallId());
        }
    }
}
