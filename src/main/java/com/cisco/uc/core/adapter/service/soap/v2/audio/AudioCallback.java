/*
 * Turns audio-service events from the core into SOAP notification messages for a remote client
 * listener. Each AudioServiceCallback method converts its core arguments (settings, devices,
 * capabilities, volumes, errors, call ids) into its generated SOAP request type. It then stamps
 * the request with the client id string and the next sequence number from the inherited base, and
 * passes it to invoke with the listener operation name. The constructor's Marshaller goes to
 * BaseCallback. getCallbackClass, getNamespace and getServiceName are overrides that supply the
 * listener interface, its namespace and its service name. The private convert helpers are shared
 * by the snapshot method and the single-event methods.
 */
package com.cisco.uc.core.adapter.service.soap.v2.audio;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.audio.AudioServiceCallback;
import com.cisco.uc.core.broker.audio.AudioServiceCapabilities;
import com.cisco.uc.core.broker.audio.AudioSettingsCore;
import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.soap.v2.audio.client.AudioCallbackListener;
import com.cisco.uc.soap.v2.audio.client.OnAudioSnapshot;
import com.cisco.uc.soap.v2.audio.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.audio.client.OnCurrentInputVolumeUpdated;
import com.cisco.uc.soap.v2.audio.client.OnCurrentOutputVolumeUpdated;
import com.cisco.uc.soap.v2.audio.client.OnDeadConnectionStateUpdated;
import com.cisco.uc.soap.v2.audio.client.OnDefaultInputVolumeUpdated;
import com.cisco.uc.soap.v2.audio.client.OnDefaultOutputVolumeUpdated;
import com.cisco.uc.soap.v2.audio.client.OnDevicePluggedIn;
import com.cisco.uc.soap.v2.audio.client.OnDeviceUnplugged;
import com.cisco.uc.soap.v2.audio.client.OnInputDeviceRemoved;
import com.cisco.uc.soap.v2.audio.client.OnInputDeviceUpdated;
import com.cisco.uc.soap.v2.audio.client.OnMuteStateUpdated;
import com.cisco.uc.soap.v2.audio.client.OnOutputDeviceRemoved;
import com.cisco.uc.soap.v2.audio.client.OnOutputDeviceUpdated;
import com.cisco.uc.soap.v2.audio.client.OnRingerDeviceUpdated;
import com.cisco.uc.soap.v2.audio.client.OnRingerVolumeUpdated;
import com.cisco.uc.soap.v2.audio.types.AudioCapability;
import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioSettings;
import com.cisco.uc.soap.v2.base.OnError;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * Holds no state of its own: the client id and sequence numbers come from inherited methods, so
 * every notification sent through one instance draws its sequence number from the same
 * getNextSequenceNumber.
 */
public class AudioCallback extends BaseCallback implements AudioServiceCallback
{
    /**
     * Static, so all instances log through this one logger, and it is looked up by the name
     * AudioService rather than by this class.
     */
    private static Logger logger = Logger.getLogger("AudioService");
    
    /**
     * The marshaller is only handed to BaseCallback; nothing in this class uses it directly.
     */
    public AudioCallback( Marshaller marshaller )
    {
        super( marshaller );
    }
    
    @Override
    public Class <?> getCallbackClass()
    {
        return AudioCallbackListener.class;
    }
    
    @Override
    public String getNamespace()
    {
        return "http://client.audio.v2.soap.uc.cisco.com";
    }
    
    @Override
    public String getServiceName()
    {
        return "AudioCallbackListener";
    }
    
    public void onAudioSnapshot( AudioSettingsCore audioSettingsCore, 
            List <AudioServiceCapabilities> coreAudioServiceCaps, List <AudioDeviceCore> coreAudioInputDevices,
            List <AudioDeviceCore> coreAudioOutputDevices )
    {
        // Builds the whole audio state in one message: settings, capabilities and both device
        // lists, all under a single sequence number.
        logger.debug( "sending audio snapshot" );
        AudioSettings audioSettings = new AudioSettings();
        
        // A null settings object is not an error: an empty AudioSettings is still sent with its
        // fields left unset, and the capability and device lists are still filled in.
        if( null != audioSettingsCore )
        {
            audioSettings.setCurrentInputVolume( audioSettingsCore
                    .getCurrentInputVolume() );
            audioSettings.setCurrentOutputVolume( audioSettingsCore
                    .getCurrentOutputVolume() );
            audioSettings.setMuted( audioSettingsCore.isMuted() );
            
            // The input, output and ringer devices are each converted only when present, because
            // convertAudioDevice reads its argument's fields without a null check; a missing
            // device leaves that field unset.
            if (audioSettingsCore.getInputDevice() != null ) {
                audioSettings.setInputDevice( convertAudioDevice( audioSettingsCore.getInputDevice() ) );
            }
            
            audioSettings.setDefaultInputVolume( audioSettingsCore
                    .getDefaultInputVolume() );
            audioSettings.setDefaultOutputVolume( audioSettingsCore
                    .getDefaultOutputVolume() );
            
            if ( audioSettingsCore.getOutputDevice() != null ) {
                audioSettings.setOutputDevice( convertAudioDevice( audioSettingsCore.getOutputDevice() ) );
            }                
            if( audioSettingsCore.getRinger() != null ) {
                audioSettings.setRingerDevice( convertAudioDevice( audioSettingsCore.getRinger() ) );
            }
            audioSettings.setRingerVolume( audioSettingsCore
                    .getRingerVolume() );    
        }
        
        // Capabilities may be null or empty, but convertAudioDevices iterates the two device lists
        // directly, so callers must pass non-null lists (empty ones are fine and give empty
        // lists).
        List <AudioCapability> capabilities = convertAudioCaps( coreAudioServiceCaps );
        List <AudioDevice> inputDevices = convertAudioDevices( coreAudioInputDevices );
        List <AudioDevice> outputDevices = convertAudioDevices( coreAudioOutputDevices );
        
        // Every request in this class is built in the same order: client id as a string, a fresh
        // sequence number, the payload, then invoke with the listener operation name.
        OnAudioSnapshot request = new OnAudioSnapshot();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setAudioSettings( audioSettings );
        request.getCapabilities().addAll( capabilities );
        request.getInputDevices().addAll( inputDevices );
        request.getOutputDevices().addAll( outputDevices );
        
        invoke( request, "onAudioSnapshot" );
    }    
    
    public void onMuteStateChanged( boolean muted )
    {
        OnMuteStateUpdated request = new OnMuteStateUpdated();        
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setIsMuted(muted);        
        invoke( request, "onMuteStateUpdated" );
    }
    
    public void onInputDeviceChanged( AudioDeviceCore inputDevice )    
    {
        logger.debug( "sending audio input device notification" );      
        // inputDevice must be non-null, since convertAudioDevice reads its fields before any
        // request is built.
        AudioDevice audioInputDevice = convertAudioDevice( inputDevice );        
        OnInputDeviceUpdated request = new OnInputDeviceUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setInputDevice( audioInputDevice );        
        invoke( request, "onInputDeviceUpdated" );

    }
    
    public void onOutputDeviceChanged( AudioDeviceCore outputDevice )    
    {
        logger.debug( "sending audio output device notification" );        
        AudioDevice audioOutputDevice = convertAudioDevice( outputDevice );        
        OnOutputDeviceUpdated request = new OnOutputDeviceUpdated();        
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setOutputDevice( audioOutputDevice );        
        invoke( request, "onOutputDeviceUpdated" );
    }
    

   
    public void onRingerDeviceChanged( AudioDeviceCore ringerDeviceCore )
    {
        logger.debug( "sending audio ringer output device notification" );
        
        // The same non-null rule applies to the ringer device; only its description, name, vendor
        // and version reach the client.
        AudioDevice ringerDevice = convertAudioDevice( ringerDeviceCore );
        
        OnRingerDeviceUpdated request = new OnRingerDeviceUpdated();        
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setRingerDevice( ringerDevice );
        
        invoke( request, "onRingerDeviceUpdated" );
    }
    
    /**
     * The core exception is converted into a SOAP fault by BaseConversions and delivered to the
     * client as an ordinary onError notification through invoke, with its own sequence number.
     */
    public void onError ( CoreException CoreError )
    {
        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber( getNextSequenceNumber() );
        asynchErrorNotification.setClientId( getClientID()
                .convertClientIDToString() );
       
        asynchErrorNotification.setError( BaseConversions.convertCoreFault( CoreError ) );        
        invoke( asynchErrorNotification,"onError" );
    }
    
    /**
     * Sends the full converted capability list each time, not a change set; capabilities with no
     * SOAP counterpart are dropped, so the sent list can be shorter than the input or empty.
     */
    public void onAudioCapsChanged(
            List <AudioServiceCapabilities> coreAudioServiceCaps )
    {
        logger.debug( "Audio Service caps changed" );
        
        List <AudioCapability> capabilities = convertAudioCaps( coreAudioServiceCaps );
        
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.getCapabilities().addAll( capabilities );        
        invoke( request, "onCapabilitiesUpdated" );
    }
    
    /**
     * Field-by-field copy of description, name, vendor and version into a new SOAP device; a null
     * device throws NullPointerException on the first getter.
     */
    private AudioDevice convertAudioDevice( AudioDeviceCore audioDeviceCore )
    {
        AudioDevice audioDevice = new AudioDevice();
        
        audioDevice.setDescription( audioDeviceCore.getDesription() );
        audioDevice.setName( audioDeviceCore.getName() );
        audioDevice.setVendor( audioDeviceCore.getVendor() );
        audioDevice.setVersion( audioDeviceCore.getVersion() );
        
        return audioDevice;
    }
    
    /**
     * Keeps the input order and any duplicates. An empty list gives an empty list, and a null list
     * throws NullPointerException at the for-each.
     */
    private List <AudioDevice> convertAudioDevices(
            List <AudioDeviceCore> coreAudioDevices )
    {
        List <AudioDevice> devices = new ArrayList <AudioDevice>();
        
        for ( AudioDeviceCore devCore : coreAudioDevices )
        {
            AudioDevice device = convertAudioDevice( devCore );
            devices.add( device );
        }
        
        return devices;
    }
    
    /**
     * Always returns a new list, so callers can addAll the result without a null check.
     */
    private ArrayList <AudioCapability> convertAudioCaps(
            List <AudioServiceCapabilities> coreAudioServiceCaps )
    {
        ArrayList <AudioCapability> capsList = new ArrayList <AudioCapability>();
        
        // Null and empty input are treated the same and return the empty list at once.
        if( null == coreAudioServiceCaps || coreAudioServiceCaps.size() == 0 )
        {
            logger.debug( "Empty Core audio caps list, nothing to convert" );
            return capsList;
        }else{
            
            for ( AudioServiceCapabilities cap : coreAudioServiceCaps )
            {
                // Only MUTE and UNMUTE have SOAP counterparts; any other value is logged and
                // skipped. For example, [MUTE, other, UNMUTE, MUTE] becomes [MUTE, UNMUTE, MUTE].
                // A null element throws NullPointerException here, because a switch on an enum
                // dereferences it.
                switch ( cap )
                {
                case MUTE:
                    capsList.add( AudioCapability.MUTE);
                    break;
                
                case UNMUTE:
                    capsList.add( AudioCapability.UNMUTE);
                    break;
                
                default:
                    logger.debug( "Nothing to convert." );
                    break;
                }
            }
        }
        
        return capsList;
    }
    
    /**
     * This and the other volume methods below forward the level unchanged, with no range check or
     * scaling.
     */
    public void onCurrentInputVolumeChanged( int volumeLevel )
    {
        logger.debug( "sending audio input volume config notification." );        
        
        OnCurrentInputVolumeUpdated request = new OnCurrentInputVolumeUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setVolumeLevel(volumeLevel);
        invoke( request, "onCurrentInputVolumeUpdated" );
    }   
    
    public void onCurrentOutputVolumeChanged( int volumeLevel )
    {
        // String concatenation calls toString on the client id object, whereas the request itself
        // carries convertClientIDToString.
        logger.debug( "sending audio output volume config notification to client " + getClientID() );        
        
        OnCurrentOutputVolumeUpdated request = new OnCurrentOutputVolumeUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setVolumeLevel(volumeLevel);
        invoke( request, "onCurrentOutputVolumeUpdated" );
    }
    
    public void onDefaultInputVolumeChanged( int volumeLevel )
    {
        logger.debug( "sending audio input volume config notification." );        
        
        OnDefaultInputVolumeUpdated request = new OnDefaultInputVolumeUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setVolumeLevel(volumeLevel);
        invoke( request, "onDefaultInputVolumeUpdated" );
    }   
    
    public void onDefaultOutputVolumeChanged( int volumeLevel )
    {
        logger.debug( "sending audio output volume config notification." );        
        
        OnDefaultOutputVolumeUpdated request = new OnDefaultOutputVolumeUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setVolumeLevel(volumeLevel);
        invoke( request, "onDefaultOutputVolumeUpdated" );
    }
       
    public void onRingerVolumeChanged( int volumeLevel )
    {
        logger.debug( "sending ringer volume change notification." );        
        
        OnRingerVolumeUpdated request = new OnRingerVolumeUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setVolumeLevel(volumeLevel);
        invoke( request, "onRingerVolumeUpdated" );
    }

    public void onDevicePluggedIn( AudioDeviceCore audioDevice )
    {
        // toString is called on the device for the log message before conversion, so a null device
        // throws NullPointerException here, before any request or sequence number is taken.
        logger.debug( "sending onDevicePluggedIn notification for device " 
                + audioDevice.toString() );
        
        OnDevicePluggedIn request = new OnDevicePluggedIn();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setDevice( convertAudioDevice( audioDevice ) );
        invoke( request, "onDevicePluggedIn" );
    }

    public void onDeviceUnplugged( AudioDeviceCore audioDevice )
    {
        logger.debug( "sending onDeviceUnplugged notification for device " 
                + audioDevice.toString() );
        
        OnDeviceUnplugged request = new OnDeviceUnplugged();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setDevice( convertAudioDevice( audioDevice ) );
        invoke( request, "onDeviceUnplugged" );
    }

    /**
     * Removal events carry the same converted device shape as the plug events; only the request
     * type and the operation name differ.
     */
    public void onInputDeviceRemoved( AudioDeviceCore audioDevice )
    {
        logger.debug( "sending onInputDeviceRemoved notification for device " 
                + audioDevice.toString() );
        
        OnInputDeviceRemoved request = new OnInputDeviceRemoved();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setDevice( convertAudioDevice( audioDevice ) );
        invoke( request, "onInputDeviceRemoved" );
    }
    

    public void onOutputDeviceRemoved( AudioDeviceCore audioDevice )
    {
        logger.debug( "sending onOutputDeviceRemoved notification for device " 
                + audioDevice.toString() );
        
        OnOutputDeviceRemoved request = new OnOutputDeviceRemoved();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.setDevice( convertAudioDevice( audioDevice ) );
        invoke( request, "onOutputDeviceRemoved" );
    }
    
    /**
     * The call id is forwarded unchanged as the only payload, under the listener operation
     * onDeadConnectionStateUpdated.
     */
    public void onDeadConnectionStatusUpdatedCore(int callId) {
        logger.debug("sending onDeadConnectionStatusUpdated notification (callId=" + callId + ")");

        OnDeadConnectionStateUpdated request = new OnDeadConnectionStateUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setCallId(callId);
        invoke(request, "onDeadConnectionStateUpdated");
    }
 
}
