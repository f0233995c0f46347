/*
 * JAXB registry for this package. Each method returns a new, empty instance of one request,
 * response or parameter-container type, which JAXB can use to build objects while reading XML. No
 * method keeps state or reuses an instance, so each caller owns what it gets. Nothing is filled
 * in: fields start at Java defaults and must be set through each bean's setters before the object
 * is written.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
  public SetEchoCancellationParametersResponse createSetEchoCancellationParametersResponse()
  {
    return new SetEchoCancellationParametersResponse();
  }
  
  public SetInputLowFreqRolloffResponse createSetInputLowFreqRolloffResponse()
  {
    return new SetInputLowFreqRolloffResponse();
  }
  
  public SetVoiceActivityDetectionParameters createSetVoiceActivityDetectionParameters()
  {
    return new SetVoiceActivityDetectionParameters();
  }
  
  public SetInputLowFreqRolloff createSetInputLowFreqRolloff()
  {
    return new SetInputLowFreqRolloff();
  }
  
  public Unmute createUnmute()
  {
    return new Unmute();
  }
  
  /**
   * The result has no fields to set and is written as an empty muteResponse element.
   */
  public MuteResponse createMuteResponse()
  {
    return new MuteResponse();
  }
  
  public SetOutputLowFreqRolloff createSetOutputLowFreqRolloff()
  {
    return new SetOutputLowFreqRolloff();
  }
  
  /**
   * The returned reply has a null device until setDevice is called.
   */
  public GetRingerDeviceResponse createGetRingerDeviceResponse()
  {
    return new GetRingerDeviceResponse();
  }
  
  public GetEchoCancellationParameters createGetEchoCancellationParameters()
  {
    return new GetEchoCancellationParameters();
  }
  
  public PlayAudioFile createPlayAudioFile()
  {
    return new PlayAudioFile();
  }
  
  public EchoCancellationParmContainer createEchoCancellationParmContainer()
  {
    return new EchoCancellationParmContainer();
  }
  
  public SetRingerVolume createSetRingerVolume()
  {
    return new SetRingerVolume();
  }
  
  public Subscribe createSubscribe()
  {
    return new Subscribe();
  }
  
  public SetNoiseSuppressionParameters createSetNoiseSuppressionParameters()
  {
    return new SetNoiseSuppressionParameters();
  }
  
  public GetAudioInputDevice createGetAudioInputDevice()
  {
    return new GetAudioInputDevice();
  }
  
  public UnsubscribeResponse createUnsubscribeResponse()
  {
    return new UnsubscribeResponse();
  }
  
  /**
   * clientId is null on the result, so setClientId must be called before the request is written,
   * or the element will be missing.
   */
  public GetRingerDevice createGetRingerDevice()
  {
    return new GetRingerDevice();
  }
  
  public GetAudioStatisticsForConversation createGetAudioStatisticsForConversation()
  {
    return new GetAudioStatisticsForConversation();
  }
  
  public GetNoiseSuppressionParameters createGetNoiseSuppressionParameters()
  {
    return new GetNoiseSuppressionParameters();
  }
  
  public SetDefaultInputVolume createSetDefaultInputVolume()
  {
    return new SetDefaultInputVolume();
  }
  
  /**
   * The new container has status false and mode null. Set mode before writing, or the required
   * element is dropped.
   */
  public NoiseSuppressionParmContainer createNoiseSuppressionParmContainer()
  {
    return new NoiseSuppressionParmContainer();
  }
  
  /**
   * parms starts null, so callers must attach a container before the reply is sent.
   */
  public GetVoiceActivityDetectionParametersResponse createGetVoiceActivityDetectionParametersResponse()
  {
    return new GetVoiceActivityDetectionParametersResponse();
  }
  
  public SetCurrentInputVolumeResponse createSetCurrentInputVolumeResponse()
  {
    return new SetCurrentInputVolumeResponse();
  }
  
  public GetAudioInputDeviceResponse createGetAudioInputDeviceResponse()
  {
    return new GetAudioInputDeviceResponse();
  }
  
  public SetEchoCancellationParameters createSetEchoCancellationParameters()
  {
    return new SetEchoCancellationParameters();
  }
  
  public GetDefaultOutputVolume createGetDefaultOutputVolume()
  {
    return new GetDefaultOutputVolume();
  }
  
  public SetAudioOutputDevice createSetAudioOutputDevice()
  {
    return new SetAudioOutputDevice();
  }
  
  public Unsubscribe createUnsubscribe()
  {
    return new Unsubscribe();
  }
  
  public SetDefaultOutputVolume createSetDefaultOutputVolume()
  {
    return new SetDefaultOutputVolume();
  }
  
  public PlayAudioFileResponse createPlayAudioFileResponse()
  {
    return new PlayAudioFileResponse();
  }
  
  /**
   * Set clientId on the result before use. Left null, it is omitted from the XML.
   */
  public GetVoiceActivityDetectionParameters createGetVoiceActivityDetectionParameters()
  {
    return new GetVoiceActivityDetectionParameters();
  }
  
  public GetAudioOutputDevice createGetAudioOutputDevice()
  {
    return new GetAudioOutputDevice();
  }
  
  /**
   * The returned reply carries a null parms. Pair it with createNoiseSuppressionParmContainer to
   * fill it.
   */
  public GetNoiseSuppressionParametersResponse createGetNoiseSuppressionParametersResponse()
  {
    return new GetNoiseSuppressionParametersResponse();
  }
  
  public SetCurrentOutputVolumeResponse createSetCurrentOutputVolumeResponse()
  {
    return new SetCurrentOutputVolumeResponse();
  }
  
  public GetAudioOutputDevicesResponse createGetAudioOutputDevicesResponse()
  {
    return new GetAudioOutputDevicesResponse();
  }
  
  public SetAudioInputDeviceResponse createSetAudioInputDeviceResponse()
  {
    return new SetAudioInputDeviceResponse();
  }
  
  /**
   * volumeLevel starts at 0, which is indistinguishable from a real 0 reading because the field is
   * primitive.
   */
  public GetRingerVolumeResponse createGetRingerVolumeResponse()
  {
    return new GetRingerVolumeResponse();
  }
  
  public SetRingerDeviceResponse createSetRingerDeviceResponse()
  {
    return new SetRingerDeviceResponse();
  }
  
  public GetDefaultInputVolumeResponse createGetDefaultInputVolumeResponse()
  {
    return new GetDefaultInputVolumeResponse();
  }
  
  public SetVoiceActivityDetectionParametersResponse createSetVoiceActivityDetectionParametersResponse()
  {
    return new SetVoiceActivityDetectionParametersResponse();
  }
  
  public GetAudioInputDevices createGetAudioInputDevices()
  {
    return new GetAudioInputDevices();
  }
  
  public SetOutputLowFreqRolloffResponse createSetOutputLowFreqRolloffResponse()
  {
    return new SetOutputLowFreqRolloffResponse();
  }
  
  public VoiceActivityDetectionParmContainer createVoiceActivityDetectionParmContainer()
  {
    return new VoiceActivityDetectionParmContainer();
  }
  
  public GetAudioInputDevicesResponse createGetAudioInputDevicesResponse()
  {
    return new GetAudioInputDevicesResponse();
  }
  
  public SetRingerDevice createSetRingerDevice()
  {
    return new SetRingerDevice();
  }
  
  public SetRingerVolumeResponse createSetRingerVolumeResponse()
  {
    return new SetRingerVolumeResponse();
  }
  
  public SetAudioOutputDeviceResponse createSetAudioOutputDeviceResponse()
  {
    return new SetAudioOutputDeviceResponse();
  }
  
  public GetAudioOutputDevices createGetAudioOutputDevices()
  {
    return new GetAudioOutputDevices();
  }
  
  public GetAutomaticGainControlParameters createGetAutomaticGainControlParameters()
  {
    return new GetAutomaticGainControlParameters();
  }
  
  public SetCurrentInputVolume createSetCurrentInputVolume()
  {
    return new SetCurrentInputVolume();
  }
  
  public GetAudioOutputDeviceResponse createGetAudioOutputDeviceResponse()
  {
    return new GetAudioOutputDeviceResponse();
  }
  
  public SetAutomaticGainControlParametersResponse createSetAutomaticGainControlParametersResponse()
  {
    return new SetAutomaticGainControlParametersResponse();
  }
  
  public GetAutomaticGainControlParametersResponse createGetAutomaticGainControlParametersResponse()
  {
    return new GetAutomaticGainControlParametersResponse();
  }
  
  public GetAudioStatisticsForConversationResponse createGetAudioStatisticsForConversationResponse()
  {
    return new GetAudioStatisticsForConversationResponse();
  }
  
  public SetDefaultInputVolumeResponse createSetDefaultInputVolumeResponse()
  {
    return new SetDefaultInputVolumeResponse();
  }
  
  public UnmuteResponse createUnmuteResponse()
  {
    return new UnmuteResponse();
  }
  
  /**
   * The request's clientId is null until set. Its reply counterpart is made by
   * createGetRingerVolumeResponse.
   */
  public GetRingerVolume createGetRingerVolume()
  {
    return new GetRingerVolume();
  }
  
  public SetLowBandwidthModeResponse createSetLowBandwidthModeResponse()
  {
    return new SetLowBandwidthModeResponse();
  }
  
  public SetNoiseSuppressionParametersResponse createSetNoiseSuppressionParametersResponse()
  {
    return new SetNoiseSuppressionParametersResponse();
  }
  
  public GetCurrentInputVolume createGetCurrentInputVolume()
  {
    return new GetCurrentInputVolume();
  }
  
  public GetDefaultInputVolume createGetDefaultInputVolume()
  {
    return new GetDefaultInputVolume();
  }
  
  public SetDefaultOutputVolumeResponse createSetDefaultOutputVolumeResponse()
  {
    return new SetDefaultOutputVolumeResponse();
  }
  
  public AutomaticGainControlParmContainer createAutomaticGainControlParmContainer()
  {
    return new AutomaticGainControlParmContainer();
  }
  
  public SetCurrentOutputVolume createSetCurrentOutputVolume()
  {
    return new SetCurrentOutputVolume();
  }
  
  public SetLowBandwidthMode createSetLowBandwidthMode()
  {
    return new SetLowBandwidthMode();
  }
  
  public GetCurrentOutputVolumeResponse createGetCurrentOutputVolumeResponse()
  {
    return new GetCurrentOutputVolumeResponse();
  }
  
  public GetEchoCancellationParametersResponse createGetEchoCancellationParametersResponse()
  {
    return new GetEchoCancellationParametersResponse();
  }
  
  /**
   * Returns a mute request with a null clientId. The matching empty reply comes from
   * createMuteResponse.
   */
  public Mute createMute()
  {
    return new Mute();
  }
  
  public GetCurrentInputVolumeResponse createGetCurrentInputVolumeResponse()
  {
    return new GetCurrentInputVolumeResponse();
  }
  
  public SetAudioInputDevice createSetAudioInputDevice()
  {
    return new SetAudioInputDevice();
  }
  
  public SetAutomaticGainControlParameters createSetAutomaticGainControlParameters()
  {
    return new SetAutomaticGainControlParameters();
  }
  
  public SubscribeResponse createSubscribeResponse()
  {
    return new SubscribeResponse();
  }
  
  public GetCurrentOutputVolume createGetCurrentOutputVolume()
  {
    return new GetCurrentOutputVolume();
  }
  
  public GetDefaultOutputVolumeResponse createGetDefaultOutputVolumeResponse()
  {
    return new GetDefaultOutputVolumeResponse();
  }
}
