/*
 * Receives audio notifications as a JAX-WS SOAP endpoint and only reports them. Every operation
 * logs one INFO message naming itself through the shared static logger, then writes each argument
 * to standard output on its own line, in parameter order. The class keeps no state, so calls may
 * arrive in any order or at the same time without affecting one another, and nothing is returned
 * to the caller. Every operation except onError receives a sequenceNumber and a clientId, and
 * these are printed as received, never checked, compared or stored.
 */
package com.cisco.uc.soap.v2.audio.client;

import java.util.logging.Logger;

/**
 * Because endpointInterface is set, JAX-WS takes the operations and their SOAP mapping from the
 * AudioCallbackListener interface. serviceName, portName and targetNamespace are the same names
 * that AudioCallbackListener_Service uses for its service and port QNames, so the client side and
 * this endpoint refer to one WSDL service.
 */
@javax.jws.WebService(
                      serviceName = "AudioCallbackListener",
                      portName = "AudioCallbackListenerSOAP",
                      targetNamespace = "http://client.audio.v2.soap.uc.cisco.com",
                      wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioCallbackListener.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.audio.client.AudioCallbackListener")
                      
public class AudioCallbackListenerImpl implements AudioCallbackListener {

    /**
     * One static logger serves all instances and all operations, and java.util.logging loggers may
     * be called from several request threads at once.
     */
    private static final Logger LOG = Logger.getLogger(AudioCallbackListenerImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onRingerVolumeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  volumeLevel )*
     */
    @Override
    public void onRingerVolumeUpdated(int sequenceNumber,java.lang.String clientId,int volumeLevel) { 
        // This message goes through java.util.logging and its handlers, while the argument values
        // below go straight to System.out, so the two kinds of output can end up in different
        // places.
        LOG.info("Executing operation onRingerVolumeUpdated");
        System.out.println(sequenceNumber);
        // A null clientId prints as the text null instead of throwing, because println(String)
        // substitutes that word.
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onMuteStateUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)boolean  isMuted )*
     */
    @Override
    public void onMuteStateUpdated(int sequenceNumber,java.lang.String clientId,boolean isMuted) { 
        LOG.info("Executing operation onMuteStateUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // println(boolean) writes true or false, so a muted state prints the single line true.
        System.out.println(isMuted);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onInputDeviceUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  inputDevice )*
     */
    @Override
    public void onInputDeviceUpdated(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice inputDevice) { 
        LOG.info("Executing operation onInputDeviceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // println(Object) goes through String.valueOf, so a null device prints null and any other
        // value prints the result of its toString method.
        System.out.println(inputDevice);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onDevicePluggedIn(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  device )*
     */
    @Override
    public void onDevicePluggedIn(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice device) { 
        // The output has the same three lines as the other device operations; plugging in and
        // unplugging are told apart only by the operation name in the log message.
        LOG.info("Executing operation onDevicePluggedIn");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onAudioSnapshot(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioSettings  audioSettings ,)java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability>  capabilities ,)java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice>  inputDevices ,)java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice>  outputDevices )*
     */
    @Override
    public void onAudioSnapshot(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioSettings audioSettings,java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability> capabilities,java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice> inputDevices,java.util.List<com.cisco.uc.soap.v2.audio.types.AudioDevice> outputDevices) { 
        // The snapshot carries the whole audio state in one call, and each of its six arguments
        // becomes one output line.
        LOG.info("Executing operation onAudioSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(audioSettings);
        // Lists print through their toString: an ArrayList holding two capabilities prints as
        // [first, second], an empty list prints [] and a null list prints null, so the output
        // shows which of the three cases arrived.
        System.out.println(capabilities);
        System.out.println(inputDevices);
        System.out.println(outputDevices);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onRingerDeviceUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  ringerDevice )*
     */
    @Override
    public void onRingerDeviceUpdated(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice ringerDevice) { 
        // Ringer device changes are reported in the same form as input and output device updates:
        // the log line, then sequence number, client id and device.
        LOG.info("Executing operation onRingerDeviceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(ringerDevice);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onCurrentOutputVolumeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  volumeLevel )*
     */
    @Override
    public void onCurrentOutputVolumeUpdated(int sequenceNumber,java.lang.String clientId,int volumeLevel) { 
        // The current and default output volume operations share one signature and have identical
        // bodies; only the logged operation name tells their output apart.
        LOG.info("Executing operation onCurrentOutputVolumeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onOutputDeviceRemoved(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  device )*
     */
    @Override
    public void onOutputDeviceRemoved(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice device) { 
        // A removal is reported with the same fields as an update, and nothing here records which
        // devices are present.
        LOG.info("Executing operation onOutputDeviceRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onInputDeviceRemoved(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  device )*
     */
    @Override
    public void onInputDeviceRemoved(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice device) { 
        LOG.info("Executing operation onInputDeviceRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onDeviceUnplugged(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  device )*
     */
    @Override
    public void onDeviceUnplugged(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice device) { 
        LOG.info("Executing operation onDeviceUnplugged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onCurrentInputVolumeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  volumeLevel )*
     */
    @Override
    public void onCurrentInputVolumeUpdated(int sequenceNumber,java.lang.String clientId,int volumeLevel) { 
        // Input volume operations mirror the output volume ones, with one decimal line for the
        // level.
        LOG.info("Executing operation onCurrentInputVolumeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onError(com.cisco.uc.soap.v2.base.OnError  parameters )*
     */
    @Override
    public void onError(com.cisco.uc.soap.v2.base.OnError parameters) { 
        // onError receives one wrapper object instead of separate sequenceNumber and clientId
        // arguments, so its output is a single line: that object's toString, or null.
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onOutputDeviceUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.audio.types.AudioDevice  outputDevice )*
     */
    @Override
    public void onOutputDeviceUpdated(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.audio.types.AudioDevice outputDevice) { 
        LOG.info("Executing operation onOutputDeviceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(outputDevice);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onDefaultOutputVolumeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  volumeLevel )*
     */
    @Override
    public void onDefaultOutputVolumeUpdated(int sequenceNumber,java.lang.String clientId,int volumeLevel) { 
        LOG.info("Executing operation onDefaultOutputVolumeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onDefaultInputVolumeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  volumeLevel )*
     */
    @Override
    public void onDefaultInputVolumeUpdated(int sequenceNumber,java.lang.String clientId,int volumeLevel) { 
        LOG.info("Executing operation onDefaultInputVolumeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(volumeLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onDeadConnectionStateUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)int  callId )*
     */
    @Override
    public void onDeadConnectionStateUpdated(int sequenceNumber,java.lang.String clientId,int callId) { 
        // callId is an int printed in decimal; this is the only operation whose third argument
        // names a call rather than audio state.
        LOG.info("Executing operation onDeadConnectionStateUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(callId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.audio.client.AudioCallbackListener#onCapabilitiesUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability>  capabilities )*
     */
    @Override
    public void onCapabilitiesUpdated(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.audio.types.AudioCapability> capabilities) { 
        // Capabilities arrive as a list and print in list form, as they do in onAudioSnapshot.
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

}
