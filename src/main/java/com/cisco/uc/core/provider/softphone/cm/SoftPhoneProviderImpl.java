package com.cisco.uc.core.provider.softphone.cm;

import cip.mmgr.MediaTermination;
import cip.mmgr.MediaTerminationException;
import cip.mmgr.MediaTerminationStatus;
import cip.mmgr.ToneDirection;
import cip.mmgr.ToneType;
import cip.mmgr.audiosettings.AudioSettings;
import cip.sipcc.CcmFailoverIndicator;
import cip.sipcc.CcmRegMode;
import cip.sipcc.CcmTransportType;
import cip.sipcc.EscapeCode;
import cip.sipcc.FsmCallAttribute;
import cip.sipcc.FsmCallSecurity;
import cip.sipcc.LsmCallState;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.common.exceptions.phone.MobilityFailureCoreException;
import com.cisco.uc.core.common.phone.CallAttribute;
import com.cisco.uc.core.common.phone.CallForwardCoreData;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.FeatureInitiation;
import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.MessageWaitingStatusCore;
import com.cisco.uc.core.common.phone.PhoneFeatureState;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderStateCore;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.phone.AudioMediaConnectionInfo;
import com.cisco.uc.core.provider.common.phone.CUCMMember;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.PhoneConnectionEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneConnectionEventsProxy;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsProxy;
import com.cisco.uc.core.provider.common.phone.PhoneResetReason;
import com.cisco.uc.core.provider.common.phone.ProviderUnavailableException;
import com.cisco.uc.core.provider.common.phone.SipProfile;
import com.cisco.uc.core.provider.common.phone.SoftPhoneProvider;
import com.cisco.uc.core.provider.softphone.config.PhoneConfigValidationHelper;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.connection.ConnectionStatus;
import com.cisco.uc.core.provider.softphone.connection.ConnectionStatusListener;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneConnectionContext;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneLineInfo;
import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.provider.softphone.xsi.IPPhoneExecute;
import com.cisco.uc.core.provider.softphone.xsi.IPPhoneMenu;
import com.cisco.uc.core.provider.softphone.xsi.IPPhoneMenuItem;
import com.cisco.uc.core.provider.softphone.xsi.IPPhoneText;
import com.cisco.uc.core.provider.softphone.xsi.XsiObject;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class SoftPhoneProviderImpl extends SoftPhoneProvider implements ConnectionStatusListener, NativeStackListener {

    /**
     * DTMF tone length in milliseconds, used for each digit in playDTMF.
     */
    private static final long DTMF_DURATION = 100;

    private final static String TRACE_DIR = FileUtilities.cscLogDirectory;

    private final static String AUDIO_PORT_RANGE_POLICY = "0";

    private final static Log logger = LogFactory.getLog("SoftPhoneProvider");

    /**
     * Static, so every new provider replaces the connection used by all instances.
     */
    private static SoftPhoneConnectionContext connection;

    private SoftPhoneConfiguration config;

    private CDSConfigData adminConfigData;

    private PhoneResetEventsProxy phoneResetProxy = new PhoneResetEventsProxy();

    private PhoneConnectionEventsProxy phoneConnectionEventsProxy = new PhoneConnectionEventsProxy();

    // Init Flag
    private boolean initialized = false;

    /** Main call event listener */
    private CallEventsListener callEventListener;

    /**
     * CallMap to maintain a reference to the calls created by the provider. id : SoftPhoneCallInfo.getCallID()
     */
    private final Map<Integer, SoftPhoneCallContext> callMap = Collections.synchronizedMap(new HashMap<Integer, SoftPhoneCallContext>());

    /**
     * This map maintains a list of feature calls.
     */
    private final Map<Integer, SoftPhoneFeatureContext> featureCallMap = Collections
            .synchronizedMap(new HashMap<Integer, SoftPhoneFeatureContext>());

    /**
     * Mapping of call id and multicast IP address index (int)
     **/
    private Map<Integer, Integer> multicastIPMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());

    private Map<Integer, AudioMediaConnectionInfo> mediaMap = Collections.synchronizedMap(new HashMap<Integer, AudioMediaConnectionInfo>());

    /** DND status flag */
    private boolean dndEnabled = false;

    // saves the listeners for the provider
    private ListenerManager _listeners = null;

    /** media termination */
    private MediaTermination mediaTermination = null;

    /** Call instance that holds a reference to the transfer call while a transfer is completed. */
    private SoftPhoneCallContext transferMainCall = null;

    /** Number the is being transferred to. */
    private String transferToNumber = null;

    private ServerHealthInfoCore lastUpdatedCMHealthInfo = null;

    private ServerHealthInfoCore lastUpdatedSRSTHealthInfo = null;

    /**
     * This enum is used to describe RTP port range splits.
     */
    private enum AUDIO_PORT_RANGE_TYPE {
        DEFAULT_RANGE, AUDIO_RANGE, VIDEO_RANGE
    };

    /**
     * This holds the port range type that is currently used.
     */
    private AUDIO_PORT_RANGE_TYPE currentAudioRange = AUDIO_PORT_RANGE_TYPE.DEFAULT_RANGE;

    /** Set when the connection has failed over to SRST. */
    private static boolean failedOverStatic = false;

    // Ring tone from registry
    private String customRingTone = "";
    private String registryRingTone = "";

    private static final String VALID_RINGTONE_FILE_EXTENSION = "raw";

    /**
     * The id is looked up first among regular calls, then among feature calls. An unknown id is
     * only logged.
     */
    @Override
    public void uiSetCallStatus(int callid, int lineid, EscapeCode code, String text) {
        boolean exists = false;

        synchronized (callMap) {

            SoftPhoneCallContext call = this.callMap.get(callid);
            if (call != null) {
                call.uiSetCallStatus(callid, lineid, code, text);
                exists = true;
            }
        }

        if (!exists) {
            synchronized (featureCallMap) {

                SoftPhoneFeatureContext call = this.featureCallMap.get(callid);
                if (call != null) {
                    call.uiSetCallStatus(callid, lineid, code, text);
                    exists = true;
                }
            }
        }

        if (!exists) {
            logger.warn("Received call status \"" + text + "\"for non-existant call-id : " + callid);
        }
    }

    /**
     * The mobility operation that the next XSI response is matched against. NONE means nothing is
     * in flight.
     */
    enum XsiRequest {

        NONE,
        SEND_TO_MOBILE,
        ENABLE_MOBILE_CONNECT,
        DISABLE_MOBILE_CONNECT,
    };

    private XsiRequest pendingXsiRequest = XsiRequest.NONE;

    private CountDownLatch xsiLatch = null;

    private boolean xsiResult = false;

    private String xsiError = null;

    /** Feature event listeners for the provider */
    private final List<PhoneProviderEventsListener> phoneFeatureEventListeners = Collections
            .synchronizedList(new ArrayList<PhoneProviderEventsListener>());

    /**
     * The list of listeners for Group Pick UP feature events.
     */
    private ArrayList<GroupPickupEventsListener> groupPickupEventListeners = new ArrayList<GroupPickupEventsListener>();

    private boolean addressChangePending = false;

    /** Complete default constructor */
    public SoftPhoneProviderImpl() {
        this(new ProviderID(ProviderType.SoftPhoneProviderType));

        logger.warn("softPhoneProviderImpl: Constructor called, no id");
    }

    /** Constructor taking the provider id **/
    public SoftPhoneProviderImpl(ProviderID id) {
        super(id);

        logger.debug("softPhoneProviderImpl: Constructor called, id:" + id);

        mediaTermination = MediaTermination.getInstance(TRACE_DIR);

        // Create the connection context.
        connection = new SoftPhoneConnectionContext();

        // Create the listener manager.
        _listeners = new ListenerManager();
    }

    public void init() {

        if (logger.isDebugEnabled()) {
            logger.debug("softPhoneProviderImpl: init called");
        }

        // Set self as the call status listening
        SipCallControlAdaptor.setCallStatusListener(this);

        // Initialize conference helper
        ConferenceInfo.create(null);

        // Initialize XSI framework
        XsiObject.create(null);

        initialized = true;

        // Obtains the custom ring tone from a file on disk
        customRingTone = getCustomRingToneFile();
    }

    public void destroy() {

        // Disconnect from TCD before destroying the instance
        logger.debug("softPhoneProviderImpl: destroy called");
        this.initialized = false;
        connection.disconnect();
    }

    public void systemEventNotification(SystemEvent event) {

        if (logger.isDebugEnabled()) {
            logger.debug("SystemEventNotification called:" + event.toString());
        }

        switch (event) {
        case SUSPEND:
            logger.debug(" Handle Suspend");
            break;

        case RESUME:
            // After resume every call context is terminated, whatever its state.
            synchronized (callMap) {
                // Terminate all the calls in CallControlAdaptor
                for (SoftPhoneCallContext call : callMap.values()) {
                    logger.debug("Ending call after Operating System resume. Current call state: "
                            + call.getCallInfo().getCallState() + ". Callid: " + call.getCallId());
                    call.terminate();
                }
            }

            logger.debug(" Handle Resume");
            break;

        // The flag must be set before the handler runs, because the handler clears it only when it
        // acts at once.
        case IP_ADDR_CHANGE:
            logger.debug(" Handle IP Address change");
            this.addressChangePending = true;
            handleIPAddressChange();
            break;

        default:
            logger.debug("Event not handled:" + event);
            break;
        }
    }

    /**
     * This method updates the health status of the native stack server. When connected to the backup server, the last
     * updated primary server is reported as waiting to retry.
     * 
     * @param status ConnectionStatus
     * @param sConnStatus ServerConnectionStatusCore
     * @param errorCode error code to report
     */
    private void updateHealth(ConnectionStatus status, ServerConnectionStatusCore sConnStatus,
            CoreExceptionErrorCode errorCode) {

        ServerHealthInfoCore healthInfo = null;

        if (status.getCcmRegMode() == CcmRegMode.REG_MODE_CCM) {

            // SRST address is null when no SRST is paired with UCM.
            String srstAddress = config.getPhoneConfig().getDevicePool().getSrstInfo().getIpAddr1();

            // If backup server connect is successful and we had failed over earlier, raise
            // an asynchronous failback event to UI and mark UCM status as successfully connected.

            // failedOverStatic is reset only when connection is successful to CCM mode. So we need
            // not check for connection failure here.
            if (srstAddress != null && sConnStatus == ServerConnectionStatusCore.LastConnectSucceeded && failedOverStatic) {

                // Reset flag to indicate next failover event.
                failedOverStatic = false;

                // Trigger failback event to UI
                phoneConnectionEventsProxy.srstFailback();

                // Indicate SRST server as successfully disconnected.
                if (null == lastUpdatedSRSTHealthInfo) {
                    // The first time, the SRST entry is built from the device pool's SRST
                    // settings. It uses UDP and the first SRST port.
                    lastUpdatedSRSTHealthInfo = new ServerHealthInfoCore(this.getProviderID(), ServerTypeCore.SRST);

                    // Populate values for server parameters once when this methods is not initialized.
                    int srstPort = config.getPhoneConfig().getDevicePool().getSrstInfo().getSipPort1();
                    lastUpdatedSRSTHealthInfo.setValue(ServerInfoKeyCore.serverPort, Integer.toString(srstPort));
                    lastUpdatedSRSTHealthInfo.setValue(ServerInfoKeyCore.transportProtocol, CcmTransportType.UDP.name());
                    lastUpdatedSRSTHealthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, srstAddress);
                    lastUpdatedSRSTHealthInfo.setValue(ServerInfoKeyCore.serverAddress, srstAddress);

                }

                lastUpdatedSRSTHealthInfo.setStatus(ServerConnectionStatusCore.Disconnected);
                lastUpdatedSRSTHealthInfo.setErrorCode(errorCode);
                this.setServerHealthInfo(lastUpdatedSRSTHealthInfo);
            }

            // REG_MODE_CCM
            // Generate health report by populating configuration information from scratch.
            healthInfo = new ServerHealthInfoCore(this.getProviderID(), ServerTypeCore.CallManager);

            healthInfo.setValue(ServerInfoKeyCore.transportProtocol, CcmTransportType.get(config.getPhoneConfig()
                    .getTransportLayerProtocol()).name());

            // Check for device security mode and use secured SIP port if required
            int sipPort = ((CUCMMember) config.getPhoneConfig().getDevicePool().getCallManagerGroup().getMembers().get(0))
                    .getCallManager().getPorts().getSipPort();
            int deviceSecurityMode = config.getPhoneConfig().getNativeDeviceSecurityMode();

            // Any security mode other than 0 reports the secured SIP port.
            if (deviceSecurityMode != 0) {
                sipPort = ((CUCMMember) config.getPhoneConfig().getDevicePool().getCallManagerGroup().getMembers().get(0))
                        .getCallManager().getPorts().getSecuredSipPort();
                logger.debug("device security mode=[" + deviceSecurityMode + "], using secure sip port=[" + sipPort + "]");
            }

            healthInfo.setValue(ServerInfoKeyCore.serverPort, Integer.toString(sipPort));

            // Set status message
            healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, status.getCcm());
            healthInfo.setValue(ServerInfoKeyCore.serverAddress, status.getCcm());

            // Set the connection status.
            healthInfo.setStatus(sConnStatus);
            healthInfo.setErrorCode(errorCode);
            lastUpdatedCMHealthInfo = healthInfo;

        } else if (status.getCcmRegMode() == CcmRegMode.REG_MODE_SRST_CCM) {
            // REG_MODE_SRST_CCM

            // Indicate UCM failure once connected to SRST.
            if (sConnStatus == ServerConnectionStatusCore.LastConnectSucceeded && this.lastUpdatedCMHealthInfo != null) {
                this.lastUpdatedCMHealthInfo.setStatus(ServerConnectionStatusCore.Disconnected_WaitingToRetry);
                this.lastUpdatedCMHealthInfo.setErrorCode(errorCode);
                this.setServerHealthInfo(lastUpdatedCMHealthInfo);
            }

            healthInfo = new ServerHealthInfoCore(this.getProviderID(), ServerTypeCore.SRST);
            healthInfo.setValue(ServerInfoKeyCore.transportProtocol, CcmTransportType.UDP.name());
            int srstPort = config.getPhoneConfig().getDevicePool().getSrstInfo().getSipPort1();
            healthInfo.setValue(ServerInfoKeyCore.serverPort, Integer.toString(srstPort));
            // Set connected/configuration status message

            healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, status.getCcm());
            healthInfo.setValue(ServerInfoKeyCore.serverAddress, status.getCcm());
            healthInfo.setStatus(sConnStatus);
            healthInfo.setErrorCode(errorCode);
            this.lastUpdatedSRSTHealthInfo = healthInfo;
        } else {
            logger.warn(" Registration Mode is not supported, mode:" + status.getCcmRegMode());
            return;
        }
        this.setServerHealthInfo(healthInfo);
    }

    /**
     * An address change waits until no call is active. updateCallState retries it while
     * addressChangePending is set.
     */
    private void handleIPAddressChange() {

        if (isActiveCallPresent()) {
            logger.info("Active call(s) present, address change deferred");
        } else {
            this.addressChangePending = false;
            connection.onIPAddressChanged();
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Gets current user configuration
     * 
     * @return SoftPhoneSettings user settings.
     */
    public SoftPhoneConfiguration getConfig() {
        return config;
    }

    /**
     * Set new user configuration
     * 
     * @param config
     *            new config
     */
    public void setConfig(final SoftPhoneConfiguration config) throws PhoneProviderException {
        this.config = config;
        connection.setConfig(config);
        this.setPhoneConfig(config.getPhoneConfig());
    }

    public void setPhoneConfig(final PhoneConfig phoneConfig) throws PhoneProviderException {
        logger.debug("Setting Phone config:");

        // A configuration that fails validation leaves the connection untouched and throws
        // nothing. The G722 codec is advertised only when the value is exactly 1.
        if (PhoneConfigValidationHelper.isValid(phoneConfig)) {
            boolean g772Advertised = phoneConfig.getAdvertiseG722Codec() == 1 ? true : false;
            logger.debug("Setting G722 Codec Advertised based on phone config: " + g772Advertised);
            mediaTermination.getAudioSettings().mtSetG722CodecAdvertised(g772Advertised);
            connection.setConnectionListener(this);
            connection.connect();

        }
    }

    public ListenerManager getListenerMgr() {
        return _listeners;
    }

    public void setListenerMgr(ListenerManager listeners) {
        this._listeners = listeners;
    }

    public boolean isConnected() {
        if (connection != null)

            return connection.isConnected();
        else
            return false;
    }

    public boolean disableCapsAndWaitForActiveCallsToTerminate() {
        SoftPhoneCallContext waitedCall;

        boolean waitedAtLeastOnce = false;

        DNDFeatureCoreInfo info = new DNDFeatureCoreInfo(FeatureInitiation.Unknown, PhoneFeatureState.FEATURE_UNKNOWN_STATE);
        synchronized (phoneFeatureEventListeners) {
            for (PhoneProviderEventsListener listener : this.phoneFeatureEventListeners) {
                listener.onDNDFeatureStatusUpdate(info);
            }
        }

        // Disable DND, Call Fwd, Mobile Connect for all lines and terminate any inactive calls
        synchronized (callMap) {
            for (SoftPhoneCallContext call : this.callMap.values()) {
                call.disableCapsAndTerminateInactiveCalls();
            }
        }

        // Wait for any active calls to complete
        do {
            waitedCall = null;

            synchronized (callMap) {
                for (SoftPhoneCallContext call : this.callMap.values()) {
                    if (call.mustWaitForCallToEnd(false)) {
                        waitedCall = call;
                        break;
                    }
                }
            }

            if (waitedCall != null) {
                if (waitedCall.waitForActiveCallToTerminate(false)) {
                    waitedAtLeastOnce = true;
                }
            }

        } while (waitedCall != null);

        return waitedAtLeastOnce;
    }

    public void waitForAllCallsToTerminate() {
        SoftPhoneCallContext waitedCall;

        do {
            waitedCall = null;

            synchronized (callMap) {
                for (SoftPhoneCallContext call : this.callMap.values()) {
                    if (call.mustWaitForCallToEnd(true)) {
                        waitedCall = call;
                        break;
                    }
                }
            }

            if (waitedCall != null) {
                waitedCall.waitForActiveCallToTerminate(true);
            }

        } while (waitedCall != null);
    }

    /**
     * This method creates an instance of a Call so that it is easy to use as an API.
     * 
     * @param line The line object to create the Call object in conjunction with.
     * @return Call The object created which represents a call object that can be used to alter calls.
     * @throws PhoneProviderException
     */
    public Call createCall(final LineInfo line) throws PhoneProviderException {
        logger.debug("Provider createCall");
        if (isConnected()) {
            logger.debug("Creating call.");

            try {
                // The line must be a SoftPhoneLineInfo. Any other type surfaces as
                // PhoneProviderException.
                SoftPhoneLineInfo lineInfo = (SoftPhoneLineInfo) line;

                SoftPhoneCallContext call = new SoftPhoneCallContext(connection, config, lineInfo);
                call.addCallEventListener(this.callEventListener);
                this.callMap.put(call.getCallInfo().getCallId(), call);
                lineInfo.setNumActiveCalls(getNumActiveCallsForLine(call.getCallInfo().getLineIndex()));

                return call;

            } catch (final ClassCastException ex) {
                logger.debug("'line' is not an instance of LineInfoSoftPhone");
                throw new PhoneProviderException(ex);
            }

        } else {
            // A call cannot be created while the provider is not registered.
            throw new ProviderUnavailableException("Provider not connected");
        }
    }

    /**
     * This method retrieves the line information.
     */
    @Override
    public ArrayList<LineInfo> getLines() {
        throw new UnsupportedOperationException("Not Supported.");
    }

    /**
     * This method retrieves the line information specific to SoftPhone.
     * @param directoryNumber to be used for lookup
     * @return the line information
     */
    public SoftPhoneLineInfo getLine(String directoryNumber) {
        return connection.getLineInfo(directoryNumber);
    }

    /**
     * This method adds a new call status listener.
     * 
     * @param listener Call status listener.
     */
    public void setCallEventsListener(final CallEventsListener listener) {
        this.callEventListener = listener;
    }

    /**
     * This method adds a new line status listener.
     * 
     * @param listener Line status listener.
     */
    public void setLineEventsListener(final LineEventsListener listener) {
        this.connection.addLineEventListener(listener);
    }

    /**
     * This method removes a new line status listener.
     * 
     * @param listener Line status listener.
     */
    public void clearLineEventsListener(final LineEventsListener listener) {
        this.connection.removeLineEventsListener(listener);
    }

    public void setPhoneEventsListener(PhoneProviderEventsListener listener) {
        this.phoneFeatureEventListeners.add(listener);
    }

    public void clearDNDEventsListener(PhoneProviderEventsListener listener) {
        this.phoneFeatureEventListeners.remove(listener);
    }

    /**
     * Add group pick up feature event listener.
     * 
     * @param listener GroupPickupEventsListener to add.
     */
    public void addGroupPickupEventListener(GroupPickupEventsListener listener) {
        logger.debug("Group pickup feature event listener added");
        groupPickupEventListeners.add(listener);
    }

    /**
     * Remove group pick up feature event listener.
     * 
     * @param listener GroupPickupEventsListener to remove.
     */
    public void removeGroupPickupEventListener(GroupPickupEventsListener listener) {
        logger.debug("Group pickup feature event listener removed");
        groupPickupEventListeners.remove(listener);
    }

    /**
     * Sets the user name.
     * 
     * @param userName User name.
     */
    public void setUserName(final String userName) {
        this.config.setUserName(userName);
    }

    /**
     * Reports that the soft phone initialization has started.
     * 
     * @param status Connection status.
     */
    @Override
    public void softPhoneIntializationStarted(ConnectionStatus status) {
        // Notify listeners
        logger.debug("Notifying listeners of soft phone connection state change.");
        updateHealth(status, ServerConnectionStatusCore.Started, CoreExceptionErrorCode.NoError);
    }

    @Override
    public void softPhoneConnected(ConnectionStatus status) {
        logger.debug("Notifying listeners of soft phone connection state change.");
        updateHealth(status, ServerConnectionStatusCore.LastConnectSucceeded, CoreExceptionErrorCode.NoError);
    }

    @Override
    public void softPhoneDisconnected(ConnectionStatus status) {
        updateHealth(status, ServerConnectionStatusCore.Stopped, CoreExceptionErrorCode.NoError);
        notifyProviderStateListener(ProviderStateCore.Stopped);
    }

    @Override
    public void softPhoneConnectionFailure(ConnectionStatus status) {
        updateHealth(status, ServerConnectionStatusCore.Disconnected_WaitingToRetry, CoreExceptionErrorCode.NoError);
        disableCapsAndWaitForActiveCallsToTerminate();
    }

    @Override
    public void softPhoneStartFailed(ConnectionStatus status) {
        updateHealth(status, ServerConnectionStatusCore.LastConnectFailed, CoreExceptionErrorCode.ServiceNotInitialized);
        notifyProviderStateListener(ProviderStateCore.StartFailed);
    }

    @Override
    public boolean softPhoneConnectionFailover(ConnectionStatus status, CcmFailoverIndicator failoverTo) {
        // This can occur after the connection is up.

        // Notify UI listeners
        if (failoverTo == CcmFailoverIndicator.TO_SRST) {
            // The flag is static, so it is shared by every provider instance. It is cleared only
            // by a successful CCM registration in updateHealth.
            failedOverStatic = true;
        }
        updateHealth(status, ServerConnectionStatusCore.Disconnected_WaitingToRetry, CoreExceptionErrorCode.NoError);
        return disableCapsAndWaitForActiveCallsToTerminate();
    }

    @Override
    public boolean softPhoneConnectionFallback(ConnectionStatus status) {
        // Notify UI listeners
        updateHealth(status, ServerConnectionStatusCore.Disconnected_WaitingToRetry, CoreExceptionErrorCode.NoError);
        return disableCapsAndWaitForActiveCallsToTerminate();
    }

    @Override
    public void softPhoneConnectionReset(ConnectionStatus status) {
        // PASSIVE calls are handled only after all other calls have ended. They are reported as
        // terminated, but stay in callMap.
        waitForAllCallsToTerminate();

        // OK, as we've stopped the stack and closed all current calls, make current shared line calls passive again

        synchronized (callMap) {

            for (SoftPhoneCallContext call : callMap.values()) {
                if (call.getCallInfo().getCallState().equals(CallState.PASSIVE)) {

                    logger.debug("Ending shared line call as the device was reset. callid:" + call.getCallId());
                    call.getCallInfo().setCallState(CallState.DISCONNECTED);
                    this.callEventListener.terminated(call);
                }
            }
        }
        phoneResetProxy.onDeviceReset(config.getDeviceName(), PhoneResetReason.UCM_Reset);
    }

    @Override
    public void softPhoneConnectionStackInitialized() {
        // Clear the call and mobility call maps
        logger.debug("Clearing call maps");
        synchronized (this.callMap) {
            for (SoftPhoneCallContext call : this.callMap.values()) {
                call.invalidate();
            }
        }
        this.callMap.clear();

        synchronized (featureCallMap) {
            for (SoftPhoneFeatureContext call : this.featureCallMap.values()) {
                call.invalidate();
            }
        }
        this.featureCallMap.clear();

        notifyProviderStateListener(ProviderStateCore.StartSuccess);
    }

    @Override
    public void softPhoneConfigChanged() {
        waitForAllCallsToTerminate();
        phoneResetProxy.onDeviceReset(config.getDeviceName(), PhoneResetReason.UCM_Reset);
    }

    /**
     * Sets call forward all on one line. A blank number disables it, and a number equal to the
     * current one does nothing. An existing forward to a different number is disabled first. If
     * the new setting then fails, the old number is restored and the original exception is
     * rethrown. An unknown directory number does nothing.
     */
    public void setCallForwardToNumber(String number, final String directoryNumber) {
        logger.debug("Entering setCallForwardToNumber. Parameter number: " + number + ", directoryNumber: " + directoryNumber);

        if (!this.isConnected()) {
            throw new CallForwardCoreException("Softphone Provider not connected to CUCM.");
        }

        // If SRST is activated, skip over call forwarding settings involving CUCM.
        if (connection.getConnectedServerType() == ServerTypeCore.SRST) {
            setCallForwardToNumberSRST(number, directoryNumber);
            return;
        }

        SoftPhoneLineInfo lineInfo = connection.getLineInfo(directoryNumber);
        if (lineInfo != null) {
            CallForwardCoreData fwdData = lineInfo.getCallForwardData();
            String originalFwdDest = null;

            if (fwdData == null || fwdData.getState() == CallForwardCoreState.DISABLED) {

                if (StringUtils.isBlank(number)) {
                    logger.info("CFA is already disabled.");
                    return;
                }
            } else {
                if (StringUtils.isNotBlank(number)) {
                    if (number.equals(fwdData.getNumber())) {
                        logger.info("CFA is already set to " + number);
                        return;
                    }

                    originalFwdDest = fwdData.getNumber();
                    logger.debug("CFA currently set to " + originalFwdDest + ", must disable first...");

                    // Feature contexts are placed in featureCallMap while they run, so that stack
                    // callbacks for their call id reach them. The finally block always removes
                    // them.
                    SoftPhoneFeatureContext disableCFA = new SoftPhoneFeatureContext(lineInfo);
                    this.featureCallMap.put(disableCFA.getCallInfo().getCallId(), disableCFA);
                    try {
                        lineInfo.setForwardPending(true);
                        disableCFA.callForwardAll(null);
                        logger.debug("Previous CFA disabled");
                    } finally {
                        this.featureCallMap.remove(Integer.valueOf(disableCFA.getCallInfo().getCallId()));
                    }
                }
            }

            logger.debug("Setting CFA to " + number);
            SoftPhoneFeatureContext setCFA = new SoftPhoneFeatureContext(lineInfo);
            this.featureCallMap.put(setCFA.getCallInfo().getCallId(), setCFA);
            try {
                setCFA.callForwardAll(number);

            } catch (CallForwardCoreException e) {

                // A restore is tried only when a different forward had to be removed first.
                // Disabling a forward keeps originalFwdDest at null.
                if (originalFwdDest != null) {
                    logger.debug("CFA failed, attempting to restore previous setting");
                    SoftPhoneFeatureContext restoreCFA = new SoftPhoneFeatureContext(lineInfo);
                    this.featureCallMap.put(restoreCFA.getCallInfo().getCallId(), restoreCFA);

                    try {
                        restoreCFA.callForwardAll(originalFwdDest);
                    } catch (CallForwardCoreException e2) {
                        logger.debug("Failed to restore previous CFA setting");
                        // If the restore also fails, the line status is sent again, so listeners
                        // see the forward state as it really is.
                        connection.notifyLineStatus(lineInfo);
                    } finally {
                        this.featureCallMap.remove(Integer.valueOf(restoreCFA.getCallInfo().getCallId()));
                    }
                }

                throw e;
            }
            finally {
                // The pending flag is cleared on success and on failure.
                lineInfo.setForwardPending(false);
                this.featureCallMap.remove(Integer.valueOf(setCFA.getCallInfo().getCallId()));
            }
        }
    }

    /**
     * This method passes SRST line forward setting request to sipcc
     * @param number
     * @param directoryNumber
     */
    private void setCallForwardToNumberSRST(String number, final String directoryNumber) {
        logger.debug("Setting SRST CallForward to " + number + " for DN:" + directoryNumber);

        SoftPhoneLineInfo lineInfo = connection.getLineInfo(directoryNumber);
        if (lineInfo != null) {

            CallForwardCoreData fwdData = lineInfo.getCallForwardData();
            String originalFwdDest = null;

            if (fwdData == null || fwdData.getState() == CallForwardCoreState.DISABLED) {

                if (StringUtils.isBlank(number)) {
                    logger.info("CFA is already disabled.");
                    return;
                }
            } else {
                if (StringUtils.isNotBlank(number)) {
                    if (number.equals(fwdData.getNumber())) {
                        logger.info("CFA is already set to " + number);
                        return;
                    }

                    originalFwdDest = fwdData.getNumber();
                    logger.debug("CFA currently set to " + originalFwdDest + ", must disable first...");

                    SoftPhoneFeatureContext disableCFA = new SoftPhoneFeatureContext(lineInfo);
                    disableCFA.callForwardAllSRST(null);
                }
            }

            logger.debug("Setting CFA to " + number);
            SoftPhoneFeatureContext setCFA = new SoftPhoneFeatureContext(lineInfo);
            // The request returns at once; the stack's callbacks for this call id still need the
            // context to dial the number, so updateCallState removes it when the call goes on hook.
            this.featureCallMap.put(setCFA.getCallInfo().getCallId(), setCFA);
            setCFA.callForwardAllSRST(number);
        }
        else {
            logger.error("Could not find lineInfo for specified DN.");
        }
    }

    public void disableCallForward(final String directoryNumber) {
        setCallForwardToNumber(null, directoryNumber);
    }

    /**
     * This method enables Do Not Disturb functionality for client.
     * 
     * @throws ServiceInternalErrorCoreException if the provider is not connected or DND is already enabled.
     */
    public void enableDND() {
        if (logger.isDebugEnabled()) {
            logger.debug("provider enabling DND by local client when dndEnabled = " + this.dndEnabled);
        }

        if (!this.isConnected()) {
            throw new ServiceInternalErrorCoreException("Provider not connected");
        }

        // The stack only toggles DND, so the current state must be checked first. dndEnabled
        // changes only when updateDND is called back.
        if (!this.dndEnabled) {
            SipCallControlAdaptor.toggleDND();
        } else {
            throw new ServiceInternalErrorCoreException("DND is already enabled");
        }
    }

    /**
     * This method disables Do Not Disturb functionality for client.
     * 
     * @throws ServiceInternalErrorCoreException if the provider is not connected or DND is not enabled.
     */
    public void disableDND() {
        if (logger.isDebugEnabled()) {
            logger.debug("provider disabling DND by local client");
        }
        if (!this.isConnected()) {
            throw new ServiceInternalErrorCoreException("Provider not connected");
        }

        if (this.dndEnabled) {
            SipCallControlAdaptor.toggleDND();
        } else {
            throw new ServiceInternalErrorCoreException("DND is not enabled");
        }
    }

    /**
     * Handles the new call creation event from Connection Manager.
     * 
     * @param callInfo Call Information.
     */
    @Override
    public void newCallCreated(final SoftPhoneCallInfo callInfo) {
        /* Initialise the media Range to the default one */
        logger.debug("New Call Created with currentMediaRange set at DEFAULT_RANGE");
        this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.DEFAULT_RANGE;

        SoftPhoneCallContext call = this.callMap.get(callInfo.getCallId());
        if (call != null) {
            call.newCallCreated(callInfo);
            return;
        }

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callInfo.getCallId());
        if (featureCall != null) {
            featureCall.newCallCreated(callInfo);
            return;
        }

        if (callInfo.getLsmCallState() == LsmCallState.REMINUSE || callInfo.getFsmCallAttribute() == FsmCallAttribute.XFER_CONSULT) {

            SoftPhoneLineInfo lineInfo = connection.getLineInfo(callInfo.getLineIndex());

            call = new SoftPhoneCallContext(connection, this.config, callInfo.getCallId(), lineInfo);
            call.addCallEventListener(this.callEventListener);
            logger.debug("Added callEventListener");
            this.callMap.put(call.getCallInfo().getCallId(), call);
            lineInfo.setNumActiveCalls(getNumActiveCallsForLine(call.getCallInfo().getLineIndex()));

            // Copy the call information from the call info.
            SoftPhoneCallInfo softphoneCallInfo = call.getCallInfo();
            softphoneCallInfo.setFsmCallAttribute(callInfo.getFsmCallAttribute());
            softphoneCallInfo.setCallAttribute(call.mapCallAttribute(callInfo.getFsmCallAttribute()));
            softphoneCallInfo.setInstanceId(callInfo.getInstanceId());
            softphoneCallInfo.setLsmCallState(callInfo.getLsmCallState());
            softphoneCallInfo.setCallState(call.mapCallState(callInfo.getLsmCallState()));
            softphoneCallInfo.setErrorCode(call.mapErrorCode(callInfo.getLsmCallState()));
            softphoneCallInfo.setCapabilities(call.getCallCapabilities());

            // Notify this to listener
            this.callEventListener.callCreated(call);

            // Check if we should get a Consult Transfer call creation callback.
            if (softphoneCallInfo.getCallAttribute() == CallAttribute.XFER_CONSULT) {

                call.setTransferMainCall(this.transferMainCall);
                logger.debug("Originating Consult transfer call to:" + this.transferToNumber);
                call.originate(this.transferToNumber);
                this.transferMainCall = null;
                this.transferToNumber = null;
            }
        } else if (callInfo.getLsmCallState() == LsmCallState.OFFHOOK) {

            SoftPhoneLineInfo lineInfo = connection.getLineInfo(callInfo.getLineIndex());

            call = new SoftPhoneCallContext(connection, this.config, callInfo.getCallId(), lineInfo);
            call.addCallEventListener(this.callEventListener);
            SoftPhoneCallInfo softphoneCallInfo = call.getCallInfo();
            // A call that goes off-hook and was not created through createCall is marked as
            // originated outside this client.
            softphoneCallInfo.setCallState(CallState.REMOTE_ORIGINATION);
            this.callMap.put(call.getCallInfo().getCallId(), call);

            // Notify this to listener
            this.callEventListener.callCreated(call);

        } else {
            logger.error("newCallCreated notification is not handled.");
        }
    }

    /**
     * Handled to Call state updates from the Connection Manager.
     * 
     * @param callInfo Call Information.
     */
    @Override
    public void updateCallState(final SoftPhoneCallInfo callInfo) {

        SoftPhoneCallContext call = this.callMap.get(callInfo.getCallId());
        if (call != null) {

            // Evaluated before the call is updated, so it reflects whether preservation was active
            // while the call was still up.
            boolean clearCallPreservation = callInfo.getLsmCallState() == LsmCallState.ONHOOK && call.isCallPreservationActive();

            call.updateCallState(callInfo);

            if (clearCallPreservation) {
                logger.debug("call in preservation mode ended. Updating call preservation status of connection.");
                connection.callPreservation(false, call.getCallInfo().getLineIndex());
            }

            // A deferred IP address change is retried on every call update. It runs once no active
            // call is left.
            if (this.addressChangePending) {
                handleIPAddressChange();
            }

            // ONHOOK removes the call, and the line's active-call count is recomputed without it.
            if (callInfo.getLsmCallState() == LsmCallState.ONHOOK) {
                this.callMap.remove(Integer.valueOf(callInfo.getCallId()));
                int lineIndex = callInfo.getLineIndex();
                SoftPhoneLineInfo lineInfo = connection.getLineInfo(lineIndex);
                lineInfo.setNumActiveCalls(getNumActiveCallsForLine(lineIndex));
            }
            return;
        }

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callInfo.getCallId());
        if (featureCall != null) {
            featureCall.updateCallState(callInfo);
            // A feature call ends on hook, and its context is no longer needed.
            if (callInfo.getLsmCallState() == LsmCallState.ONHOOK) {
                this.featureCallMap.remove(Integer.valueOf(callInfo.getCallId()));
            }
            return;
        }

        logger.error("Could not find the call in the call map.");
    }

    /**
     * This method gets called when callInfo is updated already during a call i.e not during call creation.
     * 
     * @param callInfo Call Information.
     */
    @Override
    public void updateCallInfo(SoftPhoneCallInfo callInfo) {
        logger.debug("CallInfo updated:" + callInfo);
        SoftPhoneCallContext call = this.callMap.get(callInfo.getCallId());
        if (call != null) {
            call.updateCallInfo(callInfo);
            return;
        }

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callInfo.getCallId());
        if (featureCall != null) {
            return;
        }

        // Special Handle needed for a incoming call when updateCallInfo is invoked first
        // as call is not created yet. Note if updateCallInfo happens after call is created
        // then above code will execute
        logger.info("Call not found, adding to the call map.");
        SoftPhoneLineInfo lineInfo = connection.getLineInfo(callInfo.getLineIndex());
        call = new SoftPhoneCallContext(connection, this.config, callInfo.getCallId(), lineInfo);
        call.addCallEventListener(this.callEventListener);
        logger.debug("Added callEventListener");
        this.callMap.put(call.getCallInfo().getCallId(), call);
        lineInfo.setNumActiveCalls(getNumActiveCallsForLine(call.getCallInfo().getLineIndex()));
        call.incomingCall(callInfo);

    }

    @Override
    public void updateCalledParty(SoftPhoneCallInfo callInfo) {

        SoftPhoneCallContext call = this.callMap.get(callInfo.getCallId());
        if (call != null) {
            call.updateCalledParty(callInfo);
            return;
        }
        logger.error("Could not find the call in the call map.");
    }

    /**
     * Handled to pass on the info message from the UI.
     * 
     * @param callId Call Information.
     * @param lineId line id
     * @param payload payload
     */
    @Override
    public void uiInfoReceived(int callId, int lineId, byte[] payload) {
        SoftPhoneCallContext call = this.callMap.get(callId);
        if (call != null) {
            call.uiInfoReceived(callId, lineId, payload);
            return;
        }
        logger.error("Could not find the call in the call map.");
    }

    /**
     * Handled to Call security updates from the Connection Manager.
     * 
     * @param callId Call Identifier of the call context that has updated the call security.
     * @param lineId Line Identifier of the call context that has updated the call security.
     * @param security Call Security information.
     */
    @Override
    public void updateCallSecurity(int callId, int lineId, FsmCallSecurity security) {
        SoftPhoneCallContext call = this.callMap.get(callId);
        if (call != null) {
            call.updateCallSecurity(callId, lineId, security);
            return;
        }

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
        if (featureCall != null) {
            return;
        }

        logger.error("Could not find the call in the call map.");
    }

    /**
     * Handled to roster capability updates from the Connection Manager.
     * 
     * @param callId id
     * @param lineId line id
     * @param hasRoster capability
     */
    @Override
    public void updateConfRosterCapability(int callId, int lineId, boolean hasRoster) {
        SoftPhoneCallContext call = this.callMap.get(callId);
        if (call != null) {
            call.updateConfRosterCapability(callId, lineId, hasRoster);
        } else {
            logger.error("Could not find the call in the call map.");
        }
        return;
    }

    /**
     * Handled to DND state update from CCM.
     * 
     * @param dndState boolean DND state.
     * @param dndReject boolean DND Reject state.
     */
    @Override
    public void updateDND(boolean dndState, boolean dndReject) {
        logger.info("DND state is " + dndState);
        this.dndEnabled = dndState;

        DNDFeatureCoreInfo info = null;
        // A DND state is reported only while connected to the CallManager. Under SRST it is
        // reported as unknown.
        if (this.connection.getConnectedServerType() == ServerTypeCore.CallManager) {
            PhoneFeatureState state = this.dndEnabled ? PhoneFeatureState.FEATURE_ENABLED : PhoneFeatureState.FEATURE_DISABLED;
            info = new DNDFeatureCoreInfo(FeatureInitiation.Unknown, state);
        } else {
            // Phone might be doing UCM failover to a SRST. Set feature state as unknown state in this case.
            info = new DNDFeatureCoreInfo(FeatureInitiation.Unknown, PhoneFeatureState.FEATURE_UNKNOWN_STATE);
        }
        synchronized (this.phoneFeatureEventListeners) {
            for (PhoneProviderEventsListener listener : this.phoneFeatureEventListeners) {
                listener.onDNDFeatureStatusUpdate(info);
            }
        }

    }

    @Override
    public void updateMWI(int lineId, int msgCount) {
        SoftPhoneLineInfo lineInfo = this.connection.getLineInfo(lineId);

        // Any count of 0 or less clears the message-waiting indicator.
        if (msgCount > 0) {
            logger.debug("Messages are waiting");
            lineInfo.setMessagesWaiting(MessageWaitingStatusCore.ENABLED);
        } else {
            logger.debug("NO messages are waiting");
            lineInfo.setMessagesWaiting(MessageWaitingStatusCore.DISABLED);
        }

        // Notify listeners
        List<LineEventsListener> lineEventListeners = this.connection.getLineEventListeners();
        synchronized (lineEventListeners) {
            for (LineEventsListener listener : lineEventListeners) {
                listener.onLineStatusUpdate(lineInfo);
            }
        }
    }

    /**
     * Receives group pickup feature notification packet from the CUCM and notifies listeners.
     * 
     * @param groupPickupCoreData the received group pickup notification data.
     */
    public void groupPickupEventNotification(GroupPickupCoreData groupPickupCoreData) {

        for (GroupPickupEventsListener listener : groupPickupEventListeners) {

            if (logger.isTraceEnabled()) {
                logger.debug(">>>Notifying listener of incoming group pickup notification");
            }
            listener.onGroupPickupNotification(groupPickupCoreData);
        }
    }

    /**
     * Finds a bindable media port in the SIP profile's media port range.
     * 
     * @param requestedPort port to start from, zero for a random start
     * @return the available port, or -1 if none was found
     */
    private int getAvailablePort(int requestedPort) {
        SipProfile profile = this.config.getPhoneConfig().getSipProfile();
        int tryPort;

        if (requestedPort == 0) { // zero indicating no specific port request

            Random randGen = new Random();

            // The bound is half the range width plus one, so the random start lands in the lower
            // part of the range. Example: 16384-32766 gives nextInt(8192), so the start is 16384
            // to 24575 before it is rounded to even.
            tryPort = randGen.nextInt((profile.getStopMediaPort() - profile.getStartMediaPort()) / 2 + 1)
                    + profile.getStartMediaPort();

            // This converts the port to value which is the largest even number <= this port
            tryPort = tryPort & (~1);

            // This applies only when the start port is odd. Example: with a start of 10001, a pick
            // of 10001 rounds down to 10000, which lies outside the range, so it is moved to
            // 10002.
            if (tryPort < profile.getStartMediaPort()) {
                tryPort = profile.getStartMediaPort() + 1;
            }

            logger.info("starting search for an available port at " + tryPort);
        } else {

            // start at requested port.
            tryPort = requestedPort;
        }

        // save beginning choice so we don't end up in infinite loop
        int beginPort = tryPort;

        // if can't get an open port after trying all in range, return failure
        boolean success = false;
        boolean rolled = false;
        do {
            DatagramSocket sock = null;
            try {
                logger.debug("trying requested media port " + tryPort);
                sock = new DatagramSocket(tryPort);
                success = true;
                logger.debug("was successful in test opening of media port " + tryPort);
            } catch (SocketException e) {

                // port can't be bound, so try next one in range if any
                logger.debug("port " + tryPort + " can't be bound, trying next...", e);
                tryPort += 2;
                // The stop port itself is never tried, because reaching it already wraps back to
                // the start.
                if (tryPort >= profile.getStopMediaPort()) {
                    if (rolled) {
                        break;
                    }
                    tryPort = profile.getStartMediaPort();
                    rolled = true;
                }
            } finally {
                if (sock != null) {
                    sock.close();
                }
            }
        } while (!success && tryPort != beginPort);

        if (success == false) {
            logger.warn("Unable to find available RTP port.");
            return -1;
        }

        logger.debug("Returning available receive port " + tryPort);
        return tryPort;
    }

    // test routine for getAvailablePort() only
    boolean accept = false;
    int acceptCount = -1;
    int passCount = 0;

    /**
     * Fills in an empty configuration so that the two-argument getAvailablePort can run without a
     * connection. Setting acceptCount to -1 or higher turns on the test branch in
     * checkPortAvailable.
     */
    public int testGetAvailablePort(int start, int stop, int requested, int subrange, boolean accept, int count) {
        this.accept = accept;
        acceptCount = count;

        // initialize config if not done yet
        if (this.config == null) {
            this.config = new SoftPhoneConfiguration();
        }

        PhoneConfig pConf = this.config.getPhoneConfig();
        if (pConf == null) {
            pConf = new PhoneConfig();
            this.config.setPhoneConfig(pConf);
        }

        SipProfile profile = this.config.getPhoneConfig().getSipProfile();
        if (profile == null) {
            profile = new SipProfile();
            pConf.setSipProfile(profile);
        }

        profile.setStartMediaPort(start);
        profile.setStopMediaPort(stop);

        return getAvailablePort(requested, subrange);
    }

    /**
     * Finds a bindable media port in the selected sub range of the SIP profile's media port range.
     * 
     * @param requestedPort port to start from, zero for a random start
     * @param subRange sub range selector
     * @return the available port, or -1 if none was found
     */
    private int getAvailablePort(int requestedPort, int subRange) {
        SipProfile profile = this.config.getPhoneConfig().getSipProfile();
        String rangeName = null;

        int tryPort;

        int profileMediaStart = profile.getStartMediaPort();
        int profileMediaStop = profile.getStopMediaPort();

        if (logger.isDebugEnabled()) {
            logger.debug("getAvailablePort: requestedPort = " + requestedPort + ", SubRange = " + subRange
                    + ", StartMediaPort = " + profileMediaStart + ", StopMediaPort = " + profileMediaStop);
        }

        // Port range split policy is 0 to 2; values outside fall back to 0, and 2 ignores the video port range.
        int audioPortRangeSplitPolicy = 0;

        if (adminConfigData != null) {
            String value = adminConfigData.getAdminValue(AdminDataKeys.SOFTPHONE_PORT_RANGE_SPLIT_POLICY);

            if (!StringUtils.isBlank(value)) {
                try {
                    audioPortRangeSplitPolicy = Integer.parseInt(value);
                    if (audioPortRangeSplitPolicy < 0 || audioPortRangeSplitPolicy > 2) {
                        audioPortRangeSplitPolicy = 0;
                    }

                } catch (Exception nFEx) {
                    audioPortRangeSplitPolicy = 0;
                }
            }
        }

        logger.info("CallContext - PortRangeSplitPolicy: " + audioPortRangeSplitPolicy);

        if (audioPortRangeSplitPolicy == 2) // Ignore the video port range, therefore force the subRange to the whole range.
        {
            // Forcing 1 selects the "full" case in selectAvailablePortRange.
            subRange = 1;
        }

        /* Select the requested media port range to use... */

        int activeRange[] = new int[2];
        rangeName = selectAvailablePortRange(subRange, profileMediaStart, profileMediaStop, activeRange);

        if (rangeName != null) {

            int startMediaPort = activeRange[0];
            int stopMediaPort = activeRange[1];

            if (requestedPort == 0) { // zero indicating no specific port request

                tryPort = getPortInRange(startMediaPort, stopMediaPort);

            } else {
                // start at requested port.
                tryPort = requestedPort;

                // Validation for requested port
                if (tryPort < startMediaPort) {
                    logger.warn("Requested port: " + tryPort + " is out of bounds for active range: " + rangeName + "["
                            + startMediaPort + "-" + stopMediaPort + "]");
                    tryPort = getPortInRange(startMediaPort, stopMediaPort);
                }
                if (tryPort > stopMediaPort) {
                    logger.warn("Requested port: " + tryPort + " is out of bounds for active range: " + rangeName + "["
                            + startMediaPort + "-" + stopMediaPort + "]");
                    tryPort = getPortInRange(startMediaPort, stopMediaPort);
                }
            }

            // save beginning choice so we don't end up in infinite loop
            int beginPort = tryPort;

            // if can't get an open port after trying all in range, return failure
            boolean success = false;
            // The rolled flag allows at most one wrap back to the start. The search therefore ends
            // even when stepping by 2 never lands on beginPort again, for example after a request
            // for an odd port.
            boolean rolled = false;

            do {
                success = checkPortAvailable(tryPort);
                if (success == true) {
                    break;
                } else {
                    // port can't be bound, so try next one in range if any
                    tryPort += 2;
                    // The stop of a sanitized range is odd, so an even candidate passes it rather
                    // than landing on it. Example: in 16384-24575, 24574 + 2 = 24576 wraps back to
                    // 16384.
                    if (tryPort >= stopMediaPort) {
                        if (rolled) {
                            break;
                        }
                        tryPort = startMediaPort;
                        rolled = true;
                    }
                }
            } while (tryPort != beginPort);

            if (success == false) {
                logger.warn("Unable to find available RTP port from requested: " + requestedPort + " in range: " + rangeName
                        + "[" + startMediaPort + "-" + stopMediaPort + "]");
                return -1;
            }

            logger.info("Returning available receive port " + tryPort);
            return tryPort;

        }

        logger.warn("Configured SIP Profile port range is invalid - Profile Range[" + profileMediaStart + "-"
                + profileMediaStop + "]");
        return -1;

    }

    /**
     * Returns a random even port at or below a random pick in [startPort, endPort]. Example: a
     * pick of 16385 gives 16384. endPort must not be below startPort, because Random.nextInt
     * throws IllegalArgumentException for a bound of zero or less. Because sanitized ranges start
     * on an even port, the result never drops below startPort.
     */
    private int getPortInRange(int startPort, int endPort) {

        logger.info("Get port in range : [" + startPort + ":" + endPort + "]");

        Random randGen = new Random();

        int tryPort = randGen.nextInt(endPort - startPort + 1) + startPort;

        // This converts the port to value which is the largest even number <= this port
        tryPort = tryPort & (~1);

        logger.info("Starting search for an available port at: " + tryPort);

        return tryPort;
    }

    /**
     * Splits the profile's media port range: subRange 1 gives the whole range, 4 the upper half,
     * and any other value the lower half. The start is then made even and the stop odd. Example: a
     * profile range of 16384-32766 gives a lower half of 16384-24575 and an upper half of
     * 24576-32765, so the two never share a port. A range that is too small is only logged, and
     * the adjusted bounds are still written to rangeOut. Returns null only when rangeOut cannot
     * hold two values.
     */
    protected String selectAvailablePortRange(int subRange, int start, int stop, int[] rangeOut) {
        // Validated parameter
        if (rangeOut == null || rangeOut.length < 2) {
            logger.error("Missing required parameter [rangeOut] - array MUST at least have a length of 2 - value: "
                    + (rangeOut == null ? "null" : Integer.toString(rangeOut.length)));
            return null;
        }

        int outStart = -1;
        int outStop = -1;

        // Select the range
        String rangeName = null;
        int rangeSize = stop - start;
        switch (subRange) {

        case 1:
            // one range for both
            outStart = start;
            outStop = stop;
            rangeName = "full";
            break;

        case 4:
            // Use Upper Range (Bandwidth Split) for Video streams, have "stop" be boundary
            outStart = (rangeSize / 2) + 1 + start;
            outStop = stop;
            rangeName = "upper-half";
            break;

        default: // User asked for Audio Stream or choose default option.
            // Use Lower Range (Bandwidth Split) for Audio streams
            // Selected lower half range, have "start" be bottom boundary for lower-half
            outStart = start;
            // The +1 pushes the lower stop one past the midpoint. Example: 16384 + 8191 + 1 =
            // 24576, which the odd rule below pulls back to 24575. That leaves 24576 free as the
            // first port of the upper half.
            outStop = start + (rangeSize / 2) + 1; // Lop some off to separate port ranges.)
            rangeName = "lower-half";
            break;
        }

        // Sanitize the range for even/odd start/stop
        // Rules:
        //      * The starting port is always an even port
        //      * The Stopping port is always an odd port

        if ((outStart & 1) != 0) {
            // Even Rule:
            // If start port is not even from selected range, fix to be next even port in range
            // Port numbers are less than Integer.MAX_VALUE, i.e. cannot cause overflow on +1
            logger.debug("Range \"" + rangeName + "\" start port [" + outStart + "] is odd port; fixing to be even port");
            // The start only ever moves up by one, to the next even port. If that reaches the
            // stop, the range is reported but still returned.
            if (++outStart >= outStop) {
                logger.warn("Configured Port range too small - EVEN Rule - Computed \"" + rangeName
                        + "\" range boundaries does not countain enough ports - Profile Range[" + start
                        + "-" + stop + "], Computed Range[" + (outStart - 1) + "-" + outStop + "]");
            }
        }

        if ((outStop & 1) == 0) {
            // Odd Rule:
            // If stop port is not odd from selected range, fix to be previous oddport in range
            // Port numbers are greater than Integer.MIN_VALUE, i.e. cannot cause underflow on -1
            logger.debug("Range \"" + rangeName + "\" stop port [" + outStop + "] is even port; fixing to be odd port");
            // The stop only ever moves down by one, to the previous odd port. Example: 32766
            // becomes 32765.
            if (--outStop <= outStart) {
                logger.warn("Configured Port range too small - ODD Rule - Computed \"" + rangeName
                        + "\" range boundaries does not countain enough ports - Profile Range[" + start
                        + "-" + stop + "], Computed Range[" + outStart + "-" + (outStop + 1) + "]");
            }
        }

        logger.debug("Sanitized Port Range - Profile Range[" + start + "-" + stop + "], Computed \"" + rangeName
                + "\" Range[" + outStart + "-" + outStop + "]");

        // Prepare out parameters

        // Return sub range array
        rangeOut[0] = outStart;
        rangeOut[1] = outStop;

        // Return range name
        return rangeName;
    }

    /**
     * Binds and at once closes a UDP socket to see whether the port is free. The port is not kept
     * reserved, so another process can take it before media uses it.
     */
    protected boolean checkPortAvailable(int tryPort) {
        boolean success = false;

        // USED FOR TESTING ONLY
        if (acceptCount > -1) {
            logger.info("TEST MODE ENABLED: acceptCount: " + acceptCount + ", passCount: " + passCount + ", accept: "
                    + accept);
            if (passCount >= acceptCount) {
                passCount = 0;
                return accept;
            } else {
                passCount++;
                return false;
            }
        }

        DatagramSocket sock = null;
        try {
            logger.debug("Checking media port: " + tryPort);
            sock = new DatagramSocket(tryPort);
            success = true;

        } catch (SocketException e) {
            logger.debug("Checking media port: " + tryPort + " - Failed with exception: " + e.getMessage());
            success = false;
        } finally {
            if (sock != null) {
                sock.close();
            }
        }

        logger.debug("Checking media port:" + tryPort + " - " + (success ? "Success" : "Failed, can't be bound"));
        return success;
    }

    public AudioMediaConnectionInfo getMediaConnectionInfo(int callId) {

        AudioMediaConnectionInfo mediaInfo = mediaMap.get(callId);

        if (null == mediaInfo) {
            logger.warn("Could not find media info object for callId = " + callId);
        }

        return mediaInfo;
    }

    private void updateMediaConnectionLocalInfo(int callId, String ipAddr, int port) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering updateMediaConnectionLocalInfo: callId = " + callId + ", ipAddr = " + ipAddr
                    + ", port = " + port);
        }

        AudioMediaConnectionInfo mediaInfo = mediaMap.get(callId);

        if (null == mediaInfo) {

            // there is no existing media info object for this call id.
            // so create a new one and save it in the map
            logger.debug("no media info object found, so creating a new one...");
            mediaInfo = new AudioMediaConnectionInfo();
            mediaInfo.setLocalIpAddress(ipAddr);
            mediaInfo.setLocalPort(port);

            logger.debug("saving new media info object in map: callId = " + callId);
            mediaMap.put(callId, mediaInfo);

        } else {

            // an existing media info object was found from the map
            logger.debug("using existing media info object for callId = " + callId);
            mediaInfo.setLocalIpAddress(ipAddr);
            mediaInfo.setLocalPort(port);
        }

        logger.debug("leaving updateMediaConnectionLocalInfo: " + mediaInfo.toString());
    }

    private void updateMediaConnectionRemoteInfo(int callId, String ipAddr, int port) {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering updateMediaConnectionRemoteInfo: callId = " + callId + ", ipAddr = " + ipAddr
                    + ", port = " + port);
        }

        AudioMediaConnectionInfo mediaInfo = mediaMap.get(callId);

        if (null == mediaInfo) {

            // there is no existing media info object for this call id.
            // so create a new one and save it in the map
            logger.debug("no media info object found, so creating a new one...");
            mediaInfo = new AudioMediaConnectionInfo();
            mediaInfo.setRemoteIpAddress(ipAddr);
            mediaInfo.setRemotePort(port);

            logger.debug("saving new media info object in map: callId = " + callId);
            mediaMap.put(callId, mediaInfo);

        } else {

            // an existing media info object was found from the map
            logger.debug("using existing media info object for callId = " + callId);
            mediaInfo.setRemoteIpAddress(ipAddr);
            mediaInfo.setRemotePort(port);
        }

        logger.debug("leaving updateMediaConnectionRemoteInfo: " + mediaInfo.toString());
    }

    /**
     * Records which half of the port range the next receive port should come from: 0 means audio
     * and 1 means video. Returns true when the range changes, and always when leaving
     * DEFAULT_RANGE. Any other value returns true without changing the range.
     */
    @Override
    public boolean mediaIsNewAudioPortNeeded(int needVideoOrAudioPort) {
        if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.DEFAULT_RANGE) {
            logger.debug("Current Audio Range == DEFAULT_RANGE");
            if (needVideoOrAudioPort == 0) {
                this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE;
            } else if (needVideoOrAudioPort == 1) {
                this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE;
            }
            return true;
        } else {
            logger.debug("Is new media port needed in " + (needVideoOrAudioPort == 0 ? "AUDIO" : "VIDEO") + " range");
            if (needVideoOrAudioPort == 0) { // Looking for an Audio RTP Port.
                if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE) {
                    logger.debug("Current Media Port Range currently in the Video Range. Possible to move port range to Audio Range");
                    this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE;
                    return true;
                } else if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE) {
                    logger.debug("Current Media Port Range is in already in the Audio Range. No need to move port into Audio Range");
                    return false;
                }
            } else if (needVideoOrAudioPort == 1) { // Looking for a Video RTP Port
                if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE) {
                    logger.debug("Current Media Port Range is currently in the Audio Range. Possible to move port range into Video Range");
                    this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE;
                    return true;
                } else if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE) {
                    logger.debug("Current Media Range is already in the Video Range. No need to move port into Video Range");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Handles the open receive channel notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     * @param portRequested RTP receive port
     * @param listenIp IP indicating where media wants to receive packets from (VPN, etc.)
     * @param isMulticast boolean passed by CSC indicating multicast or unicast
     * @param requireNewPort boolean passed by CSC for requesting new RTP receive port
     */
    @Override
    public int mediaRxOpen(int groupId, int callId, int portRequested, int listenIp, boolean isMulticast, int requireNewPort) {
        if (logger.isDebugEnabled()) {
            logger.debug("mediaRxOpen: groupId = " + groupId + ", callId = " + callId + ", portRequested = "
                    + portRequested + ", listenIp (index) = " + listenIp + ", isMulticast = " + isMulticast
                    + ", RequireNewPort = " + requireNewPort);
        }
        if (isMulticast) {

            // is multicast
            logger.debug("using port requested for Multicast Rx");
            // The multicast path uses the single-range search and does not look at the call maps.
            portRequested = getAvailablePort(portRequested);

            // save multicast listen IP index in map, to be picked up
            // later during start/stop receive
            logger.debug("saving callId = " + callId + " in map with multicast listenIp (index) = " + listenIp);
            // The listen IP index is kept per call, so that mediaRxStart can pass it to the egress
            // channel. mediaRxClose removes it again.
            multicastIPMap.put(callId, listenIp);

        } else {

            // is not multicast
            SoftPhoneCallContext callContext = this.callMap.get(callId);
            if (null == callContext) {

                SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
                if (null == featureCall) {
                    logger.debug("No call found matching callid " + callId);
                    portRequested = getAvailablePort(portRequested);
                } else {
                    logger.info("FeatureCall - ?");
                    if ((featureCall.getReceivePort() == 0) || (requireNewPort > 0)) {
                        logger.debug("FeatureCall receive port uninitialized.");
                        featureCall.setReceivePort(getAvailablePort(portRequested));
                    }
                    portRequested = featureCall.getReceivePort();
                    logger.debug("FeatureCall receive port = " + portRequested);
                }

            } else {

                logger.info("CallContext - VideoMode: " + callContext.getVideoMode() + ", VideoStreamInfo: "
                        + callContext.getVideoStreamInfo());

                // A call keeps its receive port across repeated opens. A new port is taken only
                // when none is set yet or the stack asks for one with a value above zero.
                if ((callContext.getReceivePort() == 0) || (requireNewPort > 0)) {
                    logger.debug("CallContext receive port uninitialized.");

                    // subRange 2 falls into the lower-half default case of
                    // selectAvailablePortRange, 1 means the full range and 4 the upper half.
                    // VIDEO_DISABLED uses the lower half, VIDEO_OFF the full range, and any other
                    // mode the upper half.
                    int subRange = 4;
                    VideoConstants.VideoEnableMode videoMode = callContext.getVideoMode();

                    if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.DEFAULT_RANGE) {
                        logger.debug("CurrentMedia range == -1 , default");
                        if (videoMode.equals(VideoConstants.VideoEnableMode.VIDEO_DISABLED)) {
                            subRange = 2;
                            this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE;
                        } else if (videoMode.equals(VideoConstants.VideoEnableMode.VIDEO_OFF)) {
                            subRange = 1;
                            this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE;
                        } else {
                            subRange = 4;
                            this.currentAudioRange = AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE;
                        }
                    } else {
                        logger.debug("CurrentMedia range == " + this.currentAudioRange);
                        // With VIDEO_OFF after the first allocation, subRange stays 4, the upper
                        // half.
                        if (!videoMode.equals(VideoConstants.VideoEnableMode.VIDEO_OFF)) {
                            if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.AUDIO_RANGE) {
                                subRange = 2;
                            } else if (this.currentAudioRange == AUDIO_PORT_RANGE_TYPE.VIDEO_RANGE) {
                                subRange = 4;
                            }
                        }
                    }

                    // getAvailablePort can return -1. That value is stored and later reported back
                    // as the receive port.
                    callContext.setReceivePort(getAvailablePort(portRequested, subRange));
                }
                portRequested = callContext.getReceivePort();

                logger.debug("CallContext receive port = " + portRequested);
            }
        }

        // Set the local IP address on MediaTermination
        String localIpAddressAsStr = SipCallControlAdaptor.getLocalIpAddress();
        logger.debug("local IP Address " + localIpAddressAsStr);

        if (logger.isDebugEnabled()) {
            logger.debug("Setting MediaTerm local IP Address to " + localIpAddressAsStr
                    + " corresponding to listenIP index = " + listenIp);
        }

        // save media info in CSC layer for later
        updateMediaConnectionLocalInfo(callId, localIpAddressAsStr, portRequested);

        MediaTerminationStatus status = mediaTermination.mtSetLocalIPAddr(MediaTermination
                .stringIpToInt(localIpAddressAsStr));
        if (status != MediaTerminationStatus.MT_STATUS_OK) {
            logger.error("Error setting local IP address for listening. " + status);

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("mediaRxOpen - out - groupId = " + groupId + ", callId = " + callId + ", portReserved= "
                        + portRequested + ", listenIp (index) = " + listenIp);
            }
        }

        return portRequested;
    }

    /**
     * Handles the start receive notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     * @param payloadType Audio payload type.
     * @param packPeriod RTP Audio packet period.
     * @param localPort Local audio port.
     * @param rfc2833PayloadType RTP RFC 2833 DTMF payload.
     * @param key SDES encryption key.
     * @param keyLen SDES encryption key length.
     * @param salt SDES encryption salt.
     * @param saltLen SDES encryption salt length.
     * @param mode SDES encryption mode.
     * @param party SDES party.
     */
    @Override
    public int mediaRxStart(int groupId, int callId, int payloadType, int packPeriod, int localPort,
            int rfc2833PayloadType, int algorithmID, byte[] key, int keyLen, byte[] salt, int saltLen, int mode, int party) {

        if (logger.isDebugEnabled()) {
            logger.debug("mediaRxStart: groupId = " + groupId + ", callId = " + callId + ", port = " + localPort);
        }

        int retCode;

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
        if (featureCall == null) {

            // The media layer reads these nine values by position, so their order must not change.
            // The multicast listen index is the sixth value and stays 0 for unicast calls.
            int[] args = new int[9];
            int i = 0;
            args[i++] = groupId;
            args[i++] = callId;
            args[i++] = 0;
            args[i++] = payloadType;
            args[i++] = packPeriod;

            int mcastListenIp = 0; // is reset to non-zero only if multicast
                                   // IP is discovered below
            Integer ipFromMap = multicastIPMap.get(callId);
            if (ipFromMap != null) {
                mcastListenIp = ipFromMap;
                if (logger.isDebugEnabled()) {
                    logger.debug("Multicast Listen IP from Map : " + mcastListenIp);
                }
            }

            args[i++] = mcastListenIp;
            args[i++] = rfc2833PayloadType;
            args[i++] = mode;
            args[i++] = party;

            retCode = mediaTermination.mtOpenEgressChannel(args, (short) localPort, new int[0], 0, algorithmID,
                    (short) keyLen, (short) saltLen, key, salt);

            // A failure to open the channel is only logged. The method returns 0 in every case.
            if (retCode < 0) {
                logger.error("Failed to open egress channel for callid " + callId + " and groupid " + groupId + ".");
            }
        } else {
            logger.debug("Feature Call, Media ignored.");
        }
        return 0;
    }

    /**
     * Handles the close receive notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     */
    @Override
    public int mediaRxClose(int groupId, int callId) {
        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);

        // remove associated call id from map of multicast incoming addresses.
        // harmless to do this for non-multicast cases.
        // if call id is not in the map, this is no-op.
        this.multicastIPMap.remove(callId);

        if (featureCall == null) {

            mediaTermination.mtCloseEgressChannel(groupId, callId, 1);

            SoftPhoneCallContext call = this.callMap.get(callId);

            if (call != null) {
                SoftPhoneCallInfo callInfo = call.getCallInfo();
                if (callInfo != null) {
                    if (logger.isDebugEnabled())
                        logger.debug("callinfo state is : " + callInfo.getCallState());
                    // Audio metrics are dumped only for calls that are still CONNECTED when their
                    // receive channel closes.
                    if (callInfo.getCallState() == CallState.CONNECTED) {

                        AudioSettings audioSettingsInterface = this.mediaTermination.getAudioSettings();

                        if (null != audioSettingsInterface) {

                            if (logger.isDebugEnabled())
                                logger.debug("dumping audio metrics to file for callid " + callId);
                            audioSettingsInterface.mtDumpAudioMetricsToFile(groupId, callId);
                        }

                    }
                }
            }

        } else {
            logger.debug("Feature Call, Media ignored.");
        }
        return 0;
    }

    /**
     * Handles the open transmit channel notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     */
    @Override
    public int mediaTxOpen(int groupId, int callId) {
        logger.debug("mediaTxOpen:  callId = " + callId);

        // can't report remote ip/port info as we have no way of knowing
        // what it is at this point in the sequence.

        return 0;
    }

    /**
     * Splits an IPv4 address into big-endian bytes. Example: 0xC0A80001 becomes {0xC0, 0xA8, 0x00,
     * 0x01}.
     */
    public final byte[] intToByteArray(final int value) {

        // For IPv4 only (not for IPv6)

        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }

    private String convertIntIPtoString(int ipAddr) {
        String ipAddressAsStr = null;

        try {
            logger.debug("ipAddr (int) = " + ipAddr);
            byte[] addrBytes = intToByteArray(ipAddr);
            InetAddress inetAddr = InetAddress.getByAddress(addrBytes);
            ipAddressAsStr = inetAddr.getHostAddress();
            logger.debug("IP Address (string) [" + ipAddressAsStr + "]");

        } catch (UnknownHostException e) {
            logger.error("Could not get address of remote IP: " + ipAddr, e);
        }

        return ipAddressAsStr;

    }

    /**
     * Handles the start transmit notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     * @param payloadType Audio payload type.
     * @param packPeriod RTP Audio packet period.
     * @param vad Voice activity detection.
     * @param tos type of service.
     * @param remoteIpAddr Remote IP address as an integer.
     * @param remotePort Remote RTP audio port.
     * @param rfc2833PayloadType RTP RFC 2833 DTMF payload.
     * @param key SDES encryption key.
     * @param keyLen SDES encryption key length.
     * @param salt SDES encryption salt.
     * @param saltLen SDES encryption salt length.
     * @param mode SDES encryption mode.
     * @param party SDES party.
     */
    @Override
    public int mediaTxStart(int groupId, int callId, int payloadType, int packPeriod, boolean vad, short tos,
            long remoteIpAddr, int remotePort, int rfc2833PayloadType, int algorithmID, byte[] key, int keyLen,
            byte[] salt, int saltLen, int mode, int party) {
        if (logger.isDebugEnabled()) {
            logger.debug("mediaTxStart: groupId = " + groupId + ", callId = " + callId + ", remoteIpAddr = "
                    + remoteIpAddr + ", remotePort = " + remotePort);
        }
        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
        if (featureCall == null) {

            // set all start tx parameters in an integer array
            int[] args = new int[10];
            int i = 0;

            args[i++] = groupId;
            args[i++] = callId;
            args[i++] = 0;
            // The cast keeps the low 32 bits of the address, which is enough for IPv4 only.
            args[i++] = (int) remoteIpAddr;
            args[i++] = payloadType;
            args[i++] = packPeriod;
            args[i++] = tos;
            args[i++] = rfc2833PayloadType;
            args[i++] = mode;
            args[i++] = party;

            try {
                mediaTermination.mtOpenIngressChannel(args, (short) remotePort, vad, algorithmID, (short) keyLen,
                        (short) saltLen, key, salt);

                String ipAddressAsStr = convertIntIPtoString((int) remoteIpAddr);
                if (logger.isDebugEnabled()) {
                    logger.debug("Setting MediaTerm remote IP Address to " + ipAddressAsStr);
                }
                // save media info in CSC layer for later
                updateMediaConnectionRemoteInfo(callId, ipAddressAsStr, remotePort);
            } catch (MediaTerminationException ex) {
                logger.error("mtOpenIngressChannel failed", ex);
                // The call can be null if the id belongs to neither map. The listener is still
                // told about the audio failure.
                Call call = this.callMap.get(callId);

                if (null != this.callEventListener) {
                    callEventListener.onCallSetupAudioFailure(call, CoreExceptionErrorCode.CallSetupAudioError,
                            ex.getLocalizedMessage());
                }
                // This is the only media callback here that reports failure with -1.
                return -1;
            }

        } else {
            logger.debug("Feature Call, Media ignored.");
        }
        return 0;
    }

    /**
     * Handles the close transmit notifications from Connection Manager.
     * 
     * @param groupId group Identifier.
     * @param callId Call Identifier.
     */
    @Override
    public int mediaTxClose(int groupId, int callId) {
        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);

        if (featureCall == null) {
            MediaTerminationStatus status = mediaTermination.mtCloseIngressChannel(groupId, callId, 1);
            if (status != MediaTerminationStatus.MT_STATUS_OK) {
                logger.error("Close of transmit channel failed, " + status.toString());
            }
        } else {
            logger.debug("Feature Call, Media ignored.");
        }

        return 0;
    }

    /**
     * Handles tone start notifications from Connection Manager.
     * 
     * @param callId Call Identifier
     * @param toneType Tone type.
     * @param direction Tone direction.
     * @param alertInfo Alert information.
     * @param streamID Stream identifier.
     * @param useBackup Use backup tone.
     */
    @Override
    public int mediaToneStart(int callId, ToneType toneType, ToneDirection direction, int alertInfo, int streamID,
            boolean useBackup) {

        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
        SoftPhoneCallContext call = this.callMap.get(callId);
        // We need to change reorder tone to busy tone while triggered for
        // japanese locale
        try {
            // For Japanese locales, reorder tone is played as busy tone. A missing locale in the
            // configuration leaves the tone unchanged.
            if (toneType.equals(ToneType.REORDER_TONE)) {
                String localeLangCode = getConfig().getPhoneConfig().getUserLocale().getLangCode();

                if (localeLangCode.equalsIgnoreCase("ja") || localeLangCode.equalsIgnoreCase("ja_JP")) {

                    toneType = ToneType.BUSY_TONE;
                }
            }
        } catch (NullPointerException exception) {
            // Do nothing
        }
        // For Zip Zip tone set alert bit true till the tone is stopped
        if (call != null && toneType.equals(ToneType.ZIP_ZIP_TONE)) {
            call.setZipToneAlertEnabled(true);
        }

        if (featureCall == null) {
            MediaTerminationStatus status = mediaTermination.mtStartTone(toneType, direction, streamID, alertInfo);
            if (status != MediaTerminationStatus.MT_STATUS_OK) {
                logger.error("Media tone start failed, " + status.toString());
            }
        } else {
            featureCall.mediaToneStart(callId, toneType);
        }
        return 0;
    }

    /**
     * Handles tone stop notifications from Connection Manager.
     */
    @Override
    public int mediaToneStop(ToneType toneType, int streamID) {
        MediaTerminationStatus status = mediaTermination.mtStopTone(toneType, streamID);
        if (status != MediaTerminationStatus.MT_STATUS_OK) {
            logger.error("Media tone stop failed, " + status.toString());
        }
        return 0;
    }

    /**
     * Handles speaker mode notifications from Connection Manager.
     * 
     * @param state Speaker mode state.
     */
    @Override
    public int mediaSetSpeakerMode(boolean state) {
        return 0;
    }

    /**
     * Executes the codec list request notification from the Connection Manager.
     * 
     * @param requestType Request type.
     * @return Codec list request status.
     */
    @Override
    public int mediaGetCodecList(int requestType) {
        // requestType is not passed on; the codec list is always requested with 0.
        return mediaTermination.mtGetCodecList(0);
    }

    /**
     * A call counts as active unless it is DISCONNECTED, PASSIVE or FAILED.
     */
    private int getNumActiveCallsForLine(int lineId) {

        int callsNum = 0;

        synchronized (callMap) {
            for (SoftPhoneCallContext call : this.callMap.values()) {
                SoftPhoneCallInfo info = call.getCallInfo();

                if (info.getLineIndex() == lineId) {
                    if ((info.getCallState() != CallState.DISCONNECTED) && (info.getCallState() != CallState.PASSIVE) &&
                            (info.getCallState() != CallState.FAILED)) {

                        callsNum++;
                    }
                }
            }
        }

        return callsNum;
    }

    private boolean isActiveCallPresent() {

        return isActiveCallPresent(-1);
    }

    /**
     * A lineId of -1 matches calls on every line.
     */
    private boolean isActiveCallPresent(int lineId) {

        synchronized (callMap) {
            for (SoftPhoneCallContext call : this.callMap.values()) {
                SoftPhoneCallInfo info = call.getCallInfo();

                if (!(lineId != -1 && info.getLineIndex() != lineId)) {
                    if ((info.getCallState() != CallState.DISCONNECTED) && (info.getCallState() != CallState.PASSIVE) &&
                            (info.getCallState() != CallState.FAILED)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A lineId of -1 matches feature calls on every line.
     */
    private boolean isFeatureCallPresent(int lineId) {
        synchronized (featureCallMap) {
            for (SoftPhoneFeatureContext call : this.featureCallMap.values()) {
                SoftPhoneCallInfo info = call.getCallInfo();

                if (!(lineId != -1 && info.getLineIndex() != lineId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Executes the ring start notification from the Connection Manager.
     * 
     * @param lineId Line ID.
     * @param ringMode Ring mode.
     * @param ringDur Ring duration.
     * @return Ring start status.
     */
    @Override
    public int mediaRingStart(final int lineId, int ringMode, final int ringDur) {

        MediaTerminationStatus status;

        if (isFeatureCallPresent(lineId)) {
            // Ignore ring requests for feature calls.
            return 0;
        }

        SoftPhoneLineInfo lineInfo = this.connection.getLineInfo(lineId);
        if (lineInfo != null) {
            lineInfo.setRinging(true);
        }

        boolean ringOnce = false;
        if (ringDur == 2) {
            ringOnce = true;
        }
        int uData = 0;

        if (ringMode == 1) {
            status = mediaTermination.mtStopTone(ToneType.ALERTING_TONE, 0);
        } else if (!this.customRingTone.isEmpty()) {

            logger.debug("Start custom ringtone : " + customRingTone);
            status = mediaTermination.mtStartRinger(ringMode, ringOnce, 2, this.customRingTone,
                    uData);
        } else {
            logger.debug("Start detault ringtone");
            status = mediaTermination.mtStartRinger(ringMode, ringOnce, 0, this.customRingTone,
                    uData);
        }

        return status.getCode();
    }

    /**
     * Executes the ring stop notification from the Connection Manager.
     * 
     * @param lineId Line ID.
     * @return Ring stop status.
     */
    @Override
    public int mediaRingStop(final int lineId) {
        SoftPhoneLineInfo lineInfo = this.connection.getLineInfo(lineId);
        // A known line that is not ringing returns at once. An unknown line still stops the tone
        // and the ringer.
        if (lineInfo != null && !lineInfo.isRinging()) {
            return 0;
        }

        // If a custom ring is in progress this might stop it.
        MediaTerminationStatus status = mediaTermination.mtStopTone(ToneType.STOP, 0);

        if (status != MediaTerminationStatus.MT_STATUS_OK) {

            logger.warn("Unable to stop ringer tone. Reason = " + status.toString());

        }

        status = mediaTermination.mtStopRinger();

        if (lineInfo != null) {
            lineInfo.setRinging(false);
        }
        return status.getCode();
    }

    @Override
    public void uiControlFeaturekeyBksp(int callId, int lineId, boolean enable) {
        SoftPhoneFeatureContext featureCall = this.featureCallMap.get(callId);
        if (featureCall != null) {
            featureCall.uiControlFeaturekeyBksp(callId, lineId, enable);
        }
    }

    @Override
    public void uiSetNotification(EscapeCode code, String text) {

        // The notification is broadcast to every regular call and every feature call.
        synchronized (callMap) {
            for (SoftPhoneCallContext call : this.callMap.values()) {
                call.uiSetNotification(code, text);
            }
        }

        synchronized (featureCallMap) {
            for (SoftPhoneFeatureContext call : this.featureCallMap.values()) {
                call.uiSetNotification(code, text);
            }
        }

    }

    public void setAdminConfigData(CDSConfigData configData) {
        if (configData != null) {
            adminConfigData = configData;
            setRegistryCustomRingTone(configData.getAdminValue(AdminDataKeys.AUDIO_CUSTOM_RINGTONE));
        }
    }

    /**
     *  This function updates CDSConfigData
     */
    public void onAdminConfigDataChange(CDSConfigData configData) {
        if (configData != null) {
            adminConfigData = configData;
            setRegistryCustomRingTone(configData.getAdminValue(AdminDataKeys.AUDIO_CUSTOM_RINGTONE));
        }
    }

    /**
     * Plays the given digits as DTMF tones, one after the other.
     */
    @Override
    public int playDTMF(String digits, int direction) {

        MediaTerminationStatus status = MediaTerminationStatus.MT_STATUS_OK;

        for (int i = 0; i < digits.length(); i++) {
            char digit = digits.charAt(i);
            status = mediaTermination.mtDtmfOn(digit, direction);
            // Sleep for some time for CSC layer to process the DTMF Started call
            try {
                Thread.sleep(DTMF_DURATION);
            } catch (InterruptedException e) {
                logger.error("Thread was interrupted abnormally." + e);
            }
            // This stops the DTMF tone.
            status = mediaTermination.mtDtmfOff();
        }

        return status.getCode();
    }

    /**
     * Temporarily set the number to be dialed by the consult call when it is created.
     * 
     * @param number Number that will be dialed on the consult call creation.
     */
    public void setTransferToNumber(final String number) {
        this.transferToNumber = number;
    }

    /**
     * This method enables mobile connect functionality for client.
     * 
     * @throws ServiceInternalErrorCoreException if the provider is not connected or another operation is pending.
     */
    public void enableMobility() {
        logger.debug("provider enabling Mobile Connect");

        if (!this.isConnected()) {
            throw new ServiceInternalErrorCoreException("Provider not connected");
        }

        // The request must be prepared before the stack is asked to act. Otherwise a fast response
        // would find nothing pending and be reported as an error.
        prepareXsiRequest(XsiRequest.ENABLE_MOBILE_CONNECT);

        SipCallControlAdaptor.mobility(0, 0);

        awaitXsiResponse();
    }

    /**
     * This method disables mobile connect functionality for client.
     * 
     * @throws ServiceInternalErrorCoreException if the provider is not connected or another operation is pending.
     */
    public void disableMobility() {
        logger.debug("provider disabling Mobile Connect");

        if (!this.isConnected()) {
            throw new ServiceInternalErrorCoreException("Provider not connected");
        }

        prepareXsiRequest(XsiRequest.DISABLE_MOBILE_CONNECT);

        SipCallControlAdaptor.mobility(0, 0);

        awaitXsiResponse();
    }

    /**
     * Initiate a send to mobile operation.
     */
    public void sendToMobile(Call call) {
        logger.debug("provider sending to mobile");

        if (!this.isConnected()) {
            throw new ServiceInternalErrorCoreException("Provider not connected");
        }

        prepareXsiRequest(XsiRequest.SEND_TO_MOBILE);

        call.sendToMobile();

        awaitXsiResponse();
    }

    /**
     * Handle Info response for mobility operations
     * 
     * @param callId ID of the call for which this response is applicable, zero(0) implies no call
     * @param lineId ID of the line for which this response is applicable, zero(0) implies no line
     * @param appId Application ID for which this status is applicable
     * @param transId Transaction ID for which this response is applicable
     * @param displayPri Display priority for the action
     * @param appInst Application Instance for which the consumer is applicable
     * @param routId Routing priority for the action
     * @param confId Confidentiality identification for the action
     * @param xmlData Response as XML data
     */
    @Override
    public void uiXsiReq(int callId, int lineId, int appId, int transId, int displayPri, int appInst, int routId,
            int confId, String xmlData) {

        final int USER_CALL_DATA_SOFT_KEY_CALL_REF_INDEX = 4;
        final int USER_CALL_DATA_SOFT_KEY_DATA_INDEX = 6;
        final int USER_CALL_DATA_SOFT_KEY_NUM_FIELDS = 7;

        final String MENU_SEND_CALL_TO_MOBILE = "101";
        final String MENU_ENABLE_MOBILE_CONNECT = "102";
        final String MENU_DISABLE_MOBILE_CONNECT = "103";
        final String MENU_EXIT = "Update";

        final String ACK = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<CiscoIPPhoneResponse>" +
                "<ResponseItem URL=\"\" Data=\"SUCCESS\" Status=\"0\" />" +
                "</CiscoIPPhoneResponse>";

        XsiObject obj = XsiObject.create(xmlData);
        SipCallControlAdaptor.xsiResponse(callId, lineId, appId, transId, displayPri, appInst, routId, confId, ACK);

        if (obj instanceof IPPhoneMenu) {

            IPPhoneMenu menu = (IPPhoneMenu) obj;
            logger.debug("Got IPPhoneMenu: " + menu.getTitle());
            List<IPPhoneMenuItem> items = menu.getMenuItems();

            if (items.size() > 0) {
                IPPhoneMenuItem item = items.get(0);
                String[] fields = item.getURL().split(":");

                if (fields.length == USER_CALL_DATA_SOFT_KEY_NUM_FIELDS) {

                    boolean result = false;
                    String menuAction = fields[USER_CALL_DATA_SOFT_KEY_DATA_INDEX];

                    // Actions are matched by the end of the field only, so any prefix in front of
                    // the code is accepted.
                    if (menuAction.endsWith(MENU_SEND_CALL_TO_MOBILE)) {

                        // Send to Mobile menu item:
                        if (this.pendingXsiRequest != XsiRequest.SEND_TO_MOBILE) {
                            this.xsiError = "Send to Mobile not expected";
                            menuAction = MENU_EXIT;

                        } else {

                            result = true;
                        }

                    } else if (menuAction.endsWith(MENU_ENABLE_MOBILE_CONNECT)) {
                        // Enable Mobile Connect menu item:

                        if (this.pendingXsiRequest == XsiRequest.DISABLE_MOBILE_CONNECT) {

                            logger.info("Mobile Connect is already disabled");
                            menuAction = MENU_EXIT;
                            result = true;

                        } else if (this.pendingXsiRequest != XsiRequest.ENABLE_MOBILE_CONNECT) {
                            this.xsiError = "Enable Mobile Connect not expected";
                            menuAction = MENU_EXIT;

                        } else {

                            result = true;
                        }

                    } else if (menuAction.endsWith(MENU_DISABLE_MOBILE_CONNECT)) {
                        // Disable Mobile Connect menu item:

                        if (this.pendingXsiRequest == XsiRequest.ENABLE_MOBILE_CONNECT) {

                            logger.info("Mobile Connect is already enabled");
                            menuAction = MENU_EXIT;
                            result = true;

                        } else if (this.pendingXsiRequest != XsiRequest.DISABLE_MOBILE_CONNECT) {
                            this.xsiError = "Disable Mobile Connect not expected";
                            menuAction = MENU_EXIT;

                        } else {
                            result = true;
                        }

                    } else {
                        this.xsiError = "Unhandled menu item: " + item.getName();
                        menuAction = MENU_EXIT;
                    }

                    // A field that is not numeric throws NumberFormatException here. In that case
                    // no event is sent and the waiting thread is not signalled, so it runs into
                    // the timeout.
                    int callRef = Integer.parseInt(fields[USER_CALL_DATA_SOFT_KEY_CALL_REF_INDEX]);
                    SipCallControlAdaptor.xsiEvent(callRef, lineId, appId, transId, menuAction);
                    signalXsiResponse(result);
                    return;

                } else {
                    this.xsiError = "Unhandled menu item: " + item.getName();
                }

            } else {

                this.xsiError = "IPPhoneMenu is empty";
            }

            // All malformed menus leave through the exit action on the original call id, and then
            // report failure below.
            SipCallControlAdaptor.xsiEvent(callId, lineId, appId, transId, MENU_EXIT);

        } else if (obj instanceof IPPhoneExecute) {
            IPPhoneExecute exe = (IPPhoneExecute) obj;
            logger.debug("Got IPPhoneExecute: " + exe.getExecuteItem());
            logger.debug("Ignore it for now...");
            // Execute objects are neither signalled nor reported. A pending request waiting on
            // them ends by timeout.
            return;

        } else if (obj instanceof IPPhoneText) {
            this.xsiError = ((IPPhoneText) obj).getText();
            if (StringUtils.isEmpty(this.xsiError.trim())) {
                this.xsiError = "Operation not supported";
            }

        } else {

            this.xsiError = "XSI parse failed";
        }

        signalXsiResponse(false);
    }

    /** Prepare an XSI request */
    private void prepareXsiRequest(XsiRequest request) {
        if (this.pendingXsiRequest != XsiRequest.NONE || this.xsiLatch != null) {
            throw new ServiceInternalErrorCoreException(this.pendingXsiRequest + " operation is pending");
        }

        this.xsiResult = false;
        this.pendingXsiRequest = request;
        this.xsiLatch = new CountDownLatch(1);
    }

    /** Signal XSI response to waiting thread */
    private void signalXsiResponse(boolean result) {
        // When no request is pending, for example after a timeout, the result is dropped.
        // Listeners then get onError with the current xsiError, whether the result was true or
        // false.
        if (this.pendingXsiRequest != XsiRequest.NONE && this.xsiLatch != null) {
            this.xsiResult = result;
            this.xsiLatch.countDown();

        } else {
            synchronized (this.phoneFeatureEventListeners) {
                for (PhoneProviderEventsListener listener : this.phoneFeatureEventListeners) {
                    listener.onError(new MobilityFailureCoreException(this.xsiError));
                }
            }
        }
    }

    /** Wait for XSI response */
    private void awaitXsiResponse() {
        boolean result = false;

        try {
            if (this.pendingXsiRequest == XsiRequest.NONE || this.xsiLatch == null) {
                throw new ServiceInternalErrorCoreException("No XSI operation is pending");
            }

            // The wait is 1.5 seconds. A response that arrives later goes to the no-pending branch
            // of signalXsiResponse.
            if (this.xsiLatch.await(1500, TimeUnit.MILLISECONDS)) {
                result = this.xsiResult;

            } else {
                this.xsiError = "Timed out waiting for XSI response";
            }

        } catch (InterruptedException e) {
            this.xsiError = "Interrupted, waiting for XSI response";

        } finally {
            this.xsiLatch = null;
            this.pendingXsiRequest = XsiRequest.NONE;
        }

        // Any result other than true, including a timeout, surfaces as
        // MobilityFailureCoreException with the last xsiError.
        if (!result) {
            throw new MobilityFailureCoreException(this.xsiError);
        }
    }

    public void addPhoneResetEventsListener(PhoneResetEventsListener listener) {
        phoneResetProxy.addListener(listener);
    }

    public void removePhoneResetEventsListener(PhoneResetEventsListener listener) {
        phoneResetProxy.removeListener(listener);
    }

    public void addPhoneConnectionEventsListener(PhoneConnectionEventsListener listener) {
        phoneConnectionEventsProxy.addListener(listener);
    }

    public void removePhoneResetEventsListener(PhoneConnectionEventsListener listener) {
        phoneConnectionEventsProxy.removeListener(listener);
    }

    public boolean isConnectedToUCM() {
        if (this.connection.getConnectedServerType() == ServerTypeCore.CallManager) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateCallSelected(SoftPhoneCallInfo callInfo) {

        SoftPhoneCallContext call = this.callMap.get(callInfo.getCallId());
        if (call != null) {
            call.updateCallSelected(callInfo);
            return;
        }
        logger.error("Could not find the call in the call map.");
    }

    public SoftPhoneCallContext getTransferMainCall() {
        return transferMainCall;
    }

    public void setTransferMainCall(Call transferMainCall) {
        this.transferMainCall = (SoftPhoneCallContext) transferMainCall;
    }

    @Override
    public void callPreservationActive(int callId, int lineId) {
        connection.callPreservation(true, lineId);

        SoftPhoneCallContext call = this.callMap.get(callId);
        if (call != null) {
            call.callPreservationActive(callId, lineId);
            return;
        }
        logger.error("Could not find the call in the call map.");

    }

    /**
     * An empty value keeps the previous registry ring tone.
     */
    private void setRegistryCustomRingTone(String registryCustomRingTone) {
        if (StringUtils.isNotEmpty(registryCustomRingTone)) {
            logger.info("Ring tone as set in regisrty is : " + registryCustomRingTone);
            this.registryRingTone = registryCustomRingTone;
        }
    }

    private String getRegistryRingToneFile() {
        String customRingTone = null;

        if (!this.registryRingTone.isEmpty() && FileUtilities.fileExists(this.registryRingTone)) {
            customRingTone = this.registryRingTone;
        }

        return customRingTone;
    }

    /**
     * Returns the first .raw file found. If there is none, it returns the path of the last file
     * scanned, or null, so the caller must validate the result again.
     */
    private String getRoamingRingToneFile() {

        String customRingTone = null;
        int index = 0;

        if (FileUtilities.fileExists(FileUtilities.RoamingRingToneDir)) {
            File ringToneRoamingFile = new File(FileUtilities.RoamingRingToneDir);
            if (ringToneRoamingFile.listFiles().length > 0) {
                for (index = 0; index < ringToneRoamingFile.listFiles().length; index++) {
                    File ringToneFile = ringToneRoamingFile.listFiles()[index];
                    customRingTone = ringToneFile.getAbsolutePath();
                    if (isValidRingtoneFile(customRingTone)) {
                        return customRingTone;
                    }
                }

            }
        }
        return customRingTone;
    }

    /**
     * Returns the first .raw file found. If there is none, it returns the path of the last file
     * scanned, or null, so the caller must validate the result again.
     */
    private String getLocalRingToneFile() {
        String customRingTone = null;
        int index = 0;

        if (FileUtilities.fileExists(FileUtilities.LocalRingToneDir)) {
            File ringToneLocalFile = new File(FileUtilities.LocalRingToneDir);
            if (ringToneLocalFile.listFiles().length > 0) {

                for (index = 0; index < ringToneLocalFile.listFiles().length; index++) {
                    File ringToneFile = ringToneLocalFile.listFiles()[index];
                    customRingTone = ringToneFile.getAbsolutePath();
                    if (isValidRingtoneFile(customRingTone)) {
                        return customRingTone;
                    }
                }
            }

        }
        return customRingTone;
    }

    /**
     * The priority is registry, then roaming profile, then local profile, and only files with a
     * .raw extension are accepted. Returns an empty string when none qualifies, and mediaRingStart
     * then plays the default ringer.
     */
    private String getCustomRingToneFile() {
        String registryRingTone = getRegistryRingToneFile();
        String roamingRingTone = getRoamingRingToneFile();
        String localRingTone = getLocalRingToneFile();

        // CustomRing tone has the following priority.
        // 1. Ringtone from Registry 2. Ringtone from Roaming profile 3. Ringtone from local profile.

        if (StringUtils.isNotBlank(registryRingTone) && isValidRingtoneFile(registryRingTone)) {
            logger.debug("The name of the custom ringtone file is " + registryRingTone);
            return registryRingTone;
        }

        if (StringUtils.isNotBlank(roamingRingTone) && isValidRingtoneFile(roamingRingTone)) {
            logger.debug("The name of the custom ringtone file is " + roamingRingTone);
            return roamingRingTone;
        }

        if (StringUtils.isNotBlank(localRingTone) && isValidRingtoneFile(localRingTone)) {
            logger.debug("The name of the custom ringtone file is " + localRingTone);
            return localRingTone;
        }
        logger.info("A custom ringtone is not configured");
        return "";
    }

    private boolean isValidRingtoneFile(String customRingTone) {
        File ringToneFile = new File(customRingTone);
        String ringToneFileName = ringToneFile.getName();
        String fileExtension = FileUtilities.getFileExtension(ringToneFileName);
        if (StringUtils.equalsIgnoreCase(fileExtension, VALID_RINGTONE_FILE_EXTENSION)) {
            return true;
        }
        return false;
    }
}
