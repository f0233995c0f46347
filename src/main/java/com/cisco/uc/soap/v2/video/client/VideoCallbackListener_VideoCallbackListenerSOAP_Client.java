/*
 * Command-line driver that resolves a WSDL location, builds the service, obtains a port proxy, and
 * then sends each of the twenty callback operations once, in a fixed order, with zero, false or
 * null arguments. Each call runs in its own brace block, so its locals go out of scope before the
 * next one; the calls share only the one port proxy. Nothing is read back, since every operation
 * returns void. The program ends with System.exit once the last call returns.
 */
package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.VideoCapability;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoSettings;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class VideoCallbackListener_VideoCallbackListenerSOAP_Client {

    private static final QName SERVICE_NAME = new QName("http://client.video.v2.soap.uc.cisco.com", "VideoCallbackListener");

    /**
     * Private so the class is used only through its static main.
     */
    private VideoCallbackListener_VideoCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // Starts from the default location, which may itself be null if its URL failed to parse
        // when the service class loaded.
        URL wsdlURL = VideoCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            // The first argument is tried as a local file path first. Only if no such file exists
            // is it parsed as a URL, so both a path and a URL string are accepted.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // new URL throws MalformedURLException for text with no known protocol.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              e.printStackTrace();
            }
        }
      
        // SERVICE_NAME equals VideoCallbackListener_Service.SERVICE, so passing it explicitly
        // gives the same service as the one-argument constructor would.
        VideoCallbackListener_Service ss = new VideoCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // One proxy serves all the calls below. An exception from any call propagates out of main,
        // skipping the remaining calls and the final System.exit.
        VideoCallbackListener port = ss.getVideoCallbackListenerSOAP();  
        
        {
        // Sends sequence number 0 with the throttling flag false; the int and boolean values match
        // Java's zero defaults.
        System.out.println("Invoking onStaticThrottlingEnabledChanged...");
        int _onStaticThrottlingEnabledChanged_sequenceNumber = 0;
        String _onStaticThrottlingEnabledChanged_clientId = "";
        boolean _onStaticThrottlingEnabledChanged_staticThrottlingEnabled = false;
        port.onStaticThrottlingEnabledChanged(_onStaticThrottlingEnabledChanged_sequenceNumber, _onStaticThrottlingEnabledChanged_clientId, _onStaticThrottlingEnabledChanged_staticThrottlingEnabled);


        }
        {
        // Device id 0 here; the selected and in-use calls below pass the same id.
        System.out.println("Invoking onVideoDeviceRemoved...");
        int _onVideoDeviceRemoved_sequenceNumber = 0;
        String _onVideoDeviceRemoved_clientId = "";
        int _onVideoDeviceRemoved_videoDeviceId = 0;
        port.onVideoDeviceRemoved(_onVideoDeviceRemoved_sequenceNumber, _onVideoDeviceRemoved_clientId, _onVideoDeviceRemoved_videoDeviceId);


        }
        {
        System.out.println("Invoking onVideoDeviceSelected...");
        int _onVideoDeviceSelected_sequenceNumber = 0;
        String _onVideoDeviceSelected_clientId = "";
        int _onVideoDeviceSelected_videoDeviceId = 0;
        port.onVideoDeviceSelected(_onVideoDeviceSelected_sequenceNumber, _onVideoDeviceSelected_clientId, _onVideoDeviceSelected_videoDeviceId);


        }
        {
        System.out.println("Invoking onVideoDeviceAdded...");
        int _onVideoDeviceAdded_sequenceNumber = 0;
        String _onVideoDeviceAdded_clientId = "";
        // Reference-typed arguments in this run, like this VideoDevice, are null rather than built
        // objects.
        VideoDevice _onVideoDeviceAdded_videoDevice = null;
        port.onVideoDeviceAdded(_onVideoDeviceAdded_sequenceNumber, _onVideoDeviceAdded_clientId, _onVideoDeviceAdded_videoDevice);


        }
        {
        System.out.println("Invoking onAttemptVideoWithHandsetCallsChanged...");
        int _onAttemptVideoWithHandsetCallsChanged_sequenceNumber = 0;
        String _onAttemptVideoWithHandsetCallsChanged_clientId = "";
        boolean _onAttemptVideoWithHandsetCallsChanged_attemptVideoWithHandsetCalls = false;
        port.onAttemptVideoWithHandsetCallsChanged(_onAttemptVideoWithHandsetCallsChanged_sequenceNumber, _onAttemptVideoWithHandsetCallsChanged_clientId, _onAttemptVideoWithHandsetCallsChanged_attemptVideoWithHandsetCalls);


        }
        {
        // The mute-setting calls here and for escalation, resumed calls and audio mute each send
        // false.
        System.out.println("Invoking onMuteVideoOnAllNewCallsChanged...");
        int _onMuteVideoOnAllNewCallsChanged_sequenceNumber = 0;
        String _onMuteVideoOnAllNewCallsChanged_clientId = "";
        boolean _onMuteVideoOnAllNewCallsChanged_muteVideoOnAllNewCalls = false;
        port.onMuteVideoOnAllNewCallsChanged(_onMuteVideoOnAllNewCallsChanged_sequenceNumber, _onMuteVideoOnAllNewCallsChanged_clientId, _onMuteVideoOnAllNewCallsChanged_muteVideoOnAllNewCalls);


        }
        {
        System.out.println("Invoking onMuteVideoOnEscalationChanged...");
        int _onMuteVideoOnEscalationChanged_sequenceNumber = 0;
        String _onMuteVideoOnEscalationChanged_clientId = "";
        boolean _onMuteVideoOnEscalationChanged_muteVideoOnEscalation = false;
        port.onMuteVideoOnEscalationChanged(_onMuteVideoOnEscalationChanged_sequenceNumber, _onMuteVideoOnEscalationChanged_clientId, _onMuteVideoOnEscalationChanged_muteVideoOnEscalation);


        }
        {
        // Sends a null capabilities list, not an empty one.
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        List<VideoCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        // Passes null for the settings and both lists, making this the widest call of the run.
        System.out.println("Invoking onVideoSnapshot...");
        int _onVideoSnapshot_sequenceNumber = 0;
        String _onVideoSnapshot_clientId = "";
        VideoSettings _onVideoSnapshot_videoSettings = null;
        List<VideoCapability> _onVideoSnapshot_capabilities = null;
        List<VideoDevice> _onVideoSnapshot_videoDeviceList = null;
        port.onVideoSnapshot(_onVideoSnapshot_sequenceNumber, _onVideoSnapshot_clientId, _onVideoSnapshot_videoSettings, _onVideoSnapshot_capabilities, _onVideoSnapshot_videoDeviceList);


        }
        {
        System.out.println("Invoking onMuteVideoOnAllResumedCallsChanged...");
        int _onMuteVideoOnAllResumedCallsChanged_sequenceNumber = 0;
        String _onMuteVideoOnAllResumedCallsChanged_clientId = "";
        boolean _onMuteVideoOnAllResumedCallsChanged_muteVideoOnAllResumedCalls = false;
        port.onMuteVideoOnAllResumedCallsChanged(_onMuteVideoOnAllResumedCallsChanged_sequenceNumber, _onMuteVideoOnAllResumedCallsChanged_clientId, _onMuteVideoOnAllResumedCallsChanged_muteVideoOnAllResumedCalls);


        }
        {
        System.out.println("Invoking onVideoDeviceInUse...");
        int _onVideoDeviceInUse_sequenceNumber = 0;
        String _onVideoDeviceInUse_clientId = "";
        int _onVideoDeviceInUse_videoDeviceId = 0;
        port.onVideoDeviceInUse(_onVideoDeviceInUse_sequenceNumber, _onVideoDeviceInUse_clientId, _onVideoDeviceInUse_videoDeviceId);


        }
        {
        // Uses the same argument values as the static throttling call at the top, so at the
        // endpoint the two differ only in operation name.
        System.out.println("Invoking onDynamicThrottlingEnabledChanged...");
        int _onDynamicThrottlingEnabledChanged_sequenceNumber = 0;
        String _onDynamicThrottlingEnabledChanged_clientId = "";
        boolean _onDynamicThrottlingEnabledChanged_dynamicThrottlingEnabled = false;
        port.onDynamicThrottlingEnabledChanged(_onDynamicThrottlingEnabledChanged_sequenceNumber, _onDynamicThrottlingEnabledChanged_clientId, _onDynamicThrottlingEnabledChanged_dynamicThrottlingEnabled);


        }
        {
        System.out.println("Invoking onPauseVideoStateChanged...");
        int _onPauseVideoStateChanged_sequenceNumber = 0;
        String _onPauseVideoStateChanged_clientId = "";
        boolean _onPauseVideoStateChanged_pause = false;
        port.onPauseVideoStateChanged(_onPauseVideoStateChanged_sequenceNumber, _onPauseVideoStateChanged_clientId, _onPauseVideoStateChanged_pause);


        }
        {
        // The LowBitRateLevel argument is null, so no level is chosen.
        System.out.println("Invoking onLowBitRateLevelChanged...");
        int _onLowBitRateLevelChanged_sequenceNumber = 0;
        String _onLowBitRateLevelChanged_clientId = "";
        LowBitRateLevel _onLowBitRateLevelChanged_lowBitRateLevel = null;
        port.onLowBitRateLevelChanged(_onLowBitRateLevelChanged_sequenceNumber, _onLowBitRateLevelChanged_clientId, _onLowBitRateLevelChanged_lowBitRateLevel);


        }
        {
        // The encode and decode cap calls both pass a null ProfileLevel.
        System.out.println("Invoking onThrottleEncodeCapChanged...");
        int _onThrottleEncodeCapChanged_sequenceNumber = 0;
        String _onThrottleEncodeCapChanged_clientId = "";
        ProfileLevel _onThrottleEncodeCapChanged_profileLevel = null;
        port.onThrottleEncodeCapChanged(_onThrottleEncodeCapChanged_sequenceNumber, _onThrottleEncodeCapChanged_clientId, _onThrottleEncodeCapChanged_profileLevel);


        }
        {
        System.out.println("Invoking onMuteVideoOnAudioMuteChanged...");
        int _onMuteVideoOnAudioMuteChanged_sequenceNumber = 0;
        String _onMuteVideoOnAudioMuteChanged_clientId = "";
        boolean _onMuteVideoOnAudioMuteChanged_muteVideoOnAudioMute = false;
        port.onMuteVideoOnAudioMuteChanged(_onMuteVideoOnAudioMuteChanged_sequenceNumber, _onMuteVideoOnAudioMuteChanged_clientId, _onMuteVideoOnAudioMuteChanged_muteVideoOnAudioMute);


        }
        {
        // The disabled flag is false, as is every boolean flag in this run.
        System.out.println("Invoking onVideoDisableStateChanged...");
        int _onVideoDisableStateChanged_sequenceNumber = 0;
        String _onVideoDisableStateChanged_clientId = "";
        boolean _onVideoDisableStateChanged_disabled = false;
        port.onVideoDisableStateChanged(_onVideoDisableStateChanged_sequenceNumber, _onVideoDisableStateChanged_clientId, _onVideoDisableStateChanged_disabled);


        }
        {
        // The only call without a sequence number or client id: the whole request is the single
        // OnError argument, passed as null.
        System.out.println("Invoking onError...");
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onThrottleDecodeCapChanged...");
        int _onThrottleDecodeCapChanged_sequenceNumber = 0;
        String _onThrottleDecodeCapChanged_clientId = "";
        ProfileLevel _onThrottleDecodeCapChanged_profileLevel = null;
        port.onThrottleDecodeCapChanged(_onThrottleDecodeCapChanged_sequenceNumber, _onThrottleDecodeCapChanged_clientId, _onThrottleDecodeCapChanged_profileLevel);


        }
        {
        // The last call sends two ints and two booleans, all zero or false.
        System.out.println("Invoking onRenderVideoFullscreenExited...");
        int _onRenderVideoFullscreenExited_sequenceNumber = 0;
        String _onRenderVideoFullscreenExited_clientId = "";
        int _onRenderVideoFullscreenExited_streamId = 0;
        boolean _onRenderVideoFullscreenExited_localStream = false;
        port.onRenderVideoFullscreenExited(_onRenderVideoFullscreenExited_sequenceNumber, _onRenderVideoFullscreenExited_clientId, _onRenderVideoFullscreenExited_streamId, _onRenderVideoFullscreenExited_localStream);


        }

        // Exits with status 0 once every call has returned, ending the JVM even if transport
        // threads are still alive.
        System.exit(0);
    }

}
