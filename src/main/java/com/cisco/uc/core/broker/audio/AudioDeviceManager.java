package com.cisco.uc.core.broker.audio;

import cip.mmgr.MediaTermination;
import cip.mmgr.MediaTerminationException;
import cip.mmgr.NativeAudioDeviceManager;

import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.device.DeviceNotSelectableCoreException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class manages audio devices.
 */
public class AudioDeviceManager {
    /** Logger instance. */
    private static final Logger logger = Logger.getLogger("AudioService");
    /** MediaTermination instance. */
    MediaTermination _mediaTerm;
    /** NativeAudioDeviceManager instance. */
    NativeAudioDeviceManager _nativeDeviceMgr;
    /** Current microphone. */
    private AudioDeviceCore _microphone;
    /** Current ringer. */
    private AudioDeviceCore _ringer;
    /** Current speakers. */
    private AudioDeviceCore _speaker;
    /** Indicates whether the system has no sound available. */
    private boolean _noSound = false;

    /**
     * Sets the current active MediaTermination for this AudioDeviceManager.
     *
     * @param mediaTerm active MediaTermination.
     * @see cip.mmgr.MediaTermination
     */
    protected void setMediaTermination(final MediaTermination mediaTerm) {
        _mediaTerm = mediaTerm;
    }

    /**
     * Returns the microphone currently associated with this AudioDeviceManager.
     *
     * @return microphone.
     */
    protected AudioDeviceCore getMicrophone() {
        return _microphone;
    }

    /**
     * Returns the ringer currently associated with this AudioDeviceManager.
     *
     * @return ringer.
     */
    protected AudioDeviceCore getRinger() {
        return _ringer;
    }

    /**
     * Returns the speaker currently associated with this AudioDeviceManager.
     *
     * @return speaker.
     */
    protected AudioDeviceCore getSpeaker() {
        return _speaker;
    }

    /**
     * Initializes all audio devices and sets defaults.
     */
    protected synchronized void initializeAudioDevices() {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering initializeAudioDevices.");
        }
        // The native manager is fetched once and kept. setMediaTermination must have been called
        // before the first initialization, otherwise this dereferences a null termination.
        if (null == _nativeDeviceMgr) {
            _nativeDeviceMgr = _mediaTerm.getNativeAudioDeviceManager();
        }
        // One try block covers all three steps. An exception in the microphone step therefore
        // skips speaker and ringer initialization, and the fallbacks below still run on whatever
        // was set.
        try {
            initializeMicrophone();
            initializeSpeaker();
            initializeRinger();
        } catch (final Exception e) {
            logger.warn("Error initializing audio devices : ", e);
        }
        if (null == _microphone) {
            logger.error("No default microphone to set.");
        }
        if (null == _speaker) {
            if (null == _ringer) {
                logger.error("No default speaker to set.");
                logger.error("No default ringer to set.");
            } else {
                // If no speaker was found but a ringer was, the ringer doubles as speaker. The
                // reverse fallback follows, so either device alone fills both roles. Only when
                // both are missing are the two errors logged.
                _speaker = _ringer;
            }
        }
        if (null == _ringer && null != _speaker) {
            _ringer = _speaker;
        }
    }

    /**
     * Initializes microphone and sets default.
     */
    private void initializeMicrophone() {
        initializeMicrophone(null);
    }

    private void initializeMicrophone(final String removedDevice) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering initializeMicrophone()");
        }
        // An existing microphone ends initialization early. To pick a new device the field must be
        // cleared first, as reinitializeMicrophone does.
        if (_microphone != null) {
            return;
        }
        final String[] inputDevices = _nativeDeviceMgr.getAudioInputDevices();
        if (null == inputDevices) {
            logger.warn("No input devices exist on the system.  Unable to initialize microphone.");
            return;
        }
        final String defaultDevice = _nativeDeviceMgr.getDefaultAudioInputDevice();
        if (null != defaultDevice) {
            // When the system default partially matches the device being replaced, the first other
            // listed input device is taken instead. If every listed device matches the removed
            // name, no microphone is set. Example: removed "USB Headset", default "USB Headset
            // (2)"; they match, so the default is skipped.
            if (null != removedDevice && compareDeviceNames(removedDevice, defaultDevice)) {
                for (int i = 0; i < inputDevices.length; i++) {
                    final String device = inputDevices[i];
                    if (null != device && (null == removedDevice || !compareDeviceNames(removedDevice, device))) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Setting default microphone to " + device);
                        }
                        // The field is assigned before persisting, so it holds the new device even
                        // when the native selection below fails.
                        _microphone = convertToAudioDeviceCore(device);
                        try {
                            persistMicrophone(device);
                        } catch (final DeviceNotSelectableCoreException e) {
                            // although input device is not available, continue.
                            logger.warn(
                                    "Catching DeviceNotSelectableCoreException while persist the microphone device [" + device + "].");
                        }
                        break;
                    }
                }
            } else {
                _microphone = convertToAudioDeviceCore(defaultDevice);
                try {
                    persistMicrophone(defaultDevice);
                } catch (final DeviceNotSelectableCoreException e) {
                    // although input device is not available, continue.
                    logger.warn("Catching DeviceNotSelectableCoreException while persist the microphone device [" + defaultDevice
                            + "].");
                }
            }
        } else {
            logger.warn("No default recording device set on the system.");
        }
    }

    /**
     * Normalizes the device name by removing a trailing "...".
     *
     * @param device device to normalize
     * @return normalized version of the device name
     */
    protected static String normalizeDeviceName(final String device) {
        String newString = device;
        if (newString.endsWith("...")) { // remove "..." at the end of the device name
            // indexOf finds the first "...", so everything from there on is dropped. Example:
            // "A...B..." becomes "A". The device must not be null.
            newString = newString.substring(0, newString.indexOf("..."));
        }
        return newString;
    }

    /**
     * Normalizes the device name. Only for Windows Vista platform.
     *
     * @param device device to normalize
     * @return normalized version of the device name
     */
    protected static String normalizeVistaDeviceName(final String device) {
        String normalizedDevice = normalizeDeviceName(device);
        // microphone device name example: Microphone (High Definition Audio Dev
        if (normalizedDevice.startsWith("Microphone") && normalizedDevice.indexOf("(") != -1) {
            normalizedDevice = normalizedDevice.substring(normalizedDevice.indexOf("(") + 1);
            if (normalizedDevice.lastIndexOf(")") != -1) {
                normalizedDevice = normalizedDevice.substring(0, normalizedDevice.lastIndexOf(")")); // remove the last ")"
            }
        }
        // speaker device name example: Speakers (High Definition Audio Device)
        if (normalizedDevice.startsWith("Speaker") && normalizedDevice.indexOf("(") != -1) {
            normalizedDevice = normalizedDevice.substring(normalizedDevice.indexOf("(") + 1);
            if (normalizedDevice.lastIndexOf(")") != -1) {
                normalizedDevice = normalizedDevice.substring(0, normalizedDevice.lastIndexOf(")")); // remove the last ")"
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Device name " + device + " normalized to " + normalizedDevice + ".");
        }
        return normalizedDevice;
    }

    /**
     * compares two audio device names for (partial) equality.
     *
     * @param device first device.
     * @param otherDevice second device.
     * @return {@code true} if first device name contains second device name or second device name contains first device name, <code>false</code>
     *         otherwise.
     */
    protected static boolean compareDeviceNames(final String device, final String otherDevice) {
        if (logger.isDebugEnabled()) {
            logger.debug("Comparing " + device + " to " + otherDevice + ".");
        }
        // Matching is case-sensitive substring containment in either direction, so "Speakers"
        // matches "Speakers (USB Audio)". Both names must be non-null.
        return device.contains(otherDevice) || otherDevice.contains(device);
    }

    private void persistMicrophone(final String device) {
        logger.info("Setting input device to " + device);
        final int setAudioInputDeviceRetries = 3;
        boolean success = false;
        MediaTerminationException cachedException = null;
        // Up to three native attempts. Every failure, the last included, sleeps 500 ms, so a
        // device that never accepts costs about 1500 ms before DeviceNotSelectableCoreException is
        // thrown with the last error's message.
        for (int i = 0; i < setAudioInputDeviceRetries; i++) {
            try {
                _nativeDeviceMgr.setAudioInputDevice(device);
                success = true;
                break;
            } catch (final MediaTerminationException ex) {
                cachedException = ex;
                try {
                    Thread.sleep(500L); // pause before retrying
                } catch (final InterruptedException e) {
                }
            }
        }
        if (!success) {
            logger.warn("Exception in Media termination", cachedException);
            throw new DeviceNotSelectableCoreException(device, cachedException.getLocalizedMessage());
        }
    }

    /**
     * Initializes ringer and sets default.
     */
    private void initializeRinger() {
        initializeRinger(null);
    }

    private void initializeRinger(final String removedDevice) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering initializeRinger()");
        }
        if (_ringer != null) {
            return;
        }
        final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
        if (null == outputDevices) {
            logger.warn("No output devices exist on the system.  Unable to initialize ringer.");
            return;
        }
        final String defaultDevice = _nativeDeviceMgr.getDefaultAudioOutputDevice();
        if (null != defaultDevice) {
            // With no removed device, ringer and speaker both take the system default output
            // device.
            if (null != removedDevice && compareDeviceNames(removedDevice, defaultDevice)) {
                for (int i = 0; i < outputDevices.length; i++) {
                    final String device = outputDevices[i];
                    if (null != device && (null == removedDevice || !compareDeviceNames(removedDevice, device))) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Setting default ringer to " + device);
                        }
                        _ringer = convertToAudioDeviceCore(device);
                        try {
                            persistRinger(device);
                        } catch (final DeviceNotSelectableCoreException e) {
                            // although output device is not available, continue.
                            logger.warn("Catching DeviceNotSelectableCoreException while persist the ringer device [" + device + "].");
                        }
                        break;
                    }
                }
            } else {
                _ringer = convertToAudioDeviceCore(defaultDevice);
                try {
                    persistRinger(defaultDevice);
                } catch (final DeviceNotSelectableCoreException e) {
                    // although output device is not available, continue.
                    logger.warn("Catching DeviceNotSelectableCoreException while persist the ringer device [" + defaultDevice + "].");
                }
            }
        } else {
            logger.warn("No default playback device set on the system.");
        }
    }

    private void persistRinger(final String ringer) {
        logger.info("Setting ringer device to " + ringer);
        final int setRingerDeviceRetries = 3;
        boolean success = false;
        MediaTerminationException cachedException = null;
        // Same three-attempt, 500 ms retry scheme as persistMicrophone, applied to the ringer
        // setting.
        for (int i = 0; i < setRingerDeviceRetries; i++) {
            try {
                _nativeDeviceMgr.setRingerDevice(ringer);
                success = true;
                break;
            } catch (final MediaTerminationException ex) {
                cachedException = ex;
                try {
                    Thread.sleep(500L); // pause before retrying
                } catch (final InterruptedException e) {
                }
            }
        }
        if (!success) {
            logger.warn("Exception in Media termination", cachedException);
            throw new DeviceNotSelectableCoreException(ringer, cachedException.getLocalizedMessage());
        }
    }

    /**
     * Initializes speaker and sets default.
     */
    private void initializeSpeaker() {
        initializeSpeaker(null);
    }

    private void initializeSpeaker(final String removedDevice) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering initializeSpeaker()");
        }
        if (_speaker != null) {
            return;
        }
        final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
        if (null == outputDevices) {
            logger.warn("No output devices exist on the system.  Unable to initialize speaker.");
            return;
        }
        final String defaultDevice = _nativeDeviceMgr.getDefaultAudioOutputDevice();
        if (null != defaultDevice) {
            if (null != removedDevice && compareDeviceNames(removedDevice, defaultDevice)) {
                for (int i = 0; i < outputDevices.length; i++) {
                    final String device = outputDevices[i];
                    if (null != device && (null == removedDevice || !compareDeviceNames(removedDevice, device))) {
                        // Only replacement picks go through the output-type check. The system
                        // default taken in the else branch below is used unchecked.
                        if (sanityCheckOutputDevice(device)) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Setting default speaker to " + device);
                            }
                            _speaker = convertToAudioDeviceCore(device);
                            try {
                                persistSpeaker(device);
                            } catch (final DeviceNotSelectableCoreException e) {
                                // although output device is not available, continue.
                                logger.warn("Catching DeviceNotSelectableCoreException while persist the speaker device [" + device + "].");
                            }
                            break;
                        } else {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Skipping output device " + device + " because it is the wrong type.");
                            }
                        }
                    }
                }
            } else {
                _speaker = convertToAudioDeviceCore(defaultDevice);
                try {
                    persistSpeaker(defaultDevice);
                } catch (final DeviceNotSelectableCoreException e) {
                    // although output device is not available, continue.
                    logger.warn("Catching DeviceNotSelectableCoreException while persist the speaker device [" + defaultDevice + "].");
                }
            }
        } else {
            logger.warn("No default playback device set on the system.");
        }
    }

    private void persistSpeaker(final String speaker) {
        logger.info("Setting speaker device to " + speaker);
        final int setOutputDeviceRetries = 3;
        boolean success = false;
        MediaTerminationException cachedException = null;
        // Same three-attempt, 500 ms retry scheme as persistMicrophone, applied to the output
        // device setting.
        for (int i = 0; i < setOutputDeviceRetries; i++) {
            try {
                _nativeDeviceMgr.setAudioOutputDevice(speaker);
                success = true;
                break;
            } catch (final MediaTerminationException ex) {
                cachedException = ex;
                try {
                    Thread.sleep(500L); // pause before retrying
                } catch (final InterruptedException e) {
                }
            }
        }
        if (!success) {
            logger.warn("Exception in Media termination", cachedException);
            throw new DeviceNotSelectableCoreException(speaker, cachedException.getLocalizedMessage());
        }
    }

    /**
     * Sets microphone to specified device.
     *
     * @param deviceName microphone name.
     * @return {@code true} if there is a device matching the passed in name found, {@code false} otherwise.
     */
    protected synchronized boolean setMicrophoneDevice(final String deviceName) {
        if (logger.isDebugEnabled()) {
            logger.debug("setMicrophoneDevice requested for device " + deviceName);
        }
        // A match with the current name only logs. The device is still looked up and persisted
        // again.
        if (_microphone != null && deviceName.equals(_microphone.getName()) && logger.isInfoEnabled()) {
            logger.info("Passed in audio input device " + deviceName + " is already the default input device.");
        }
        String savedDevice = null;
        long sleepTime = 500L;
        int retryCount = 3;
        // At most three lookups, with sleeps of 500 ms and then 1000 ms between them, so an absent
        // device returns false after about 1.5 s. A null device list returns false at once,
        // without retrying.
        while (retryCount > 0) {
            final String[] inputDevices = _nativeDeviceMgr.getAudioInputDevices();
            if (null == inputDevices) {
                logger.info("No input devices are available on the system.");
                return false;
            }
            for (int i = 0; i < inputDevices.length; i++) {
                final String inputDevice = inputDevices[i];
                if (null == inputDevice) {
                    continue;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Input device " + i + " : " + inputDevice);
                }
                // The first listed device that contains, or is contained in, the requested name
                // wins. Its listed name is stored, not the requested one.
                if (compareDeviceNames(deviceName, inputDevice)) {
                    savedDevice = inputDevice;
                }
                if (savedDevice != null) {
                    // since we have found the device, break.
                    break;
                }
            }
            if (savedDevice != null) {
                // since we have found the device, break.
                break;
            }
            // reduce the retries by one
            --retryCount;
            // break if we have reached the max retry count.
            if (retryCount == 0) {
                break;
            }
            // sleep before next try
            try {
                Thread.sleep(sleepTime);
                sleepTime *= 2L; // back off by 2x for each iteration
                logger.debug("Device " + deviceName + " not found, retrying...");
            } catch (final InterruptedException e) {
                logger.warn("Sleep interrupted.", e);
            }
        }
        if (null == savedDevice) {
            if (logger.isDebugEnabled()) {
                logger.debug("Passed in audio device " + deviceName + " was not found.");
                if (_microphone != null) {
                    logger.debug("Leaving device " + _microphone.getName() + " as current microphone device.");
                }
            }
            return false;
        }
        // Once a match is found the result is true, even if the native selection fails and is only
        // logged.
        _microphone = convertToAudioDeviceCore(savedDevice);
        try {
            persistMicrophone(savedDevice);
        } catch (final DeviceNotSelectableCoreException e) {
            // although input device is not available, continue.
            logger.warn("Catching DeviceNotSelectableCoreException while persist the microphone device [" + savedDevice + "].");
        }
        return true;
    }

    /**
     * Sets speaker to specified device.
     *
     * @param deviceName speaker name.
     * @return {@code true} if there is a device matching the passed in name found, {@code false} otherwise.
     */
    protected synchronized boolean setSpeakerDevice(final String deviceName) {
        if (logger.isDebugEnabled()) {
            logger.debug("setSpeakerDevice requested for device " + deviceName);
        }
        if (_speaker != null && deviceName.equals(_speaker.getName()) && logger.isInfoEnabled()) {
            logger.info("Passed in audio output device " + deviceName + " is already the default output device.");
        }
        logger.debug("Calling getAudioOutputDevices.");
        String savedDevice = null;
        long sleepTime = 500L;
        int retryCount = 3;
        // Same bounded retry as setMicrophoneDevice: three lookups, 500 ms and then 1000 ms apart,
        // with an immediate false on a null list.
        while (retryCount > 0) {
            final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
            if (null == outputDevices) {
                logger.info("No output devices are available on the system.");
                return false;
            }
            logger.info("Native call getAudioOutputDevices() returned " + outputDevices.length + " devices.");
            for (int i = 0; i < outputDevices.length; i++) {
                final String outputDevice = outputDevices[i];
                if (null != outputDevice && compareDeviceNames(deviceName, outputDevice)) {
                    savedDevice = outputDevice;
                    break;
                }
            }
            if (savedDevice != null) {
                // since we have found the device, break.
                break;
            }
            // reduce the retries by one
            --retryCount;
            // break if we have reached the max retry count.
            if (retryCount == 0) {
                break;
            }
            // sleep before next try
            try {
                Thread.sleep(sleepTime);
                sleepTime *= 2L; // back off by 2x for each iteration
                logger.debug("Device " + deviceName + " not found, retrying...");
            } catch (final InterruptedException e) {
                logger.warn("Sleep interrupted.", e);
            }
        }
        if (null == savedDevice) {
            if (logger.isDebugEnabled()) {
                logger.debug("Passed in audio device " + deviceName + " was not found.");
                if (_speaker != null) {
                    logger.debug("Leaving device " + _speaker.getName() + " as current speaker device.");
                }
            }
            return false;
        }
        _speaker = convertToAudioDeviceCore(savedDevice);
        try {
            persistSpeaker(savedDevice);
        } catch (final DeviceNotSelectableCoreException e) {
            // although output device is not available, continue.
            logger.warn("Catching DeviceNotSelectableCoreException while persist the speaker device [" + savedDevice + "].");
        }
        return true;
    }

    /**
     * Sets ringer to specified device.
     *
     * @param deviceName ringer name.
     * @return {@code true} if there is a device matching the passed in name found, {@code false} otherwise.
     */
    protected synchronized boolean setRingerDevice(final String deviceName) {
        if (logger.isDebugEnabled()) {
            logger.debug("setRingerDevice requested for device " + deviceName);
        }
        // Unlike the speaker and microphone setters, both names lose a trailing "..." before
        // matching. The stripped listed name is what gets stored and persisted.
        final String normalizedDevice = normalizeDeviceName(deviceName);
        if (_ringer != null && normalizedDevice.equals(_ringer.getName()) && logger.isInfoEnabled()) {
            logger.info("Passed in ringer device " + normalizedDevice + " is already the default ringer device.");
        }
        String savedDevice = null;
        long sleepTime = 500L;
        int retryCount = 3;
        // Same bounded retry as setMicrophoneDevice, matching on normalized names.
        while (retryCount > 0) {
            final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
            if (null == outputDevices) {
                logger.info("No output devices are available on the system.");
                return false;
            }
            for (int i = 0; i < outputDevices.length; i++) {
                if (null == outputDevices[i]) {
                    continue;
                }
                final String outputDevice = normalizeDeviceName(outputDevices[i]);
                if (compareDeviceNames(normalizedDevice, outputDevice)) {
                    savedDevice = outputDevice;
                }
                if (savedDevice != null) {
                    // since we have found the device, break.
                    break;
                }
            }
            if (savedDevice != null) {
                // since we have found the device, break.
                break;
            }
            // reduce the retries by one
            --retryCount;
            // break if we have reached the max retry count.
            if (retryCount == 0) {
                break;
            }
            // sleep before next try
            try {
                Thread.sleep(sleepTime);
                sleepTime *= 2L; // back off by 2x for each iteration
                logger.debug("Device " + deviceName + " not found, retrying...");
            } catch (final InterruptedException e) {
                logger.warn("Sleep interrupted.", e);
            }
        }
        if (null == savedDevice) {
            if (logger.isDebugEnabled()) {
                logger.debug("Passed in audio device " + deviceName + " was not found.");
                if (_ringer != null) {
                    logger.debug("Leaving device " + _ringer.getName() + " as current ringer device.");
                }
            }
            return false;
        }
        _ringer = convertToAudioDeviceCore(savedDevice);
        try {
            persistRinger(savedDevice);
        } catch (final DeviceNotSelectableCoreException e) {
            // although output device is not available, continue.
            logger.warn("Catching DeviceNotSelectableCoreException while persist the ringer device [" + savedDevice + "].");
        }
        return true;
    }

    /**
     * Returns a list of audio input devices. This function does not check for duplicate device names.
     *
     * @return list of input devices.
     */
    public List<AudioDeviceCore> getAudioInputDevices() {
        // Never returns null. A null native list gives an empty list, and null entries are
        // skipped.
        final List<AudioDeviceCore> devices = new ArrayList<AudioDeviceCore>();
        final String[] inputDevices = _nativeDeviceMgr.getAudioInputDevices();
        if (null != inputDevices) {
            for (int i = 0; i < inputDevices.length; i++) {
                final String deviceName = inputDevices[i];
                if (null != deviceName) {
                    final AudioDeviceCore device = convertToAudioDeviceCore(deviceName);
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * Returns a list of audio output devices. This function does not check for duplicate device names.
     *
     * @return list of output devices.
     */
    public List<AudioDeviceCore> getAudioOutputDevices() {
        // Never returns null. A null native list gives an empty list, and null entries are
        // skipped.
        final List<AudioDeviceCore> devices = new ArrayList<AudioDeviceCore>();
        final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
        if (null != outputDevices) {
            for (int i = 0; i < outputDevices.length; i++) {
                final String deviceName = outputDevices[i];
                if (null != deviceName) {
                    final AudioDeviceCore device = convertToAudioDeviceCore(deviceName);
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * Checks whether the system has audio devices available.
     *
     * @return {@code true} if there are audio devices available, {@code false} otherwise.
     */
    protected boolean soundSystemAvailable() {
        return !_noSound;
    }

    /**
     * Returns the AudioDeviceCore microphone device for the given device name.
     *
     * @param devicename microphone device name.
     * @param normalize this is used only for Windows Vista platform, this function will first normalize the device name in the system
     *            microphone device name list and compare with the to devicename passed in.
     * @return AudioDeviceCore microphone device.
     */
    protected AudioDeviceCore findMicrophoneDevice(final String devicename, final boolean normalize) {
        AudioDeviceCore audioDevice = null;
        final String[] inputDevices = _nativeDeviceMgr.getAudioInputDevices();
        if (null != inputDevices) {
            for (int i = 0; i < inputDevices.length; i++) {
                final String device = inputDevices[i];
                if (null != device) {
                    // With normalize, the listed name is reduced by normalizeVistaDeviceName for
                    // matching only, and the returned device carries the raw listed name. The
                    // first match wins. The result is null when nothing matches or the list is
                    // null.
                    if (normalize) {
                        if (compareDeviceNames(devicename, normalizeVistaDeviceName(device))) {
                            audioDevice = convertToAudioDeviceCore(device);
                            return audioDevice;
                        }
                    } else if (compareDeviceNames(devicename, device)) {
                        audioDevice = convertToAudioDeviceCore(device);
                        return audioDevice;
                    }
                }
            }
        }
        return audioDevice;
    }

    /**
     * Returns the AudioDeviceCore speaker device for the given device name.
     *
     * @param devicename speaker device name.
     * @param normalize this is used only for Windows Vista platform, this function will first normalize the device name in the system speaker
     *            device name list and compare with the to devicename passed in.
     * @return AudioDeviceCore speaker device.
     */
    protected AudioDeviceCore findSpeakerDevice(final String devicename, final boolean normalize) {
        AudioDeviceCore audioDevice = null;
        final String[] outputDevices = _nativeDeviceMgr.getAudioOutputDevices();
        if (null != outputDevices) {
            for (int i = 0; i < outputDevices.length; i++) {
                final String device = outputDevices[i];
                if (null != device) {
                    // As in findMicrophoneDevice, only the comparison uses the normalized name,
                    // and the raw name is returned.
                    if (normalize) {
                        if (compareDeviceNames(devicename, normalizeVistaDeviceName(device))) {
                            audioDevice = convertToAudioDeviceCore(device);
                            return audioDevice;
                        }
                    } else if (compareDeviceNames(devicename, device)) {
                        audioDevice = convertToAudioDeviceCore(device);
                        return audioDevice;
                    }
                }
            }
        }
        return audioDevice;
    }

    /**
     * Clears the current microphone and initializes it again, skipping the previous device.
     */
    protected void reinitializeMicrophone() {
        // The microphone must be set. Its name becomes the removed device, so the replacement
        // avoids any device partially matching it.
        final String currentMicrophoneName = _microphone.getName();
        _microphone = null;
        initializeMicrophone(currentMicrophoneName);
    }

    /**
     * Clears the current speaker and initializes it again, skipping the previous device.
     */
    protected void reinitializeSpeaker() {
        // The speaker must be set. Its name is passed on so the replacement skips partial matches
        // of it.
        final String currentSpeakerName = _speaker.getName();
        _speaker = null;
        initializeSpeaker(currentSpeakerName);
    }

    /**
     * Clears the current ringer and initializes it again, skipping the previous device.
     */
    protected void reinitializeRinger() {
        // The ringer must be set. Its name is passed on so the replacement skips partial matches
        // of it.
        final String currentRingerName = _ringer.getName();
        _ringer = null;
        initializeRinger(currentRingerName);
    }

    /**
     * Each call builds a new object, with name and description both set to the raw device string.
     */
    private AudioDeviceCore convertToAudioDeviceCore(final String device) {
        final AudioDeviceCore deviceCore = new AudioDeviceCore();
        deviceCore.setDesription(device);
        deviceCore.setName(device);
        return deviceCore;
    }

    /**
     * Check the provided device name exists in the list of microphones returned by native code.
     *
     * @param deviceName name of the device to look for.
     * @return true if there is a match, false otherwise.
     */
    protected boolean isMicrophoneDevice(final String deviceName) {
        boolean retVal = false;
        final String[] devices = _nativeDeviceMgr.getAudioInputDevices();
        if (null != devices) {
            // Returns true on the first partial match. A null device list gives false.
            for (int i = 0; i < devices.length; i++) {
                if (compareDeviceNames(deviceName, devices[i])) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Check the provided device name exists in the list of output devices returned by native code.
     *
     * @param deviceName name of the device to look for.
     * @return true if there is a match, false otherwise.
     */
    protected boolean isOutputDevice(final String deviceName) {
        boolean retVal = false;
        final String[] devices = _nativeDeviceMgr.getAudioOutputDevices();
        if (null != devices) {
            // Returns true on the first partial match. A null device list gives false.
            for (int i = 0; i < devices.length; i++) {
                if (compareDeviceNames(deviceName, devices[i])) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    // On os.version 6.0 or 6.1 only devices whose names start with "Speakers" are accepted
    // as output devices; on any other version every device passes.
    private boolean sanityCheckOutputDevice(final String device) {
        final String osVersion = System.getProperty("os.version");
        if (!osVersion.equals("6.0") && !osVersion.equals("6.1")) {
            return true;
        }
        return device.startsWith("Speakers");
    }
}
