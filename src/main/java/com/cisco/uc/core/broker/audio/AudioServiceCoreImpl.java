/*
 * Implements the audio service core on top of a native MediaTermination provider: volumes, mute,
 * device selection, tuning settings, tones, file playback and call-driven state. init() starts a
 * daemon thread that obtains and initializes the provider, loads devices and default tuning,
 * registers for USB, audio and log-level callbacks, then opens initLatch; subscribe waits on that
 * latch before building a snapshot. Client-facing changes go out through a PublisherProxy-backed
 * callback under callbackLock, and caps changes also reach locally registered listeners. Call
 * events fill a call-id map that drives the in-use flag, mute caps, restoration of default volumes
 * and deferred low-bandwidth updates. USB plug and unplug events poll for the device with timed
 * waits and can switch the selected microphone, speaker and ringer.
 */
package com.cisco.uc.core.broker.audio;

import cip.mmgr.MediaTermination;
import cip.mmgr.MediaTerminationStatus;
import cip.mmgr.ToneDirection;
import cip.mmgr.ToneType;
import cip.mmgr.USBAudioListener;
import cip.mmgr.USBAudioNotifier;
import cip.mmgr.audiosettings.AudioListener;
import cip.mmgr.audiosettings.AudioNotifier;
import cip.mmgr.audiosettings.AudioSettings;
import cip.mmgr.audiosettings.NSMode;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlayback;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackBean;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackType;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.system.LogLevelChangeListener;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.audio.AudioTuningSettingException;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.system.LogLevelCore;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

/**
 * Registers itself, from AudioInitThread, with the USB notifier, the provider's audio notifier and
 * the system service's log-level listeners. Where the code here holds more than one lock, the
 * object monitor is taken first, then callbackLock, then m_listeners; new nested locking should
 * keep that order.
 */
public class AudioServiceCoreImpl extends AbstractAudioServiceCore implements USBAudioListener, AudioListener, LogLevelChangeListener {
    /**
     * Message fragments reused by the log lines and exception texts of the volume, rolloff, tuning
     * and device methods below.
     */
    private static final String SETTING_ = "Setting ";
    private static final String __REQUESTED_ROLLOFF_SETTING_OF_ = ".  Requested rolloff setting of ";
    private static final String INVALID_AUDIO_SETTINGS_OBJECT = "Invalid audio settings object!";
    private static final String ENABLE__ = " enable = ";
    private static final String PERIOD = ".";
    private static final String __REQUESTED_VOLUME_SETTING_OF_ = ".  Requested volume setting of ";
    private static final String ROLLOFF = "rolloff";
    private static final String ROLLOFF_OF__0_IS_NOT_ALLOWED = "Rolloff of < 0 is not allowed.";
    private static final String ROLLOFF_OF__10_IS_NOT_ALLOWED = "Rolloff of > 10 is not allowed.";
    private static final String VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED = "Volume level of < 0 is not allowed.";
    private static final String CALL_ = "Call ";
    private static final String _CLIENT_ID__ = ". Client id = ";
    private static final String NORMALIZED_VOLUME_TO_ = "Normalized volume to ";
    private static final String SET_CURRENT_INPUT_VOLUME_FAILED_REASON__ = "Set current input volume failed, reason = ";
    private static final String INVALID_MODE_CONVERSION__MODE__ = "Invalid mode conversion!  mode = ";
    private static final String SET_LOW_BANDWIDTH_MODE_FAILED_REASON__ = "Set low bandwidth mode failed, reason = ";
    private static final String LEVEL = "level";
    private static final String AUDIODEVICECORE_PASSED_IN_IS_IMPROPERLY_FO = "AudioDeviceCore passed in is improperly formed.";

    private static final Logger LOGGER = Logger.getLogger("AudioService");

    /**
     * Directory handed to MediaTermination.getInstance when the init thread creates the provider.
     */
    private static final String TRACE_DIR = FileUtilities.cscLogDirectory;

    // Default name for audio device driver, which can be loaded once the device is plugged in.
    private static final String DEFAULT_DEVICE_DRIVER_NAME = "USB Audio Device";

    /**
     * Upper clamp used by normalizeVolume; a request of 300 is stored and sent to the provider as
     * 255.
     */
    private static final int MAX_VOLUME_SETTING = 255;

    /**
     * Sentinel for the cached defaults: -1 means no client has set a default, and onCallTerminated
     * restores a default only when it is 0 or more.
     */
    private static final int DEFAULT_VOLUME_SETTING = -1;
    /**
     * Serializes init() so only one caller flips _initialized, creates the latch and starts the
     * init thread.
     */
    private final Object initLock = new Object();
    /**
     * Held around the callback calls made in this class so events from different threads do not
     * interleave; refresh depends on it to keep filterNextPublish and its snapshot together.
     */
    private final Object callbackLock = new Object();
    /**
     * publisher and callback are two views of the one proxy object built in the constructor, so
     * subscriber changes and published events act on the same object.
     */
    private Publisher publisher;
    private AudioServiceCallback callback;
    
    /**
     * Read once, by setAutomaticDeviceSelectionMode inside init(), so it must be injected before
     * init() for the admin key to take effect.
     */
    private ConfigServiceCore m_configSvc;
    //Need this object for LogLevelChange Notifications
    private SystemServiceCore m_systemServiceCore;

    /**
     * Native provider; null until AudioInitThread assigns it, so methods that use it directly need
     * init to have finished, which is why subscribe first waits on initLatch.
     */
    private MediaTermination m_mtProvider;
    // released once the asynchronous init thread has finished
    private CountDownLatch initLatch;

    // muted will store the state of whether the microphone is muted.
    private boolean muted;
    
    /**
     * Local caps listeners, guarded by the list's own monitor; addAudioServiceCapsListener ignores
     * an instance that is already present.
     */
    private final List<AudioServiceCapsListener> m_listeners = new ArrayList<AudioServiceCapsListener>();

    // default volume settings.
    private int m_defaultInputVolume = DEFAULT_VOLUME_SETTING;
    /**
     * Like m_defaultInputVolume above, stays at DEFAULT_VOLUME_SETTING until a client sets it; the
     * stored value is clamped to 0..255 and is applied at once when no call holds the microphone,
     * otherwise when the last tracked call ends.
     */
    private int m_defaultOutputVolume = DEFAULT_VOLUME_SETTING;

    // inUse will store the current state of the microphone (are we in a call).
    private boolean m_inUse;

    // m_usbNotifier handles detecting USB events.
    private USBAudioNotifier m_usbNotifier;

    /**
     * Holds the device lists and the current microphone, speaker and ringer selection; it receives
     * the provider from AudioInitThread before devices are initialized.
     */
    private AudioDeviceManager m_deviceMgr;
    // Used for async notifications.
    private AudioNotifier m_audioNotifier;
    // phoneEvents will map Call IDs to Call Info objects for tracking events from the Phone API.
    private Map<String, CallInfo> phoneEvents = Collections.synchronizedMap(new HashMap<String, CallInfo>());
    /**
     * Its loadRegistryAudioSettings runs after initializeOptimalAudioSettings, so stored registry
     * values override the defaults in the fields below.
     */
    private AudioSettingConfiguration m_audioConfig;    // audio settings delegate/configuration helper
    private boolean m_agcDefaultStatus = true;           // hard-coded default for AGC status
    /**
     * These defaults are pushed to the engine by initializeOptimalAudioSettings during init. Only
     * the four status flags and the AGC type have setters; the remaining mode, type and
     * attenuation values keep the values assigned here.
     */
    private int m_agcDefaultType = AGCModesCore.STANDALONE_DIGITAL.getValue();
    private boolean m_nsDefaultStatus = true;           // hard-coded default for Noise Suppression status
    private int m_nsDefaultMode = 0;
    private boolean m_vadDefaultStatus = true;           // hard-coded default for VAD status
    private int m_vadDefaultMode = 0;
    private boolean m_ecDefaultStatus = true;           // hard-coded default for EC status
    /**
     * Sent together with m_ecDefaultMode and m_ecDefaultAttn in a single mtSetECSettings call.
     */
    private int m_ecDefaultType = 3;
    private int m_ecDefaultMode = 0;
    private int m_ecDefaultAttn = 0;
    /**
     * Preferred device names used when a device is plugged in. Each is overwritten by its
     * setPreferred method, or filled by the first setAudioInputDevice, setAudioOutputDevice or
     * setRingerDevice call made while it is still null; later device changes leave it as it is.
     */
    private String _preferredMicrophone;
    private String _preferredSpeaker;
    private String _preferredRinger;

    /**
     * Needed by playAudioFile; any failure there, including a factory that was never injected, is
     * rethrown as ServiceInternalErrorCoreException.
     */
    private FilePlaybackFactory _filePlaybackFactory;

    // LOW BANDWIDTH MODE - the last value set by setLowBandwidthMode(). It is applied to the audio engine through
    // mtUseLowBandwidthCodecOnly() when there are no active calls.
    private boolean lowBandwidthMode;

    /**
     * Set when setLowBandwidthMode arrives while phoneEvents holds a call; onCallTerminated
     * applies lowBandwidthMode and clears the flag once the map becomes empty.
     */
    private boolean lowBandwidthModeUpdatePending;

    // Upper limit for the low frequency rolloff of the audio engine
    private static final int LOW_FREQ_ROLLOF_LIMIT = 10;

    /**
     * Gates device switching in findPluggedInDevice; starts true and may be replaced from the
     * admin key during init().
     */
    private boolean isAutomaticDeviceSelectionMode = true;
    /**
     * Ceiling of the plug-in back-off, in milliseconds: the delay doubles from T1, and the loop in
     * onDevicePlugged ends once the doubled delay passes 32000.
     */
    final static long MAX_TIMER = 32000;
    /**
     * 500 ms: the first plug-in retry delay and the fixed poll interval of onDeviceUnplugged.
     */
    final static long T1 = 500;

    /**
     * Creates an instance of the Audio Service.
     */
    public AudioServiceCoreImpl() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Entering AudioServiceCoreImpl()");
        }
        // Only in-memory helpers are built here; the native provider is created later by
        // AudioInitThread, so provider-backed methods cannot be used until init() has run and its
        // latch has opened.
        m_deviceMgr = new AudioDeviceManager();
        // PublisherProxy builds one object implementing AudioServiceCallback, with this service
        // passed in; the cast on the next line reuses that same object as the Publisher.
        callback = (AudioServiceCallback) PublisherProxy.newInstance(AudioServiceCallback.class, this);
        publisher = (Publisher) callback;
        // Used only by the init thread, which asks it to load stored settings into this service
        // after the optimal defaults are applied.
        m_audioConfig = new AudioSettingConfiguration();
    }

    /**
     * Idempotent under initLock: the first call marks _initialized, reads the automatic-selection
     * admin key, creates a fresh latch and starts the init thread; later calls return at the check
     * below until destroy() clears the flag. The caller is not blocked, so code that needs the
     * provider waits through waitForAudioServiceToInit.
     */
    @Override
    public void init() {
        synchronized (initLock) {
            // DO NOT REMOVE!!!! UNLESS YOU ELIMINATE super._initialized;
            super.init();

            // The diagnostic context pushed here is popped at the end of the block, after the
            // thread has started.
            NDC.push("init");
            LOG.info(LoggingUtility.serviceInitializedOperationLog());

            if (_initialized) {
                LOGGER.debug("already initialized!");
                return;
            }

            _initialized = true;
            // Created before the thread starts so the thread's finally block always has a latch to
            // count down, and waiters that call in after init() find it.
            initLatch = new CountDownLatch(1);
            // Needs setConfigService to have been called already; without a config service the
            // default value true is kept.
            setAutomaticDeviceSelectionMode();
            AudioInitThread initThread = new AudioInitThread(); // asynchronous init so startup doesn't stall
            // Daemon, so this thread does not keep the JVM running at shutdown.
            initThread.setDaemon(true);
            initThread.start();

            NDC.pop();
        }
    }

    /**
     * Required before init: the init thread registers for log-level changes through it, the device
     * setters ask it whether a caller is the primary client, and destroy() unregisters through it.
     */
    public void setSystemServiceCore(SystemServiceCore systemServiceCore) {
        m_systemServiceCore = systemServiceCore;
    }

    /**
     * Sets the configuration service delegate that is used by the Audio Service to read and save values to config.
     * 
     * @param configService the config service delegate to use
     */
    public void setConfigService(ConfigServiceCore configService) {
        this.m_configSvc = configService;
    }

    /**
     * Sets a file playback impl factory.
     * 
     * @param filePlaybackFactory
     */
    public void setFilePlaybackFactory(FilePlaybackFactory filePlaybackFactory) {
        this._filePlaybackFactory = filePlaybackFactory;
    }


     /**
      * Sets the default status of AGC capability.
      * default status = enabled.
      *
      * @param value status value to set
      */
    public void setAudioAGCDefaultStatus(boolean value) {
        LOGGER.debug("Spring default value for AGC Status = " + value);
        // Only stored here; the value reaches the engine when initializeOptimalAudioSettings runs
        // on the init thread, so a change made after init has no effect until init runs again. The
        // other default setters below behave the same way.
        m_agcDefaultStatus = value;
    }

    /**
     * Sets the default type for the AGC capability.
     * default Type = STANDALONE_DIGITAL.
     *
     * @param value mode value to set
     */
    public void setAudioAGCDefaultType(int value) {
        LOGGER.debug("Spring default value for AGC Type = " + value);
        m_agcDefaultType = value;
    }

    /**
     * Sets the default status of Noise Suppression capability.
     * default status = enabled.
     *
     * @param value status value to set
     */
    public void setAudioNSDefaultStatus(boolean value) {
        LOGGER.debug("Spring default value for NS Status = " + value);
        m_nsDefaultStatus = value;
    }

    /**
     * Sets the default status of VAD capability.
     * default status = enabled.
     *
     * @param value status value to set
     */
    public void setAudioVADDefaultStatus(boolean value) {
        LOGGER.debug("Spring default value for VAD Status = " + value);
        m_vadDefaultStatus = value;
    }

    /**
     * Sets the default status of EC capability.
     * default status = enabled.
     *
     * @param value status value to set
     */
    public void setAudioECDefaultStatus(boolean value) {
        LOGGER.debug("Spring default value for EC Status = " + value);
        m_ecDefaultStatus = value;
    }

    /**
     * Undoes init: stops log-level and audio-engine callbacks, terminates the provider, then
     * clears _initialized so a later init() starts a new init thread. The provider reference,
     * cached volumes and device selection are kept.
     */
    @Override
    public void destroy() {
        super.destroy();
        m_systemServiceCore.removeLogLevelChangeListener(this);
        if (m_audioNotifier != null) {
            m_audioNotifier.removeListener(this);
        }
        if (m_mtProvider != null) {
            m_mtProvider.term();
        }

        _initialized = false;
        LOG.info(LoggingUtility.serviceDestroyedOperationLog());
    }

    /**
     * Returns the config service object.
     * 
     * @return The ConfigService object
     */
    ConfigServiceCore getConfigService() {
        return m_configSvc;
    }

    /**
     * Returns the audio provider object.
     * 
     * @return The media provider object
     */
    MediaTermination getMTProvider() {
        return m_mtProvider;
    }

    /**
     * Returns the audio settings object.
     * @return The audio settings object.
     */
    AudioSettings getAudioSettings() {
        // Returns null while the provider is absent, either before the init thread assigns it or
        // when getInstance gave null; the rolloff setters and the two settings helpers check for
        // that case and log it.
        if (null == m_mtProvider) {
            return null;
        }
        return m_mtProvider.getAudioSettings();
    }

    // *** Internal utility functions

    /**
     * checkRolloffValues will verify that the requested rolloff value is within the predefined min / max range. If an
     * invalid value is detected, then an exception will be thrown.
     * @param rolloff The hp rolloff value.
     */
    private void checkRolloffValues(int rolloff) throws InvalidParameterCoreException {
        // Accepts 0..LOW_FREQ_ROLLOF_LIMIT inclusive: 10 passes, while 11 or -1 throw
        // InvalidParameterCoreException naming the parameter and the rejected value.
        if (rolloff < 0) {
            throw new InvalidParameterCoreException(ROLLOFF, Integer.toString(rolloff), ROLLOFF_OF__0_IS_NOT_ALLOWED); //$POL001
        }
        if (rolloff > LOW_FREQ_ROLLOF_LIMIT) {
            throw new InvalidParameterCoreException(ROLLOFF, Integer.toString(rolloff), ROLLOFF_OF__10_IS_NOT_ALLOWED); //$POL001
        }
    }

    /**
     * generateCaps will generate the current list of audio caps.
     * @return Linked List of Audio Capabilities.
     */
    private synchronized List<AudioServiceCapabilities> generateCaps() {
        // Builds caps from the flags alone for snapshots: an empty list when no call holds the
        // microphone, otherwise exactly one of UNMUTE (muted) or MUTE (unmuted). Unlike updateCaps
        // it does not consider hold state or whether a microphone is selected.
        ArrayList<AudioServiceCapabilities> caps = new ArrayList<AudioServiceCapabilities>();
        if (m_inUse && muted) {
            caps.add(AudioServiceCapabilities.UNMUTE);
        }
        if (m_inUse && !muted) {
            caps.add(AudioServiceCapabilities.MUTE);
        }
        return caps;
    }

    /**
     * Helper function to normalize incoming volume settings to go between 0 and MAX_VOLUME_SETTING.
     */
    private int normalizeVolume(int level) {
        // Clamps into 0..MAX_VOLUME_SETTING and logs only when it changes the value: -5 becomes 0,
        // 300 becomes 255, and 128 is returned unchanged.
        int normalizedLevel = level;
        if (level < 0) {
            normalizedLevel = 0;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(NORMALIZED_VOLUME_TO_ + normalizedLevel); // $NON-NLS-1$
            }
        }
        if (level > MAX_VOLUME_SETTING) {
            normalizedLevel = MAX_VOLUME_SETTING;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(NORMALIZED_VOLUME_TO_ + normalizedLevel); // $NON-NLS-1$
            }
        }
        return normalizedLevel;
    }

    public void audioDeviceCoreChangeUnsubscribe(ClientID clientID) {
        // Only logs a warning; no subscription state is touched.
        LOG.warn("Not supported yet.");
    }

    public void onConfigChange(AudioDeviceCore configData) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Entering onConfigChange"); // $NON-NLS-1$
        }
        // Only logs the device received; nothing else in this class reacts to it.
        if (null != configData && LOGGER.isDebugEnabled()) {
            LOGGER.debug("AudioDeviceCore listener picked up audio device change notification : " // $NON-NLS-1$
                    + configData.toString());
        }
    }

    /**
     * Rejects negatives, clamps above 255, sends the level to the provider and publishes
     * onCurrentInputVolumeChanged only on MT_STATUS_OK. Other statuses are logged and not thrown,
     * so the caller gets no failure signal.
     */
    @Override
    public void setCurrentInputVolume(ClientID clientID, int level) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setCurrentInputVolume request from " + clientID + __REQUESTED_VOLUME_SETTING_OF_ // $NON-NLS-1$
                    + level);
        }
        if (level < 0) {
            throw new InvalidParameterCoreException(LEVEL, Integer.toString(level), VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED); //$POL001
        }
        int normalizedLevel = normalizeVolume(level);

        MediaTerminationStatus status = m_mtProvider.mtSetInputVolume(normalizedLevel);
        if (status == MediaTerminationStatus.MT_STATUS_OK) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Current input volume changed to " + ((Integer) normalizedLevel).toString() + _CLIENT_ID__ //$POL001
                        + clientID);
            }
            // The event carries the clamped level, not the requested one, so a request of 300 is
            // published as 255.
            synchronized (callbackLock) {
                callback.onCurrentInputVolumeChanged(normalizedLevel);
            }
        } else {
            LOGGER.error(SET_CURRENT_INPUT_VOLUME_FAILED_REASON__ + status.toString());
        }
    }

    /**
     * Caches the clamped default and publishes it, then, with no call holding the microphone,
     * applies it as the current volume. During a call it waits until onCallTerminated sees the
     * last call end. Example: level 400 caches 255 and, when idle, also sets the current input
     * volume to 255.
     */
    @Override
    public void setDefaultInputVolume(ClientID clientID, int level) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setDefaultInputVolume request from " + clientID + __REQUESTED_VOLUME_SETTING_OF_ // $NON-NLS-1$
                    + level);
        }
        if (level < 0) {
            throw new InvalidParameterCoreException(LEVEL, Integer.toString(level), VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED); //$POL001
        }

        m_defaultInputVolume = normalizeVolume(level); // save default value

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Default input volume changed to " + ((Integer) m_defaultInputVolume).toString() + _CLIENT_ID__ //$POL001
                    + clientID);
        }

        // Published before the immediate apply below, so when idle subscribers see the default
        // change first and then a current-volume change.
        synchronized (callbackLock) {
            callback.onDefaultInputVolumeChanged(m_defaultInputVolume);
        }

        if (!m_inUse) { // If not in a call, immediately set
            setCurrentInputVolume(clientID, m_defaultInputVolume);
        }
    }

    /**
     * Same flow as setDefaultInputVolume, using the output cache and setCurrentOutputVolume.
     */
    @Override
    public void setDefaultOutputVolume(ClientID clientID, int level) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setDefaultOutputVolume request from " + clientID + __REQUESTED_VOLUME_SETTING_OF_ // $NON-NLS-1$
                    + level);
        }
        if (level < 0) {
            throw new InvalidParameterCoreException(LEVEL, Integer.toString(level), VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED); //$POL001
        }
        m_defaultOutputVolume = normalizeVolume(level); // save default value

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Default output volume changed to " + ((Integer) m_defaultOutputVolume).toString() + _CLIENT_ID__ //$POL001
                    + clientID);
        }

        synchronized (callbackLock) {
            callback.onDefaultOutputVolumeChanged(m_defaultOutputVolume);
        }

        if (!m_inUse) { // If not in a call, immediately set
            setCurrentOutputVolume(clientID, m_defaultOutputVolume);
        }
    }

    /**
     * Mirrors setCurrentInputVolume for the output path; onCallTerminated also calls it to restore
     * the cached output default once no calls remain.
     */
    @Override
    public void setCurrentOutputVolume(ClientID clientID, int level) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setCurrentOutputVolume request from " + clientID + __REQUESTED_VOLUME_SETTING_OF_ // $NON-NLS-1$
                    + level);
        }
        if (level < 0) {
            throw new InvalidParameterCoreException(LEVEL, Integer.toString(level), VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED); //$POL001
        }

        int normalizedLevel = normalizeVolume(level);

        MediaTerminationStatus status = m_mtProvider.mtSetOutputVolume(normalizedLevel);
        if (status == MediaTerminationStatus.MT_STATUS_OK) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Current output volume changed to " + ((Integer) normalizedLevel).toString() + _CLIENT_ID__ //$POL001
                        + clientID);
            }
            synchronized (callbackLock) {
                callback.onCurrentOutputVolumeChanged(normalizedLevel);
            }
        } else {
            LOGGER.error("Set current output volume failed, reason = " + status.toString());
        }
    }

    /**
     * The settings-object check runs before the range check, so with no provider an out-of-range
     * value is logged as an invalid settings object rather than rejected. Engine failures are
     * logged and not thrown.
     */
    @Override
    public void setInputLowFreqRolloff(ClientID clientID, int rolloff) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setInputLowFreqRolloff request from " + clientID //$NON-NLS-1$
                    + __REQUESTED_ROLLOFF_SETTING_OF_ + rolloff); 
        }

        // Obtain audio settings object
        AudioSettings audioSettings = getAudioSettings();
        if (audioSettings == null) {
            LOGGER.error(INVALID_AUDIO_SETTINGS_OBJECT);
            return;
        }

        // Throws before anything reaches the engine, so an invalid rolloff leaves the current
        // setting unchanged.
        checkRolloffValues(rolloff);

        MediaTerminationStatus status = audioSettings.mtSetInputLowFreqRolloff(rolloff);
        if (status == MediaTerminationStatus.MT_STATUS_OK) {
            LOGGER.debug("Input rolloff changed to " + ((Integer) rolloff).toString() + _CLIENT_ID__ + clientID); //$POL001
        } else {
            LOGGER.error("Set input rolloff failed, reason = " + status.toString());
        }

    }

    /**
     * Same order of checks and same error handling as setInputLowFreqRolloff, applied to the
     * output path.
     */
    @Override
    public void setOutputLowFreqRolloff(ClientID clientID, int rolloff) {
        LOGGER.debug("Received setOutputLowFreqRolloff request from " + clientID //$NON-NLS-1$
                + __REQUESTED_ROLLOFF_SETTING_OF_ + rolloff);

        // Obtain audio settings object
        AudioSettings audioSettings = getAudioSettings();
        if (audioSettings == null) {
            LOGGER.error(INVALID_AUDIO_SETTINGS_OBJECT);
            return;
        }

        checkRolloffValues(rolloff);

        MediaTerminationStatus status = audioSettings.mtSetOutputLowFreqRolloff(rolloff);
        if (status == MediaTerminationStatus.MT_STATUS_OK) {
            LOGGER.debug("Output rolloff changed to " + ((Integer) rolloff).toString() + _CLIENT_ID__ + clientID); //$POL001
        } else {
            LOGGER.error("Set output rolloff failed, reason = " + status.toString());
        }

    }

    /**
     * Unlike the other volume setters, a negative level raises ServiceInternalErrorCoreException
     * instead of InvalidParameterCoreException. No ringer default is cached, so the value only
     * reaches the provider and the onRingerVolumeChanged event.
     */
    @Override
    public void setRingerVolume(ClientID clientID, int level) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setRingerVolume request from " + clientID + __REQUESTED_VOLUME_SETTING_OF_ // $NON-NLS-1$
                    + level);
        }
        if (level < 0) {
            throw new ServiceInternalErrorCoreException(VOLUME_LEVEL_OF__0_IS_NOT_ALLOWED); //$POL001
        }

        int normalizedLevel = normalizeVolume(level);

        MediaTerminationStatus status = m_mtProvider.mtSetRingerVolume(normalizedLevel);
        if (status == MediaTerminationStatus.MT_STATUS_OK) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Ringer volume changed to " + ((Integer) normalizedLevel).toString() + _CLIENT_ID__ //$POL001
                        + clientID);
            }
            synchronized (callbackLock) {
                callback.onRingerVolumeChanged(normalizedLevel);
            }
        } else {
            LOGGER.error("Set ringer volume failed, reason = " + status.toString());
        }
    }

    /**
     * Allowed only while a call holds the microphone; when already muted it does nothing and
     * publishes nothing. On a non-OK provider status it throws before the muted flag changes.
     */
    @Override
    public synchronized void mute(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received mute request from " + clientId + PERIOD); //$POL001
        }
        // Check call state. If no active call, throw out.
        if (!m_inUse) {
            throw new ServiceInternalErrorCoreException("Mute state is not allowed when the microphone is not in use."); //$POL001
        }
        if (!muted) {
            MediaTerminationStatus status = m_mtProvider.mtMute(true);
            if (status != MediaTerminationStatus.MT_STATUS_OK) {
                throw new ServiceInternalErrorCoreException(status.toString());
            }
            // Set only after the provider accepted the mute, so the flag and the engine agree even
            // when the call above fails.
            muted = true;
            // The status of the tone request is not checked; a tone failure does not undo the
            // mute.
            m_mtProvider.mtStartTone(ToneType.MUTE_ON_TONE, ToneDirection.PCM);
            synchronized (callbackLock) {
                callback.onMuteStateChanged(true);
                updateCaps(true);
            }
        }

    }

    /**
     * Takes the object monitor so a hold event publishes caps consistently with mute and unmute.
     * Passing false drops MUTE while unmuted but still offers UNMUTE when muted.
     */
    private synchronized void updateCapsWithNoMute() {
        updateCaps(false);
    }

    /**
     * Has no in-call check, so onCallTerminated can use it after clearing m_inUse; when not muted
     * it does nothing. After a successful unmute the caps published through updateCaps follow
     * m_inUse, so they are an empty list when called from onCallTerminated.
     */
    @Override
    public synchronized void unmute(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received unmute request from " + clientId + PERIOD); //$POL001
        }
        if (muted) {
            MediaTerminationStatus status = m_mtProvider.mtMute(false);
            if (status != MediaTerminationStatus.MT_STATUS_OK) {
                throw new ServiceInternalErrorCoreException(status.toString());
            }
            muted = false;

            m_mtProvider.mtStartTone(ToneType.MUTE_OFF_TONE, ToneDirection.PCM);
            synchronized (callbackLock) {
                callback.onMuteStateChanged(false);
                updateCaps(true);
            }
        }

    }

    /**
     * Blocks until AudioInitThread's finally block counts the latch down, which happens whether
     * init succeeded or threw. Interruption is turned into ServiceInternalErrorCoreException.
     * init() must have run first, since the latch is created there.
     */
    @Override
    public void waitForAudioServiceToInit() {
        // wait until the init thread has released the latch
        try {
            initLatch.await();
        } catch (InterruptedException e) {
            throw new ServiceInternalErrorCoreException("AudioService init interrupted."); //$POL001
        }

    }

    /**
     * Waits for init so the provider exists, builds the snapshot and caps before taking
     * callbackLock, then registers the client and publishes the snapshot with the current device
     * lists in one callbackLock block, so no other event from this class is published between the
     * two.
     */
    @Override
    public void subscribe(ClientID clientID) {

        LOGGER.info("Received subscribe request from " + clientID);
        waitForAudioServiceToInit();

        AudioSettingsCore snapshot = generateSnapshot();
        List<AudioServiceCapabilities> caps = generateCaps();

        synchronized (callbackLock) {
            // Registration comes before the publish so the new subscriber is among the receivers
            // of this snapshot.
            publisher.addSubscriber(clientID, true);
            callback.onAudioSnapshot(snapshot, caps, getAudioInputDevices(clientID), getAudioOutputDevices(clientID));
        }
    }

    @Override
    public void unsubscribe(ClientID clientID) {
        LOGGER.info("Received unsubscribe request from " + clientID);
        publisher.removeSubscriber(clientID);
    }

    /**
     * Publishes a fresh audio snapshot to the given client only.
     */
    public void refresh(ClientID clientID) {

        LOGGER.info("Received refresh request from " + clientID);
        AudioSettingsCore snapshot = generateSnapshot();

        List<AudioServiceCapabilities> caps = generateCaps();
        synchronized (callbackLock) {
            // filterNextPublish and the snapshot publish share one callbackLock block, so the
            // filter applies to this snapshot and not to an event from another thread. Unlike
            // subscribe, refresh does not wait for init first.
            publisher.filterNextPublish(clientID);
            callback.onAudioSnapshot(snapshot, caps, getAudioInputDevices(clientID), getAudioOutputDevices(clientID));
        }

    }

    /**
     * generateSnapshot will generate the current snapshot of the Audio Service State.
     *
     * @return The current audio snapshot.
     */
    private synchronized AudioSettingsCore generateSnapshot() {
        // Combines live provider volumes with the cached defaults, the mute flag and the device
        // manager's current selections. If InstantiationException is thrown while building it, the
        // error is logged and null is returned, and subscribe and refresh then publish that null.
        try {
            AudioSettingsCore snapshot = new AudioSettingsCore();
            snapshot.setCurrentInputVolume(m_mtProvider.getInputVolume());
            snapshot.setCurrentOutputVolume(m_mtProvider.getOutputVolume());
            snapshot.setDefaultInputVolume(m_defaultInputVolume); // return our cached values
            snapshot.setDefaultOutputVolume(m_defaultOutputVolume);
            snapshot.setInputDevice(m_deviceMgr.getMicrophone());
            snapshot.setMuted(muted);
            snapshot.setOutputDevice(m_deviceMgr.getSpeaker());
            snapshot.setRinger(m_deviceMgr.getRinger());
            snapshot.setRingerVolume(m_mtProvider.getRingerVolume());
            return snapshot;
        } catch (InstantiationException e) {
            LOGGER.error(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Null names are rejected and secondary clients are refused. onInputDeviceChanged is published
     * only when setMicrophoneDevice returns true.
     */
    @Override
    public synchronized void setAudioInputDevice(ClientID clientId, String audioDeviceCore) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setAudioInputDevice request from " + clientId); //$POL001
        }
        if (audioDeviceCore == null) {
            throw new ServiceInternalErrorCoreException(AUDIODEVICECORE_PASSED_IN_IS_IMPROPERLY_FO); //$POL001
        }

        // Only the primary client, or the core itself (ANY_CLIENT), may change the device. The null
        // check comes first, so a null name fails before the client check.
        if (clientId != ClientID.ANY_CLIENT_CLIENTID && !m_systemServiceCore.isPrimaryClient(clientId.getClientName())) {

            throw new InvalidClientIDCoreException("Secondary client may not set the AudioInputDevice", clientId.toString()); //$POL001
        }

        if (m_deviceMgr.setMicrophoneDevice(audioDeviceCore)) {
            // Notify listeners of the change
            synchronized (callbackLock) {
                callback.onInputDeviceChanged(m_deviceMgr.getMicrophone());
            }
        }
        // First requested name wins: the preference is recorded whether or not the switch above
        // succeeded, and later requests leave it unchanged; only setPreferredMicrophone overwrites
        // it.
        if (_preferredMicrophone == null) {
            this._preferredMicrophone = audioDeviceCore;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Setting " + audioDeviceCore + " as the preferred microphone since it is not currently available."); //$POL001
            }
        }
    }

    /**
     * Same checks, event rule and first-request preference rule as setAudioInputDevice, applied to
     * the speaker.
     */
    @Override
    public synchronized void setAudioOutputDevice(ClientID clientId, String audioDeviceCore) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setAudioOutputDevice request from " + clientId); //$POL001
        }
        if (audioDeviceCore == null) {
            throw new ServiceInternalErrorCoreException(AUDIODEVICECORE_PASSED_IN_IS_IMPROPERLY_FO); //$POL001
        }
        if (clientId != ClientID.ANY_CLIENT_CLIENTID && !m_systemServiceCore.isPrimaryClient(clientId.getClientName())) {
            throw new InvalidClientIDCoreException("Secondary client may not set the AudioOutputDevice", clientId.toString()); //$POL001
        }
        if (m_deviceMgr.setSpeakerDevice(audioDeviceCore)) {

            // Notify listeners of the change
            synchronized (callbackLock) {
                callback.onOutputDeviceChanged(m_deviceMgr.getSpeaker()); // use actual output device obj
            }
        }
        if (_preferredSpeaker == null) {
            this._preferredSpeaker = audioDeviceCore;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Setting " + audioDeviceCore + " as the preferred speaker since it is not currently available."); //$POL001
            }
        }
    }

    /**
     * Same checks and rules as setAudioInputDevice, applied to the ringer through setRingerDevice
     * of the device manager.
     */
    @Override
    public synchronized void setRingerDevice(ClientID clientId, String audioDeviceCore) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setRingerDevice request from " + clientId); //$POL001
        }
        if (audioDeviceCore == null) {
            throw new ServiceInternalErrorCoreException("Ringer device passed in is improperly formed."); //$POL001
        }
        if (clientId != ClientID.ANY_CLIENT_CLIENTID && !m_systemServiceCore.isPrimaryClient(clientId.getClientName())) {

            throw new InvalidClientIDCoreException("Secondary client may not set the RingerDevice", clientId.toString()); //$POL001
        } else {
            // Now set the device
            if (m_deviceMgr.setRingerDevice(audioDeviceCore)) {

                // Notify listeners of the change
                synchronized (callbackLock) {
                    callback.onRingerDeviceChanged(m_deviceMgr.getRinger());
                }
            }
            if (_preferredRinger == null) {
                this._preferredRinger = audioDeviceCore;
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Setting " + audioDeviceCore + " as the preferred ringer device since it is not currently available."); //$POL001
                }
            }
        }
    }

    @Override
    public List<AudioDeviceCore> getAudioInputDevices(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getAudioInputDevices request from " + clientId); //$POL001
        }
        // Also used by subscribe and refresh to attach the input device list to each snapshot.
        return m_deviceMgr.getAudioInputDevices();
    }

    @Override
    public List<AudioDeviceCore> getAudioOutputDevices(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getAudioOutputDevices request from " + clientId); //$POL001
        }
        return m_deviceMgr.getAudioOutputDevices();
    }

    /**
     * Has side effects: with no current microphone it asks the device manager to initialize
     * devices, otherwise it reapplies the current microphone by name. The value returned is the
     * microphone read before that step, so it is null when none was selected.
     */
    @Override
    public synchronized AudioDeviceCore getAudioInputDevice(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getAudioInputDevice request from " + clientId); //$POL001
        }
        AudioDeviceCore microphone = m_deviceMgr.getMicrophone();
        if (null == microphone) {
            m_deviceMgr.initializeAudioDevices();
        } else {
            LOGGER.info("Setting audio input device (microphone) to  " + microphone.getName()); //$POL001
            m_deviceMgr.setMicrophoneDevice(microphone.getName());
        }
        return microphone;
    }

    /**
     * Same side effects as getAudioInputDevice, but returns the speaker read after them, so a
     * speaker chosen by device initialization is returned.
     */
    @Override
    public synchronized AudioDeviceCore getAudioOutputDevice(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getAudioOutputDevice request from " + clientId); //$POL001
        }
        AudioDeviceCore speaker = m_deviceMgr.getSpeaker();
        if (null == speaker) {
            m_deviceMgr.initializeAudioDevices();
        } else {
            LOGGER.info("Setting audio output device (speaker) to  " + speaker.getName()); //$POL001
            m_deviceMgr.setSpeakerDevice(speaker.getName());
        }
        return m_deviceMgr.getSpeaker();
    }

    /**
     * Same side effects as getAudioInputDevice for the ringer; like it, returns the ringer read
     * before those side effects.
     */
    @Override
    public synchronized AudioDeviceCore getRingerDevice(ClientID clientId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getRingerDevice request from " + clientId); //$POL001
        }
        AudioDeviceCore ringer = m_deviceMgr.getRinger();
        if (null == ringer) {
            m_deviceMgr.initializeAudioDevices();
        } else {
            LOGGER.info("Setting audio ringer device to  " + ringer.getName()); //$POL001
            m_deviceMgr.setRingerDevice(ringer.getName());
        }
        return ringer;
    }

    @Override
    public int getCurrentInputVolume(ClientID clientID) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getCurrentInputVolume request from " + clientID); //$POL001
        }
        // Reads the live value from the provider rather than a cached one; getCurrentOutputVolume
        // below does the same.
        int rc = m_mtProvider.getInputVolume();

        return rc;
    }

    @Override
    public int getDefaultInputVolume(ClientID clientID) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getDefaultInputVolume request from " + clientID); //$POL001
        }
        // Returns the cached default, which is -1 when no client has set one.
        return m_defaultInputVolume;
    }

    @Override
    public int getDefaultOutputVolume(ClientID clientID) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getDefaultOutputVolume request from " + clientID); //$POL001
        }
        return m_defaultOutputVolume;
    }

    @Override
    public int getCurrentOutputVolume(ClientID clientID) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getCurrentOutputVolume request from " + clientID); // $NON-NLS-1$
        }
        int rc = m_mtProvider.getOutputVolume();

        return rc;
    }

    @Override
    public int getRingerVolume(ClientID clientID) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received getRingerVolume request from " + clientID); //$POL001
        }
        int rc = m_mtProvider.getRingerVolume();
        // A negative native value is reported as 0, so -1 becomes 0; the input and output volume
        // getters return the native value as is.
        if (rc < 0) {
            LOGGER.info("Modifying native return value of " + rc + " to 0."); //$POL001
            rc = 0;
        }

        return rc;
    }

    /**
     * Only logs; a call changes audio state only once onCallEstablished reports it.
     */
    @Override
    public synchronized void onCallInitiated(CallInfo info) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received onCallInitiated event for call " + info.getCallid() + " ...ignoring"); //$POL001
        }
    }

    @Override
    public void onCallOffered(CallInfo info) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received onCallOffered event for call " + info.getCallid() + "...ignoring"); //$POL001
        }
    }

    /**
     * Records the call id once, keeping the first CallInfo on duplicates, marks the microphone in
     * use only when a microphone is selected, and republishes caps with MUTE allowed.
     */
    @Override
    public synchronized void onCallEstablished(CallInfo info) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received onCallEstablished event for call " + info.getCallid()); //$POL001
        }

        String callid = info.getCallid();
        // The map's size, not m_inUse, later decides when the last call has ended and whether
        // low-bandwidth changes apply immediately.
        if (!phoneEvents.containsKey(callid)) {
            phoneEvents.put(callid, info);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Adding call " + callid + " to phone events map."); //$POL001
            }
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(CALL_ + callid + " already exists in map."); //$POL001
            }
        }

        // Set the microphone in use.
        if (m_deviceMgr.getMicrophone() != null) {
            // With no microphone selected, m_inUse stays false and updateCaps below publishes an
            // empty list, although the call still counts in phoneEvents.
            m_inUse = true;
        }

        // Update the Audio Caps
        updateCaps(true);
    }

    /**
     * Unknown call ids are ignored. Removing the last call returns the service to idle in order:
     * clear m_inUse, unmute if needed, publish empty caps, restore cached default volumes that
     * were set, then apply any deferred low-bandwidth mode. While other calls remain, nothing else
     * changes.
     */
    @Override
    public synchronized void onCallTerminated(CallInfo info) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received onCallTerminated event for call " + info.getCallid()); //$POL001
        }
        String callid = info.getCallid();
        if (phoneEvents.containsKey(callid)) {
            phoneEvents.remove(callid);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Removing call " + callid + " from phone events map."); //$POL001
            }
            // if this causes the map to be empty, do stuff
            if (phoneEvents.isEmpty()) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("No calls remaining so setting audio to MUTED and updating audio caps"); //$POL001
                }

                m_inUse = false; // set this before unmute(), which adds the unmute cap, which isn't correct and we
                                 // don't want

                // If call terminate and muted, then unmute
                if (muted) {
                    unmute(ClientID.ANY_CLIENT_CLIENTID);
                }
                // Update the Audio Caps
                updateCaps(true);
                // Defaults still at -1 were never set, so that current volume is left alone; with
                // only setDefaultOutputVolume(200) called, only the output volume is restored, to
                // 200.
                if (m_defaultInputVolume >= 0) {
                    setCurrentInputVolume(ClientID.ANY_CLIENT_CLIENTID, m_defaultInputVolume);
                }
                if (m_defaultOutputVolume >= 0) {
                    setCurrentOutputVolume(ClientID.ANY_CLIENT_CLIENTID, m_defaultOutputVolume);
                }

                //
                // If a call to setLowBandwidthMode() was made when there was an active call in progress, update the
                // low bandwidth codec mode now that there are no more calls.
                //
                if (true == lowBandwidthModeUpdatePending) {
                    MediaTerminationStatus status = updateLowBandwidthSetting(lowBandwidthMode);
                    // The pending flag is cleared whether or not the update succeeded, so a
                    // failure is logged once and not retried.
                    lowBandwidthModeUpdatePending = false;

                    if (status == MediaTerminationStatus.MT_STATUS_OK) {
                        LOGGER.debug("Low bandwidth mode is " + (lowBandwidthMode ? "en" : "dis") + "abled. "); // $NON-NLS-1$
                    } else {
                        LOGGER.error(SET_LOW_BANDWIDTH_MODE_FAILED_REASON__ + status.toString());
                    }
                }

            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Calls remaining so not changing audio caps"); //$POL001
                }
            }
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(CALL_ + callid + " does not exist in phone events map.");
            }
        }
    }

    /**
     * Single point where the flag reaches the provider; used at once by setLowBandwidthMode when
     * idle and by onCallTerminated when deferred.
     */
    private MediaTerminationStatus updateLowBandwidthSetting(boolean lowBandwidthMode) {
        return m_mtProvider.mtUseLowBandwidthCodecOnly(lowBandwidthMode);
    }

    /**
     * A held call keeps UNMUTE when muted but loses MUTE; MUTE is offered again on the next
     * updateCaps(true), such as from onCallEstablished, mute or unmute.
     */
    @Override
    public void onCallHeld(CallInfo info) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received onCallHeld event for call " + info.getCallid()); //$POL001
        }
        updateCapsWithNoMute();
    }

    /**
     * updateCaps : This is a non-thread safe implementation of updateCaps.
     */
    private void updateCaps(boolean includeMute) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Entering updateCaps"); // $NON-NLS-1$
        }
        // In a call with a microphone: UNMUTE when muted, MUTE when unmuted and includeMute is
        // true, otherwise an empty list. Outside a call or without a microphone the list is empty.
        // Both the remote callback and the local listeners are notified under callbackLock.
        if (m_deviceMgr.getMicrophone() != null && m_inUse) {
            synchronized (callbackLock) {
                List<AudioServiceCapabilities> caps = new ArrayList<AudioServiceCapabilities>();
                if (muted) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Updating Audio Caps to include UNMUTE"); // $NON-NLS-1$
                    }
                    caps.add(AudioServiceCapabilities.UNMUTE);
                } else {
                    if (includeMute) {
                        caps.add(AudioServiceCapabilities.MUTE);
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Updating Audio Caps to include MUTE"); // $NON-NLS-1$
                        }
                    } else {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Mute capability not included because of hold state"); // $NON-NLS-1$
                        }
                    }
                }

                // The callback and the local listeners receive the same list instance here, while
                // the empty-list branch below gives each its own new list.
                callback.onAudioCapsChanged(caps);
                onAudioServiceCapsChanged(caps);
            }
        } else if (m_deviceMgr.getMicrophone() == null || !m_inUse) {
            // Clear the caps
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Updating Audio Caps to be empty set"); // $NON-NLS-1$
            }
            synchronized (callbackLock) {
                callback.onAudioCapsChanged(new ArrayList<AudioServiceCapabilities>());
                onAudioServiceCapsChanged(new ArrayList<AudioServiceCapabilities>());
            }
        }
    }

    /**
     * Plays the named file as WAV through a new FilePlayback per request. Any Throwable, such as
     * one from a bad path or a missing factory, is rethrown wrapped in
     * ServiceInternalErrorCoreException with the file name.
     */
    @Override
    public void playAudioFile(ClientID clientId, String absoluteFileName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received playAudioFile request from " + clientId + PERIOD); //$POL001
        }
        try {

            FilePlaybackBean bean = new FilePlaybackBean(absoluteFileName, FilePlaybackType.FPT_WAV);
            // we need a separate listener because our core listener doesn't get the playbackId
            AudioFilePlaybackListener listener = new AudioFilePlaybackListener(absoluteFileName, callback);
            FilePlayback playback = _filePlaybackFactory.createFilePlayback(bean, listener);
            // Attached before play() so events raised once playback starts can already be matched
            // to this playback.
            listener.setPlayback(playback);
            playback.play();
            
        } catch (Throwable t) {
            throw new ServiceInternalErrorCoreException("Error playing wav file " + absoluteFileName, t);
        }
    }

    /**
     * Sends the digit from getRf2833Digit to mtDtmfOn with a fixed second argument of 1. The
     * returned status is not checked; only thrown errors are wrapped with the character name.
     */
    @Override
    public void playDtmfCharLocal(DtmfChar dtmfChar) {
        try {
            m_mtProvider.mtDtmfOn(dtmfChar.getRf2833Digit(), 1);
        } catch (Throwable t) {
            throw new ServiceInternalErrorCoreException("Error playing DtmfChar of " + dtmfChar.name(), t); //$NON-NLS-1$
        }

    }

    /**
     * initializeOptimalAudioSettings will initialize the audio settings to the configured default values.
     */
    protected void initializeOptimalAudioSettings() {
        // Set optimal or desired settings for audio parameters
        LOGGER.debug("Entering initializeOptimalAudioSettings"); //$POL001

        // Obtain audio settings object
        AudioSettings audioSettings = getAudioSettings();
        // With no provider the method logs and returns, leaving the engine with its own defaults.
        // It runs on the init thread before the stored settings are loaded, so these values are
        // the baseline that those settings can override.
        if (null == audioSettings) {
            LOGGER.error(INVALID_AUDIO_SETTINGS_OBJECT);
            return;
        }

        // Set AGC - adjusting gain control
        LOGGER.debug("Setting default AGC Status = " + m_agcDefaultStatus); //$POL001
        // Statuses returned by these setters are ignored; the AGC reads after each set exist only
        // for the debug log.
        audioSettings.mtSetAGCStatus(m_agcDefaultStatus);
        LOGGER.debug("Retrieving default AGC Status after set = " + audioSettings.mtGetAGCStatus()); //$POL001
        LOGGER.debug("Setting default AGC Type = " + m_agcDefaultType); //$POL001
        audioSettings.mtSetAGCMode(m_agcDefaultType);
        LOGGER.debug("Retrieving default AGC Type after set = " + audioSettings.mtGetAGCMode()); //$POL001

        // Set NS - noise suppression
        LOGGER.debug("Setting default NS Status = " + m_nsDefaultStatus); //$POL001
        audioSettings.mtSetNSStatus(m_nsDefaultStatus);
        LOGGER.debug("Setting default NS Mode = " + m_nsDefaultMode); //$POL001
        audioSettings.mtSetNSStatus(m_nsDefaultStatus);

        // Set EC - echo cancellation
        LOGGER.debug("Setting default EC Status = " + m_ecDefaultStatus); //$POL001
        audioSettings.mtSetECStatus(m_ecDefaultStatus);
        LOGGER.debug("Setting default EC Type = " + m_ecDefaultType); //$POL001
        audioSettings.mtSetECSettings(m_ecDefaultType, m_ecDefaultMode, m_ecDefaultAttn);

        // Set VAD - turn on/off...
        LOGGER.debug("Setting default VAD Status = " + m_vadDefaultStatus); //$POL001
        audioSettings.mtSetVADStatus(m_vadDefaultStatus);
        LOGGER.debug("Setting default VAD Mode = " + m_vadDefaultMode); //$POL001
        audioSettings.mtSetVADMode(m_vadDefaultMode);

    }

    /**
     * retrieveVoiceEngineCurrentAudioSettings will retrieve and log the current Voice Engine settings
     * for several key parameters within the AudioSettings class.
     */
    public void retrieveVoiceEngineCurrentAudioSettings() {
        // Read-only; the init thread calls it only when debug logging is on, after the optimal
        // defaults and stored settings have been applied.
        LOGGER.debug("Entering retrieveVoiceEngineCurrentAudioSettings"); //$POL001

        // Obtain audio settings object
        AudioSettings audioSettings = getAudioSettings();
        if (null == audioSettings) {
            LOGGER.error(INVALID_AUDIO_SETTINGS_OBJECT);
            return;
        }

        // Retrieve AGC parms
        int agcStatus = audioSettings.mtGetAGCStatus();
        int agcType = audioSettings.mtGetAGCMode();

        // Retrieve NS parms
        int nsStatus = audioSettings.mtGetNSStatus();
        NSMode nsMode = audioSettings.mtGetNSMode();

        // Retrieve EC parms.
        int ecStatus = audioSettings.mtGetECStatus();
        int ecType = audioSettings.mtGetECType();
        int ecAESMode = audioSettings.mtGetECAESMode();
        int ecAESAttn = audioSettings.mtGetECAESAttn();

        // Retrieve VAD parms.
        int vadStatus = audioSettings.mtGetVADStatus();
        int vadMode = audioSettings.mtGetVADMode();

        // Now log the results
        LOGGER.debug("Voice Engine current value for AGC Status is = " + agcStatus); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for AGC Type is = " + agcType); // $NON-NLS-1$

        LOGGER.debug("Voice Engine current value for NS Status is = " + nsStatus); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for NS Mode is = " + nsMode); // $NON-NLS-1$

        LOGGER.debug("Voice Engine current value for EC Status is = " + ecStatus); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for EC Type is = " + ecType); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for EC AES Mode is = " + ecAESMode); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for EC AES Attn is = " + ecAESAttn); // $NON-NLS-1$

        LOGGER.debug("Voice Engine current value for VAD Status is = " + vadStatus); // $NON-NLS-1$
        LOGGER.debug("Voice Engine current value for VAD Mode is = " + vadMode); // $NON-NLS-1$
    }

    /**
     * Runs on the caller's thread and blocks it while polling. It first waits until the removed
     * device leaves both device lists, then publishes onDeviceUnplugged, then checks microphone,
     * speaker and ringer in turn: a removed current device is re-chosen by the device manager and
     * published as changed or removed, while a surviving one is reselected by name.
     */
    public void onDeviceUnplugged(String devicename) {
        LOGGER.debug("onDeviceUnplugged called for device " + devicename); //$POL001

        int MAX_ITERATIONS = 10;
        boolean retry = true;
        int iterations = 0;
        // The microphone list is searched first and the speaker list only when the name is not
        // found there, so a device in both lists is reported from the microphone list.
        AudioDeviceCore audioDevice = m_deviceMgr.findMicrophoneDevice(devicename, true);
        if (null == audioDevice) {
            audioDevice = m_deviceMgr.findSpeakerDevice(devicename, true);
        }

        // wait until the removed device has disappeared from the device lists
        while (retry) {
            retry = false;
            if (null != audioDevice) {
                try {
                    // Up to 10 polls 500 ms apart, about 5 s in all; if the device is still listed
                    // on the eleventh check the method returns without publishing anything. An
                    // interrupted sleep skips that poll's lookup but still counts as an iteration.
                    if (iterations++ < MAX_ITERATIONS) {
                        retry = true;
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Device still in the list.  Trying again in 500 milliseconds."); //$POL001
                        }
                        Thread.sleep(T1);
                        audioDevice = m_deviceMgr.findMicrophoneDevice(devicename, true);
                        if (null == audioDevice) {
                            audioDevice = m_deviceMgr.findSpeakerDevice(devicename, true);
                        }
                    } else {
                        LOGGER.warn("Got a remove complete for device " + devicename //$POL001
                                + " but it is still found in the system.");
                        return;
                    }
                } catch (InterruptedException ex) {
                    LOGGER.warn("Thread interrupted.  Continuing.");
                }
            } else {
                // Once the device is gone, the event carries an AudioDeviceCore holding only the
                // name, since the lists no longer hold its full entry.
                audioDevice = new AudioDeviceCore();
                audioDevice.setName(devicename);
                break;
            }
        }
        // This event is published before the microphone, speaker and ringer checks, so subscribers
        // learn of the unplug before any resulting selection change.
        synchronized (callbackLock) {
            callback.onDeviceUnplugged(audioDevice);
        }
        if (m_deviceMgr.getMicrophone() != null) {
            boolean found = false;
            // The selected microphone is looked up by its own name, not by the unplugged one, with
            // false as the second argument; a null result means the selected microphone itself was
            // removed.
            if (null == m_deviceMgr.findMicrophoneDevice(m_deviceMgr.getMicrophone().getName(), false)) {
                found = true;
                // Current device was removed.
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Current microphone device was removed."); //$POL001
                }
                synchronized (callbackLock) {
                    // Reinitializing inside callbackLock keeps the new selection and its event
                    // together; if no microphone remains, onInputDeviceRemoved is published with
                    // the unplugged device.
                    m_deviceMgr.reinitializeMicrophone();
                    if (null == m_deviceMgr.getMicrophone()) {
                        callback.onInputDeviceRemoved(audioDevice);
                    } else {
                        callback.onInputDeviceChanged(m_deviceMgr.getMicrophone());
                    }
                }
            }
            if (!found) {
                // Reset the current microphone so its indexes are updated.
                LOGGER.debug("Resetting microphone to set indexes after device unplug."); //$POL001
                // The microphone survived the unplug, so it is reapplied by name to refresh its
                // indexes; no event is published for this.
                m_deviceMgr.setMicrophoneDevice(m_deviceMgr.getMicrophone().getName());
            }
        }

        // The unplugged name is looked up again for the speaker and ringer events, falling back to
        // a name-only object when it is no longer listed.
        audioDevice = m_deviceMgr.findSpeakerDevice(devicename, true);
        if (null == audioDevice) {
            audioDevice = new AudioDeviceCore();
            audioDevice.setName(devicename);
        }
        if (m_deviceMgr.getSpeaker() != null) {
            // Now check speaker
            if (null == m_deviceMgr.findSpeakerDevice(m_deviceMgr.getSpeaker().getName(), false)) {
                // Current device was removed.
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Current speaker device was removed."); //$POL001
                }
                synchronized (callbackLock) {
                    m_deviceMgr.reinitializeSpeaker();
                    if (null == m_deviceMgr.getSpeaker()) {
                        callback.onOutputDeviceRemoved(audioDevice);
                    } else {
                        callback.onOutputDeviceChanged(m_deviceMgr.getSpeaker());
                    }
                }
            } else {
                LOGGER.debug("Resetting speaker device after device unplug."); //$POL001
                m_deviceMgr.setSpeakerDevice(m_deviceMgr.getSpeaker().getName()); // need to reset to set indexes
                                                                                  // properly
            }
        } else {
            // With no current speaker the device manager is asked to choose one, but no event is
            // published for that choice.
            LOGGER.debug("Reinitializing speaker device after device unplug."); //$POL001
            m_deviceMgr.reinitializeSpeaker();
        }

        // Now check ringer
        if (m_deviceMgr.getRinger() != null) {
            // The ringer is looked up in the speaker list. When it has gone and no replacement can
            // be chosen, the output-removed event is published with the unplugged device.
            if (null == m_deviceMgr.findSpeakerDevice(m_deviceMgr.getRinger().getName(), false)) {
                // Current device was removed.
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Current ringer device was removed."); //$POL001
                }
                synchronized (callbackLock) {
                    m_deviceMgr.reinitializeRinger();
                    if (null == m_deviceMgr.getRinger()) {
                        callback.onOutputDeviceRemoved(audioDevice);
                    } else {
                        callback.onRingerDeviceChanged(m_deviceMgr.getRinger());
                    }
                }
            } else {
                LOGGER.debug("Resetting ringer device after device unplug."); //$POL001
                m_deviceMgr.setRingerDevice(m_deviceMgr.getRinger().getName()); // need to reset to set indexes properly
            }
        } else {
            LOGGER.debug("Reinitializing ringer device after device unplug."); //$POL001
            m_deviceMgr.reinitializeRinger();
        }
    }

    public void onDevicePlugged(String devicename) {
        // Returns at once; a new thread calls findPluggedInDevice with doubling delays. Checks
        // happen before sleeps of 500, 1000, 2000, 4000, 8000, 16000 and 32000 ms, so at most 7
        // checks over about 63.5 s; the delay then becomes 64000, the loop ends without an eighth
        // check and the timeout is logged.
        LOGGER.debug("onDevicePlugged called for device " + devicename); //$POL001

        // search for the plugged in device on a separate thread, retrying with exponential back-off
        Thread runHandler = new Thread() {
            @Override
            public void run() {

                try {
                    long sleepTime = T1; // the starting sleep time 500 milliseconds

                    // give up once the back-off delay exceeds MAX_TIMER
                    while (sleepTime <= MAX_TIMER && !findPluggedInDevice(devicename)) {

                        LOGGER.info("Device was plugged in but not found in list of audio devices."
                                + "  Sleeping for " //$POL001
                                + sleepTime + " milliseconds.");

                        Thread.sleep(sleepTime);
                        sleepTime *= 2; // exponential back-off
                    }
                    // When the device is found on the last check, sleepTime is still 32000 and no
                    // timeout is logged.
                    if (sleepTime > MAX_TIMER) {
                        LOGGER.info("Could not find match for " + devicename + ".  Timed out.");
                    }

                } catch (Exception e) {
                    // thrown from the Thread.sleep and device finder
                    LOGGER.error("Caught exception when attempting to find the plugged in device.", e); //$POL001
                }
            }
        };
        runHandler.start();

    }

    /**
     * Method for asynchronously searching for our new plugged in device
     *
     * Returns true if match found, false otherwise
     */
    protected boolean findPluggedInDevice(final String devicename) {
        // Returns true only when the name matches the default driver name, or when the device is
        // found as a microphone and, with automatic selection on, also as a speaker. A device
        // found only as a speaker, or any device while automatic selection is off, returns false
        // and keeps onDevicePlugged retrying until timeout, publishing onDevicePluggedIn again on
        // each check that finds the microphone.
        boolean micFound = false;
        boolean speakerFound = false;

        // Keep track of the device as it is set to the preferred device.
        AudioDeviceCore microphoneDevice = null;

        LOGGER.debug("Looking to find the device that was plugged (" + devicename //$POL001
                + ") in the list of audio devices.");

        // We need to check to see if it is a microphone and make it the default microphone if it becomes available.
        microphoneDevice = m_deviceMgr.findMicrophoneDevice(devicename, true);

        LOGGER.debug("Find a match of the current microphone device? "
                + (microphoneDevice != null ? "[yes]" : "[no]"));

        // if it is the default device driver, report it with a minimal device object
        if (!StringUtils.isEmpty(devicename) && devicename.equalsIgnoreCase(DEFAULT_DEVICE_DRIVER_NAME)) {
            LOGGER.debug("Device plugged in for the first time, using default audio device driver");

            // the device will be usable but we won't get properly formed information
            microphoneDevice = new AudioDeviceCore();
            microphoneDevice.setName(devicename);

            synchronized (callbackLock) {
                callback.onDevicePluggedIn(microphoneDevice);
            }
            return true;

        }

        if (microphoneDevice != null) {
            LOGGER.debug("microphoneDevice != null");
            // Only the microphone lookup sets micFound, so a device found only as a speaker
            // returns false.
            micFound = true;
            synchronized (callbackLock) {
                callback.onDevicePluggedIn(microphoneDevice);
            }
            // Microphone rule, first match wins: switch to the plugged device when it matches the
            // normalized preferred name, or when nothing is selected and it is a microphone, or
            // when there is no preference and it is a microphone; otherwise reapply the current
            // microphone to refresh its indexes. ANY_CLIENT_CLIENTID skips the primary-client
            // check, and a switch fills a null preference.
            if(isAutomaticDeviceSelectionMode) {
                LOGGER.info("AutomaticDeviceSelectionMode is enabled");
                // If we have a preferred microphone or none is selected, make sure the CORE will change the microphone
                if ((_preferredMicrophone != null
                        && AudioDeviceManager.compareDeviceNames(devicename,
                                AudioDeviceManager.normalizeVistaDeviceName(_preferredMicrophone)))
                        || (null == m_deviceMgr.getMicrophone() && m_deviceMgr.isMicrophoneDevice(devicename))) {
                    setAudioInputDevice(ClientID.ANY_CLIENT_CLIENTID, microphoneDevice.getName());
                } else if (_preferredMicrophone == null && m_deviceMgr.isMicrophoneDevice(devicename)) {
                    setAudioInputDevice(ClientID.ANY_CLIENT_CLIENTID, microphoneDevice.getName());
                } else if (m_deviceMgr.isMicrophoneDevice(devicename)) {
                    // This will set the new indexes for the device.
                    setAudioInputDevice(ClientID.ANY_CLIENT_CLIENTID, m_deviceMgr.getMicrophone().getName());
                }
                // Check the output device
                AudioDeviceCore speakerDevice = m_deviceMgr.findSpeakerDevice(devicename, true);
                // The ringer is decided before the speaker, each with the same three-way rule as
                // the microphone, using isOutputDevice and the normalized preferred ringer and
                // speaker names.
                if (speakerDevice != null) {
                    speakerFound = true;
                    // Ringer
                    if ((_preferredRinger != null
                            && AudioDeviceManager.compareDeviceNames(devicename,
                                    AudioDeviceManager.normalizeVistaDeviceName(_preferredRinger)))
                            || (null == m_deviceMgr.getRinger() && m_deviceMgr.isOutputDevice(devicename))) {
                        setRingerDevice(ClientID.ANY_CLIENT_CLIENTID, speakerDevice.getName());
                    } else if (_preferredRinger == null && m_deviceMgr.isOutputDevice(devicename)) {
                        setRingerDevice(ClientID.ANY_CLIENT_CLIENTID, speakerDevice.getName());
                    } else if (m_deviceMgr.isOutputDevice(devicename)) {
                        // This will set the new indexes for the device.
                        setRingerDevice(ClientID.ANY_CLIENT_CLIENTID, m_deviceMgr.getRinger().getName());
                    }

                    //Speaker
                    // If we have a preferred speaker or none is selected, make sure the CORE will change the speaker.
                    if ((_preferredSpeaker != null
                            && AudioDeviceManager.compareDeviceNames(devicename,
                                    AudioDeviceManager.normalizeVistaDeviceName(_preferredSpeaker)))
                            || (null == m_deviceMgr.getSpeaker() && m_deviceMgr.isOutputDevice(devicename))) {
                        setAudioOutputDevice(ClientID.ANY_CLIENT_CLIENTID, speakerDevice.getName());
                    } else if (_preferredSpeaker == null && m_deviceMgr.isOutputDevice(devicename)) {
                        setAudioOutputDevice(ClientID.ANY_CLIENT_CLIENTID, speakerDevice.getName());
                    } else if (m_deviceMgr.isOutputDevice(devicename)) {
                        // This will set the new indexes for the device.
                        setAudioOutputDevice(ClientID.ANY_CLIENT_CLIENTID, m_deviceMgr.getSpeaker().getName());
                    }
                }
            }
        }
        if (micFound && speakerFound) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLogLevelChange(LogLevelCore level) {
        // Only VERBOSE turns provider tracing on; every other level turns it off, replacing the
        // debug-based setting made at init.
        LOGGER.info("Changing log level to " + level);
        switch (level) {
        case VERBOSE:
            m_mtProvider.setTrace(true);
            break;
        default:
            m_mtProvider.setTrace(false);
            break;
        }
    }

    /**
     * allow module entities to inspect this service to determine if it is in use (does NOT specify if it is reoccurring / periodic use )
     * @return boolean of use state (true = in use, false = not in use)
     */
    @Override
    public boolean isInUse() {
        // True only between an onCallEstablished that found a microphone and the removal of the
        // last tracked call.
        return m_inUse;
    }

    @Override
    public void setPreferredMicrophone(String device) {
        // Overwrites unconditionally, unlike the device setters; passing null clears the
        // preference, so the next device set fills it again. The speaker and ringer versions below
        // behave the same way.
        this._preferredMicrophone = device;
    }

    @Override
    public void setPreferredSpeaker(String device) {
        this._preferredSpeaker = device;
    }

    @Override
    public void setPreferredRinger(String device) {
        this._preferredRinger = device;
    }

    @Override
    public void addAudioServiceCapsListener(AudioServiceCapsListener l) {
        synchronized (m_listeners) {
            // contains compares with equals, so an equal listener already in the list is not added
            // a second time.
            if (m_listeners.contains(l)) {
                LOGGER.debug("listener already registered - ignoring add request.");
                return;
            }
            m_listeners.add(l);  
        }
    }

    @Override
    public void removeAudioServiceCapsListener(AudioServiceCapsListener l) {
        synchronized (m_listeners) {
            m_listeners.remove(l);  
        }
    }

    public void onAudioServiceCapsChanged(List<AudioServiceCapabilities> caps) {

        // Called from updateCaps while callbackLock is held. Each listener is wrapped in a
        // catch-all so one that throws does not stop the rest, and adds or removes from other
        // threads wait until notification completes.
        synchronized (m_listeners) {
            for (int i = 0; i < m_listeners.size(); i++) {
                AudioServiceCapsListener l = m_listeners.get(i);
                try {
                    l.onAudioServiceCapsChanged(caps);
                } catch (Throwable t) {
                    LOGGER.error("Caught exception while notifying listener onAudioServiceCapsChanged():", t);
                }
            }
        }
    }

    @Override
    public void setLowBandwidthMode(ClientID clientID, boolean enable) {

        // Always records the requested value, then applies it immediately only when no calls are
        // tracked, throwing on a provider failure; otherwise it defers. Example: enabling during a
        // call sets the pending flag, and disabling before the call ends only changes the value
        // applied when the last call ends.
        LOGGER.debug("Received setLowBandwidthMode request from " + clientID + ", enable=" + enable);

        // Remember the requested value. This will be used to update the actual low bandwidth codec setting later,
        // when there are no active calls.
        lowBandwidthMode = enable;

        if (phoneEvents.isEmpty()) {
            MediaTerminationStatus status = updateLowBandwidthSetting(enable);
            lowBandwidthModeUpdatePending = false;
            if (status != MediaTerminationStatus.MT_STATUS_OK) {
                LOGGER.error(SET_LOW_BANDWIDTH_MODE_FAILED_REASON__ + status.toString());
                throw new ServiceInternalErrorCoreException(status.toString());
            }

            LOGGER.debug("Low bandwidth mode is " + (enable ? "en" : "dis") + "abled. " + "Client id = " + clientID); //$POL001
        } else {
            lowBandwidthModeUpdatePending = true;
            LOGGER.info("Call is present or active. Low bandwidth mode will be set when all calls are ended.");
        }
    }

    /**
     * Enables or disables echo cancellation.
     */
    @Override
    public void setECStatus(ClientID clientId, boolean enable) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setECStatus request from " + clientId + ENABLE__ + enable + PERIOD); //$POL001
        }
        // This and the three status setters below push one flag to the engine and turn any
        // non-MT_STATUS_OK result into AudioTuningSettingException; they do not change the cached
        // defaults used at init.
        MediaTerminationStatus mts = getAudioSettings().mtSetECStatus(enable);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("AES set failed");
        }
    }

    /**
     * Enables or disables automatic gain control.
     */
    @Override
    public void setAGCStatus(ClientID clientId, boolean enable) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setAGCStatus request from " + clientId + ENABLE__ + enable + PERIOD); //$POL001
        }
        MediaTerminationStatus mts = getAudioSettings().mtSetAGCStatus(enable);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("AGC set failed");
        }
    }

    /**
     * Enables or disables noise suppression.
     */
    @Override
    public void setNSStatus(ClientID clientId, boolean enable) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setNSStatus request from " + clientId + ENABLE__ + enable + PERIOD); //$POL001
        }
        MediaTerminationStatus mts = getAudioSettings().mtSetNSStatus(enable);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("NS set failed");
        }
    }

    /**
     * Enables or disables voice activity detection.
     */
    @Override
    public void setVADStatus(ClientID clientId, boolean enable) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received setVADStatus request from " + clientId + ENABLE__ + enable + PERIOD); //$POL001
        }
        MediaTerminationStatus mts = getAudioSettings().mtSetVADStatus(enable);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("VAD set failed");
        }
    }

    /**
     * Returns whether echo cancellation is enabled or not.
     *
     * @return true if echo cancellation is enabled.
     */
    @Override
    public boolean getECStatus() {
        // The engine reports status as an int and only exactly 1 counts as enabled, so 0 or any
        // other code reads as false; the AGC, NS and VAD getters below use the same rule.
        int value = getAudioSettings().mtGetECStatus();
        
        return (value == 1);
    }

    /**
     * Returns whether automatic gain control is enabled or not.
     *
     * @return true if automatic gain control is enabled.
     */
    @Override
    public boolean getAGCStatus() {
        int value = getAudioSettings().mtGetAGCStatus();
        return (value == 1);
    }

    /**
     * Returns whether noise suppression is enabled or not.
     *
     * @return true if noise suppression is enabled.
     */
    @Override
    public boolean getNSStatus() {
        int value = getAudioSettings().mtGetNSStatus();
        return (value == 1);
    }

    /**
     * Returns whether voice activity detection is enabled or not.
     *
     * @return true if voice activity detection is enabled.
     */
    @Override
    public boolean getVADStatus() {
        int value = getAudioSettings().mtGetVADStatus();
        return (value == 1);
    }

    /**
     * @return The attenuation level.
     */
    @Override
    public int getECAESAttn() {
        // The mode and type getters here return raw engine values; the get*Parameters methods
        // further down convert them to the core enums.
        return getAudioSettings().mtGetECAESAttn();
    }

    /**
     * Returns the echo cancellation type to use.
     *
     * @return A code indicating the type of echo cancellation.
     */
    @Override
    public int getECType() {
        return getAudioSettings().mtGetECType();
    }

    /**
     * Returns the echo cancellation AES mode.
     *
     * @return The acoustic echo suppression mode.
     */
    @Override
    public int getECAESMode() {
        return getAudioSettings().mtGetECAESMode();
    }

    /**
     * Returns the automatic gain control mode to use.
     *
     * @return A code indicating the mode of automatic gain control.
     */
    @Override
    public int getAGCMode() {
        return getAudioSettings().mtGetAGCMode();
    }

    /**
     * Returns the noise suppression mode.
     *
     * @return The noise suppression mode.
     */
    @Override
    public NSMode getNSMode() {
        return getAudioSettings().mtGetNSMode();
    }

    /**
     * Returns the voice activity detection mode.
     *
     * @return The VAD mode.
     */
    @Override
    public int getVADMode() {
        return getAudioSettings().mtGetVADMode();
    }

    /** Sets the echo cancellation parameters. */
    @Override
    public void setECSettings(int ecType, int aesMode, int aesAttn) {
        // The setters here pass values through unchecked and throw AudioTuningSettingException on
        // any non-OK status.
        MediaTerminationStatus mts = getAudioSettings().mtSetECSettings(ecType, aesMode, aesAttn);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("AES Settings set failed");
        }
    }

    /** Sets the automatic gain control mode. */
    @Override
    public void setAGCMode(int mode) {
        MediaTerminationStatus mts = getAudioSettings().mtSetAGCMode(mode);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("AGC set mode failed");
        }
    }

    /** Sets the noise suppression mode. */
    @Override
    public void setNSMode(NSMode mode) {
        MediaTerminationStatus mts = getAudioSettings().mtSetNSMode(mode);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("NS set mode failed");
        }
    }

    /** Sets the voice activity detection mode. */
    @Override
    public void setVADMode(int mode) {
        MediaTerminationStatus mts = getAudioSettings().mtSetVADMode(mode);
        if (MediaTerminationStatus.MT_STATUS_OK != mts) {
            throw new AudioTuningSettingException("VAD set mode failed");
        }
    }

    @Override
    public void setAGCParameters(ClientID clientId, boolean enable, AGCModesCore mode) {
        // Status is applied before mode: if the status set throws, the mode is not applied, while
        // a failing mode after a successful status leaves the new status in place. The EC, NS and
        // VAD versions below follow the same order.
        setAGCStatus(clientId, enable);
        setAGCMode(mode.getValue());
    }

    @Override
    public void setECParameters(ClientID clientId, boolean enable, ECModesCore ecMode, AESModesCore aesMode, int attn) {
        setECStatus(clientId, enable);
        setECSettings(ecMode.getValue(), aesMode.getValue(), attn);
    }

    @Override
    public void setNSParameters(ClientID clientId, boolean enable, NSModesCore mode) {
        setNSStatus(clientId, enable);
        // The core NS enum's value is mapped to the engine's NSMode through NSMode.get before it
        // is sent.
        setNSMode(NSMode.get(mode.getValue()));
    }

    @Override
    public void setVADParameters(ClientID clientId, boolean enable, VADModesCore mode) {
        setVADStatus(clientId, enable);
        setVADMode(mode.getValue());
    }


    @Override
    public AudioTuningAGCParms getAGCParameters(ClientID clientId) {
        // Returns null when the engine's AGC mode has no core equivalent; the error log reads the
        // mode a second time from the engine.
        boolean enabled = getAGCStatus();
        AGCModesCore coreMode = AGCModesCore.convert(getAGCMode());
        if (coreMode == AGCModesCore.INVALID) {
            LOGGER.error(INVALID_MODE_CONVERSION__MODE__ + getAGCMode());
            return null;
        }
        AudioTuningAGCParms parms = new AudioTuningAGCParms(enabled, coreMode);
        return parms;
    }

    @Override
    public AudioTuningECParms getECParameters(ClientID clientId) {
        boolean enabled = getECStatus();
        // AES mode and attenuation are read only for ACOUSTIC_ECHO_SUPPRESSION; any other valid EC
        // type reports AESModesCore.INVALID and -1. Null is returned when the EC type, or in the
        // suppression case the AES mode, fails to convert.
        ECModesCore coreECMode = ECModesCore.convert(getECType());
        AESModesCore coreAESMode = AESModesCore.INVALID;
        int aesAttn = -1;

        if (coreECMode == ECModesCore.INVALID) {
            LOGGER.error("Invalid EC mode conversion!  mode = " + getECType());
            return null;
        } else if (coreECMode == ECModesCore.ACOUSTIC_ECHO_SUPPRESSION) {
            coreAESMode = AESModesCore.convert(getECAESMode());
            if (coreAESMode == AESModesCore.INVALID) {
                LOGGER.error("Invalid AES mode conversion!  mode = " + getECAESMode());
                return null;
            }
            aesAttn = getECAESAttn();
        }

        AudioTuningECParms parms = new AudioTuningECParms(enabled, coreECMode, coreAESMode, aesAttn);
        return parms;
    }

    @Override
    public AudioTuningNSParms getNSParameters(ClientID clientId) {
        boolean enabled = getNSStatus();
        // Converts through the NSMode code; a code with no core equivalent returns null after
        // logging.
        NSModesCore coreMode = NSModesCore.convert(getNSMode().getCode());
        if (coreMode == NSModesCore.INVALID) {
            LOGGER.error(INVALID_MODE_CONVERSION__MODE__ + getNSMode());
            return null;
        }
        AudioTuningNSParms parms = new AudioTuningNSParms(enabled, coreMode);
        return parms;
    }

    @Override
    public AudioTuningVADParms getVADParameters(ClientID clientId) {
        boolean enabled = getVADStatus();
        VADModesCore coreMode = VADModesCore.convert(getVADMode());
        if (coreMode == VADModesCore.INVALID) {
            LOGGER.error(INVALID_MODE_CONVERSION__MODE__ + getVADMode());
            return null;
        }
        AudioTuningVADParms parms = new AudioTuningVADParms(enabled, coreMode);
        return parms;
    }

    public void mtOnAudioConnectionStatus(int callId, boolean isDead) {
        // Only logs; connection status changes are not published to subscribers.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received Audio Connection Status update.  callId = " + callId + ", isDead = " + isDead); //$POL001
        }
    }

    public void mtOnAudioDeadConnection(int callId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received Audio Possible Dead Connection, callId = " + callId); //$POL001
        }

        // Forwards the call id of the possibly dead connection to subscribers under callbackLock.
        synchronized (callbackLock) {
            callback.onDeadConnectionStatusUpdatedCore(callId);
        }
    }

    /**
     * Helper class to do asynchronous initialization of AudioService.  When this thread is complete,
     * initLatch is released.
     */
    public class AudioInitThread extends Thread {

        AudioInitThread() {
            super("AudioInitThread");
        }

        @Override
        public void run() {

            // Order matters: the device manager gets the provider before devices are initialized,
            // optimal defaults go in before the stored settings so those win, and event listeners
            // are registered last, once the state they touch exists. A false result from the
            // provider's init() is only logged and the later steps still run.
            try {
                m_mtProvider = MediaTermination.getInstance(TRACE_DIR);
                // Called even when getInstance returned null, so the device manager always holds
                // the same provider reference as this service.
                m_deviceMgr.setMediaTermination(m_mtProvider);

                if (m_mtProvider != null) { 
                    // Provider tracing follows this service's debug level at startup;
                    // onLogLevelChange adjusts it afterwards.
                    if (LOG.isDebugEnabled()) {
                        m_mtProvider.setTrace(true);
                    }
                    if (m_mtProvider.init()) {
                        LOG.info("MediaTermination successfully initialized.");
                        // Only logged; an unavailable sound system does not stop the remaining
                        // initialization steps.
                        if (m_deviceMgr.soundSystemAvailable()) {
                            LOG.info("MediaTermination soundSystemAvailable.");
                        }
                    } else {
                        LOG.info("MediaTermination initialization failed.");
                    }
                }
                // Runs whether or not the provider initialized, so device lists are filled before
                // any settings or plug events are handled.
                m_deviceMgr.initializeAudioDevices();
                LOGGER.debug("audio devices initialized");

                // Modify default values for settings that we find to be in need of improvement
                initializeOptimalAudioSettings();
                // Load audio settings.
                m_audioConfig.loadRegistryAudioSettings(AudioServiceCoreImpl.this);
                // Log a message to record default audio settings following optimization.
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Voice Engine DEFAULT settings AFTER optimal and/or registry settings have been applied."); //$POL001
                    retrieveVoiceEngineCurrentAudioSettings();
                }

                // USB plug and unplug callbacks can arrive once this registration is done, by
                // which point the device lists are already initialized.
                m_usbNotifier = USBAudioNotifier.getInstance();
                if (m_usbNotifier != null) {
                    m_usbNotifier.addListener(AudioServiceCoreImpl.this);
                } else {
                    LOG.warn("USBAudioNotifier did not initialize.  Unable to register for USB events.");
                }

                // Register the audio core service as the handler for audio events.
                m_audioNotifier = m_mtProvider.getAudioNotifier();
                if (m_audioNotifier != null) {
                    m_audioNotifier.addListener(AudioServiceCoreImpl.this);
                } else {
                    LOG.warn("AudioNotifier did not initialize.  Unable to register for audio callbacks.");
                }

                // Register as a LogLevelChangeListener for later callbacks
                m_systemServiceCore.addLogLevelChangeListener(AudioServiceCoreImpl.this);

            } catch (Throwable t) {
                // Any Throwable ends the remaining steps, including the listener registrations,
                // but is only logged; the finally block still releases waiters.
                LOGGER.warn("Failed to init AudioService.", t); //$POL001
            } finally {
                // unblock callers expecting init to be complete
                initLatch.countDown();
            }
        }
    }
    
    protected AudioDeviceManager getDeviceMgr() {
        return m_deviceMgr;
    }

    protected void setAutomaticDeviceSelectionMode() {
        // Reads the admin key once: exactly "1" enables automatic selection, any other non-empty
        // value such as "0" or "true" disables it, and a missing or empty value keeps the current
        // value, true by default.
        if (m_configSvc != null) {
            String automaticDeviceSelectionMode = 
                    m_configSvc.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.AUTOMATIC_DEVICE_SELECTION_MODE);
            if (automaticDeviceSelectionMode != null && !automaticDeviceSelectionMode.isEmpty()) {
                isAutomaticDeviceSelectionMode = StringUtils.equals(automaticDeviceSelectionMode, "1");
            } else {
                LOGGER.info("There is no admin key [AutomaticDeviceSelectionMode] - remain the default value [" + isAutomaticDeviceSelectionMode + "]");
            }
        }
    }


}
