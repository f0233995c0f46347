/*
 * Declares the audio SOAP service as a JAX-WS endpoint interface, in which each method maps to one
 * SOAP operation whose action URI, wrapper element names and wrapper classes are fixed by its
 * annotations. Every operation takes a clientId string as its first parameter, and setters add the
 * new value after it. Query operations return a device, a list of devices, an int volume level, a
 * parameter container or statistics, while setters, mute, unmute, file playback and
 * subscribe/unsubscribe return nothing. Each operation declares its own checked exception, which
 * JAX-WS maps to a SOAP fault.
 */
package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioStatistics;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The Audio service provides methods for managing and querying settings for
 * audio hardware, as well as features like Noise Suppression, Echo
 * Cancellation, and others.
 * 
 */
@WebService(targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", name = "AudioService")
@XmlSeeAlso({
    // The unqualified ObjectFactory resolves to the factory in this service package. JAXB builds
    // its context for this interface from the three factories listed here, so the service
    // wrappers, the shared base types and the audio types such as AudioDevice and AudioStatistics
    // can all be marshalled. If a factory is dropped from this list, that package's types can go
    // missing from the context. If an operation uses types from another package, add that
    // package's factory here.
    ObjectFactory.class,
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.audio.types.ObjectFactory.class
})
public interface AudioService {


    /**
     * Gets the current audio input device
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.types.AudioDevice
     * @throws GetAudioInputDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAudioInputDevice")
    @WebResult(name = "device", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAudioInputDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioInputDevice")
    @ResponseWrapper(localName = "getAudioInputDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioInputDeviceResponse")
    public AudioDevice getAudioInputDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetAudioInputDeviceException
    ;

    /**
     * Gets the current audio output device
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.types.AudioDevice
     * @throws GetAudioOutputDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAudioOutputDevice")
    @WebResult(name = "device", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAudioOutputDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevice")
    @ResponseWrapper(localName = "getAudioOutputDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioOutputDeviceResponse")
    public AudioDevice getAudioOutputDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetAudioOutputDeviceException
    ;

    /**
     * Get the preferred audio device for ringing events
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.types.AudioDevice
     * @throws GetRingerDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getRingerDevice")
    @WebResult(name = "device", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getRingerDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetRingerDevice")
    @ResponseWrapper(localName = "getRingerDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetRingerDeviceResponse")
    public AudioDevice getRingerDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetRingerDeviceException
    ;

    /**
     * Get the preferred ringing volume level.
     * 
     * @param clientId
     * @return
     *     returns int
     * @throws GetRingerVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getRingerVolume")
    @WebResult(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getRingerVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetRingerVolume")
    @ResponseWrapper(localName = "getRingerVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetRingerVolumeResponse")
    public int getRingerVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetRingerVolumeException
    ;

    /**
     * Get the current output volume level.
     * 
     * @param clientId
     * @return
     *     returns int
     * @throws GetCurrentOutputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getCurrentOutputVolume")
    @WebResult(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getCurrentOutputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolume")
    @ResponseWrapper(localName = "getCurrentOutputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolumeResponse")
    public int getCurrentOutputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetCurrentOutputVolumeException
    ;

    /**
     * Get the current input volume level.
     * 
     * @param clientId
     * @return
     *     returns int
     * @throws GetCurrentInputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getCurrentInputVolume")
    @WebResult(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getCurrentInputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolume")
    @ResponseWrapper(localName = "getCurrentInputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolumeResponse")
    public int getCurrentInputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetCurrentInputVolumeException
    ;

    /**
     * Get the preferred audio output volume level.
     * 
     * @param clientId
     * @return
     *     returns int
     * @throws GetDefaultOutputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getDefaultOutputVolume")
    @WebResult(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getDefaultOutputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolume")
    @ResponseWrapper(localName = "getDefaultOutputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolumeResponse")
    public int getDefaultOutputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetDefaultOutputVolumeException
    ;

    /**
     * Get the preferred audio input volume level.
     * 
     * @param clientId
     * @return
     *     returns int
     * @throws GetDefaultInputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getDefaultInputVolume")
    @WebResult(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getDefaultInputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolume")
    @ResponseWrapper(localName = "getDefaultInputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolumeResponse")
    public int getDefaultInputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetDefaultInputVolumeException
    ;

    /**
     * Get all available audio input devices.
     * 
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice>
     * @throws GetAudioInputDevicesException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAudioInputDevices")
    @WebResult(name = "devices", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAudioInputDevices", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioInputDevices")
    @ResponseWrapper(localName = "getAudioInputDevicesResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioInputDevicesResponse")
    public List<AudioDevice> getAudioInputDevices(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetAudioInputDevicesException
    ;

    /**
     * Get all available audio output devices.
     * 
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice>
     * @throws GetAudioOutputDevicesException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAudioOutputDevices")
    @WebResult(name = "devices", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAudioOutputDevices", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevices")
    @ResponseWrapper(localName = "getAudioOutputDevicesResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevicesResponse")
    public List<AudioDevice> getAudioOutputDevices(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetAudioOutputDevicesException
    ;

    /**
     * Set the preferred audio device for ringing events
     * 
     * @param deviceName
     * @param clientId
     * @throws SetRingerDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setRingerDevice")
    @RequestWrapper(localName = "setRingerDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetRingerDevice")
    @ResponseWrapper(localName = "setRingerDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetRingerDeviceResponse")
    public void setRingerDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String deviceName)
        throws SetRingerDeviceException
    ;

    /**
     * Set the preferred audio output device
     * 
     * @param deviceName
     * @param clientId
     * @throws SetAudioOutputDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setAudioOutputDevice")
    @RequestWrapper(localName = "setAudioOutputDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAudioOutputDevice")
    @ResponseWrapper(localName = "setAudioOutputDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAudioOutputDeviceResponse")
    public void setAudioOutputDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String deviceName)
        throws SetAudioOutputDeviceException
    ;

    /**
     * Set the preferred input audio device
     * 
     * @param deviceName
     * @param clientId
     * @throws SetAudioInputDeviceException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setAudioInputDevice")
    @RequestWrapper(localName = "setAudioInputDevice", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAudioInputDevice")
    @ResponseWrapper(localName = "setAudioInputDeviceResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAudioInputDeviceResponse")
    public void setAudioInputDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String deviceName)
        throws SetAudioInputDeviceException
    ;

    /**
     * Set the preferred ringing volume level
     * 
     * @param volumeLevel
     * @param clientId
     * @throws SetRingerVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setRingerVolume")
    @RequestWrapper(localName = "setRingerVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetRingerVolume")
    @ResponseWrapper(localName = "setRingerVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetRingerVolumeResponse")
    public void setRingerVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int volumeLevel)
        throws SetRingerVolumeException
    ;

    /**
     * Set the preferred output audio volume level
     * 
     * @param volumeLevel
     * @param clientId
     * @throws SetDefaultOutputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setDefaultOutputVolume")
    @RequestWrapper(localName = "setDefaultOutputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolume")
    @ResponseWrapper(localName = "setDefaultOutputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolumeResponse")
    public void setDefaultOutputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int volumeLevel)
        throws SetDefaultOutputVolumeException
    ;

    /**
     * Set the preferred input audio volume level
     * 
     * @param volumeLevel
     * @param clientId
     * @throws SetDefaultInputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setDefaultInputVolume")
    @RequestWrapper(localName = "setDefaultInputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolume")
    @ResponseWrapper(localName = "setDefaultInputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolumeResponse")
    public void setDefaultInputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int volumeLevel)
        throws SetDefaultInputVolumeException
    ;

    /**
     * Set the current playback audio volume level.
     * 
     * @param volumeLevel
     * @param clientId
     * @throws SetCurrentOutputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setCurrentOutputVolume")
    @RequestWrapper(localName = "setCurrentOutputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolume")
    @ResponseWrapper(localName = "setCurrentOutputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolumeResponse")
    public void setCurrentOutputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int volumeLevel)
        throws SetCurrentOutputVolumeException
    ;

    /**
     * Set the current input audio volume level.
     * 
     * @param volumeLevel
     * @param clientId
     * @throws SetCurrentInputVolumeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setCurrentInputVolume")
    @RequestWrapper(localName = "setCurrentInputVolume", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolume")
    @ResponseWrapper(localName = "setCurrentInputVolumeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolumeResponse")
    public void setCurrentInputVolume(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int volumeLevel)
        throws SetCurrentInputVolumeException
    ;

    /**
     * Mute the audio.
     * 
     * @param clientId
     * @throws MuteException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/mute")
    @RequestWrapper(localName = "mute", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.Mute")
    @ResponseWrapper(localName = "muteResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.MuteResponse")
    public void mute(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws MuteException
    ;

    /**
     * Unmute the audio.
     * 
     * @param clientId
     * @throws UnmuteException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/unmute")
    @RequestWrapper(localName = "unmute", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.Unmute")
    @ResponseWrapper(localName = "unmuteResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.UnmuteResponse")
    public void unmute(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws UnmuteException
    ;

    /**
     * Set the Noise Suppression parameters used for the current audio 
     * device.
     * 
     * @param mode
     * @param enable
     * @param clientId
     * @throws SetNoiseSuppressionParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setNoiseSuppressionParameters")
    @RequestWrapper(localName = "setNoiseSuppressionParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParameters")
    @ResponseWrapper(localName = "setNoiseSuppressionParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParametersResponse")
    public void setNoiseSuppressionParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        boolean enable,
        @WebParam(name = "mode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        NoiseSuppressionModes mode)
        throws SetNoiseSuppressionParametersException
    ;

    /**
     * Get the Noise Suppression parameters used for the current audio 
     * device.
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.service.NoiseSuppressionParmContainer
     * @throws GetNoiseSuppressionParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getNoiseSuppressionParameters")
    @WebResult(name = "parms", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getNoiseSuppressionParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParameters")
    @ResponseWrapper(localName = "getNoiseSuppressionParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParametersResponse")
    public NoiseSuppressionParmContainer getNoiseSuppressionParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetNoiseSuppressionParametersException
    ;

    /**
     * Set the Automatic Gain Control parameters used for the current 
     * audio device.
     * 
     * @param mode
     * @param enable
     * @param clientId
     * @throws SetAutomaticGainControlParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setAutomaticGainControlParameters")
    @RequestWrapper(localName = "setAutomaticGainControlParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParameters")
    @ResponseWrapper(localName = "setAutomaticGainControlParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParametersResponse")
    public void setAutomaticGainControlParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        boolean enable,
        @WebParam(name = "mode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        AutomaticGainControlModes mode)
        throws SetAutomaticGainControlParametersException
    ;

    /**
     * Get the Automatic Gain Control parameters used for the current 
     * audio device.
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.service.AutomaticGainControlParmContainer
     * @throws GetAutomaticGainControlParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAutomaticGainControlParameters")
    @WebResult(name = "parms", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAutomaticGainControlParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParameters")
    @ResponseWrapper(localName = "getAutomaticGainControlParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParametersResponse")
    public AutomaticGainControlParmContainer getAutomaticGainControlParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetAutomaticGainControlParametersException
    ;

    /**
     * Set the Echo Cancellation (aka AEC) parameters used for the current 
     * audio device.
     * 
     * @param aesMode
     * @param ecMode
     * @param enable
     * @param clientId
     * @param aesAttentuation
     * @throws SetEchoCancellationParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setEchoCancellationParameters")
    @RequestWrapper(localName = "setEchoCancellationParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParameters")
    @ResponseWrapper(localName = "setEchoCancellationParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParametersResponse")
    public void setEchoCancellationParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        boolean enable,
        @WebParam(name = "ecMode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        EchoCancellationECModes ecMode,
        @WebParam(name = "aesMode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        EchoCancellationAESModes aesMode,
        @WebParam(name = "aesAttentuation", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int aesAttentuation)
        throws SetEchoCancellationParametersException
    ;

    /**
     * Get the Echo Cancellation parameters used for the current audio 
     * device.
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.service.EchoCancellationParmContainer
     * @throws GetEchoCancellationParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getEchoCancellationParameters")
    @WebResult(name = "parms", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getEchoCancellationParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParameters")
    @ResponseWrapper(localName = "getEchoCancellationParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParametersResponse")
    public EchoCancellationParmContainer getEchoCancellationParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetEchoCancellationParametersException
    ;

    /**
     * Set/override the Voice Activity Detection parameters used by the 
     * current audio device.
     * 
     * @param mode
     * @param enable
     * @param clientId
     * @throws SetVoiceActivityDetectionParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setVoiceActivityDetectionParameters")
    @RequestWrapper(localName = "setVoiceActivityDetectionParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParameters")
    @ResponseWrapper(localName = "setVoiceActivityDetectionParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParametersResponse")
    public void setVoiceActivityDetectionParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        boolean enable,
        @WebParam(name = "mode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        VoiceActivityDetectionModes mode)
        throws SetVoiceActivityDetectionParametersException
    ;

    /**
     * Get the Voice Activity Detection parameters used by the current 
     * audio device.
     * 
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.service.VoiceActivityDetectionParmContainer
     * @throws GetVoiceActivityDetectionParametersException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getVoiceActivityDetectionParameters")
    @WebResult(name = "parms", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getVoiceActivityDetectionParameters", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParameters")
    @ResponseWrapper(localName = "getVoiceActivityDetectionParametersResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParametersResponse")
    public VoiceActivityDetectionParmContainer getVoiceActivityDetectionParameters(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws GetVoiceActivityDetectionParametersException
    ;

    /**
     * Set the low frequency rolloff threshold used for the current
     * input audio device.
     * 
     * @param rolloff
     * @param clientId
     * @throws SetInputLowFreqRolloffException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setInputLowFreqRolloff")
    @RequestWrapper(localName = "setInputLowFreqRolloff", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloff")
    @ResponseWrapper(localName = "setInputLowFreqRolloffResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloffResponse")
    public void setInputLowFreqRolloff(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "rolloff", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int rolloff)
        throws SetInputLowFreqRolloffException
    ;

    /**
     * Set the low frequency rolloff threshold used for the current
     * output audio device.
     * 
     * @param rolloff
     * @param clientId
     * @throws SetOutputLowFreqRolloffException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setOutputLowFreqRolloff")
    @RequestWrapper(localName = "setOutputLowFreqRolloff", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloff")
    @ResponseWrapper(localName = "setOutputLowFreqRolloffResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloffResponse")
    public void setOutputLowFreqRolloff(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "rolloff", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        int rolloff)
        throws SetOutputLowFreqRolloffException
    ;

    /**
     * Get the audio statistics associated with the indicated conversation.
     * 
     * @param conversationId
     * @param clientId
     * @return
     *     returns com.cisco.uc.soap.v2.audio.types.AudioStatistics
     * @throws GetAudioStatisticsForConversationException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/getAudioStatisticsForConversation")
    @WebResult(name = "audioStatistics", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getAudioStatisticsForConversation", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversation")
    @ResponseWrapper(localName = "getAudioStatisticsForConversationResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversationResponse")
    public AudioStatistics getAudioStatisticsForConversation(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String conversationId)
        throws GetAudioStatisticsForConversationException
    ;

    /**
     * Determine whether to favor low bandwidth utilization or to prefer 
     * higher quality media.
     * 
     * @param enable
     * @param clientId
     * @throws SetLowBandwidthModeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/setLowBandwidthMode")
    @RequestWrapper(localName = "setLowBandwidthMode", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetLowBandwidthMode")
    @ResponseWrapper(localName = "setLowBandwidthModeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SetLowBandwidthModeResponse")
    public void setLowBandwidthMode(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        boolean enable)
        throws SetLowBandwidthModeException
    ;

    /**
     * Play an audio file, given by its absolute path.
     * 
     * @param absolutePathToAudioFile
     * @param clientId
     * @throws PlayAudioFileException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/playAudioFile")
    @RequestWrapper(localName = "playAudioFile", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.PlayAudioFile")
    @ResponseWrapper(localName = "playAudioFileResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.PlayAudioFileResponse")
    public void playAudioFile(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "absolutePathToAudioFile", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String absolutePathToAudioFile)
        throws PlayAudioFileException
    ;

    /**
     * Unsubscribe from the Event subscription.
     * 
     * @param clientId
     * @throws UnsubscribeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws UnsubscribeException
    ;

    /**
     * Subscribe to receive Events from the Audio service.
     * 
     * @param clientId
     * @throws SubscribeException
     */
    @WebMethod(action = "http://service.audio.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.audio.v2.soap.uc.cisco.com")
        String clientId)
        throws SubscribeException
    ;

}
