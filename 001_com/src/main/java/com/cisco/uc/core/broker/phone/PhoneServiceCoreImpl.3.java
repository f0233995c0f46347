package com.cisco.uc.core.broker.phone;
import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.phone.NoDeviceSelectedCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.FeatureInitiation;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.logging.operationlogs.phone.PhoneOperationalLogFormatter;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.deskphone.DeskphoneCallImpl;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCall;
import com.cisco.uc.core.provider.manager.ProviderManager;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.apache.log4j.Logger;

/**
 * Central phone service. It routes work to one active sub-service, starting with a NoOpSubService,
 * and listens for call, line, provider, video and audio events. The device change lock (60-second
 * acquire) keeps start, stop and teardown from running while the device is being switched.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore,
        ConversationControlledService,
        CallEventsListener, LineEventsListener,
        PhoneProviderEventsListener,
        GroupPickupEventsListener,
        GenericListener,
        SoftphoneSubServiceStatusListener,
        VideoStreamEventsListener,
        VideoCapabilitiesUpdateEventsListener,
        CastEventsListener,
        AudioServiceCapsListener,
        VideoEventsListener {
    private static final Logger logger = Logger.getLogger("PhoneService");
    private SoftphoneSubService softphoneSubService;
    /**
     * Starts as a NoOpSubService rather than null, so calls made before any device is selected
     * reach an object. The check against softphoneSubService elsewhere compares references, not
     * equality.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();
    private ConfigServiceCore _configService = null;
    private SystemServiceCore systemService = null;
    private ConversationNotifier collabNotifierService;
    private boolean initialized = false;
    private ProviderManager providerManager;
    private DeviceNotification deviceNotification;
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();
    /**
     * A fresh latch is created just before each stop. Callers wait on it for up to 55 seconds.
     */
    private CountDownLatch _serviceShutdownLatch;
    /**
     * A fresh latch is created just before each startSubService. Only softphone starts are waited
     * on.
     */
    private CountDownLatch _serviceReadyLatch;
    /**
     * Read after the ready latch opens, then reset to false before throwing, so one failed start
     * is reported only once.
     */
    private boolean _initFailed = false;
    private VideoServiceCore videoService;
    private DeviceServiceCore deviceServiceCore;
    private InitializeStartupLatchThread initThread;

    /**
     * A null call does nothing. Only the first call that reports an association is updated; the
     * loop stops there. Capabilities are restored only if that call is CONNECTED, and the change
     * is then republished.
     */
    void unassociateConsultCall(ConversationId convId, Call call) {
        if (call == null)
            return;
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        for (Call otherCall : convMgr.getAllCalls()) {
            ConversationId otherConvId = convMgr.getConversationId(otherCall);
            boolean isAssociated = activePhoneSubService.unassociateConsultCall(otherConvId, otherCall, convId, call);
            if (isAssociated) {
                CallInfo callInfo = otherCall.getCallInfo();
                if (callInfo.getCallState() == CallState.CONNECTED) {
                    // Add back other capabilities
                    callInfo.addCapability(CallCapabilities.HOLD_CALL);
                    callInfo.addCapability(CallCapabilities.PARK_CALL);
                    callInfo.addCapability(CallCapabilities.ATTENDED_TRANSFER);
                    // The consultation is over, so completing or cancelling the attended transfer
                    // must no longer be offered.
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
     * An id without '/' is compared with the connection id up to its first '/'. For example, id
     * "42" matches "42/7". An id containing '/' must match the whole connection id. Returns null
     * if nothing matches.
     */
    private Call getCallByConnectionId(String id) {
        String matchString = null;
        boolean stripSlash = true;
        CallConversationManager convMgr = activePhoneSubService.getConversationManager();
        if (logger.isDebugEnabled())
            logger.debug("Looking for call with connectionId=[" + id + "]");
        if (id.indexOf('/') != -1)
            stripSlash = false;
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
            // A null connection id ends the search at once with null, and the remaining calls are
            // not checked. This also happens for a deskphone call whose getPCCall() is not a
            // PCCall.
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
     * Calls without video stream info are skipped. The first call whose stream id equals id is
     * returned, or null if none does.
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

    public AudioServiceCore getAudioService() {
        // Always taken from softphoneSubService, whatever sub-service is active.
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
     * Non-callback clients are rejected before any state changes. Subscribing and sending the
     * snapshot both hold the _producer lock, the same lock sendDeviceReset uses. This means a
     * reset cannot land between the two steps.
     */
    @Override
    public void subscribe(ClientID clientID) throws CoreException {
        logger.info(PhoneOperationalLogFormatter.formatSubscribe(clientID));
        if (systemService.getRegisteredNonCallbackClients().contains(clientID)) {
            throw new NonCallbackClientSubscribeCoreException("Client is not capable of subscribing to Phone Service.", clientID);
        }
        synchronized (_producer) {
            _producer.subscribe(clientID);
            _producer.sendSnapshot();
        }
    }


    /**
     * Needs at least one subscription, otherwise SubscriptionDoesNotExistCoreException is thrown.
     * A second call after success only logs a warning.
     */
    @Override
    public synchronized void initialize(ClientID clientId) throws CoreException {
        logger.info("ClientId " + clientId + " initializing.");
        if (_producer.hasSubscriptions()) {
            if (!initialized) {
                getConfiguration();
                if (activePhoneSubService == softphoneSubService) {
                    // Holding the device change lock keeps the device from switching mid-start. It
                    // is released in finally even if attach or start throws.
                    if (!deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
                        logger.error("Failed to disabled device change.");
                        throw new NoDeviceSelectedCoreException("Failed to disable device change");
                    }
                    try {
                        attachToSubService();
                        _serviceReadyLatch = new CountDownLatch(1);
                        startSubService();
                        // The wait for the ready latch is handed to a daemon thread, so initialize
                        // returns without blocking on softphone startup.
                        initThread = new InitializeStartupLatchThread();
                        initThread.setDaemon(true);
                        initThread.start();
                        initialized = true;
                    } finally {
                        deviceNotification.releaseDeviceChangeLock();
                    }
                } else {
                    // For a non-softphone sub-service, initialized is set before the startup
                    // thread runs.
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
            throw new SubscriptionDoesNotExistCoreException(clientId);
        }

    }

    @Override
    public synchronized void unsubscribe(ClientID clientID) {
        logger.info(PhoneOperationalLogFormatter.formatUnsubscribe(clientID));
        if (deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
            try {
                if (_producer.unsubscribe(clientID)) {
                    logger.debug("Last client unsubscribed.  Detaching from providers.");
                    if (initialized) {
                        initialized = false;
                        // The latch is created before stopPhoneSubService so the wait below has
                        // something to wait on.
                        _serviceShutdownLatch = new CountDownLatch(1);
                        activePhoneSubService.stopPhoneSubService();
                        if (activePhoneSubService == softphoneSubService) {
                            logger.debug("Waiting for Softphone Stop provider latch");
                            try {
                                // A timeout or interrupt here is only logged, and teardown goes
                                // on. The 55-second wait is shorter than the 60 seconds other
                                // callers wait for the lock held here.
                                if (!_serviceShutdownLatch.await(55, TimeUnit.SECONDS)) {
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
                    // Calls and conversations are cleared only after the provider is detached.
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

    public void refresh(ClientID clientId) {
        _producer.refresh(clientId);
    }

    /**
     * phoneMode and deviceName must not be null. If mode and device are unchanged, only a
     * different, non-null selectedLineId has any effect; otherwise the request is ignored.
     */
    public void changeDevice(PhoneModeCore phoneMode, String deviceName, LineIdCore selectedLineId, boolean sendReset) throws IllegalStateException {
        logger.info("Changing to mode " + phoneMode + " deviceName " + deviceName + " selectedLineId " + selectedLineId);
        PhoneModeCore oldPhoneMode = _producer.getPhoneMode();
        if (phoneMode.equals(oldPhoneMode) && deviceName.equals(_producer.getSelectedDevice())) {
            if (selectedLineId != null && !selectedLineId.equals(_producer.getDefaultLine())) {
                removeAllPhoneConversationCapabilities(true);
                // The default line is set with false before the sub-service switches lines, and
                // with true after.
                _producer.setDefaultLine(selectedLineId, false);
                activePhoneSubService.setDefaultLine(selectedLineId);
                _producer.setDefaultLine(selectedLineId, true);
                logger.info("Changed line for device " + deviceName + " selected lineId " + selectedLineId);
            } else {
                logger.info("Selected device did not change.  Ignore change request. mode" + phoneMode + "  deviceName ="
                        + deviceName + " selectedLineId " + selectedLineId);
            }
        } else {

            // NewDeviceSelected, unless the mode itself changed.
            com.cisco.uc.core.provider.common.phone.PhoneResetReason resetReason = com.cisco.uc.core.provider.common.phone.PhoneResetReason.NewDeviceSelected;
            if (!phoneMode.equals(oldPhoneMode)) {
                resetReason = com.cisco.uc.core.provider.common.phone.PhoneResetReason.PhoneModeChanged;
            }
            // Recorded before the initialized check, so the new selection is kept even when no
            // sub-service is started.
            _producer.setPhoneMode(phoneMode);
            _producer.setSelectedDevice(deviceName);
            _producer.setDefaultLine(selectedLineId, false);
            if (initialized) {
                if (activePhoneSubService.isRunning()) {
                    logger.info("stopping old subservice.");
                    // The old sub-service's listeners are disconnected first. Then its call,
                    // forwarding and DND capabilities are withdrawn, and every conversation it
                    // held is reported as ended.
                    activePhoneSubService.disconnectCallbackListeners();
                    removeAllPhoneConversationCapabilities(true);
                    // cancel any forwarding caps that might have been set by the old phone subservice
                    logger.info("disabling CallForward Caps for phone mode switch");
                    _producer.disableCallForwardingCaps(_producer.getDefaultLineInfo());
                    // cancel any DND caps that might have been set by the old phone subservice
                    final DNDFeatureCoreInfo dndFeatInfo = new DNDFeatureCoreInfo();
                    dndFeatInfo.setFeatureInitiation(FeatureInitiation.Unknown);
                    dndFeatInfo.setFeatureState(com.cisco.uc.core.common.phone.PhoneFeatureState.FEATURE_DISABLED);
                    logger.info("disabling DND caps for phone mode switch");
                    _producer.dndFeatureChange(dndFeatInfo);
                    CallConversationManager convMgr = activePhoneSubService.getConversationManager();
                    // Ending conversations holds the conversation manager's lock while iterating.
                    synchronized (convMgr) {
                        for (ConversationId convId : convMgr.getAllConversations())
                            collabNotifierService.onConversationEnded(CommunicationTypeCore.AUDIO, convId, ConversationEndedReasonCore.NORMAL, "normal termination");
                    }
                    // The old sub-service is stopped on a daemon thread, so changeDevice does not
                    // wait for it.
                    Thread intializeThread = new PhoneModeSwitchStopThread(activePhoneSubService, oldPhoneMode);
                    intializeThread.setDaemon(true);
                    intializeThread.start();
                }
                if (sendReset) {
                    _producer.sendReset(resetReason);
                }
                getConfiguration();
                logger.info("Re-starting phone subservice");
                attachToSubService();
                _serviceReadyLatch = new CountDownLatch(1);
                startSubService();
                // Wait up to 55 seconds for the softphone sub-service to become ready.
                if (phoneMode.equals(PhoneModeCore.Softphone)) {
                    try {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Waiting for Softphone Start provider latch");
                        }

                        if (!_serviceReadyLatch.await(55, TimeUnit.SECONDS)) {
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
                }
            } else {
                logger.debug("Phone Service is not initialized. SubService not started.");
            }
        }
    }

    /**
     * For UCM_Reset, the softphone sub-service is stopped, the reset is sent, and then the
     * sub-service is restarted. Stop and restart each take the device change lock separately, and
     * the reset in between holds the _producer lock. Other reasons only record the device and send
     * the reset.
     */
    public void sendDeviceReset(String device, com.cisco.uc.core.provider.common.phone.PhoneResetReason reason) {
        logger.info("Sending reset for device: " + device);
        if (reason == com.cisco.uc.core.provider.common.phone.PhoneResetReason.UCM_Reset) {
            removeAllPhoneConversationCapabilities(true);
            stopSoftPhoneSubService();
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
     * Does nothing if the sub-service is not running. Unlike unsubscribe, a 55-second timeout or
     * interrupt throws IllegalStateException. Failing to get the lock throws
     * ServiceInternalErrorCoreException.
     */
    private void stopSoftPhoneSubService() {
        if (deviceNotification.acquireDeviceChangeLock(60, TimeUnit.SECONDS)) {
            try {
                if (activePhoneSubService.isRunning()) {
                    logger.info("stopping old subservice.");
                    _serviceShutdownLatch = new CountDownLatch(1);
                    activePhoneSubService.stopPhoneSubService();
                    if (logger.isDebugEnabled())
                        logger.debug("Waiting for Softphone Stop provider latch");
                    try {
                        if (!_serviceShutdownLatch.await(55, TimeUnit.SECONDS)) {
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
     * Always waits on the ready latch, whatever the phone mode. A timeout, interrupt or failed
     * start throws IllegalStateException, and the lock is released in finally.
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

                    if (!_serviceReadyLatch.await(55, TimeUnit.SECONDS)) {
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
     * Throws ServiceNotInitializedCoreException unless the service is initialized and the active
     * sub-service is running.
     */
    private void checkServiceState() {
        if (isInitialized() && activePhoneSubService.isRunning())
            return;
        throw new ServiceNotInitializedCoreException("Phone service has not been initialized.");
    }

    /**
     * Linear search of the call's capabilities. For example, asking for HOLD_CALL on a call
     * offering only PARK_CALL returns false when suppressException is true, and throws
     * ServiceInternalErrorCoreException when it is false.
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

}
