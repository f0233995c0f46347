package com.cisco.uc.soap.v2.audio.client;

import com.cisco.uc.soap.v2.base.OnError;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * The AudioCallbackListeners interface defines callbacks that are received 
 * when audio properties are updated. To receive audio callbacks, the consumer
 * must implement this interface and register it.
 */
@WebService(targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", name = "AudioCallbackListener")
@XmlSeeAlso({ObjectFactory.class, com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.audio.types.ObjectFactory.class})
public interface AudioCallbackListener {


    /**
     * Notifies that the ringer volume has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param volumeLevel         - new ringer volume level
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onRingerVolumeUpdated")
    @RequestWrapper(localName = "onRingerVolumeUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnRingerVolumeUpdated")
    @Oneway
    public void onRingerVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "")
        int volumeLevel
    );

    /**
     * Notifies that the current input volume has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param volumeLevel         - new current input volume level for this audio device
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onCurrentInputVolumeUpdated")
    @RequestWrapper(localName = "onCurrentInputVolumeUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnCurrentInputVolumeUpdated")
    @Oneway
    public void onCurrentInputVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "")
        int volumeLevel
    );

    /**
     * Notifies a new set of audio capabilities.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param capabilities        - new set of audio capabilities
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnCapabilitiesUpdated")
    @Oneway
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<com.cisco.uc.soap.v2.audio.types.AudioCapability> capabilities
    );

    /**
     * Notifies a failure to receive a media connection for the specified call.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param callId              - call ID for which media was not obtained
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onDeadConnectionStateUpdated")
    @RequestWrapper(localName = "onDeadConnectionStateUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnDeadConnectionStateUpdated")
    @Oneway
    public void onDeadConnectionStateUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "callId", targetNamespace = "")
        int callId
    );

    /**
     * Notifies that the current output volume level has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param volumeLevel         - new current output volume
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onCurrentOutputVolumeUpdated")
    @RequestWrapper(localName = "onCurrentOutputVolumeUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnCurrentOutputVolumeUpdated")
    @Oneway
    public void onCurrentOutputVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "")
        int volumeLevel
    );

    /**
     * Notifies that the default output volume has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param volumeLevel         - new default output volume
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onDefaultOutputVolumeUpdated")
    @RequestWrapper(localName = "onDefaultOutputVolumeUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnDefaultOutputVolumeUpdated")
    @Oneway
    public void onDefaultOutputVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "")
        int volumeLevel
    );

    /**
     * Notifies that the ringer device has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param ringerDevice        - new ringer device to be used by the client
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onRingerDeviceUpdated")
    @Oneway
    @RequestWrapper(localName = "onRingerDeviceUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnRingerDeviceUpdated")
    public void onRingerDeviceUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "ringerDevice", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice ringerDevice
    );

    /**
     * Notifies an update to the mute state.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param isMuted             - <code>true</code> if the input device is muted
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onMuteStateUpdated")
    @Oneway
    @RequestWrapper(localName = "onMuteStateUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnMuteStateUpdated")
    public void onMuteStateUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "isMuted", targetNamespace = "")
        boolean isMuted
    );

    /**
     * Notifies that a device has been unplugged.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param device              - device that has been unplugged
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onDeviceUnplugged")
    @RequestWrapper(localName = "onDeviceUnplugged", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnDeviceUnplugged")
    @Oneway
    public void onDeviceUnplugged(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice device
    );

    /**
     * Notifies that the input device has been updated.
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param inputDevice         - new input device to be used by the client
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onInputDeviceUpdated")
    @RequestWrapper(localName = "onInputDeviceUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnInputDeviceUpdated")
    @Oneway
    public void onInputDeviceUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "inputDevice", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice inputDevice
    );

    /**
     * Notifies an error reported by the audio service.
     *
     * @param error               - the error details
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onError")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @Oneway
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        OnError error
    );

    /**
     * Notifies that an output device has been removed.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param device              - device that was removed
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onOutputDeviceRemoved")
    @RequestWrapper(localName = "onOutputDeviceRemoved", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnOutputDeviceRemoved")
    @Oneway
    public void onOutputDeviceRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice device
    );

    /**
     * Notifies that the default input volume has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param volumeLevel         - new default input volume
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onDefaultInputVolumeUpdated")
    @RequestWrapper(localName = "onDefaultInputVolumeUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnDefaultInputVolumeUpdated")
    @Oneway
    public void onDefaultInputVolumeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "volumeLevel", targetNamespace = "")
        int volumeLevel
    );

    /**
     * Notifies that an input device has been removed.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param device              - device that was removed
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onInputDeviceRemoved")
    @RequestWrapper(localName = "onInputDeviceRemoved", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnInputDeviceRemoved")
    @Oneway
    public void onInputDeviceRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice device
    );

    /**
     * Notifies that an audio snapshot is available.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param audioSettings       - audio settings
     * @param capabilities        - set of audio capabilities
     * @param inputDevices        - the list of input devices
     * @param outputDevices       - the list of output devices
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onAudioSnapshot")
    @RequestWrapper(localName = "onAudioSnapshot", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnAudioSnapshot")
    @Oneway
    public void onAudioSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "audioSettings", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioSettings audioSettings,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<com.cisco.uc.soap.v2.audio.types.AudioCapability> capabilities,
        @WebParam(name = "inputDevices", targetNamespace = "")
        List<com.cisco.uc.soap.v2.audio.types.AudioDevice> inputDevices,
        @WebParam(name = "outputDevices", targetNamespace = "")
        List<com.cisco.uc.soap.v2.audio.types.AudioDevice> outputDevices
    );

    /**
     * Notifies that a new device has been plugged in.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param device              - new device that has been plugged in
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onDevicePluggedIn")
    @RequestWrapper(localName = "onDevicePluggedIn", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnDevicePluggedIn")
    @Oneway
    public void onDevicePluggedIn(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice device
    );

    /**
     * Notifies that the output device has been updated.
     *
     * @param clientId            - Client ID to be passed as a parameter
     * @param sequenceNumber      - Response sequence number to be passed as a parameter
     * @param outputDevice        - new output device to be used by the client
     */
    @WebMethod(action = "http://client.audio.v2.soap.uc.cisco.com/onOutputDeviceUpdated")
    @RequestWrapper(localName = "onOutputDeviceUpdated", targetNamespace = "http://client.audio.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.audio.client.OnOutputDeviceUpdated")
    @Oneway
    public void onOutputDeviceUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "outputDevice", targetNamespace = "")
        com.cisco.uc.soap.v2.audio.types.AudioDevice outputDevice
    );

}
