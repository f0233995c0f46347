/*
 * Declares the notifications an audio service sends to a client: a full snapshot of settings,
 * capabilities and device lists, and single-value events for volumes, mute, device selection,
 * capabilities, device plug and removal, errors and dead-connection status.
 */
package com.cisco.uc.core.broker.audio;

import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.List;

public interface AudioServiceCallback {
    /**
     * The snapshot carries both device lists together, while the other device events carry one
     * AudioDeviceCore each.
     */
    public void onAudioSnapshot(AudioSettingsCore capabilities, List<AudioServiceCapabilities> caps, List<AudioDeviceCore> outputDevices, List<AudioDeviceCore> inputDevices);
    public void onCurrentInputVolumeChanged(int newCurrentInputVolume);
    public void onCurrentOutputVolumeChanged(int newCurrentOutputVolume);
    public void onDefaultInputVolumeChanged(int newDefaultInputVolume);
    public void onDefaultOutputVolumeChanged(int newDefaultOutputVolume);
    public void onMuteStateChanged(boolean isMuted);
    public void onInputDeviceChanged(AudioDeviceCore newInputDevice);
    public void onOutputDeviceChanged(AudioDeviceCore newOutputDevice);
    public void onRingerDeviceChanged(AudioDeviceCore newRingerDevice);
    public void onAudioCapsChanged(List<AudioServiceCapabilities> newCaps);
    public void onError(CoreException error);
    public void onRingerVolumeChanged(int newRingerVolume);

    /**
     * Plug and unplug events are declared apart from the input- and output-specific removal
     * events.
     */
    public void onDevicePluggedIn(AudioDeviceCore audioDevice);
    public void onDeviceUnplugged(AudioDeviceCore audioDevice);
    public void onInputDeviceRemoved(AudioDeviceCore audioDevice);
    public void onOutputDeviceRemoved(AudioDeviceCore audioDevice);
    public void onDeadConnectionStatusUpdatedCore(int newDeadConnectionStatus);
}
