/*
 * Defines the broker-side audio service that clients call with a ClientID. Through it they list
 * and select input, output and ringer devices by name, read and write current, default and ringer
 * volumes, mute, play files or local DTMF tones, and set low-bandwidth and low-frequency rolloff.
 * Through its parent interfaces it also carries subscription, phone-event and audio-tuning
 * methods, and it accepts capability listeners. Most of its own methods declare CoreException for
 * failure.
 */
package com.cisco.uc.core.broker.audio;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.broker.phone.PhoneEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DtmfChar;

import java.util.List;

/**
 * Extending these three interfaces means every implementation must also supply their subscription,
 * phone-event and tuning methods.
 */
public interface AudioServiceCore extends SubscriptionService, PhoneEventsListener, AudioTuningSettings {

    public List<AudioDeviceCore> getAudioInputDevices(ClientID clientId) throws CoreException;

    public List<AudioDeviceCore> getAudioOutputDevices(ClientID clientId) throws CoreException;

    /**
     * Devices are chosen by a name string, while the getters below return AudioDeviceCore objects.
     */
    public void setAudioInputDevice(ClientID id, String deviceName) throws CoreException;

    public void setAudioOutputDevice(ClientID id, String deviceName) throws CoreException;

    public void setRingerDevice(ClientID id, String deviceName) throws CoreException;

    public AudioDeviceCore getAudioInputDevice(ClientID clientId) throws CoreException;

    public AudioDeviceCore getAudioOutputDevice(ClientID clientId) throws CoreException;

    public AudioDeviceCore getRingerDevice(ClientID clientId) throws CoreException;

    /**
     * Current and default volumes are set and read separately for input and output; this interface
     * fixes no range for the int values.
     */
    public void setCurrentInputVolume(ClientID clientID, int inputVolume) throws CoreException;

    public void setDefaultInputVolume(ClientID clientID, int inputVolume) throws CoreException;

    public int getCurrentInputVolume(ClientID clientID) throws CoreException;

    public int getDefaultInputVolume(ClientID clientID) throws CoreException;

    public void setCurrentOutputVolume(ClientID clientID, int outputVolume) throws CoreException;

    public void setDefaultOutputVolume(ClientID clientID, int outputVolume) throws CoreException;

    public int getCurrentOutputVolume(ClientID clientID) throws CoreException;

    public int getDefaultOutputVolume(ClientID clientID) throws CoreException;

    public void setRingerVolume(ClientID clientID, int ringerVolume) throws CoreException;

    public int getRingerVolume(ClientID clientID) throws CoreException;

    public void mute(ClientID clientId) throws CoreException;

    public void unmute(ClientID clientId) throws CoreException;

    public void playAudioFile(ClientID clientId, String absoluteFileName) throws CoreException;

    /**
     * Unlike the device and volume calls, this takes no ClientID.
     */
    public void playDtmfCharLocal(DtmfChar dtmfChar) throws CoreException;

    public boolean isInUse();

    /**
     * The preferred-device setters take no ClientID and declare no CoreException, unlike
     * setAudioInputDevice and its siblings.
     */
    public void setPreferredMicrophone(String device);

    public void setPreferredSpeaker(String device);

    public void setPreferredRinger(String device);

    public void addAudioServiceCapsListener(AudioServiceCapsListener listener);

    public void removeAudioServiceCapsListener(AudioServiceCapsListener listener);

    public void setLowBandwidthMode(ClientID coreClientID, boolean enable) throws CoreException;

    public void setInputLowFreqRolloff(ClientID id, int rolloff) throws CoreException;

    public void setOutputLowFreqRolloff(ClientID id, int rolloff) throws CoreException;

    public void waitForAudioServiceToInit();

}
