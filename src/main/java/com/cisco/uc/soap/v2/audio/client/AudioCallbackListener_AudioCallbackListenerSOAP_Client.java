/*
 * Command-line SOAP client that sends, once each, every notification the audio callback listener
 * handles, and then ends the JVM. main first settles which WSDL to use, then builds an
 * AudioCallbackListener_Service from it with the fixed service name and obtains the port proxy. It
 * then issues the calls one after another in a fixed order, each inside its own block, with
 * default arguments: zero for int, the empty string for clientId, false for the boolean and null
 * for every object or list. An exception from any call leaves main through its throws clause, so
 * the remaining calls and the final System.exit are skipped.
 */
package com.cisco.uc.soap.v2.audio.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * The class is final with a private constructor, so it only holds main and cannot be instantiated
 * or subclassed.
 */
public final class AudioCallbackListener_AudioCallbackListenerSOAP_Client {

    /**
     * This is equal to AudioCallbackListener_Service.SERVICE; the name passed to the service
     * constructor below must name a service declared in the chosen WSDL.
     */
    private static final QName SERVICE_NAME = new QName("http://client.audio.v2.soap.uc.cisco.com", "AudioCallbackListener");

    private AudioCallbackListener_AudioCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws Exception { 
        // Starts from the built-in location, which is null if that URL could not be parsed when
        // AudioCallbackListener_Service was loaded.
        URL wsdlURL = AudioCallbackListener_Service.WSDL_LOCATION;
        // Only the first argument is read; any further arguments are ignored.
        if (args.length > 0) { 
            File wsdlFile = new File(args[0]); 
            try { 
                // An existing file path takes precedence over URL parsing, so an argument naming a
                // local AudioCallbackListener.wsdl in the working directory becomes a file: URL
                // even though it has no protocol.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Anything else must be a complete URL with a known protocol; a plain word
                    // that names no existing file throws MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The stack trace is printed and wsdlURL keeps the default from above, so a bad
                // argument does not stop the run.
                e.printStackTrace();
            }
        }
      
        // The Service constructor reads the WSDL here, so an unreachable or invalid location fails
        // at this point, before any call is made.
        AudioCallbackListener_Service ss = new AudioCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // The proxy turns each method call below into a SOAP request to the port address given in
        // the WSDL.
        AudioCallbackListener port = ss.getAudioCallbackListenerSOAP();  
        {
        System.out.println("Invoking onRingerVolumeUpdated...");
        // Default values make every call well-typed without real data; each block below repeats
        // this pattern with its own uniquely named locals.
        int _onRingerVolumeUpdated_sequenceNumber = 0;
        java.lang.String _onRingerVolumeUpdated_clientId = "";
        int _onRingerVolumeUpdated_volumeLevel = 0;
        port.onRingerVolumeUpdated(_onRingerVolumeUpdated_sequenceNumber, _onRingerVolumeUpdated_clientId, _onRingerVolumeUpdated_volumeLevel);


        }
        {
        System.out.println("Invoking onMuteStateUpdated...");
        int _onMuteStateUpdated_sequenceNumber = 0;
        java.lang.String _onMuteStateUpdated_clientId = "";
        boolean _onMuteStateUpdated_isMuted = false;
        port.onMuteStateUpdated(_onMuteStateUpdated_sequenceNumber, _onMuteStateUpdated_clientId, _onMuteStateUpdated_isMuted);


        }
        {
        System.out.println("Invoking onInputDeviceUpdated...");
        int _onInputDeviceUpdated_sequenceNumber = 0;
        java.lang.String _onInputDeviceUpdated_clientId = "";
        // Object-typed arguments such as this device are left null instead of being built from
        // ObjectFactory or the types package.
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onInputDeviceUpdated_inputDevice = null;
        port.onInputDeviceUpdated(_onInputDeviceUpdated_sequenceNumber, _onInputDeviceUpdated_clientId, _onInputDeviceUpdated_inputDevice);


        }
        {
        System.out.println("Invoking onDevicePluggedIn...");
        int _onDevicePluggedIn_sequenceNumber = 0;
        java.lang.String _onDevicePluggedIn_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onDevicePluggedIn_device = null;
        port.onDevicePluggedIn(_onDevicePluggedIn_sequenceNumber, _onDevicePluggedIn_clientId, _onDevicePluggedIn_device);


        }
        {
        System.out.println("Invoking onAudioSnapshot...");
        int _onAudioSnapshot_sequenceNumber = 0;
        java.lang.String _onAudioSnapshot_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioSettings _onAudioSnapshot_audioSettings = null;
        // All three list arguments are null as well, rather than empty lists.
        java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability> _onAudioSnapshot_capabilities = null;
        java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice> _onAudioSnapshot_inputDevices = null;
        java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice> _onAudioSnapshot_outputDevices = null;
        port.onAudioSnapshot(_onAudioSnapshot_sequenceNumber, _onAudioSnapshot_clientId, _onAudioSnapshot_audioSettings, _onAudioSnapshot_capabilities, _onAudioSnapshot_inputDevices, _onAudioSnapshot_outputDevices);


        }
        {
        System.out.println("Invoking onRingerDeviceUpdated...");
        int _onRingerDeviceUpdated_sequenceNumber = 0;
        java.lang.String _onRingerDeviceUpdated_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onRingerDeviceUpdated_ringerDevice = null;
        port.onRingerDeviceUpdated(_onRingerDeviceUpdated_sequenceNumber, _onRingerDeviceUpdated_clientId, _onRingerDeviceUpdated_ringerDevice);


        }
        {
        System.out.println("Invoking onCurrentOutputVolumeUpdated...");
        int _onCurrentOutputVolumeUpdated_sequenceNumber = 0;
        java.lang.String _onCurrentOutputVolumeUpdated_clientId = "";
        int _onCurrentOutputVolumeUpdated_volumeLevel = 0;
        port.onCurrentOutputVolumeUpdated(_onCurrentOutputVolumeUpdated_sequenceNumber, _onCurrentOutputVolumeUpdated_clientId, _onCurrentOutputVolumeUpdated_volumeLevel);


        }
        {
        System.out.println("Invoking onOutputDeviceRemoved...");
        int _onOutputDeviceRemoved_sequenceNumber = 0;
        java.lang.String _onOutputDeviceRemoved_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onOutputDeviceRemoved_device = null;
        port.onOutputDeviceRemoved(_onOutputDeviceRemoved_sequenceNumber, _onOutputDeviceRemoved_clientId, _onOutputDeviceRemoved_device);


        }
        {
        System.out.println("Invoking onInputDeviceRemoved...");
        int _onInputDeviceRemoved_sequenceNumber = 0;
        java.lang.String _onInputDeviceRemoved_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onInputDeviceRemoved_device = null;
        port.onInputDeviceRemoved(_onInputDeviceRemoved_sequenceNumber, _onInputDeviceRemoved_clientId, _onInputDeviceRemoved_device);


        }
        {
        System.out.println("Invoking onDeviceUnplugged...");
        int _onDeviceUnplugged_sequenceNumber = 0;
        java.lang.String _onDeviceUnplugged_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onDeviceUnplugged_device = null;
        port.onDeviceUnplugged(_onDeviceUnplugged_sequenceNumber, _onDeviceUnplugged_clientId, _onDeviceUnplugged_device);


        }
        {
        System.out.println("Invoking onCurrentInputVolumeUpdated...");
        int _onCurrentInputVolumeUpdated_sequenceNumber = 0;
        java.lang.String _onCurrentInputVolumeUpdated_clientId = "";
        int _onCurrentInputVolumeUpdated_volumeLevel = 0;
        port.onCurrentInputVolumeUpdated(_onCurrentInputVolumeUpdated_sequenceNumber, _onCurrentInputVolumeUpdated_clientId, _onCurrentInputVolumeUpdated_volumeLevel);


        }
        {
        System.out.println("Invoking onError...");
        com.cisco.uc.soap.v2.base.OnError _onError_parameters = null;
        // onError takes a single wrapper object, here null, instead of the sequence number and
        // client id used by the other calls.
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onOutputDeviceUpdated...");
        int _onOutputDeviceUpdated_sequenceNumber = 0;
        java.lang.String _onOutputDeviceUpdated_clientId = "";
        com.cisco.uc.soap.v2.audio.types.AudioDevice _onOutputDeviceUpdated_outputDevice = null;
        port.onOutputDeviceUpdated(_onOutputDeviceUpdated_sequenceNumber, _onOutputDeviceUpdated_clientId, _onOutputDeviceUpdated_outputDevice);


        }
        {
        System.out.println("Invoking onDefaultOutputVolumeUpdated...");
        int _onDefaultOutputVolumeUpdated_sequenceNumber = 0;
        java.lang.String _onDefaultOutputVolumeUpdated_clientId = "";
        int _onDefaultOutputVolumeUpdated_volumeLevel = 0;
        port.onDefaultOutputVolumeUpdated(_onDefaultOutputVolumeUpdated_sequenceNumber, _onDefaultOutputVolumeUpdated_clientId, _onDefaultOutputVolumeUpdated_volumeLevel);


        }
        {
        System.out.println("Invoking onDefaultInputVolumeUpdated...");
        int _onDefaultInputVolumeUpdated_sequenceNumber = 0;
        java.lang.String _onDefaultInputVolumeUpdated_clientId = "";
        int _onDefaultInputVolumeUpdated_volumeLevel = 0;
        port.onDefaultInputVolumeUpdated(_onDefaultInputVolumeUpdated_sequenceNumber, _onDefaultInputVolumeUpdated_clientId, _onDefaultInputVolumeUpdated_volumeLevel);


        }
        {
        System.out.println("Invoking onDeadConnectionStateUpdated...");
        int _onDeadConnectionStateUpdated_sequenceNumber = 0;
        java.lang.String _onDeadConnectionStateUpdated_clientId = "";
        int _onDeadConnectionStateUpdated_callId = 0;
        port.onDeadConnectionStateUpdated(_onDeadConnectionStateUpdated_sequenceNumber, _onDeadConnectionStateUpdated_clientId, _onDeadConnectionStateUpdated_callId);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        java.lang.String _onCapabilitiesUpdated_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability> _onCapabilitiesUpdated_capabilities = null;
        // This is the last call; reaching the line after it means every request returned without
        // an exception.
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }

        // Exits with status 0 explicitly rather than waiting for other threads to finish.
        System.exit(0);
    }

}
