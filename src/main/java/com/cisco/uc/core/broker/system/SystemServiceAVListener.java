package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.audio.AudioDeviceCore;

/**
 * The Interface SystemServiceAVListener. This handles when audiovisual devices are added/removed.
 */
public interface SystemServiceAVListener {

    /**
     * Called when an audio device is detected.
     * 
     * @param audioDeviceCore
     *            A representation of the AV audio device
     */
    public void onAudioDeviceAdded( AudioDeviceCore audioDeviceCore );

    /**
     * Called when an audio device is removed.
     * 
     * @param audioDeviceCore
     *            A representation of the AV audio device
     */
    public void onAudioDeviceRemoved( AudioDeviceCore audioDeviceCore );
}
