/*
 * Declares the one-way SOAP callbacks through which video state changes reach a listener, as a
 * JAX-WS endpoint interface. Each callback except onError arrives as one wrapper element, and the
 * JAXB bean named in its RequestWrapper holds the parameters in declared order, as the
 * OnVideoDeviceSelected, OnVideoDisableStateChanged and OnVideoSnapshot beans do. All the wrapped
 * callbacks lead with the same two values, an int sequenceNumber and a String clientId, followed
 * by the payload for that event. Because every method is marked Oneway and returns void, no reply
 * message is sent, so nothing an implementation throws or returns travels back to the sender.
 */
package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.VideoCapability;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoSettings;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * Every action URI and wrapper element below uses this target namespace. The XmlSeeAlso list adds
 * the base, video types and local ObjectFactory classes to the JAXB context, so the types those
 * factories create can be bound when messages are read.
 */
@WebService(targetNamespace = "http://client.video.v2.soap.uc.cisco.com", name = "VideoCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.video.types.ObjectFactory.class, ObjectFactory.class})
public interface VideoCallbackListener {

    // Each WebParam name becomes a child element name of the wrapper, and the empty
    // targetNamespace leaves those children unqualified; renaming or reordering a parameter
    // therefore changes the expected message and must be matched in the wrapper bean.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onStaticThrottlingEnabledChanged")
    @RequestWrapper(localName = "onStaticThrottlingEnabledChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnStaticThrottlingEnabledChanged")
    @Oneway
    void onStaticThrottlingEnabledChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "staticThrottlingEnabled", targetNamespace = "")
            boolean staticThrottlingEnabled
    );

    // The removed device is identified only by an int id, the same form that onVideoDeviceSelected
    // and onVideoDeviceInUse use.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoDeviceRemoved")
    @RequestWrapper(localName = "onVideoDeviceRemoved", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoDeviceRemoved")
    @Oneway
    void onVideoDeviceRemoved(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "videoDeviceId", targetNamespace = "")
            int videoDeviceId
    );

    // The wrapper bean OnVideoDeviceSelected has propOrder sequenceNumber, clientId,
    // videoDeviceId, which mirrors these parameters exactly; adding or moving a parameter here
    // means changing that bean to match.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoDeviceSelected")
    @RequestWrapper(localName = "onVideoDeviceSelected", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoDeviceSelected")
    @Oneway
    void onVideoDeviceSelected(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "videoDeviceId", targetNamespace = "")
            int videoDeviceId
    );

    // Unlike removal and selection, which send just an int id, an added device arrives as a full
    // VideoDevice structure from the video types package.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoDeviceAdded")
    @RequestWrapper(localName = "onVideoDeviceAdded", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoDeviceAdded")
    @Oneway
    void onVideoDeviceAdded(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "videoDevice", targetNamespace = "")
            VideoDevice videoDevice
    );

    // Only the new value of the flag is sent, not the previous one, so an implementation that must
    // detect an actual change has to keep the earlier value itself.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onAttemptVideoWithHandsetCallsChanged")
    @RequestWrapper(localName = "onAttemptVideoWithHandsetCallsChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnAttemptVideoWithHandsetCallsChanged")
    @Oneway
    void onAttemptVideoWithHandsetCallsChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "attemptVideoWithHandsetCalls", targetNamespace = "")
            boolean attemptVideoWithHandsetCalls
    );

    // Same shape as the other flag callbacks: the two leading values and one boolean holding the
    // new setting.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onMuteVideoOnAllNewCallsChanged")
    @RequestWrapper(localName = "onMuteVideoOnAllNewCallsChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllNewCallsChanged")
    @Oneway
    void onMuteVideoOnAllNewCallsChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "muteVideoOnAllNewCalls", targetNamespace = "")
            boolean muteVideoOnAllNewCalls
    );

    // Carries the new escalation mute setting as a single boolean after the two leading values.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onMuteVideoOnEscalationChanged")
    @RequestWrapper(localName = "onMuteVideoOnEscalationChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnMuteVideoOnEscalationChanged")
    @Oneway
    void onMuteVideoOnEscalationChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "muteVideoOnEscalation", targetNamespace = "")
            boolean muteVideoOnEscalation
    );

    // The capabilities list has the same element type as the one carried by onVideoSnapshot, so
    // both can be handled by the same code path.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnCapabilitiesUpdated")
    @Oneway
    void onCapabilitiesUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "capabilities", targetNamespace = "")
            List<VideoCapability> capabilities
    );

    // In the OnVideoSnapshot bean, videoSettings and capabilities are required while
    // videoDeviceList has minOccurs 0, so a snapshot may list no devices; the bean's list getters
    // create empty lists on first access, so reading either list from the bean never yields null.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoSnapshot")
    @RequestWrapper(localName = "onVideoSnapshot", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoSnapshot")
    @Oneway
    void onVideoSnapshot(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "videoSettings", targetNamespace = "")
            VideoSettings videoSettings,
            @WebParam(name = "capabilities", targetNamespace = "")
            List<VideoCapability> capabilities,
            @WebParam(name = "videoDeviceList", targetNamespace = "")
            List<VideoDevice> videoDeviceList
    );

    // Carries the new resumed-call mute setting as a single boolean; like the other flags, no
    // previous value is included.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onMuteVideoOnAllResumedCallsChanged")
    @RequestWrapper(localName = "onMuteVideoOnAllResumedCallsChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllResumedCallsChanged")
    @Oneway
    void onMuteVideoOnAllResumedCallsChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "muteVideoOnAllResumedCalls", targetNamespace = "")
            boolean muteVideoOnAllResumedCalls
    );

    // Identifies the device by int id only, matching the form used by onVideoDeviceRemoved and
    // onVideoDeviceSelected.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoDeviceInUse")
    @RequestWrapper(localName = "onVideoDeviceInUse", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoDeviceInUse")
    @Oneway
    void onVideoDeviceInUse(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "videoDeviceId", targetNamespace = "")
            int videoDeviceId
    );

    // Counterpart of onStaticThrottlingEnabledChanged with an identical message shape; only the
    // operation name, action and element name tell the two apart.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onDynamicThrottlingEnabledChanged")
    @RequestWrapper(localName = "onDynamicThrottlingEnabledChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnDynamicThrottlingEnabledChanged")
    @Oneway
    void onDynamicThrottlingEnabledChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "dynamicThrottlingEnabled", targetNamespace = "")
            boolean dynamicThrottlingEnabled
    );

    // The pause element is a single boolean giving the new state after the two leading values.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onPauseVideoStateChanged")
    @RequestWrapper(localName = "onPauseVideoStateChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnPauseVideoStateChanged")
    @Oneway
    void onPauseVideoStateChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "pause", targetNamespace = "")
            boolean pause
    );

    // The payload is one LowBitRateLevel value from the video types package, carried as the
    // lowBitRateLevel element.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onLowBitRateLevelChanged")
    @RequestWrapper(localName = "onLowBitRateLevelChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnLowBitRateLevelChanged")
    @Oneway
    void onLowBitRateLevelChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "lowBitRateLevel", targetNamespace = "")
            LowBitRateLevel lowBitRateLevel
    );

    // Uses ProfileLevel from the base package, the same payload type as
    // onThrottleDecodeCapChanged; the two are told apart only by operation name and action.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onThrottleEncodeCapChanged")
    @RequestWrapper(localName = "onThrottleEncodeCapChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnThrottleEncodeCapChanged")
    @Oneway
    void onThrottleEncodeCapChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "profileLevel", targetNamespace = "")
            ProfileLevel profileLevel
    );

    // Carries the new audio-mute-linked video setting as a single boolean after the two leading
    // values.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onMuteVideoOnAudioMuteChanged")
    @RequestWrapper(localName = "onMuteVideoOnAudioMuteChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAudioMuteChanged")
    @Oneway
    void onMuteVideoOnAudioMuteChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "muteVideoOnAudioMute", targetNamespace = "")
            boolean muteVideoOnAudioMute
    );

    // In the OnVideoDisableStateChanged bean, clientId is marked required but disabled is a
    // primitive boolean with no such mark, so if its element is missing from a message the field
    // keeps its default false.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onVideoDisableStateChanged")
    @RequestWrapper(localName = "onVideoDisableStateChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnVideoDisableStateChanged")
    @Oneway
    void onVideoDisableStateChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "disabled", targetNamespace = "")
            boolean disabled
    );

    // Unlike the other callbacks this uses bare style: the OnError element in the Base namespace
    // is itself the whole message body, with no wrapper and no separate sequenceNumber or clientId
    // parameters.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    void onError(
            @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
            OnError parameters
    );

    // Decode counterpart of onThrottleEncodeCapChanged, with the same ProfileLevel payload.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onThrottleDecodeCapChanged")
    @RequestWrapper(localName = "onThrottleDecodeCapChanged", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnThrottleDecodeCapChanged")
    @Oneway
    void onThrottleDecodeCapChanged(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "profileLevel", targetNamespace = "")
            ProfileLevel profileLevel
    );

    // The only callback with two values after clientId: an int streamId and a boolean localStream,
    // both required to tell which stream the event concerns.
    @WebMethod(action = "http://client.video.v2.soap.uc.cisco.com/onRenderVideoFullscreenExited")
    @RequestWrapper(localName = "onRenderVideoFullscreenExited", targetNamespace = "http://client.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.client.OnRenderVideoFullscreenExited")
    @Oneway
    void onRenderVideoFullscreenExited(
            @WebParam(name = "sequenceNumber", targetNamespace = "")
            int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "")
            String clientId,
            @WebParam(name = "streamId", targetNamespace = "")
            int streamId,
            @WebParam(name = "localStream", targetNamespace = "")
            boolean localStream
    );
}
