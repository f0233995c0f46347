/*
 * Turns video-service events from the core into SOAP notification messages and sends each one to
 * the client. Each notification method builds a request object, stamps it with the client ID
 * string and the next sequence number from the inherited base, fills in its payload, and passes it
 * to invoke along with an operation name. Settings, capability lists and devices are translated on
 * the way out through VideoServiceDataConverter, BaseConversions and the private device converter.
 * Null or empty lists become empty lists in the message. The marshaller given to the constructor
 * goes straight to the base class.
 */
package com.cisco.uc.core.adapter.service.soap.v2.video;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.video.VideoServiceCallback;
import com.cisco.uc.core.broker.video.VideoServiceCapabilities;
import com.cisco.uc.core.broker.video.VideoSettingsCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.video.client.OnAttemptVideoWithHandsetCallsChanged;
import com.cisco.uc.soap.v2.video.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.video.client.OnDynamicThrottlingEnabledChanged;
import com.cisco.uc.soap.v2.video.client.OnLowBitRateLevelChanged;
import com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllNewCallsChanged;
import com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllResumedCallsChanged;
import com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAudioMuteChanged;
import com.cisco.uc.soap.v2.video.client.OnMuteVideoOnEscalationChanged;
import com.cisco.uc.soap.v2.video.client.OnPauseVideoStateChanged;
import com.cisco.uc.soap.v2.video.client.OnRenderVideoFullscreenExited;
import com.cisco.uc.soap.v2.video.client.OnStaticThrottlingEnabledChanged;
import com.cisco.uc.soap.v2.video.client.OnThrottleDecodeCapChanged;
import com.cisco.uc.soap.v2.video.client.OnThrottleEncodeCapChanged;
import com.cisco.uc.soap.v2.video.client.OnVideoDeviceAdded;
import com.cisco.uc.soap.v2.video.client.OnVideoDeviceInUse;
import com.cisco.uc.soap.v2.video.client.OnVideoDeviceRemoved;
import com.cisco.uc.soap.v2.video.client.OnVideoDeviceSelected;
import com.cisco.uc.soap.v2.video.client.OnVideoDisableStateChanged;
import com.cisco.uc.soap.v2.video.client.OnVideoSnapshot;
import com.cisco.uc.soap.v2.video.client.VideoCallbackListener;
import com.cisco.uc.soap.v2.video.types.VideoCapability;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * The core drives this class by calling these interface methods. It keeps no state of its own
 * beyond the logger; client identity and sequencing come from the inherited getters.
 */
public class VideoCallback extends BaseCallback implements
        VideoServiceCallback {

    /**
     * Log4j hands back the same logger for the same name, so VideoServiceDataConverter logs under
     * this category as well.
     */
    private static Logger logger = Logger.getLogger("VideoService");

    /**
     * The marshaller is only passed up to the base class; no field here keeps it.
     */
    public VideoCallback(Marshaller marshaller) {
        super(marshaller);
    }

    /**
     * This override, getNamespace and getServiceName each return a constant, so every instance
     * describes the same listener.
     */
    @Override
    public Class<?> getCallbackClass() {
        return VideoCallbackListener.class;
    }

    /**
     * The same fixed namespace string is returned on every call; no per-client choice is made
     * here.
     */
    @Override
    public String getNamespace() {
        return "http://client.video.v2.soap.uc.cisco.com";
    }

    @Override
    public String getServiceName() {
        return "VideoCallbackListener";
    }

    /**
     * The core exception is converted to a SOAP error by BaseConversions and sent as an onError
     * notification. Unlike the other methods, it sets the sequence number before the client ID.
     */
    public void onError(CoreException CoreError) {

        com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertCoreFault(CoreError);

        OnError asynchErrorNotification = new OnError();
        // Each notification takes its sequence number before invoke runs, so every call advances
        // the sequence once.
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID()
                .convertClientIDToString());
        asynchErrorNotification.setError(soapError);

        invoke(asynchErrorNotification, "onError");

    }

    /**
     * Sends the whole video state in one message: settings, capabilities and the device list. It
     * uses the same client ID and sequence stamping as the single-value notifications.
     */
    public void onVideoSnapshot(VideoSettingsCore videoSettingsCore, List<VideoServiceCapabilities> coreVideoServiceCaps, List<VideoDeviceCore> coreVideoDevices) {

        logger.debug("sending video snapshot");
        VideoSettings videoSettings = new VideoSettings();

        // If the core settings are null, the message still carries a newly built VideoSettings
        // with none of the fields below set.
        if(videoSettingsCore != null)
        {
            videoSettings.setVideoDisabled(videoSettingsCore.isVideoDisabled());
            videoSettings.setMuteVideoOnAudioMute(videoSettingsCore.isMuteVideoOnAudioMute());
            videoSettings.setMuteVideoOnAllNewCalls(videoSettingsCore.isMuteVideoOnAllNewCalls());
            videoSettings.setMuteVideoOnEscalation(videoSettingsCore.isMuteVideoOnEscalation());
            videoSettings.setAttemptVideoWithHandsetCalls(videoSettingsCore.shouldAttemptVideoWithHandsetCalls());
            videoSettings.setMuteVideoOnAllResumedCalls(videoSettingsCore.isMuteVideoOnAllResumedCalls());
            // The level maps by matching name, so core LOW_BITRATE_LEVEL_3 becomes SOAP
            // LOW_BITRATE_LEVEL_3. A null level is sent as LOW_BITRATE_OFF.
            videoSettings.setLowBitRateLevel((VideoServiceDataConverter.convertLowBitRateLevel(videoSettingsCore.getLowBitRateLevel())));
            videoSettings.setDynamicThrottlingEnabled(videoSettingsCore.isDynamicThrottlingEnabled());
            videoSettings.setStaticThrottlingEnabled(videoSettingsCore.isStaticThrottlingEnabled());
            // The encoder and decoder caps go through the same profile-level conversion that
            // onThrottleEncodeCapChanged and onThrottleDecodeCapChanged use.
            videoSettings.setThrottleEncodeCap(BaseConversions.convertProfileLevel(videoSettingsCore.getThrottleEncoderCap()));
            videoSettings.setThrottleDecodeCap(BaseConversions.convertProfileLevel(videoSettingsCore.getThrottleDecoderCap()));
        }


        // A null or empty capability list comes back as an empty list, and unmatched capabilities
        // are dropped, so addAll below never receives null.
        List<VideoCapability> capabilities = VideoServiceDataConverter.convertVideoCaps(coreVideoServiceCaps);

        // A null or empty device list yields an empty list, so the device list in the message is
        // empty rather than missing.
        List<VideoDevice> videoDevices = convertVideoDevices(coreVideoDevices);

        OnVideoSnapshot request  = new OnVideoSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setVideoSettings(videoSettings);
        // The request exposes its lists through getters, so they are filled with addAll instead of
        // being set.
        request.getCapabilities().addAll(capabilities);
        request.getVideoDeviceList().addAll(videoDevices);

        invoke(request, "onVideoSnapshot");
    }

    /**
     * Copies the five device fields into SOAP device objects in input order, keeping duplicates.
     * For null or empty input it returns a new empty list, never null.
     */
    private ArrayList<VideoDevice> convertVideoDevices(List<VideoDeviceCore> coreVideoDeviceList)
    {
        ArrayList<VideoDevice> videoDeviceList = new ArrayList<VideoDevice>();
        if(null == coreVideoDeviceList || coreVideoDeviceList.size() == 0)
        {
            logger.debug("Empty Video Device List, nothing to convert");
            return videoDeviceList;
        }

        for(VideoDeviceCore coreDevice : coreVideoDeviceList)
        {
            // These five fields match the mapping in onVideoDeviceAdded; a change to one mapping
            // must be made in both places.
            VideoDevice device = new VideoDevice();
            device.setDeviceId(coreDevice.getVideoDeviceId());
            device.setName(coreDevice.getVideoDeviceName());
            device.setVendor(coreDevice.getVideoDeviceVendor());
            device.setSelected(coreDevice.isSelected());
            device.setOsDeviceString(coreDevice.getOsDeviceString());

            videoDeviceList.add(device);
        }

        return videoDeviceList;
    }

    /**
     * Sends only the capability list. Core capabilities without a case in the converter are
     * dropped, so the client can see fewer entries than the core reported.
     */
    public void onCapabilitiesUpdated(List<VideoServiceCapabilities> coreVideoServiceCaps) {
        logger.debug("Video Service capabilities updated - calling client callback");

        List<VideoCapability> capabilities = VideoServiceDataConverter.convertVideoCaps(coreVideoServiceCaps);

        OnCapabilitiesUpdated request  = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);

        invoke(request, "onCapabilitiesUpdated");
    }

    /**
     * The single-value notifications below share one shape: a new request, the client ID, the next
     * sequence number, one payload field, then invoke with a literal operation name.
     */
    public void onMuteVideoOnAudioMuteChanged(boolean muteVideoOnAudioMute) {
        OnMuteVideoOnAudioMuteChanged request = new OnMuteVideoOnAudioMuteChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMuteVideoOnAudioMute(muteVideoOnAudioMute);

        invoke(request, "onMuteVideoOnAudioMuteChanged");
    }

    /**
     * The operation name given to invoke matches the request type OnVideoDisableStateChanged
     * rather than this method's name. It is a literal string, not derived from either.
     */
    public void onVideoDisabledStateChanged(boolean disabled) {
        OnVideoDisableStateChanged reuqest = new OnVideoDisableStateChanged();
        reuqest.setClientId(getClientID().convertClientIDToString());
        reuqest.setSequenceNumber(getNextSequenceNumber());
        reuqest.setDisabled(disabled);

        invoke(reuqest, "onVideoDisableStateChanged");
    }

    public void onPauseVideoStateChanged(boolean pause) {
        OnPauseVideoStateChanged request = new OnPauseVideoStateChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setPause(pause);

        invoke(request, "onPauseVideoStateChanged");
    }

    /**
     * Only the numeric ID is sent; it is the same value that convertVideoDevices and
     * onVideoDeviceAdded put into setDeviceId.
     */
    public void onVideoDeviceSelected(int videoDeviceId) {
        OnVideoDeviceSelected request = new OnVideoDeviceSelected();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setVideoDeviceId(videoDeviceId);

        invoke(request, "onVideoDeviceSelected");
    }

    /**
     * Like onVideoDeviceSelected, only the device ID is carried, with no other device fields.
     */
    public void onVideoDeviceRemoved(int videoDeviceId) {
        OnVideoDeviceRemoved request = new OnVideoDeviceRemoved();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setVideoDeviceId(videoDeviceId);

        invoke(request, "onVideoDeviceRemoved");
    }

    /**
     * Builds the device with the same five fields as convertVideoDevices. The argument is
     * dereferenced directly, so it must be non-null here.
     */
    public void onVideoDeviceAdded(VideoDeviceCore coreDevice) {
        VideoDevice device = new VideoDevice();
        device.setDeviceId(coreDevice.getVideoDeviceId());
        device.setName(coreDevice.getVideoDeviceName());
        device.setVendor(coreDevice.getVideoDeviceVendor());
        device.setSelected(coreDevice.isSelected());
        device.setOsDeviceString(coreDevice.getOsDeviceString());

        OnVideoDeviceAdded request = new OnVideoDeviceAdded();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setVideoDevice(device);

        invoke(request, "onVideoDeviceAdded");
    }

    public void onAttemptVideoWithHandsetCallsChanged(boolean attemptVideoWithHandsetCalls) {
        OnAttemptVideoWithHandsetCallsChanged request = new OnAttemptVideoWithHandsetCallsChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setAttemptVideoWithHandsetCalls(attemptVideoWithHandsetCalls);

        invoke(request, "onAttemptVideoWithHandsetCallsChanged");
    }

    /**
     * Carries two fields, the stream ID and whether the stream is local, which together identify
     * the stream that left full screen.
     */
    public void onRenderVideoFullscreenExited(int streamId, boolean localStream) {
        OnRenderVideoFullscreenExited request = new OnRenderVideoFullscreenExited();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setLocalStream(localStream);
        request.setStreamId(streamId);

        invoke(request, "onRenderVideoFullscreenExited");
    }

    public void onMuteVideoOnAllNewCallsChanged(boolean muteVideoOnAllNewCalls) {
        OnMuteVideoOnAllNewCallsChanged request = new OnMuteVideoOnAllNewCallsChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMuteVideoOnAllNewCalls(muteVideoOnAllNewCalls);

        invoke(request, "onMuteVideoOnAllNewCallsChanged");
    }

    public void onMuteVideoOnAllResumedCallsChanged(boolean muteVideoOnAllResumedCalls) {
        OnMuteVideoOnAllResumedCallsChanged request = new OnMuteVideoOnAllResumedCallsChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMuteVideoOnAllResumedCalls(muteVideoOnAllResumedCalls);

        invoke(request, "onMuteVideoOnAllResumedCallsChanged");
    }

    public void onMuteVideoOnEscalationChanged(boolean muteVideoOnEscalation) {
        OnMuteVideoOnEscalationChanged request = new OnMuteVideoOnEscalationChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMuteVideoOnEscalation(muteVideoOnEscalation);

        invoke(request, "onMuteVideoOnEscalationChanged");
    }

    /**
     * Uses the core-to-SOAP overload of convertLowBitRateLevel, so a null level is sent as
     * LOW_BITRATE_OFF.
     */
    public void onLowBitRateLevelChanged(VideoConstants.LowBitRateLevel lowBitRateLevel) {
        OnLowBitRateLevelChanged request = new OnLowBitRateLevelChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setLowBitRateLevel(VideoServiceDataConverter.convertLowBitRateLevel(lowBitRateLevel));

        invoke(request, "onLowBitRateLevelChanged");
    }

    /**
     * Only the numeric device ID is carried, matching the IDs sent in device lists and add
     * notifications.
     */
    public void onVideoDeviceInUse(int videoDeviceId) {
        OnVideoDeviceInUse request = new OnVideoDeviceInUse();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setVideoDeviceId(videoDeviceId);

        invoke(request, "onVideoDeviceInUse");
    }

    /**
     * Dynamic and static throttling flags are reported by separate notifications, each with its
     * own request type and operation name.
     */
    public void onDynamicThrottlingEnabledChanged(boolean enable) {
        OnDynamicThrottlingEnabledChanged request = new OnDynamicThrottlingEnabledChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setDynamicThrottlingEnabled(enable);

        invoke(request, "onDynamicThrottlingEnabledChanged");
    }

    public void onStaticThrottlingEnabledChanged(boolean enable){
        OnStaticThrottlingEnabledChanged request = new OnStaticThrottlingEnabledChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setStaticThrottlingEnabled(enable);

        invoke(request, "onStaticThrottlingEnabledChanged");
    }

    /**
     * The decode and encode cap notifications use the same BaseConversions profile-level mapping.
     * They differ only in request type and operation name.
     */
    public void onThrottleDecodeCapChanged(VideoConstants.ProfileLevelCore profileLevelCore){
        OnThrottleDecodeCapChanged request = new OnThrottleDecodeCapChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setProfileLevel(BaseConversions.convertProfileLevel(profileLevelCore));

        invoke(request, "onThrottleDecodeCapChanged");
    }

    public void onThrottleEncodeCapChanged(VideoConstants.ProfileLevelCore profileLevelCore){
        OnThrottleEncodeCapChanged request = new OnThrottleEncodeCapChanged();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setProfileLevel(BaseConversions.convertProfileLevel(profileLevelCore));

        invoke(request, "onThrottleEncodeCapChanged");
    }
}
