/*
 * Base for audio service implementations that holds shared protected state (initialized flag,
 * local user properties, change listener, default input and output devices) for subclasses to fill
 * in; its lifecycle methods only log.
 */
package com.cisco.uc.core.broker.audio;

import com.cisco.uc.core.common.audio.AudioDeviceCore;

import java.util.Properties;

import org.apache.log4j.Logger;

public abstract class AbstractAudioServiceCore implements AudioServiceCore {

    protected static final Logger LOG = Logger.getLogger("AudioService");

    /**
     * Stays false here because init only logs, so a subclass must set it for isInitialized to
     * report true.
     */
    protected Boolean _initialized = false;
    protected Properties _localUserConfig = new Properties();
    protected AudioServiceChangeListener _configDataChangeTopic = null;
    protected AudioDeviceCore _defaultInputDevice = null;
    protected AudioDeviceCore _defaultOutputDevice = null;

    @Override
    public void init() {
        LOG.debug("AudioService initialized");
    }

    @Override
    public void destroy() {
        LOG.debug("AudioService destroyed");
    }

    @Override
    public Boolean isInitialized() {
        return _initialized;
    }

    /**
     * Returns null until a subclass assigns a device; the output getter below works the same way.
     */
    public AudioDeviceCore getDefaultAudioInputDevice() {
        return _defaultInputDevice;
    }

    public AudioDeviceCore getDefaultAudioOutputDevice() {
        return _defaultOutputDevice;
    }

}
