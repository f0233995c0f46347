/*
 * Connects a video provider to its client brokers. It holds the video preferences and state,
 * forwards each request to the provider once the service is initialized, and turns provider
 * exceptions into matching core exceptions. init attaches the provider and registers this object
 * for provider, phone-config and device events. initialize then enables or disables video, and
 * enableVideo must set the initialized flag before pushing stored throttle settings, because those
 * setters refuse to run otherwise. Changes reach subscribers through a proxied callback, mostly
 * under callbackLock, and reach registered VideoEventsListener objects by type under a lock on the
 * listener list. Capabilities are rebuilt from the admin video flag, the phone's vendor config,
 * the phone mode and CAST readiness each time they are published.
 */
package com.cisco.uc.core.broker.video;

import cip.mmgr.VideoTermination;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.config.PhoneConfigListener;
import com.cisco.uc.core.broker.phone.device.DeviceProducer;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.phone.device.DeviceServiceEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.phone.AdministratorActionRequiredCoreException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreAllocationException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreCVTARunningException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreExplicitCameraEnabledException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreFunctionCallPostMessageException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreInvalidDeviceIdException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreInvalidRenderCommandException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreInvalidRenderSequenceException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreInvalidStreamIdException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNoDefaultDeviceException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNoSuchPreferenceException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNoSuchWindowException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNotDefaultDeviceException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNotImplementedException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreNotInitializedException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreThreadCreationException;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoProviderListener;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.VendorConfig;
import com.cisco.uc.core.provider.common.video.VideoAllocationException;
import com.cisco.uc.core.provider.common.video.VideoCVTARunningException;
import com.cisco.uc.core.provider.common.video.VideoFunctionCallPostMessageException;
import com.cisco.uc.core.provider.common.video.VideoInvalidDeviceIdException;
import com.cisco.uc.core.provider.common.video.VideoInvalidRenderCommandException;
import com.cisco.uc.core.provider.common.video.VideoInvalidRenderSequenceException;
import com.cisco.uc.core.provider.common.video.VideoInvalidStreamIdException;
import com.cisco.uc.core.provider.common.video.VideoNoDefaultDeviceException;
import com.cisco.uc.core.provider.common.video.VideoNoSuchPreferenceException;
import com.cisco.uc.core.provider.common.video.VideoNoSuchWindowException;
import com.cisco.uc.core.provider.common.video.VideoNotDefaultDeviceException;
import com.cisco.uc.core.provider.common.video.VideoNotImplementedException;
import com.cisco.uc.core.provider.common.video.VideoNotInitializedException;
import com.cisco.uc.core.provider.common.video.VideoProviderException;
import com.cisco.uc.core.provider.common.video.VideoThreadCreationException;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.video.VideoProvider;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/*
 * @brief Video broker service implementation class.
 * Responsible for video provider interface to broker, 
 * config handling and auto generate capabilities
 */

public class VideoServiceCoreImpl extends AbstractVideoServiceCore
		implements VideoProviderListener, PhoneConfigListener, DeviceServiceEventsListener {

	private static final Logger logger = Logger.getLogger("VideoService");

	/**
	 * Attached in init and released in destroy; every request method forwards to this provider,
	 * and its provider exceptions are mapped through createVideoCoreException.
	 */
	private VideoProvider videoProvider = null;
	private ProviderManager providerManager = null;
	private ConfigServiceCore _configService = null;
	private DeviceServiceCore _deviceService = null;
	/**
	 * Assigned in the constructor from the same proxy object as callback, seen through its
	 * Publisher interface; subscribe, unsubscribe and refresh use it to manage subscribers and to
	 * filter the next publish.
	 */
	private Publisher publisher;
	/**
	 * Each event this service reports to subscribed clients goes through this proxy. Most calls
	 * are made while holding callbackLock, but setVideoEnableMode, setVideoDevice and pauseVideo
	 * call it without the lock.
	 */
	private VideoServiceCallback callback;
	/**
	 * Guards the callback calls and the subscriber changes made in subscribe and refresh. Holding
	 * it keeps a snapshot send from interleaving with other locked callback calls.
	 */
	private final Object callbackLock = new Object();
	/**
	 * Written only by onCastEvent. In deskphone mode generateCaps returns an empty capability list
	 * while this is false, so no video features are offered until a CAST state marks the deskphone
	 * capable.
	 */
	private boolean deskphoneVideoCapable = false;
	/**
	 * Guarded by synchronizing on the list itself. Dispatch methods hold that lock while calling
	 * out and pick listeners by sub-interface, so a listener implementing several interfaces
	 * receives each matching event.
	 */
	private List<VideoEventsListener> listeners = new ArrayList<VideoEventsListener>();
	/**
	 * Last CAST device name seen; onCastEvent compares it case-insensitively with each new name to
	 * decide whether listeners get onCastDeviceChanged.
	 */
	private String castDeviceName = null;
	/**
	 * Overwritten by setPhoneMode every time the phone mode property is read, which happens in
	 * enableVideo, getPhoneConfig and generateCaps, so it reflects the most recent read rather
	 * than a cached value.
	 */
	private PhoneModeCore phoneMode = PhoneModeCore.Unknown;

	@Override
	public Boolean isVideoEnabled() {
		// Requires both the admin flag and the phone vendor config. isPhoneVideoEnabled returns
		// true while no phone config is available, so before config arrives the result depends on
		// the admin flag alone.
		boolean result = this.isVideoConfigEnabled() && isPhoneVideoEnabled();
		logger.info("isVideoEnabled: " + result);
		return result;
	}

	/**
	 * Guarded by initLock and set through setInitialized, which also notifies listeners. It means
	 * the provider is ready for requests; init below only records that the provider was attached.
	 */
	private boolean initialized = false;
	private final Object initLock = new Object();
	/**
	 * Set by init and cleared by destroy; it keeps attach and detach from running twice and is
	 * independent of the initialized flag.
	 */
	private boolean init = false;
	/**
	 * videoMuted and videoPaused choose between the MUTE/UNMUTE and PAUSE/RESUME capabilities;
	 * videoDisabled is reported only through snapshots and onVideoDisabledStateChanged.
	 */
	private boolean videoMuted = false;
	private boolean videoPaused = false;
	private boolean videoDisabled = true;
	/**
	 * Read from admin config in updateVideoSettings. While true, the three mute-preference setters
	 * reject false and generateCaps omits SET_MUTE_VIDEO_PREFERENCES.
	 */
	private boolean isExplicitCameraEnabled = false;
	/**
	 * Admin video flag, true until admin config supplies a non-empty value; a change triggers a
	 * capability republish in updateVideoSettings.
	 */
	private boolean isVideoConfigEnabled = true;
	/**
	 * These preference defaults apply until getConfiguration reads the local config on subscribe;
	 * enableVideo pushes whatever values are current at that moment to the provider.
	 */
	private boolean muteVideoOnAudioMute = true;
	private boolean muteVideoOnAllResumedCalls = false;
	private boolean muteVideoOnAllNewCalls = false;
	private boolean muteVideoOnEscalation = false;
	private boolean attemptVideoWithHandsetCallsFlag = false;
	private boolean dynamicThrottlingEnabled = true;
	private boolean staticThrottlingEnabled = true;
	/**
	 * Latch for getPhoneConfig. After a failed lookup, non-update calls return null without asking
	 * the config service again until a call with isPhoneXMLUpdateRequired true clears it.
	 */
	private boolean failedToGetPhoneConfig = false;

	/**
	 * Starting throttle caps; setThrottleEncodeCap and setThrottleDecodeCap call equals on these
	 * fields, so they are never null unless local config stores a null.
	 */
	private VideoConstants.ProfileLevelCore throttleEncoderCap = VideoConstants.ProfileLevelCore.H264_PROFILE_NONE;
	private VideoConstants.ProfileLevelCore throttleDecoderCap = VideoConstants.ProfileLevelCore.H264_PROFILE_NONE;
	private VideoConstants.LowBitRateLevel lowBitRateLevel = VideoConstants.LowBitRateLevel.LOW_BITRATE_OFF;

	// Various configuration keys
	private static final String ATTEMPT_VIDEO_WITH_HANDSET_CALLS = "attemptVideoWithHandsetCalls";
	/**
	 * Local-config keys under the video service client ID. setProperty writes them as
	 * "True"/"False" or enum names, and processProperties parses them back on subscribe.
	 */
	private static final String MUTE_VIDEO_ON_ALL_NEW_CALLS = "muteVideoOnAllNewCalls";
	private static final String MUTE_VIDEO_ON_ALL_RESUMED_CALLS = "muteVideoOnAllResumedCalls";
	private static final String MUTE_VIDEO_ON_ESCALATION = "muteVideoOnEscalation";
	private static final String LOW_BITRATE_LEVEL = "lowBitRateLevel";
	private static final String STATIC_THROTTLING_ENABLED = "staticThrottlingEnabled";
	private static final String DYNAMIC_THROTTLING_ENABLED = "dynamicThrottlingEnabled";
	private static final String THROTTLE_ENCODER_CAP = "throttleEncoderCap";
	private static final String THROTTLE_DECODER_CAP = "throttleDecoderCap";
	/**
	 * Key read from the device service's local values; its value is compared case-insensitively
	 * with SOFTPHONE_MODE and DESKPHONE_MODE.
	 */
	private static final String PHONE_MODE_KEY = "phone.mode";
	private static final String SOFTPHONE_MODE = "softphone";
	private static final String DESKPHONE_MODE = "deskphone";
	/**
	 * System-info key and values passed to VideoTermination.setSysInfo in enableVideo: VC_MODE_SIP
	 * in softphone mode, VC_MODE_CAST in deskphone mode, and nothing in any other mode.
	 */
	private static final String VC_MODE     = "vt.ccMode";
	private static final String VC_MODE_SIP = "sip";
	private static final String VC_MODE_CAST= "cast";
	private static final String MUTE_VIDEO_ON_AUDIO_MUTE = "muteVideoOnAudioMute";

	/**
	 * Set by setVideoDeviceByName, either to a listed device or to a placeholder that carries only
	 * a name. onVideoDeviceAdded compares each added device with it using VideoDeviceCore.equals.
	 */
	private VideoDeviceCore _preferredCaptureDevice;


	public VideoServiceCoreImpl() {
		if (logger.isDebugEnabled()) {
			logger.debug("Entering VideoServiceCoreImpl()");
		}
		// The proxy is built over this object and the callback interface, and the same instance is
		// cast to Publisher below. Callback and publisher therefore share one subscriber set.
		callback = (VideoServiceCallback) PublisherProxy.newInstance(VideoServiceCallback.class, this);
		publisher = (Publisher) callback;
	}

	/**
	 * The provider manager, config service and device service must all be set before init, because
	 * init and destroy dereference each of them without null checks.
	 */
	public void setProviderManager(ProviderManager providerManager) {
		this.providerManager = providerManager;
	}

	public void setConfigService(ConfigServiceCore configService) {
		this._configService = configService;
	}

	public void setDeviceService(DeviceServiceCore deviceService) {
		this._deviceService = deviceService;
	}

	/**
	 * @brief - initialize the video service
	 */
	@Override
	public void init() {
		LOG.trace("Entering VideoServiceCoreImpl init.");
		// Runs only once until destroy clears init, so repeated init calls do not attach to the
		// provider or register listeners a second time.
		if (!init) {
			LOG.info(LoggingUtility.serviceInitializedOperationLog());

			// Attaching returns the shared video provider. Registering this object as its listener
			// routes stream, CAST and device events into the onX handlers below.
			videoProvider = (VideoProvider) providerManager.attachToProvider(ProviderType.VideoProviderType);
			videoProvider.addVideoProviderListener(this);
			_configService.getConfigListenerMgr().setPhoneConfigListener(this);

			// Pushes every admin value of the video client to the provider before it is
			// initialized, so the provider starts from the current admin configuration.
			videoProvider
					.onAdminConfigDataChange(_configService.readAllAdminValues(ClientID.VIDEO_SERVICE_CLIENTID));

			// A null producer is tolerated; in that case this service simply receives no
			// device-service events.
			DeviceProducer deviceProducer = _deviceService.getDeviceProducer();
			if (deviceProducer != null)
				deviceProducer.addDeviceServiceEventsListener(this);

			init = true;
			LOG.trace("Init complete.");
		}
	}

	/**
	 * @brief - destroy the video service
	 */
	@Override
	public void destroy() {
		LOG.trace("VideoService being destroyed");
		if (init) {
			// Clearing initialized first makes the request methods throw
			// ServiceNotInitializedCoreException and tells listeners the service is not ready,
			// before listeners are removed and the provider is detached.
			setInitialized(false);
			videoProvider.removeVideoProviderListener(this);
			_configService.getConfigListenerMgr().removePhoneConfigListener();
			DeviceProducer deviceProducer = _deviceService.getDeviceProducer();
			if (deviceProducer!= null)
				deviceProducer.removeDeviceServiceEventsListener(this);
			// Detaching mirrors the attach in init; init is reset afterwards so a later init can
			// attach again.
			providerManager.detachFromProvider(ProviderType.VideoProviderType);
			init = false;
		}
		LOG.trace("VideoService destroyed");
	}

	/**
	 * @brief Initialize the video service
	 */
	@Override
	public void initialize(final ClientID clientId) {

		logger.info("Received video service initialize request from " + clientId);
		// Checked outside initLock, so this is a quick exit; the enable or disable decision below
		// runs under the lock.
		if (isInitialized()) {
			logger.info("Already initialized - returning.");
			return;
		}
		logger.info("Performing first-time initialization");
		synchronized (initLock) {
			// Both checks must pass. When the phone config is still missing, isPhoneVideoEnabled
			// returns true, so only the admin flag decides, and onVideoConditionsChanged
			// re-evaluates once the config arrives.
			if (isVideoEnabled() && isPhoneVideoEnabled()) {
				// Enable video
				enableVideo(clientId);
			} else {
				// Disable video
				disableVideo();
			}
		}
		// Reached on both branches, so the service reports initialized even after disableVideo. If
		// enableVideo throws, this line is skipped and the flag stays as enableVideo left it.
		this.setInitialized(true);
	}

	// Ensure the video provider is initialized and set the initial state of
	// video service variables.
	private void enableVideo(ClientID clientId) throws VideoCoreException {

		try {
			logger.info("enableVideo");
			// These early returns publish nothing and leave the initialized flag untouched.
			// initialize still sets it afterwards, while onVideoConditionsChanged keeps the
			// previous value.
			if (!isVideoConfigEnabled) {
				logger.info("Video features disabled - returning.");
				return;
			} else if(!isPhoneVideoEnabled()) {
				logger.info("Phone Video features disabled - returning.");
				return;
			}
			// The provider must be initialized before any preference or throttle call below; a
			// provider failure here is mapped to a core exception and rethrown.
			videoProvider.initialize();
			// The device service's phone mode string is normalised by setPhoneMode. An empty value
			// falls back to the admin startup-mode key, and the result is read back as a string
			// for the checks below.
			String phoneMode = _configService
					.readAllLocalValues(ClientID.DEVICE_SERVICE_CLIENTID).getData()
					.getProperty(PHONE_MODE_KEY);
			setPhoneMode(phoneMode);
			phoneMode = getPhoneMode().toString();
			if(logger.isDebugEnabled()) {
				logger.debug("The phone mode has been set to  " + phoneMode);
			}
			// The termination instance is obtained for the log directory and told the call-control
			// mode only when both it and the mode string are present; otherwise only a warning is
			// logged.
			VideoTermination vt = VideoTermination.getInstance(FileUtilities.cscLogDirectory);
			if (vt == null || phoneMode == null) {
				logger.warn("Video termination not initialized, unable to get instance.");
			}else{
				// The mode string is compared ignoring case: softphone maps to VC_MODE_SIP and
				// deskphone to VC_MODE_CAST, while any other mode sets no value.
				if (phoneMode.equalsIgnoreCase(SOFTPHONE_MODE))
					vt.setSysInfo(VC_MODE, VC_MODE_SIP);
				else if (phoneMode.equalsIgnoreCase(DESKPHONE_MODE))
					vt.setSysInfo(VC_MODE, VC_MODE_CAST);
			}
			
		} catch (VideoProviderException ex) {
			logger.error("video provider failed to init:", ex);
			String message = "Video provider failed to init: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		}

		// Set muteVideoOnAudioMute preference before setting initialized flag
		// to true.
		try {
			// Applied before the initialized flag is set, so a provider failure aborts enablement
			// with initialized still unchanged.
			videoProvider.muteVideoOnAudioMute(muteVideoOnAudioMute);
		} catch (VideoProviderException ex) {
			String message = "Failed to set muteVideoOnAudioMute to: " + muteVideoOnAudioMute;
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		}

		// reset video state
		videoDisabled = true;
		videoPaused = false;
		videoMuted = false;

		// Set to initialized - must be set before we set any start-up config
		// otherwise set will fail.
		this.setInitialized(true);

		// Set initial config.
		// NOTE: Do this after setting initialized to true, otherwise
		// these operations will fail.
		try {
			// Throttle options
			this.setLowBitRateLevel(clientId, lowBitRateLevel);
			// Each setter pushes the current field value to the provider. The throttle setters see
			// no change, so they neither persist nor publish; setLowBitRateLevel, above, always
			// persists, notifies listeners and publishes its value.
			this.enableStaticThrottling(clientId, staticThrottlingEnabled);
			this.enableDynamicThrottling(clientId, dynamicThrottlingEnabled);
			this.setThrottleEncodeCap(clientId, throttleEncoderCap);
			this.setThrottleDecodeCap(clientId, throttleDecoderCap);
		} catch (VideoCoreException ex) {
			// failed to configure
			// reset initialized to false and rethrow exception
			this.setInitialized(false);
			// The flag is cleared before rethrowing, so listeners hear ready and then not-ready,
			// and requests fail with ServiceNotInitializedCoreException.
			logger.error("Initialization failed due to failure to set initial config.");
			throw ex;
		}

		// Video ready to use - publish caps to caller
		synchronized (callbackLock) {
			// Published only after the flag and throttle config are in place, because generateCaps
			// returns an empty list while the service is not initialized.
			callback.onCapabilitiesUpdated(generateCaps());
		}

		// Generate device added notification
		generateDeviceAddedNotification(clientId);
	}

	/**
	 * Destroys the provider but does not touch the initialized or init flags, so requests made
	 * afterwards still pass the isInitialized guard.
	 */
	private void disableVideo() {
		logger.info("disableVideo");
		videoProvider.destroy();
	}

	@Override
	public void subscribe(ClientID id) {

		logger.info("Received video service subscribe request from " + id);
		// Loads the local preferences into the fields before the snapshot is built, so a new
		// subscriber sees the stored values and not the defaults.
		getConfiguration();
		VideoSettingsCore snapshot = generateSnapshot();

		synchronized (callbackLock) {
			// The subscriber is added while holding callbackLock, and the snapshot call follows
			// under the same lock. getDeviceList returns an empty list rather than throwing when
			// video is not ready.
			publisher.addSubscriber(id, true);
			// Generate caps
			List<VideoServiceCapabilities> caps = generateCaps();
			// send a snapshot with updated data
			callback.onVideoSnapshot(snapshot, caps, getDeviceList(id));
		}
	}

	@Override
	public void unsubscribe(ClientID clientID) {

		logger.info("Received unsubscribe request from " + clientID);
		// Only the subscriber registration is removed; listeners added through
		// addVideoEventsListener are unaffected.
		publisher.removeSubscriber(clientID);

	}

	public void refresh(ClientID id) {
		// Unlike subscribe, refresh does not reload local config and uses the public device list,
		// which throws ServiceNotInitializedCoreException when the service is not initialized.
		logger.info("Received refresh request from " + id);
		// Get snapshot
		VideoSettingsCore snapshot = generateSnapshot();
		// get video device list
		List<VideoDeviceCore> videoDevices = getVideoDeviceList(id);
		synchronized (callbackLock) {
			// Called immediately before the snapshot under the same lock, so the filter set for id
			// applies to this snapshot call.
			publisher.filterNextPublish(id);
			callback.onVideoSnapshot(snapshot, generateCaps(), videoDevices);
		}
	}

	/**
	 * @brief Renders a video stream onto a window
	 * @param nStream
	 *            - The stream identifier that can be obtained from calling the
	 *            GetStreamInfo function
	 * @param nHwnd
	 *            - HWND handle of a window
	 * @param nShowCmd
	 *            - windows rendering mode
	 */
	@Override
	public int renderVideoStream(int nStream, int nHwnd, VideoConstants.RenderShowCmd nShowCmd) {
		// Returns 0 whenever the provider accepts the request; every failure is reported by an
		// exception instead of a return code.
		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}
		try {
			videoProvider.renderVideoStream(nStream, nHwnd, nShowCmd);
		} catch (VideoProviderException ex) {
			String message = "Failed to render video: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		}
		return 0;
	}

	/**
	 * @brief Shows a Video Setting Dialog Box
	 * @param windowTitle
	 *            - The title of the dialog window
	 * @param parentWindow
	 *            - The identifier of the window that is to serve as the owner
	 *            of the Device Select dialog box
	 * @param offsetLeft
	 *            - The relative horizontal location of the upper left corner of
	 *            the Device Select dialog box
	 * @param offsetTop
	 *            - The relative vertical location of the upper left corner of
	 *            the Device Select dialog box
	 */
	@Override
	public void showVideoSettingsDialog(String windowTitle, int parentWindow, int offsetLeft,
			int offsetTop) {
		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}
		
		// A null title is replaced with an empty string before it reaches the provider; the other
		// arguments pass through unchanged.
		if(windowTitle == null )
			windowTitle = "";
		try {
			videoProvider.showVideoSettingsDialog(windowTitle, parentWindow, offsetLeft, offsetTop);
		} catch (VideoProviderException ex) {
			String message = "Failed to show device settings dialog: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		}
	}

	/**
	 * @brief Enables/Disables sending or receiving of video
	 * @param mode
	 *            - video enable mode. callRef - call reference ID
	 */
	@Override
	public void setVideoEnableMode(int callRef, VideoConstants.VideoEnableMode mode) {
		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		// When video is disabled this returns quietly: the provider is not called, videoDisabled
		// is unchanged and no callback fires.
		if (!(isVideoEnabled() && isPhoneVideoEnabled())) {
			// Video is disabled - editing disabled state at this point is
			// meaningless.
			return;
		}
		try {
			// Only after the provider accepts the mode is videoDisabled recomputed, true just for
			// VIDEO_DISABLED, and published via onVideoDisabledStateChanged without callbackLock.
			videoProvider.setVideoEnableMode(callRef, mode);
		} catch (VideoProviderException ex) {
			String message = "Failed to set video enable mode: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception ex) {
			logger.error("Failed to set video mode: ", ex);
			throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
		}

		// mode parameter contains video disabled info
		videoDisabled = (mode == VideoConstants.VideoEnableMode.VIDEO_DISABLED);

		// publish to caller
		this.callback.onVideoDisabledStateChanged(videoDisabled);
		return;
	}

	/**
	 * @brief Sets the selected video device identified by deviceId
	 * @param deviceId
	 *            - The deviceId to select - all calls
	 */
	@Override
	public void setVideoDevice(ClientID id, int deviceId) {

		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		try {
			// The selection callback fires only if the provider accepts the device. Anything else
			// thrown here, including from the callback, becomes ServiceInternalErrorCoreException.
			videoProvider.setVideoDevice(id, deviceId);
			this.callback.onVideoDeviceSelected(deviceId);
		} catch (VideoProviderException ex) {
			String message = "Failed to set video device: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception e) {
			throw new ServiceInternalErrorCoreException(e.getMessage(), e);
		}
	}

	/**
	 * API to set the camera selection by its device name
	 */
	@Override
	public void setVideoDeviceByName(final ClientID id, final String deviceName) {
		// Treats null, the literal text "null" in any case, and blank names as a deselect. It
		// passes -1 to setVideoDevice and leaves _preferredCaptureDevice unchanged.
		if (deviceName == null || ("null".equalsIgnoreCase(deviceName)) || (deviceName.trim().length() == 0)) {
			logger.debug("Device name is NULL or empty, deselecting the current selected camera");
			setVideoDevice(id, -1);
			return;
		}
		// When no listed device matches, a placeholder carrying only the name becomes the
		// preferred device, and nothing is selected now. onVideoDeviceAdded may select a later
		// device, depending on VideoDeviceCore.equals.
		VideoDeviceCore device = lookupVideoDeviceByName(deviceName);
		if (device == null) {
			logger.debug("No matching device found for deviceName= " + deviceName);
			_preferredCaptureDevice = new VideoDeviceCore();
			_preferredCaptureDevice.setVideoDeviceName(deviceName);
		} else {
			// A listed match becomes the preferred device and is selected immediately through
			// setVideoDevice, which throws if the service is not initialized.
			_preferredCaptureDevice = device;
			logger.debug(
					"Calling setVideoDevice() to set deviceId=" + device.getVideoDeviceId() + " as default");
			setVideoDevice(id, device.getVideoDeviceId());
		}
	}

	/**
	 * Returns the first device whose name equals the argument ignoring case, or null. Because
	 * getDeviceList yields an empty list while video is unavailable, every lookup then returns
	 * null.
	 */
	protected VideoDeviceCore lookupVideoDeviceByName(String name) {
		logger.debug("Looking up deviceId for " + name);

		if (name == null) {
			logger.debug("Device name is null, return");
			return null;
		}

		VideoDeviceCore device = null;
		// A null client ID is passed because the private list call uses it only to forward to
		// getVideoDeviceList.
		final List<VideoDeviceCore> deviceList = getDeviceList(null);
		boolean found = false;
		for (int i = 0; i < deviceList.size(); i++) {
			final VideoDeviceCore d = deviceList.get(i);
			if (d.getVideoDeviceName().equalsIgnoreCase(name)) {
				logger.debug("Found a matching device from device list for " + name
						+ "; matching device = " + d);
				device = d;
				found = true;
				break;
			}
		}
		if (!found) {
			logger.debug("Do not find a match for video device name: " + name);
		}
		return device;
	}

	/**
	 * Safe variant used by subscribe, lookups and device notifications: it returns an empty
	 * LinkedList instead of throwing when the service is not initialized or video is disabled.
	 */
	private List<VideoDeviceCore> getDeviceList(ClientID id) {

		logger.debug("Private getDeviceList() invoked");
		List<VideoDeviceCore> videoDevices = null;

		// if video disabled, return empty device list
		if (!this.isInitialized() || !isVideoEnabled()) {
			logger.info("Video Service has not yet initialized or enabled, retun empty device list");
			videoDevices = new LinkedList<VideoDeviceCore>();
		} else {
			// if still initialized and enabled, get device list from video
			// provider
			logger.debug("Calling public getVideoDeviceList(clientId) API");
			videoDevices = getVideoDeviceList(id);
		}
		return videoDevices;
	}

	/**
	 * @brief Returns a list of video devices
	 */
	@Override
	public List<VideoDeviceCore> getVideoDeviceList(ClientID id) {

		// Public variant that requires initialization. It returns the provider's list as given and
		// does not check isVideoEnabled.
		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		List<VideoDeviceCore> devices = null;

		try {
			devices = videoProvider.getVideoDeviceList();
		} catch (VideoProviderException ex) {
			String message = "Failed to get video device list: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception ex) {
			throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
		}
		return devices;
	}

	/**
	 * @brief Returns information about a video stream
	 * @param clientId
	 *            - The ClientID of calling broker
	 * @param streamId
	 *            - The stream identifier the caller should pass
	 * @returns VideoStreamInfoCore - Including the streamId
	 */
	@Override
	public VideoStreamInfoCore getStreamInfo(ClientID clientId, int streamId) {

		// The stream ID is passed to the provider as is; clientId is not used for the lookup.
		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		VideoStreamInfoCore videoStreamInfo = null;
		try {
			videoStreamInfo = videoProvider.getStreamInfo(streamId);
		} catch (VideoInvalidStreamIdException invalid) {
			String message = "Failed to get stream info: " + invalid.getMessage();
			logger.info(message);
			VideoCoreException vce = createVideoCoreException(invalid, invalid.getMessage());
			throw vce;
		} catch (VideoProviderException ex) {
			String message = "Failed to get stream info for streamId=" + streamId;
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception ex) {
			throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
		}
		return videoStreamInfo;
	}

	/**
	 * @brief Generates current snapshot of Video Settings
	 */
	private synchronized VideoSettingsCore generateSnapshot() {
		// Synchronized on this object, which getPhoneConfig also uses, and copies each preference
		// field. videoMuted and videoPaused are left out; they reach clients through the
		// capability list.
		VideoSettingsCore snapshot = new VideoSettingsCore();
		snapshot.setVideoDisabled(this.videoDisabled);
		snapshot.setMuteVideoOnAudioMute(this.muteVideoOnAudioMute);
		snapshot.setMuteVideoOnAllNewCalls(this.muteVideoOnAllNewCalls);
		snapshot.setMuteVideoOnEscalation(this.muteVideoOnEscalation);
		snapshot.setAttemptVideoWithHandsetCalls(this.attemptVideoWithHandsetCallsFlag);
		snapshot.setMuteVideoOnAllResumedCalls(this.muteVideoOnAllResumedCalls);
		snapshot.setLowBitRateLevel(this.lowBitRateLevel);
		snapshot.setStaticThrottlingEnabled(this.staticThrottlingEnabled);
		snapshot.setDynamicThrottlingEnabled(this.dynamicThrottlingEnabled);
		snapshot.setThrottleEncoderCap(this.throttleEncoderCap);
		snapshot.setThrottleDecoderCap(this.throttleDecoderCap);
		return snapshot;
	}

	/**
	 * Synchronized on this object. It re-reads and normalises the phone mode on each call, then
	 * looks up the config for the device that matches that mode.
	 */
	private synchronized PhoneConfig getPhoneConfig(boolean isPhoneXMLUpdateRequired) {
		String phoneMode = _configService
				.readAllLocalValues(ClientID.DEVICE_SERVICE_CLIENTID).getData()
				.getProperty(PHONE_MODE_KEY);
		setPhoneMode(phoneMode);
		phoneMode = getPhoneMode().toString();
		if (logger.isDebugEnabled())
			logger.debug("The phone mode has been set to  " + phoneMode);
		PhoneConfig phoneConfig = null;
		// Softphone mode uses the softphone device name. Deskphone and Unknown modes both use the
		// phone control device name.
		String phoneName = 0 == phoneMode.compareToIgnoreCase(SOFTPHONE_MODE) ? _deviceService
				.getSoftphoneDeviceName() : _deviceService.getPhoneControlDeviceName();

		// try to get phone config
		if (phoneName != null && phoneName.length() > 0) {
			// With an empty or null device name, null is returned and the latch is left alone.
			// Each call to isPhoneVideoEnabled, and so to isVideoEnabled, goes through this
			// lookup.
			try {
				// Example: a fetch failure sets the latch, and later calls with false return null
				// without any lookup. A call with true clears the latch and fetches again, setting
				// it once more on failure.
				if (isPhoneXMLUpdateRequired) {
					failedToGetPhoneConfig = false;
					phoneConfig = _configService.fetchPhoneConfig(phoneName);
				} else if (!failedToGetPhoneConfig) {
					phoneConfig = _configService.getPhoneConfig(phoneName);
				}
			} catch (AdministratorActionRequiredCoreException ex) {
				String message = "Failed to decode secure mode phone config: ";
				logger.warn(message, ex);
				failedToGetPhoneConfig = true;
			} catch (CoreException ex) {
				String message = "Failed to get a phone config: ";
				logger.warn(message, ex);
				failedToGetPhoneConfig = true;
			}
		}

		return phoneConfig;
	}

	/**
	 * Three outcomes. With no config yet it returns true, so video is not blocked while waiting. A
	 * config without vendor data returns false. Otherwise the vendor's video flag decides.
	 */
	private boolean isPhoneVideoEnabled() {
		PhoneConfig phoneConfig = getPhoneConfig(false);
		if (phoneConfig == null) {
			// Phone config not available yet.
			// Return true - when config available, conditions will be tested
			// again.
			return true;
		}
		VendorConfig vendorConfig = phoneConfig.getVendorConfig();
		if (vendorConfig == null) {
			return false;
		}
		boolean isPhoneVideoEnabled = vendorConfig.isVideoEnabled();
		logger.info("isPhoneVideoEnabled: " + isPhoneVideoEnabled);
		return isPhoneVideoEnabled;
	}

	/**
	 * @brief Returns capability list based on current configuration
	 */
	private List<VideoServiceCapabilities> generateCaps() {

		// The list is rebuilt on each call. An empty list means video is unavailable, and each
		// published capability update carries this whole list.
		ArrayList<VideoServiceCapabilities> capabilities = new ArrayList<VideoServiceCapabilities>();

		// Returns the empty list when not initialized, when the admin flag is off, or when the
		// phone config disallows video.
		if (!this.isInitialized() || !isVideoConfigEnabled() || !isPhoneVideoEnabled()) {
			return capabilities;
		} else {
			// The mode is re-read and normalised here as well, so a mode change takes effect at
			// the next capability publish without any explicit notification.
			String phoneMode = _configService
					.readAllLocalValues(ClientID.DEVICE_SERVICE_CLIENTID).getData()
					.getProperty(PHONE_MODE_KEY);
			setPhoneMode(phoneMode);
			phoneMode = getPhoneMode().toString();
			if(logger.isDebugEnabled()) {
				logger.debug("The phone mode has been set to  " + phoneMode);
			}	
			// In deskphone mode, CAST readiness decides. Not capable returns an empty list;
			// capable adds DESKPHONE_VIDEO ahead of the remaining capabilities.
			if (phoneMode.equalsIgnoreCase(DESKPHONE_MODE)) { // Deskphone mode
				if (!this.deskphoneVideoCapable) {
					// If deskphone mode, and not CAST capable, no video
					// capability
					return capabilities;
				} else {
					capabilities.add(VideoServiceCapabilities.DESKPHONE_VIDEO);
				}
			}
			// Example: softphone mode, explicit camera off, not muted, paused gives VIDEO_ENABLED,
			// SET_MUTE_VIDEO_PREFERENCES, MUTE_VIDEO, RESUME_VIDEO. With explicit camera on, the
			// second entry is dropped.
			capabilities.add(VideoServiceCapabilities.VIDEO_ENABLED);

			if (!isExplicitCameraEnabled) {
				capabilities.add(VideoServiceCapabilities.SET_MUTE_VIDEO_PREFERENCES);
			}

			// Each pair is exclusive. A muted state offers UNMUTE_VIDEO, otherwise MUTE_VIDEO; a
			// paused state offers RESUME_VIDEO, otherwise PAUSE_VIDEO.
			capabilities.add(this.videoMuted ? VideoServiceCapabilities.UNMUTE_VIDEO
					: VideoServiceCapabilities.MUTE_VIDEO);
			capabilities.add(this.videoPaused ? VideoServiceCapabilities.RESUME_VIDEO
					: VideoServiceCapabilities.PAUSE_VIDEO);
		}
		return capabilities;
	}

	/**
	 * Reports each current device as added and, for the selected one, also as selected. The lock
	 * is taken per device, so other callbacks may run between devices.
	 */
	private void generateDeviceAddedNotification(ClientID id) {

		// Get device list
		final List<VideoDeviceCore> devices = getDeviceList(id);

		for (final VideoDeviceCore d : devices) {
			synchronized (callbackLock) {
				callback.onVideoDeviceAdded(d);
				if (d.isSelected()) {
					callback.onVideoDeviceSelected(d.getVideoDeviceId());
				}
			}
		}
	}

	/**
	 * Render video stream in full screen (whole screen) mode.
	 * 
	 * @param screenNumber
	 *            : screen number of full screen.
	 */
	@Override
	public void renderVideoFullscreen(int screenNumber, int streamId) {

		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		try {
			// The screen number goes in the window-handle argument of the provider's render call
			// together with RS_SHOW_FULLSCREEN.
			videoProvider.renderVideoStream(streamId, screenNumber, VideoConstants.RenderShowCmd.RS_SHOW_FULLSCREEN);
		} catch (VideoProviderException ex) {
			String message = "Failed to render video in fullscreen: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception ex) {
			throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
		}
	}

	/**
	 * Clones a stream.
	 * 
	 * @param clientId
	 *            - The ClientID of calling broker
	 * @param streamId
	 *            - the stream to clone
	 * @return the result reported by the video provider
	 */
	@Override
	public int cloneStream(String clientId, int streamId) {

		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}
		int ret = 0;

		try {
			// The provider's result is returned unchanged; the string client ID is passed along
			// with the stream ID.
			ret = videoProvider.cloneStream(clientId, streamId);
		} catch (VideoProviderException ex) {
			String message = "Failed to clone stream: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception e) {
			throw new ServiceInternalErrorCoreException(e.getMessage(), e);
		}
		return ret;
    }

	/**
	 * Enable or disable muteVideoOnAudioMute preference
	 * 
	 * @param muteVideoOnAudioMute
	 */
	@Override
	public void muteVideoOnAudioMute(boolean muteVideoOnAudioMute) {

		if (!this.isInitialized()) {
			throw new ServiceNotInitializedCoreException();
		}

		// Returning early when the value is unchanged avoids a provider call, a config write and a
		// callback.
		if (this.muteVideoOnAudioMute == muteVideoOnAudioMute) {
			if (logger.isDebugEnabled()) {
				logger.debug("No change to the current preference - muteVideoOnAudioMute = "
						+ muteVideoOnAudioMute);
			}
			return;
		}
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Setting muteVideoOnAudioMute to " + muteVideoOnAudioMute);
			}
			// The provider is called first, and the field, stored property and callback are
			// updated only after it accepts the value, so a failure leaves all three unchanged.
			videoProvider.muteVideoOnAudioMute(muteVideoOnAudioMute);
			this.muteVideoOnAudioMute = muteVideoOnAudioMute;
			this.setProperty(MUTE_VIDEO_ON_AUDIO_MUTE, muteVideoOnAudioMute ? "True" : "False");
			synchronized (callbackLock) {
				this.callback.onMuteVideoOnAudioMuteChanged(this.muteVideoOnAudioMute);
			}
		} catch (VideoProviderException ex) {
			String message = "Failed to set muteVideoOnAudioMute preference: ";
			logger.error(message, ex);
			VideoCoreException vce = createVideoCoreException(ex, message);
			throw vce;
		} catch (Exception e) {
			throw new ServiceInternalErrorCoreException(e.getMessage(), e);
		}
	}

	/**
	 * Sets the preference whether to show the video window in all new resumed
	 * calls.
	 * 
	 * @param muteVideoOnAllResumedCalls
	 *            Whether muteVideoOnAllResumedCalls is enabled.
	 */
	@Override
	public void muteVideoOnAllResumedCalls(boolean muteVideoOnAllResumedCalls) {

		// While the admin explicit-camera flag is on, false is rejected with
		// VideoCoreExplicitCameraEnabledException, but true is always accepted. No initialization
		// check applies here.
		if (this.isExplicitCameraEnabled && !muteVideoOnAllResumedCalls) {
			throw new VideoCoreExplicitCameraEnabledException(
					"Setting muteVideoOnAllResumedCalls to false while camera is explicitly enabled by admin.");
		}

		// Only a real change is stored, persisted as "True"/"False" and published. Unlike
		// muteVideoOnAudioMute, no provider call is made.
		boolean valueChanged = this.muteVideoOnAllResumedCalls != muteVideoOnAllResumedCalls;

		if (valueChanged) {
			if (logger.isDebugEnabled()) {
				logger.debug("Setting " + MUTE_VIDEO_ON_ALL_RESUMED_CALLS + " to "
						+ muteVideoOnAllResumedCalls);
			}
			this.muteVideoOnAllResumedCalls = muteVideoOnAllResumedCalls;
			this.setProperty(MUTE_VIDEO_ON_ALL_RESUMED_CALLS,
					this.muteVideoOnAllResumedCalls ? "True" : "False");
			synchronized (callbackLock) {
				this.callback.onMuteVideoOnAllResumedCallsChanged(this.muteVideoOnAllResumedCalls);
			}
		} else if (logger.isDebugEnabled()) {
			logger.debug(MUTE_VIDEO_ON_ALL_RESUMED_CALLS + " unchanged: " + this.muteVideoOnAllResumedCalls);
        }
    }

    /**
     * Gets the preference whether to show the video window in all resumed calls.
     * 
     * @return Whether to show the video window in all resumed calls.
     */
    @Override
    public boolean isMuteVideoOnAllResumedCalls() {
        return this.muteVideoOnAllResumedCalls;
    }

    /**
     * @brief Enables/Disables sending or receiving of video
     * @param mute true to mute/pause video or false to un-mute/un-pause video
     */
    @Override
    public void muteVideo(boolean mute) {

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }
        try {

            // The provider is asked to mute only when video is enabled, but videoMuted is updated
            // either way. No capabilities are published here; onVideoMuted does publish them.
            if (isVideoEnabled() && isPhoneVideoEnabled()) {
                videoProvider.muteVideo(mute);
            }

            videoMuted = mute;
        } catch (VideoProviderException ex) {
            String message = "Failed to mute video: ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            logger.error("Exception thrown in muteVideo", e);
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief Enables/Disables outgoing video
     * @param pause true to pause video or false to un-pause video
     */
    @Override
    public void pauseVideo(boolean pause) {

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }
        try {

            // The paused flag is set only after the provider accepts. Capabilities are published
            // before the pause-state callback, both without callbackLock.
            videoProvider.pauseVideo(pause);

            videoPaused = pause;
            // callback to pass back new capabilities
            this.callback.onCapabilitiesUpdated(generateCaps());
            // also callback that video paused state changed
            this.callback.onPauseVideoStateChanged(videoPaused);

        } catch (VideoProviderException ex) {
            String message = "Failed to pause video: ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }

    }

    /**
     * @brief Sets the encoding parameters for the local media
     * @param clientID - the calling broker's client ID
     * @param frameSize - the frame size to encode
     * @param frameRate - the frame rate for encoding
     * @param startBandwidth - start bandwidth for encoding
     * @param maxBandwidth - max bandwidth for encoding
     * @param minBandwidth - min bandwidth for encoding
     */
    @Override
    public void setVideoEncodeParameters(ClientID clientID, VideoConstants.FrameSize frameSize, int frameRate,
            int startBandwidth, int maxBandwidth, int minBandwidth) {

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }
        try {
            // Frame size is converted to the provider's text form; a null size becomes an empty
            // string, as setLowBitRateLevel relies on.
            videoProvider.setVideoEncodeParameters(convertFrameSize(frameSize), frameRate, startBandwidth,
                    maxBandwidth, minBandwidth);
        } catch (VideoProviderException ex) {
            String message = "Failed to set video encoder parameters: ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * Convert frameSize core type to String type
     *
     * @param frameSize - video FrameSize type
     * @return String type of frameSize
     */
    private String convertFrameSize(VideoConstants.FrameSize frameSize) {
        // Example: FS_VGA gives "VGA" and FS_720_P gives "720P". Null and any value not listed
        // both give an empty string.
        if (frameSize == null) {
            return "";
        }
        switch (frameSize) {
            case FS_QCIF:
                return "QCIF";
            case FS_CIF:
                return "CIF";
            case FS_VGA:
                return "VGA";
            case FS_720_P:
                return "720P";
            default:
                return "";
        }
    }

    /**
     * CAST event handler. Handles changes to the CAST state. Capabilities are
     * only updated if the CAST device changes from not ready to ready, or vice
     * versa.
     * 
     * @param newState (VideoConstants.CastState) Contains the new CAST state.
     * @param newCastDeviceName (String) Contains the new CAST device name.
     */
    public void onCastEvent(VideoConstants.CastState newState, String newCastDeviceName) {

        // The previous readiness is saved so that capabilities are republished only on a
        // transition between ready and not ready.
        boolean wasVideoCapable = this.deskphoneVideoCapable;

        // Only VIDEO_ENABLED, VIDEO_CAPABLE and CONNECTED count as ready; every other state clears
        // deskphoneVideoCapable.
        if (newState.equals(VideoConstants.CastState.CAST_STATE_VIDEO_ENABLED)
                || newState.equals(VideoConstants.CastState.CAST_STATE_VIDEO_CAPABLE)
                || newState.equals(VideoConstants.CastState.CAST_STATE_CONNECTED)) {
            this.deskphoneVideoCapable = true;
        } else {
            // All other states considered effectively "not cast ready"
            this.deskphoneVideoCapable = false;
        }

        if (wasVideoCapable != this.deskphoneVideoCapable) {
            logger.debug("CAST state has affected video readiness of deskphone - updating caps");
            synchronized (callbackLock) {
                logger.debug("new CAST conditions. updating caps");
                callback.onCapabilitiesUpdated(generateCaps());
            }
            // Capabilities go to callback subscribers under the lock and then to capability
            // listeners; generateCaps is evaluated separately for each.
            onCapabilitiesUpdated(generateCaps());
        }

        // Check if CAST phone name changed
        if ((castDeviceName == null && newCastDeviceName != null)
                || (castDeviceName != null && !castDeviceName.equalsIgnoreCase(newCastDeviceName))) {
            logger.debug("Cast Phone device changed, previous device name =" + castDeviceName
                    + "; new device name=" + newCastDeviceName + "; notify listener");
            // Covers null to a name, a name to a different name ignoring case, and a name to null,
            // since equalsIgnoreCase(null) is false. The name is stored before listeners run.
            castDeviceName = newCastDeviceName; // CAST phone name changed

            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof CastEventsListener) {
                        CastEventsListener cl = (CastEventsListener) listeners.get(i);
                        try {
                            cl.onCastDeviceChanged(newCastDeviceName);
                        } catch (Throwable t) {
                            logger.error("Caught exception while notifying listener onCastDeviceChanged(): ",
                                    t);
                        }
                    }
                }
            }

        }

        // Check if CAST phone is just detected
        if (newCastDeviceName != null && !StringUtils.isEmpty(newCastDeviceName)
                && newState.equals(VideoConstants.CastState.CAST_STATE_PHONE_DETECTED)) {
            // Fires only for PHONE_DETECTED with a non-empty name. It can follow a changed
            // notification for the same event, so a listener may receive both.
            logger.debug("Cast Phone device discovered, device name =" + newCastDeviceName
                    + "; notify listener");
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof CastEventsListener) {
                        CastEventsListener cl = (CastEventsListener) listeners.get(i);
                        try {
                            cl.onCastDeviceDiscovered(newCastDeviceName);
                        } catch (Throwable t) {
                            logger.error(
                                    "Caught exception while notifying listener onCastDeviceDiscovered(): ", t);
                        }
                    }
                }
            }

        }

        // Check if CAST device disconnected
        if (newState.equals(VideoConstants.CastState.CAST_STATE_NO_PHONE)
                || newState.equals(VideoConstants.CastState.CAST_STATE_CONNECTION_DOWN)) {
            // CAST connection down, no particular CAST phone
            // connected/detected
            logger.debug("Cast connection down, cast state=" + newState + "; notify listener");
            // NO_PHONE and CONNECTION_DOWN notify each CAST listener of disconnection.
            // castDeviceName is not cleared here, so the next name comparison still uses the old
            // name.
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof CastEventsListener) {
                        CastEventsListener cl = (CastEventsListener) listeners.get(i);
                        try {
                            cl.onCastDeviceDisconnected();
                        } catch (Throwable t) {
                            logger.error(
                                    "Caught exception while notifying listener onCastDeviceDisconnected(): ",
                                    t);
                        }
                    }
                }
            }
        }
    }

    /**
     * Notification for a video device added.
     * 
     */
    public void onVideoDeviceAdded(VideoDeviceCore device) {
        // The device is published first, then checked against the preferred device; selection goes
        // through setVideoDevice, which throws if the service is not initialized.
        synchronized (callbackLock) {
            logger.debug("Receive device added event, device = " + device.objectToString());
            // set video device available
            this.callback.onVideoDeviceAdded(device);
        }
        // If the added device matches the preferred capture device, select it now.
        if (_preferredCaptureDevice != null) {
            // Equality is VideoDeviceCore.equals. The selection is made with a null client ID
            // because no client requested it.
            if (device.equals(_preferredCaptureDevice)) {
                logger.info("Video device " + device.toString()
                        + " that was plugged in matches the preferred device.  Switching over.");
                setVideoDevice(null, device.getVideoDeviceId());
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Plugged in device " + device.toString()
                            + " did not match preferred device " + _preferredCaptureDevice.toString());
                }
            }
        }
    }

    /**
     * Notification for a video device removed.
     */
    public void onVideoDeviceRemoved(int deviceId) {
        // Removal is forwarded as is. _preferredCaptureDevice is kept, so the device can be
        // re-selected when it is added again.
        synchronized (callbackLock) {
            logger.debug("Receive device removed event, deviceId = " + deviceId);
            this.callback.onVideoDeviceRemoved(deviceId);
        }
    }

    /**
     * Notification that a video capture device is in use and no longer available.
     */
    public void onVideoDeviceInUse(int deviceId) {
        // Forwarded to subscribers only; no selection or preference state changes here.
        synchronized (callbackLock) {
            logger.debug("Receive device in use event, deviceId = " + deviceId);
            this.callback.onVideoDeviceInUse(deviceId);
        }
    }

    /**
     * Create appropriate VideoCoreException.
     * 
     * @param vpe the provider exception 
     * @param messagePrefix replaces the provider exception message 
     * @return VideoCoreException built from provider exception
     */
    private VideoCoreException createVideoCoreException(VideoProviderException vpe, String messagePrefix) {
        // The branches are tested in order and the first instanceof match wins. Any other provider
        // exception becomes a plain VideoCoreException. In every case messagePrefix is the message
        // and the provider exception the cause.
        VideoCoreException vce = null;

        // Create exception matching
        if (vpe instanceof VideoNotImplementedException) {
            vce = new VideoCoreNotImplementedException(messagePrefix, vpe);
        } else if (vpe instanceof VideoNotInitializedException) {
            vce = new VideoCoreNotInitializedException(messagePrefix, vpe);
        } else if (vpe instanceof VideoThreadCreationException) {
            vce = new VideoCoreThreadCreationException(messagePrefix, vpe);
        } else if (vpe instanceof VideoAllocationException) {
            vce = new VideoCoreAllocationException(messagePrefix, vpe);
        } else if (vpe instanceof VideoNotDefaultDeviceException) {
            vce = new VideoCoreNotDefaultDeviceException(messagePrefix, vpe);
        } else if (vpe instanceof VideoNoDefaultDeviceException) {
            vce = new VideoCoreNoDefaultDeviceException(messagePrefix, vpe);
        } else if (vpe instanceof VideoInvalidRenderCommandException) {
            vce = new VideoCoreInvalidRenderCommandException(messagePrefix, vpe);
        } else if (vpe instanceof VideoInvalidRenderSequenceException) {
            vce = new VideoCoreInvalidRenderSequenceException(messagePrefix, vpe);
        } else if (vpe instanceof VideoInvalidStreamIdException) {
            vce = new VideoCoreInvalidStreamIdException(messagePrefix, vpe);
        } else if (vpe instanceof VideoInvalidDeviceIdException) {
            vce = new VideoCoreInvalidDeviceIdException(messagePrefix, vpe);
        } else if (vpe instanceof VideoFunctionCallPostMessageException) {
            vce = new VideoCoreFunctionCallPostMessageException(messagePrefix, vpe);
        } else if (vpe instanceof VideoNoSuchPreferenceException) {
            vce = new VideoCoreNoSuchPreferenceException(messagePrefix, vpe);
        } else if (vpe instanceof VideoNoSuchWindowException) {
            vce = new VideoCoreNoSuchWindowException(messagePrefix, vpe);
        } else if (vpe instanceof VideoCVTARunningException) {
            vce = new VideoCoreCVTARunningException(messagePrefix, vpe);
        } else {
            vce = new VideoCoreException(messagePrefix, vpe);
        }

        return vce;
    }

    /**
     * Adds a Video events listener to listeners list.
     * 
     * @param l the Video listener to be added.
     */
    @Override
    public void addVideoEventsListener(VideoEventsListener l) {
        // Duplicates, judged by the list's contains, are ignored, so each listener receives each
        // event at most once.
        synchronized (listeners) {
            // check if not exist, then add to the listeners list
            if (listeners.contains(l)) {
                logger.debug("listener already registered - ignoring add request.");
            } else {
                listeners.add(l);
            }
        }
    }

    /**
     * Removes a Video events listener to listeners list.
     * 
     * @param l the Video listener to be removed.
     */
    @Override
    public void removeVideoEventsListener(VideoEventsListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Video capabilities update events (as {@link VideoCapabilitiesUpdateEventsListener}).
     * 
     * @param caps the supported Video capabilities.
     */
    public void onCapabilitiesUpdated(List<VideoServiceCapabilities> caps) {
        // Note: No call to callback, handled in calling method.
        synchronized (listeners) {
            // Only VideoCapabilitiesUpdateEventsListener instances are called. A Throwable from
            // one is logged so the others are still notified, and the list lock is held
            // throughout.
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoCapabilitiesUpdateEventsListener) {
                    VideoCapabilitiesUpdateEventsListener sl = (VideoCapabilitiesUpdateEventsListener) listeners
                            .get(i);
                    try {
                        sl.onVideoCapabilitiesUpdated(caps);
                    } catch (Throwable t) {
                        logger.error(
                                "Caught exception while notifying listener onVideoCapabilitiesUpdated(): ", t);
                    }
                }

            }
        }
    }

    /**
     * Reports when a stream was created event provided by VideoProviderListener interface.
     * 
     * @param streamInfo the video stream information.
     */
    public void onStreamCreated(VideoStreamInfoCore streamInfo) {

        // Stream events reach only VideoStreamEventsListener instances. Each call is isolated by a
        // catch of Throwable, the same pattern used by the handlers that follow.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamCreated(streamInfo);
                    } catch (Throwable t) {
                        logger.error("Caught exception while notifying listener onStreamCreated(): ", t);
                    }
                }

            }
        }
    }

    /**
     * Reports when a stream was destroyed event provided by VideoProviderListener interface.
     * 
     * @param streamId the stream ID to be removed.
     * @param isLocalStream whether or not this stream was a local stream.
     */
    public void onStreamDestroyed(int streamId, boolean isLocalStream, 
            VideoConstants.ProfileChangedReasonCore profileChangedReasonCore) {

        // The reason and local flag are forwarded unchanged; this service keeps no per-stream
        // state.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamDestroyed(streamId, isLocalStream, profileChangedReasonCore);
                    } catch (Throwable t) {
                        logger.error("Caught exception while notifying listener onStreamDestroyed(): ", t);
                    }
                }
            }
        }
    }

    /**
     * Reports when a stream was updated event provided by VideoProviderListener interface.
     * 
     * @param streamInfo the video stream information.
     */
    public void onStreamUpdated(VideoStreamInfoCore streamInfo) {

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamUpdated(streamInfo);
                    } catch (Throwable t) {
                        logger.error("Caught exception while notifying listener onStreamUpdated(): ", t);
                    }
                }

            }
        }
    }

    /**
     * Reports when a stream was started event provided by VideoProviderListener interface.
     * 
     * @param streamInfo the video stream information.
     */
    public void onStreamStarted(VideoStreamInfoCore streamInfo) {

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamStarted(streamInfo);
                    } catch (Throwable t) {
                        logger.error("Caught exception while notifying listener onStreamStarted(): ", t);
                    }
                }
            }
        }
    }

    /**
     * Reports when a stream stopped event provided by VideoProviderListener interface.
     * 
     * @param streamInfo the video stream information.
     */
    public void onStreamStopped(VideoStreamInfoCore streamInfo) {

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamStopped(streamInfo);
                    } catch (Throwable t) {
                        logger.error("Caught exception while notifying listener onStreamStopped(): ", t);
                    }
                }
            }
        }
    }

    /**
     * Reports a pending stream receive event provided by VideoProviderListener interface.
     * 
     * @param callRef reference of call in progress.
     */
    public void onStreamPendingReceive(int callRef) {

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onStreamPendingReceive(callRef);
                    } catch (Throwable t) {
                        logger.error(
                                "Caught exception while notifying listener onStreamPendingReceive(): ", t);
                    }
                }
            }
        }
    }

    /**
     * Notifies that remote side has attempted to escalate the call to video event provided by VideoProviderListener interface.
     * 
     * @param callRef reference of call in progress.
     */
    public void onRemoteEscalationReceived(int callRef) {

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof VideoStreamEventsListener) {
                    VideoStreamEventsListener sl = (VideoStreamEventsListener) listeners.get(i);
                    try {
                        sl.onRemoteEscalationReceived(callRef);
                    } catch (Throwable t) {
                        logger.error(
                                "Caught exception while notifying listener onRemoteEscalationReceived(): ", t);
                    }
                }
            }
        }
    }

    @Override
    public Boolean isInitialized() {
        // Reads under initLock so the flag is seen consistently across threads; the boolean is
        // boxed into a Boolean.
        synchronized (initLock) {
            return initialized;
        }
    }

    // set the "initialized" flag and notify listeners
    private void setInitialized(boolean initialized) {
        // The flag is written under initLock, but listener notification happens after the lock is
        // released and on separate threads, so callers return before listeners react.
        logger.info("Video service initialized to " + initialized);
        synchronized (initLock) {
            this.initialized = initialized;
        }
        // Notifies listeners that Video Service has changed its ready state
        notifyVideoServiceReady(initialized);
    }

    @Override
    public void attemptVideoWithHandsetCalls(ClientID clientId, boolean flag) {
        // Stored, persisted and published only on change, with no provider call. Unlike most
        // setters it works before initialization.
        boolean valueChanged = this.attemptVideoWithHandsetCallsFlag != flag;

        if (valueChanged) {
            if (logger.isDebugEnabled()) {
                logger.debug("Setting " + ATTEMPT_VIDEO_WITH_HANDSET_CALLS + " to " + flag);
            }
            this.attemptVideoWithHandsetCallsFlag = flag;
            this.setProperty(ATTEMPT_VIDEO_WITH_HANDSET_CALLS, flag ? "True" : "False");
            synchronized (callbackLock) {
                this.callback.onAttemptVideoWithHandsetCallsChanged(flag);
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug(ATTEMPT_VIDEO_WITH_HANDSET_CALLS + " unchanged: " + flag);
        }
    }

    @Override
    public boolean isAttemptVideoWithHandsetCalls() {
        return this.attemptVideoWithHandsetCallsFlag;
    }

    /**
     * Sets the decode profile level.
     * 
     * @param profileLevel the decode profile level.
     */
    @Override
    public void setDecodeProfileLevel(String profileLevel) throws VideoCoreException {

        // Called by setLowBitRateLevel, which has no guard of its own, so this check is what
        // blocks low-bitrate changes before initialization.
        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            videoProvider.setDecodeProfileLevel(profileLevel);
        } catch (VideoProviderException ex) {
            String message = "Failed to set profile level: ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * Set low bitrate level
     * 
     * @param clientId The ClientID of calling broker.
     * @param lowBitRateLevel
     */
    @Override
    public void setLowBitRateLevel(ClientID clientId, VideoConstants.LowBitRateLevel lowBitRateLevel) {
        // A null level is treated as LOW_BITRATE_OFF, so the stored property and callback always
        // carry a real level.
        if (lowBitRateLevel == null)
            lowBitRateLevel = VideoConstants.LowBitRateLevel.LOW_BITRATE_OFF;
        if (logger.isDebugEnabled()) {
            logger.debug("Setting lowBitRateLevel to " + lowBitRateLevel);
        }
        try {
            // Each level sets a decode profile and a max bandwidth, with null frame size and -1
            // for the other encode arguments. LEVEL_1 gives 1.1 and 64, LEVEL_3 gives 1.3 and 384,
            // LEVEL_4 gives 2.2 and 384, OFF gives 3.1 and -2.
            switch (lowBitRateLevel) {
                case LOW_BITRATE_LEVEL_1:
                    this.setDecodeProfileLevel("1.1");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, 64, -1);
                    break;
                case LOW_BITRATE_LEVEL_2:
                    this.setDecodeProfileLevel("1.2");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, 128, -1);
                    break;
                case LOW_BITRATE_LEVEL_3:
                    this.setDecodeProfileLevel("1.3");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, 384, -1);
                    break;
                case LOW_BITRATE_LEVEL_4:
                    this.setDecodeProfileLevel("2.2");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, 384, -1);
                    break;
                case LOW_BITRATE_LEVEL_5:
                    this.setDecodeProfileLevel("2.2");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, 768, -1);
                    break;
                case LOW_BITRATE_OFF:
                    this.setDecodeProfileLevel("3.1");
                    this.setVideoEncodeParameters(clientId, null, -1, -1, -2, -1);
                    break;
                default:
                    // unknown type, do nothing
                    break;
            }
            // Successfully set the new level; update current state.
            this.lowBitRateLevel = lowBitRateLevel;
            // Reached only after both provider calls succeed. The level is then always persisted,
            // pushed to listeners and published, even when unchanged.
            this.setProperty(LOW_BITRATE_LEVEL, lowBitRateLevel.toString());
            notifyBitRateLevelChange(lowBitRateLevel);
            synchronized (callbackLock) {
                this.callback.onLowBitRateLevelChanged(this.lowBitRateLevel);
            }

        } catch (VideoCoreException e) {
            // Only VideoCoreException is caught. It is logged and rethrown, and the stored level
            // is not updated because the failure came before the assignment.
            logger.warn("Caught exception - Failed to set low bitrate level: ", e);
            throw e;
        }
    }

    // Notifies the low bitrate level listeners that the Low Bitrate changes
    private void notifyBitRateLevelChange(VideoConstants.LowBitRateLevel bitRateLevel) {

        // Every registered listener is called, with no type filter and no per-listener catch; an
        // exception stops the loop and propagates out of setLowBitRateLevel after the level was
        // stored.
        synchronized (listeners) {
            for (VideoEventsListener listener : listeners) {
                listener.videoLowBandWidthSet(bitRateLevel);
            }
        }
    }

    /**
     * Get the current lowbitrate setting
     * 
     */
    @Override
    public VideoConstants.LowBitRateLevel getLowBitRateLevel() {
        return lowBitRateLevel;
    }

    // Read configuration
    private void getConfiguration() {
        // Get local config
        try {
            // Any CoreException while reading local data becomes
            // ServiceInternalErrorCoreException, which aborts subscribe before the subscriber is
            // added.
            LocalUserConfigDataCore localData = _configService.readAllLocalValues(ClientID.VIDEO_SERVICE_CLIENTID);
            processProperties(localData.getData());
        } catch (CoreException ex) {
            throw new ServiceInternalErrorCoreException("Failed to read local user data!", ex);
        }
    }

    private void processProperties(Properties properties) {

        // For each key a blank value keeps the current field. Boolean.parseBoolean accepts "True"
        // in any case and reads any other text as false.
        String value = properties.getProperty(ATTEMPT_VIDEO_WITH_HANDSET_CALLS);
        if (StringUtils.isNotBlank(value)) {
            this.attemptVideoWithHandsetCallsFlag = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of attemptVideoWithHandsetCalls: "
                        + this.attemptVideoWithHandsetCallsFlag);
            }
        }
        value = properties.getProperty(MUTE_VIDEO_ON_ALL_NEW_CALLS);
        if (StringUtils.isNotBlank(value)) {
            this.muteVideoOnAllNewCalls = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of muteVideoOnAllNewCalls: " + this.muteVideoOnAllNewCalls);
            }
        }
        value = properties.getProperty(MUTE_VIDEO_ON_ALL_RESUMED_CALLS);
        if (StringUtils.isNotBlank(value)) {
            this.muteVideoOnAllResumedCalls = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of muteVideoOnAllResumedCalls: "
                        + this.muteVideoOnAllResumedCalls);
            }
        }
        value = properties.getProperty(MUTE_VIDEO_ON_ESCALATION);
        if (StringUtils.isNotBlank(value)) {
            this.muteVideoOnEscalation = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of muteVideoOnEscalation: " + this.muteVideoOnEscalation);
            }
        }
        // An unknown level name falls back to LOW_BITRATE_OFF with a warning instead of failing.
        value = properties.getProperty(LOW_BITRATE_LEVEL);
        if (StringUtils.isNotBlank(value)) {
            try {
                this.lowBitRateLevel = VideoConstants.LowBitRateLevel.valueOf(value);
            } catch (Exception ex) {
                logger.warn("Invalid local setting of lowBitRateLevel: " + value);
                this.lowBitRateLevel = VideoConstants.LowBitRateLevel.LOW_BITRATE_OFF;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of lowBitRateLevel: " + this.lowBitRateLevel);
            }
        }
        value = properties.getProperty(MUTE_VIDEO_ON_AUDIO_MUTE);
        if (StringUtils.isNotBlank(value)) {
            this.muteVideoOnAudioMute = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of muteVideoOnAudioMute: " + this.muteVideoOnAudioMute);
            }
        }
        value = properties.getProperty(STATIC_THROTTLING_ENABLED);
        if (StringUtils.isNotBlank(value)) {
            this.staticThrottlingEnabled = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of staticThrottlingEnabled: " + this.staticThrottlingEnabled);
            }
        }
        value = properties.getProperty(DYNAMIC_THROTTLING_ENABLED);
        if (StringUtils.isNotBlank(value)) {
            this.dynamicThrottlingEnabled = Boolean.parseBoolean(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of dynamicThrottlingEnabled: "
                        + this.dynamicThrottlingEnabled);
            }
        }

        // The cap text is parsed with ProfileLevelCore.valueOf, with no fallback, so a name that
        // is not a constant throws out of subscribe.
        value = properties.getProperty(THROTTLE_ENCODER_CAP);
        if (StringUtils.isNotBlank(value)) {
            this.throttleEncoderCap = VideoConstants.ProfileLevelCore.valueOf(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of throttle encoder cap: " + this.throttleEncoderCap);
            }
        }

        value = properties.getProperty(THROTTLE_DECODER_CAP);
        if (StringUtils.isNotBlank(value)) {
            this.throttleDecoderCap = VideoConstants.ProfileLevelCore.valueOf(value);
            if (logger.isDebugEnabled()) {
                logger.debug("Current setting of throttle decoder cap: " + this.throttleDecoderCap);
            }
        }
    }

    // Set local configuration data (updates or creates local value as required)
    private void setProperty(String key, String value) {
        // Create is tried first. An InvalidParameterCoreException falls back to update, and other
        // failures are only logged, so the in-memory value can differ from the stored one.
        if (_configService != null) {
            try {
                _configService.createLocalValue(ClientID.VIDEO_SERVICE_CLIENTID, key, value);
            } catch (InvalidParameterCoreException ex) {
                try {
                    _configService.updateLocalValue(ClientID.VIDEO_SERVICE_CLIENTID, key, value);
                } catch (InvalidParameterCoreException ex2) {
                    logger.error("Invalid parameter!  Could not update data property: [" + key + "="
                            + value + "]", ex2);
                } catch (CoreException coreEx) {
                    logger.error("Could not update local data: [" + key + "=" + value + "]", coreEx);
                }
            } catch (CoreException coreEx) {
                logger.error("Could not create local data: [" + key + "=" + value + "]", coreEx);
            }
        }
    }

    /**
     * Forwarded to subscribers only; the stream ID and local flag are passed through unchanged.
     */
    public void onRenderVideoFullscreenExited(int streamId, boolean isLocalStream) {
        synchronized (callbackLock) {
            logger.debug("Receive render fullscreen exited event, streamId = " + streamId);

            this.callback.onRenderVideoFullscreenExited(streamId, isLocalStream);
        }
    }

    @Override
    public boolean isMuteVideoOnAudioMute() {
        return muteVideoOnAudioMute;
    }

    @Override
    public void muteVideoOnAllNewCalls(boolean muteVideoOnAllNewCalls) {
        // Same explicit-camera rule as the resumed-calls setter. Passing true never throws, which
        // updateVideoSettings relies on.
        if (isExplicitCameraEnabled && !muteVideoOnAllNewCalls) {
            throw new VideoCoreExplicitCameraEnabledException(
                "Setting muteVideoOnAllNewCalls to false while camera is explicitly enabled by admin.");
        }

        // Unchanged values return early, so no property write or callback occurs; no provider call
        // is made in either case.
        if (this.muteVideoOnAllNewCalls == muteVideoOnAllNewCalls) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                    "No change to the current preference - muteVideoOnAllNewCalls = " + muteVideoOnAllNewCalls);
            }
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Setting " + MUTE_VIDEO_ON_ALL_NEW_CALLS + " to "
                + muteVideoOnAllNewCalls);
        }

        this.muteVideoOnAllNewCalls = muteVideoOnAllNewCalls;
        this.setProperty(MUTE_VIDEO_ON_ALL_NEW_CALLS,
                muteVideoOnAllNewCalls ? "True" : "False");
        synchronized (callbackLock) {
            this.callback.onMuteVideoOnAllNewCallsChanged(this.muteVideoOnAllNewCalls);
        }
    }

    @Override
    public boolean isMuteVideoOnAllNewCalls() {
        return this.muteVideoOnAllNewCalls;
    }

    @Override
    public void muteVideoOnEscalation(boolean muteVideoOnEscalation) {
        // Third of the preferences locked to true while the explicit camera flag is on; false is
        // rejected before any change.
        if (isExplicitCameraEnabled && !muteVideoOnEscalation) {
            throw new VideoCoreExplicitCameraEnabledException(
                    "Setting muteVideoOnEscalation to false while camera is explicitly enabled by admin.");
        }

        if (this.muteVideoOnEscalation == muteVideoOnEscalation) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "No change to the current preference - muteVideoOnEscalation = " + muteVideoOnEscalation);
            }
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Setting " + MUTE_VIDEO_ON_ESCALATION + " to "
                    + muteVideoOnEscalation);
        }

        this.muteVideoOnEscalation = muteVideoOnEscalation;
        this.setProperty(MUTE_VIDEO_ON_ESCALATION,
                muteVideoOnEscalation ? "True" : "False");
        synchronized (callbackLock) {
            this.callback.onMuteVideoOnEscalationChanged(this.muteVideoOnEscalation);
        }
    }

    @Override
    public boolean isMuteVideoOnEscalation() {
        return this.muteVideoOnEscalation;
    }

    public void onConfigurationUpdated(Properties key) {
        LOG.info("Admin config data updated");

        // A null admin update is ignored, and the current settings stay until a later update
        // arrives.
        if (null == key) {
            LOG.info(
                    "Admin configuration data was null at this point. Continuing and waiting for update of data.");
            return;
        }

        updateVideoSettings(key);
    }

    private void updateVideoSettings(Properties key) {
        logger.info("updateVideoSettings");

        // A missing key keeps the previous flag. Once the flag is on, each later update re-applies
        // the forced mute preferences even if the key is absent.
        String explicitCameraEnabledValue = (String) key.get(AdminDataKeys.VIDEO_EXPLICIT_CAMERA_ENABLED);
        if (explicitCameraEnabledValue != null) {
            isExplicitCameraEnabled = Boolean.parseBoolean(explicitCameraEnabledValue);
            if (LOG.isDebugEnabled()) {
                LOG.debug("isExplicitCameraEnabled from registry: " + isExplicitCameraEnabled);
            }
        }

        // Forcing true goes through the public setters, which persist and publish only when a
        // value actually changes and never throw for true.
        if (isExplicitCameraEnabled) {
            LOG.debug("Explicit camera enabled, setting all muteVideo preferences to true.");
            muteVideoOnAllNewCalls(true);
            muteVideoOnAllResumedCalls(true);
            muteVideoOnEscalation(true);
        } else {
            LOG.debug("Explicit camera disabled.");
        }

        boolean wasVideoConfigEnabled = isVideoConfigEnabled;
        String videoEnabledValue = (String) key.get(AdminDataKeys.VIDEO_ENABLED);
        if (videoEnabledValue != null) {
            // A missing or empty value keeps the current admin flag; otherwise the text is parsed
            // as a boolean.
            if (0 < videoEnabledValue.length()) {
                isVideoConfigEnabled = Boolean.parseBoolean(videoEnabledValue);
                LOG.debug("isVideoEnabled updated: " + isVideoConfigEnabled);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("isVideoEnabled from registry: " + isVideoConfigEnabled);
                }
            }
        }
        // Capabilities are republished only when the admin flag flips. The provider is not enabled
        // or disabled here; that happens in onVideoConditionsChanged.
        if (wasVideoConfigEnabled != isVideoConfigEnabled) {
            synchronized (callbackLock) {
                // new video conditions. update caps
                callback.onCapabilitiesUpdated(generateCaps());
            }
        }

        logger.info("updateVideoSettings - done");
    }

    public void onVideoMuted(boolean isMuted) {
        if (logger.isDebugEnabled()) {
            logger.debug("Video mute state changed to " + isMuted);
        }
        // A provider mute change updates the field and then republishes capabilities to
        // subscribers and to capability listeners, swapping MUTE_VIDEO and UNMUTE_VIDEO.
        videoMuted = isMuted;
        synchronized (callbackLock) {
            // callback to pass back new capabilities
            callback.onCapabilitiesUpdated(generateCaps());
        }
        onCapabilitiesUpdated(generateCaps());
    }

    /**
     * @brief Enables/Disables dynamic throttling logic.
     * @param id
     *            - clientId 
     * @param enable
     *            - enabled true/false
     */
    @Override
    public void enableDynamicThrottling(ClientID id,  boolean enable) {
        logger.debug("Enable dynamic throttling " + " - enable=" + enable);
        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            // The provider is called on every request, which lets enableVideo re-push the stored
            // value. Persisting and the callback happen only when the value differs from the
            // field.
            videoProvider.enableDynamicThrottling(enable);
            if (this.dynamicThrottlingEnabled != enable) {
                this.dynamicThrottlingEnabled = enable;

                this.setProperty(DYNAMIC_THROTTLING_ENABLED, enable ? "True" : "False");
                synchronized (callbackLock) {
                    logger.info("Enable dynamic throttling setting has changed to " + enable + " - firing callback.");
                    this.callback.onDynamicThrottlingEnabledChanged(this.dynamicThrottlingEnabled);
                }
            }

        } catch (VideoProviderException ex) {
            String message = "Failed to enable or disable dynamic throttling ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief Enables/Disables static throttling logic.
     * @param id
     *            - clientId 
     * @param enable
     *            - enabled true/false
     */
    @Override
    public void enableStaticThrottling(ClientID id,  boolean enable) {
        logger.debug("Enable static throttling " + " - enable=" + enable);

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            // Same pattern as dynamic throttling: the provider is always called, and the field,
            // stored property and callback change only on a real change.
            videoProvider.enableStaticThrottling(enable);
            if (this.staticThrottlingEnabled != enable) {
                this.staticThrottlingEnabled = enable;
                this.setProperty(STATIC_THROTTLING_ENABLED, enable ? "True" : "False");
                synchronized (callbackLock) {
                    logger.info("Enable static throttling setting has changed to " + enable + " - firing callback.");
                    this.callback.onStaticThrottlingEnabledChanged(this.staticThrottlingEnabled);
                }
            }
        } catch (VideoProviderException ex) {
            String message = "Failed to enable or disable static throttling ";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief Set the Throttle capability of decoder 
     * @param id
     *            - clientId 
     * @param cap
     *            - profile level cap 
     */ 
    @Override
    public void setThrottleDecodeCap(ClientID id, VideoConstants.ProfileLevelCore cap) {
        logger.debug("Set Throttle Decode Cap" + "- new cap =" + cap);

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            // A null cap reaches the provider and then fails at cap.name(), ending as
            // ServiceInternalErrorCoreException after the provider was already called.
            videoProvider.setThrottleDecodeCap(cap);
            if (!this.throttleDecoderCap.equals(cap)) {
                this.throttleDecoderCap = cap;
                this.setProperty(THROTTLE_DECODER_CAP, cap.name());
                synchronized (callbackLock) {
                    logger.debug("Throttle decoder cap setting changed to " + this.throttleDecoderCap + ") - firing callback.");
                    this.callback.onThrottleDecodeCapChanged(cap);
                }
            }
        } catch (VideoProviderException ex) {
            String message = "Failed to set throttle decoder cap.";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief Set the Throttle capability of encoder 
     * @param id
     *            - clientId 
     * @param cap
     *            - profile level cap 
     */    
    @Override
    public void setThrottleEncodeCap(ClientID id, VideoConstants.ProfileLevelCore cap) {
        logger.debug("Set Throttle Encode Cap" + "- new cap =" + cap);

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }
        try {
            // Mirror of the decode cap setter: the provider is always updated, while storage and
            // the callback depend on equals against the current cap.
            videoProvider.setThrottleEncodeCap(cap);

            if (!this.throttleEncoderCap.equals(cap)) {
                this.throttleEncoderCap = cap;
                this.setProperty(THROTTLE_ENCODER_CAP, cap.name());
                synchronized (callbackLock) {
                    logger.debug("Throttle encoder cap setting changed to " + this.throttleEncoderCap + ") - firing callback.");
                    this.callback.onThrottleEncodeCapChanged(cap);
                }
            }
        } catch (VideoProviderException ex) {
            String message = "Failed to set throttle encoder cap.";
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief Play a video file as video stream 
     * @param id
     *            - clientId 
     * @param streamId
     *            - stream ID 
     * @param strFilename
     *            - File name to be played as video stream
     * @param bLoop
     *            - Play the file as looped 
     */
    @Override
    public void playVideoAsStream(ClientID id, int streamId, String strFilename, boolean bLoop) {
        logger.debug("Play video file =" + strFilename + " as Stream " + streamId + "; loopPlayback="
                + bLoop);

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            // The file name and loop flag are passed as given; the client ID is used only for
            // logging context.
            videoProvider.playVideoAsStream(streamId, strFilename, bLoop);
        } catch (VideoProviderException ex) {
            String message = "Failed to play video as stream " + streamId;
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

    /**
     * @brief record video from a video stream
     * @param id
     *            - clientId 
     * @param streamId
     *            - stream ID 
     * @param strFilename
     *            - File name to record the video stream to
     */
    @Override
    public void recordVideoFromStream(ClientID id, int streamId, String strFilename) {
        logger.debug("Record video from stream " + streamId + " to file " + strFilename);

        if (!this.isInitialized()) {
            throw new ServiceNotInitializedCoreException();
        }

        try {
            // The stream ID and target file are passed as given; failures name the stream in the
            // message.
            videoProvider.recordVideoFromStream(streamId, strFilename);
        } catch (VideoProviderException ex) {
            String message = "Failed to record video from stream " + streamId;
            logger.error(message, ex);
            VideoCoreException vce = createVideoCoreException(ex, message);
            throw vce;
        } catch (Exception e) {
            throw new ServiceInternalErrorCoreException(e.getMessage(), e);
        }
    }

	/**
	 * Notifies all listeners of the Video Service readiness state, each on its own thread.
	 */
	private void notifyVideoServiceReady(boolean isReady) {
		synchronized (listeners) {
			for (final VideoEventsListener listener : listeners) {
				// A new thread per listener means listeners cannot block the caller, but their
				// order is not fixed. A ready and a not-ready notification sent close together may
				// arrive in either order.
				new Thread("VideoEventsNotification") {

					@Override
					public void run() {
						listener.videoServiceReady(isReady);
					}
				}.start();
			}
		}
	}

	/**
	 * Returns the admin flag alone, without the phone config check that isVideoEnabled adds.
	 */
	public Boolean isVideoConfigEnabled() {
		logger.info("isVideoConfigEnabled: " + isVideoConfigEnabled);
		return this.isVideoConfigEnabled;
	}

	@Override
	public void onPhoneConfigAvailable(PhoneConfig config) {
		// Both phone events re-evaluate video without forcing a phone config refetch, so the
		// failure latch in getPhoneConfig stays as it is.
		onVideoConditionsChanged(false);
	}

	@Override
	public void onPhoneModeChange(PhoneModeCore phoneMode) {
		onVideoConditionsChanged(false);
	}

	@Override
	public void onVideoConditionsChanged(boolean isPhoneXMLUpdateRequired) {
		logger.info("onVideoConditionsChanged. updating caps");
		
		// if not initialized, just return and we will handle later in initialize()
		if (!isInitialized()) {
			// Before initialization nothing happens here; initialize makes the same enable or
			// disable decision later.
			return;
		}
		
		// A true argument clears the failure latch and refetches the phone config before the
		// capability and enable checks read it.
		getPhoneConfig(isPhoneXMLUpdateRequired);
		synchronized (callbackLock) {
			logger.debug("new video conditions. updating caps");
			callback.onCapabilitiesUpdated(generateCaps());
		}
		onCapabilitiesUpdated(generateCaps());
		// Each call re-runs enableVideo in full when allowed, which reinitialises the provider and
		// resets the mute, pause and disabled state, or destroys the provider otherwise.
		if (isVideoEnabled() && isPhoneVideoEnabled()) {
			enableVideo(ClientID.VIDEO_SERVICE_CLIENTID);
		} else {
			disableVideo();
		}
	}

	/**
	 * Return a list of capabilities
	 * 
	 */
	public List<VideoServiceCapabilities> getCapabilities() {
		// Public access to the same list that is published, computed on demand from current state.
		return generateCaps();
	}	
	
	/**
	 * 	Get the phone mode currently running in
	 * @return mode  Softphone, Deskphone or Unknown
	 */
	protected PhoneModeCore getPhoneMode() {
		// Guards against a null mode so callers can always call toString on the result.
		if (phoneMode==null) {
			return PhoneModeCore.Unknown;
		}
		return phoneMode;		
	}
	
	/**
	 * set the phone mode
	 * @param newphoneMode SOFTPHONE_MODE  or DESKPHONE_MODE  String
	 */
	protected void setPhoneMode(String newphoneMode)	{
		
		// A non-empty mode is matched ignoring case: softphone or deskphone, anything else
		// Unknown. An empty or null mode falls back to the admin startup key, where only the value
		// "1" selects Deskphone.
		if (StringUtils.isNotEmpty(newphoneMode)) {
			if (0 == newphoneMode.compareToIgnoreCase(SOFTPHONE_MODE)) {
				phoneMode = PhoneModeCore.Softphone;
			} else if (0 == newphoneMode.compareToIgnoreCase(DESKPHONE_MODE)) {
				phoneMode = PhoneModeCore.Deskphone;
			} else {
				phoneMode = PhoneModeCore.Unknown;
			}
		} 
		else {
			String csfStartupMode = _configService.readAdminValue(
					ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.DESKPHONE_STARTUP_MODE);
			if (StringUtils.isNotEmpty(csfStartupMode) &&
					StringUtils.equals(csfStartupMode, "1")) {
				phoneMode = PhoneModeCore.Deskphone;
			} else {
				phoneMode = PhoneModeCore.Unknown;
			}
		}
	}	
}
