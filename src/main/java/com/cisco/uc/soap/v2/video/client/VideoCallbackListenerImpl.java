/*
 * Receives video-related callback notifications over SOAP and reports each one. Every operation
 * logs its name at INFO through a shared class logger, then writes each argument to standard
 * output on its own line, in parameter order. Apart from the logger the class keeps no state, so
 * calls do not depend on one another and need no particular order. Nothing is stored, validated or
 * returned. Most operations carry a sequence number and a client id followed by the changed value;
 * onError instead takes a single OnError object.
 */
package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.VideoCapability;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoSettings;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes JAX-WS take the operation and parameter mapping from the
 * VideoCallbackListener interface rather than from this class's own methods. serviceName and
 * portName must match the service and port declared in the WSDL for publication to bind.
 */
@WebService(serviceName = "VideoCallbackListener",
            portName = "VideoCallbackListenerSOAP",
            targetNamespace = "http://client.video.v2.soap.uc.cisco.com", 
            wsdlLocation="file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoCallbackListener.wsdl",
            endpointInterface = "com.cisco.uc.soap.v2.video.client.VideoCallbackListener")
        
public class VideoCallbackListenerImpl implements VideoCallbackListener {

    /**
     * Shared by all operations and routed through java.util.logging. By default the INFO line
     * reaches the console handler on standard error while the arguments go to standard output, so
     * the two streams may interleave out of order.
     */
    private static final Logger LOG = Logger.getLogger(VideoCallbackListenerImpl.class.getName());

    @Override
    public void onStaticThrottlingEnabledChanged(int sequenceNumber,java.lang.String  clientId,boolean  staticThrottlingEnabled ) { 
        LOG.info("Executing operation onStaticThrottlingEnabledChanged");
        // println on a primitive prints its decimal or true/false form. The reference arguments in
        // the other operations go through String.valueOf, so a null prints as null instead of
        // throwing.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(staticThrottlingEnabled);
    }

    @Override
    public void onVideoDeviceRemoved(int sequenceNumber,java.lang.String  clientId,int  videoDeviceId ) { 
        LOG.info("Executing operation onVideoDeviceRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(videoDeviceId);
    }

    @Override
    public void onVideoDeviceSelected(int sequenceNumber,java.lang.String  clientId,int  videoDeviceId ) { 
        LOG.info("Executing operation onVideoDeviceSelected");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(videoDeviceId);
    }

    @Override
    public void onVideoDeviceAdded(int sequenceNumber,java.lang.String  clientId,VideoDevice  videoDevice ) { 
        LOG.info("Executing operation onVideoDeviceAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(videoDevice);
    }

    @Override
    public void onAttemptVideoWithHandsetCallsChanged(int sequenceNumber,java.lang.String  clientId,boolean  attemptVideoWithHandsetCalls ) { 
        LOG.info("Executing operation onAttemptVideoWithHandsetCallsChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(attemptVideoWithHandsetCalls);
    }

    @Override
    public void onMuteVideoOnAllNewCallsChanged(int sequenceNumber,java.lang.String  clientId,boolean  muteVideoOnAllNewCalls ) { 
        LOG.info("Executing operation onMuteVideoOnAllNewCallsChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(muteVideoOnAllNewCalls);
    }

    @Override
    public void onMuteVideoOnEscalationChanged(int sequenceNumber,java.lang.String  clientId,boolean  muteVideoOnEscalation ) { 
        LOG.info("Executing operation onMuteVideoOnEscalationChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(muteVideoOnEscalation);
    }

    @Override
    public void onCapabilitiesUpdated(int sequenceNumber,java.lang.String  clientId,List<VideoCapability>  capabilities ) { 
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    @Override
    public void onVideoSnapshot(int sequenceNumber,java.lang.String  clientId,VideoSettings  videoSettings,List<VideoCapability>  capabilities,List<VideoDevice>  videoDeviceList ) { 
        LOG.info("Executing operation onVideoSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(videoSettings);
        System.out.println(capabilities);
        System.out.println(videoDeviceList);
    }

    @Override
    public void onMuteVideoOnAllResumedCallsChanged(int sequenceNumber,java.lang.String  clientId,boolean  muteVideoOnAllResumedCalls ) { 
        LOG.info("Executing operation onMuteVideoOnAllResumedCallsChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(muteVideoOnAllResumedCalls);
    }

    @Override
    public void onVideoDeviceInUse(int sequenceNumber,java.lang.String  clientId,int  videoDeviceId ) { 
        LOG.info("Executing operation onVideoDeviceInUse");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(videoDeviceId);
    }

    @Override
    public void onDynamicThrottlingEnabledChanged(int sequenceNumber,java.lang.String  clientId,boolean  dynamicThrottlingEnabled ) { 
        LOG.info("Executing operation onDynamicThrottlingEnabledChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(dynamicThrottlingEnabled);
    }

    @Override
    public void onPauseVideoStateChanged(int sequenceNumber,java.lang.String  clientId,boolean  pause ) { 
        LOG.info("Executing operation onPauseVideoStateChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(pause);
    }

    @Override
    public void onLowBitRateLevelChanged(int sequenceNumber,java.lang.String  clientId,LowBitRateLevel  lowBitRateLevel ) { 
        LOG.info("Executing operation onLowBitRateLevelChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(lowBitRateLevel);
    }

    @Override
    public void onThrottleEncodeCapChanged(int sequenceNumber,java.lang.String  clientId,ProfileLevel  profileLevel ) { 
        LOG.info("Executing operation onThrottleEncodeCapChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(profileLevel);
    }

    @Override
    public void onMuteVideoOnAudioMuteChanged(int sequenceNumber,java.lang.String  clientId,boolean  muteVideoOnAudioMute ) { 
        LOG.info("Executing operation onMuteVideoOnAudioMuteChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(muteVideoOnAudioMute);
    }

    @Override
    public void onVideoDisableStateChanged(int sequenceNumber,java.lang.String  clientId,boolean  disabled ) { 
        LOG.info("Executing operation onVideoDisableStateChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(disabled);
    }

    @Override
    public void onError(OnError  parameters ) { 
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    @Override
    public void onThrottleDecodeCapChanged(int sequenceNumber,java.lang.String  clientId,ProfileLevel  profileLevel ) { 
        LOG.info("Executing operation onThrottleDecodeCapChanged");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(profileLevel);
    }

    @Override
    public void onRenderVideoFullscreenExited(int sequenceNumber,java.lang.String  clientId,int  streamId,boolean  localStream ) { 
        LOG.info("Executing operation onRenderVideoFullscreenExited");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(streamId);
        System.out.println(localStream);
    }

}
