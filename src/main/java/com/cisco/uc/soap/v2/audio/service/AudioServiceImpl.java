/*
 * Answers every audio operation of the SOAP endpoint the same way: it logs the operation name at
 * INFO through the shared logger, then writes each received argument to standard output with one
 * println per parameter, in declaration order. No method reads or changes any state besides that
 * logger, so calls need no particular order, and setters, subscribe, mute and their counterparts
 * leave nothing that a later call could observe. Query methods return a fixed value: 0 for every
 * volume query and null for device, device-list, statistics and parameter-container queries. None
 * of the declared fault exceptions is thrown here.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioStatistics;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * The endpoint interface supplies the operation names and signatures, and wsdlLocation points at a
 * classpath resource, so the service and port names given here have to match the ones that WSDL
 * declares.
 */
@WebService(endpointInterface = "com.cisco.uc.soap.v2.audio.service.AudioService", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", serviceName = "AudioService", portName = "AudioServiceSOAP", wsdlLocation = "classpath:AudioService.wsdl")
public class AudioServiceImpl implements AudioService {

    /**
     * Created once for the class and shared by all instances and threads; it is named after the
     * class, so logging configuration can raise or lower the level for this class alone.
     */
    private static final Logger LOG = Logger
            .getLogger(AudioServiceImpl.class.getName());

    /**
     * Gives 0 for any clientId, including null or an unknown id, because nothing is looked up.
     */
    @Override
    public int getDefaultOutputVolume(String clientId)
            throws GetDefaultOutputVolumeException {
        // This goes through the java.util.logging handlers, while the argument lines below bypass
        // them and go straight to standard output, so filtering out INFO does not hide the
        // arguments.
        LOG.info("Executing operation getDefaultOutputVolume");
        // A null clientId prints the text null rather than throwing, since println of a null
        // String writes that word.
        System.out.println(clientId);
        int _return = 0;
        return _return;
    }

    @Override
    public int getRingerVolume(String clientId) throws GetRingerVolumeException {
        LOG.info("Executing operation getRingerVolume");
        System.out.println(clientId);
        int _return = 0;
        return _return;
    }

    /**
     * No subscription list is kept, so unsubscribing a client that never subscribed behaves
     * exactly like unsubscribing one that did.
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /**
     * Prints clientId and then conversationId on separate lines and returns null for any pair, so
     * callers must handle a missing statistics object.
     */
    @Override
    public AudioStatistics getAudioStatisticsForConversation(
            String clientId,
            String conversationId)
            throws GetAudioStatisticsForConversationException {
        LOG.info("Executing operation getAudioStatisticsForConversation");
        System.out.println(clientId);
        System.out.println(conversationId);
        AudioStatistics _return = null;
        return _return;
    }

    /**
     * Same constant 0 as the other volume getters; it does not reflect any earlier
     * setDefaultInputVolume call.
     */
    @Override
    public int getDefaultInputVolume(String clientId) throws GetDefaultInputVolumeException {
        LOG.info("Executing operation getDefaultInputVolume");
        System.out.println(clientId);
        int _return = 0;
        return _return;
    }

    /**
     * Returns null rather than a container with default fields, so callers must check before
     * reading from it.
     */
    @Override
    public NoiseSuppressionParmContainer getNoiseSuppressionParameters(
            String clientId)
            throws GetNoiseSuppressionParametersException {
        LOG.info("Executing operation getNoiseSuppressionParameters");
        System.out.println(clientId);
        NoiseSuppressionParmContainer _return = null;
        return _return;
    }

    /**
     * The boolean prints as true or false; the setting is not kept, so nothing else in the class
     * can report it.
     */
    @Override
    public void setLowBandwidthMode(String clientId, boolean enable)
            throws SetLowBandwidthModeException {
        LOG.info("Executing operation setLowBandwidthMode");
        System.out.println(clientId);
        System.out.println(enable);
    }

    /**
     * deviceName is printed as received, with no check that it names a device listed by
     * getAudioOutputDevices.
     */
    @Override
    public void setAudioOutputDevice(String clientId, String deviceName)
            throws SetAudioOutputDeviceException {
        LOG.info("Executing operation setAudioOutputDevice");
        System.out.println(clientId);
        System.out.println(deviceName);
    }

    /**
     * rolloff is printed unchecked, so negative or very large values are accepted without a
     * SetInputLowFreqRolloffException.
     */
    @Override
    public void setInputLowFreqRolloff(String clientId, int rolloff)
            throws SetInputLowFreqRolloffException {
        LOG.info("Executing operation setInputLowFreqRolloff");
        System.out.println(clientId);
        System.out.println(rolloff);
    }

    /**
     * Prints three lines; mode is written through its toString, and a null mode prints null
     * instead of failing.
     */
    @Override
    public void setNoiseSuppressionParameters(
            String clientId,
            boolean enable,
            NoiseSuppressionModes mode)
            throws SetNoiseSuppressionParametersException {
        LOG.info("Executing operation setNoiseSuppressionParameters");
        System.out.println(clientId);
        System.out.println(enable);
        System.out.println(mode);
    }

    /**
     * Registers nothing: calling it twice for one clientId just prints the id twice and raises no
     * error.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException {
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    @Override
    public AudioDevice getAudioOutputDevice(String clientId) throws GetAudioOutputDeviceException {
        LOG.info("Executing operation getAudioOutputDevice");
        System.out.println(clientId);
        AudioDevice _return = null;
        return _return;
    }

    /**
     * The path is only printed, never opened, so a missing or unreadable file produces no
     * PlayAudioFileException.
     */
    @Override
    public void playAudioFile(String clientId, String absolutePathToAudioFile)
            throws PlayAudioFileException {
        LOG.info("Executing operation playAudioFile");
        System.out.println(clientId);
        System.out.println(absolutePathToAudioFile);
    }

    /**
     * volumeLevel is printed without clamping; for example 150 or -5 are written exactly as given.
     */
    @Override
    public void setDefaultInputVolume(String clientId, int volumeLevel) throws SetDefaultInputVolumeException {
        LOG.info("Executing operation setDefaultInputVolume");
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    @Override
    public AudioDevice getAudioInputDevice(String clientId) throws GetAudioInputDeviceException {
        LOG.info("Executing operation getAudioInputDevice");
        System.out.println(clientId);
        AudioDevice _return = null;
        return _return;
    }

    @Override
    public void setDefaultOutputVolume(String clientId, int volumeLevel)
            throws SetDefaultOutputVolumeException {
        LOG.info("Executing operation setDefaultOutputVolume");
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /**
     * There is no mute flag to clear, so unmute before mute, or twice in a row, is accepted and
     * only prints the id.
     */
    @Override
    public void unmute(String clientId) throws UnmuteException {
        LOG.info("Executing operation unmute");
        System.out.println(clientId);
    }

    @Override
    public void setCurrentInputVolume(String clientId, int volumeLevel)
            throws SetCurrentInputVolumeException {
        LOG.info("Executing operation setCurrentInputVolume");
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /**
     * Returns null, not an empty list, so a caller that loops over the result must check for null
     * first.
     */
    @Override
    public List<AudioDevice> getAudioInputDevices(String clientId) throws GetAudioInputDevicesException {
        LOG.info("Executing operation getAudioInputDevices");
        System.out.println(clientId);
        List<AudioDevice> _return = null;
        return _return;
    }

    @Override
    public List<AudioDevice> getAudioOutputDevices(String clientId) throws GetAudioOutputDevicesException {
        LOG.info("Executing operation getAudioOutputDevices");
        System.out.println(clientId);
        List<AudioDevice> _return = null;
        return _return;
    }

    /**
     * Returns 0 no matter what setCurrentOutputVolume was called with earlier, since that level is
     * never stored.
     */
    @Override
    public int getCurrentOutputVolume(String clientId) throws GetCurrentOutputVolumeException {
        LOG.info("Executing operation getCurrentOutputVolume");
        System.out.println(clientId);
        int _return = 0;
        return _return;
    }

    @Override
    public void setVoiceActivityDetectionParameters(
            String clientId,
            boolean enable,
            VoiceActivityDetectionModes mode)
            throws SetVoiceActivityDetectionParametersException {
        LOG.info("Executing operation setVoiceActivityDetectionParameters");
        System.out.println(clientId);
        System.out.println(enable);
        System.out.println(mode);
    }

    @Override
    public AutomaticGainControlParmContainer getAutomaticGainControlParameters(
            String clientId)
            throws GetAutomaticGainControlParametersException {
        LOG.info("Executing operation getAutomaticGainControlParameters");
        System.out.println(clientId);
        AutomaticGainControlParmContainer _return = null;
        return _return;
    }

    @Override
    public void mute(String clientId) throws MuteException {
        LOG.info("Executing operation mute");
        System.out.println(clientId);
    }

    @Override
    public void setCurrentOutputVolume(String clientId, int volumeLevel)
            throws SetCurrentOutputVolumeException {
        LOG.info("Executing operation setCurrentOutputVolume");
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    @Override
    public EchoCancellationParmContainer getEchoCancellationParameters(String clientId)
            throws GetEchoCancellationParametersException {
        LOG.info("Executing operation getEchoCancellationParameters");
        System.out.println(clientId);
        EchoCancellationParmContainer _return = null;
        return _return;
    }

    /**
     * Writes five lines in parameter order; for example (c1, true, ACOUSTIC_ECHO_CANCELLATION,
     * HIGH, 10) prints c1, true, ACOUSTIC_ECHO_CANCELLATION, HIGH and 10, because neither enum
     * overrides toString.
     */
    @Override
    public void setEchoCancellationParameters(
            String clientId,
            boolean enable,
            EchoCancellationECModes ecMode,
            EchoCancellationAESModes aesMode,
            int aesAttentuation)
            throws SetEchoCancellationParametersException {
        LOG.info("Executing operation setEchoCancellationParameters");
        System.out.println(clientId);
        System.out.println(enable);
        System.out.println(ecMode);
        System.out.println(aesMode);
        System.out.println(aesAttentuation);
    }

    /**
     * A mode such as STANDALONE_DIGITAL prints as its constant name, because
     * AutomaticGainControlModes keeps the default toString.
     */
    @Override
    public void setAutomaticGainControlParameters(
            String clientId,
            boolean enable,
            AutomaticGainControlModes mode)
            throws SetAutomaticGainControlParametersException {
        LOG.info("Executing operation setAutomaticGainControlParameters");
        System.out.println(clientId);
        System.out.println(enable);
        System.out.println(mode);
    }

    /**
     * Null for any client, so no ringer device is ever reported.
     */
    @Override
    public AudioDevice getRingerDevice(String clientId) throws GetRingerDeviceException {
        LOG.info("Executing operation getRingerDevice");
        System.out.println(clientId);
        AudioDevice _return = null;
        return _return;
    }

    @Override
    public VoiceActivityDetectionParmContainer getVoiceActivityDetectionParameters(
            String clientId)
            throws GetVoiceActivityDetectionParametersException {
        LOG.info("Executing operation getVoiceActivityDetectionParameters");
        System.out.println(clientId);
        VoiceActivityDetectionParmContainer _return = null;
        return _return;
    }

    @Override
    public void setAudioInputDevice(String clientId, String deviceName)
            throws SetAudioInputDeviceException {
        LOG.info("Executing operation setAudioInputDevice");
        System.out.println(clientId);
        System.out.println(deviceName);
    }

    /**
     * Returns 0 even right after setCurrentInputVolume, because that call only prints its
     * argument.
     */
    @Override
    public int getCurrentInputVolume(String clientId) throws GetCurrentInputVolumeException {
        LOG.info("Executing operation getCurrentInputVolume");
        System.out.println(clientId);
        int _return = 0;
        return _return;
    }

    /**
     * As with the other volume setters, the level is printed and then discarded, and
     * getRingerVolume still returns 0 afterwards.
     */
    @Override
    public void setRingerVolume(String clientId, int volumeLevel)
            throws SetRingerVolumeException {
        LOG.info("Executing operation setRingerVolume");
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    @Override
    public void setOutputLowFreqRolloff(String clientId, int rolloff)
            throws SetOutputLowFreqRolloffException {
        LOG.info("Executing operation setOutputLowFreqRolloff");
        System.out.println(clientId);
        System.out.println(rolloff);
    }

    /**
     * deviceName is not matched against any device list; it is printed and then discarded.
     */
    @Override
    public void setRingerDevice(String clientId, String deviceName)
            throws SetRingerDeviceException {
        LOG.info("Executing operation setRingerDevice");
        System.out.println(clientId);
        System.out.println(deviceName);
    }

}
