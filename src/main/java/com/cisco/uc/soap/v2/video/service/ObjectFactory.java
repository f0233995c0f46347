package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.cisco.uc.soap.v2.video.service package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.video.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetStreamInfo }
     * 
     */
    public GetStreamInfo createGetStreamInfo() {
        // Every method here only calls the no-argument constructor and keeps no reference. Each
        // call therefore returns a separate, empty object in which String and object fields are
        // null, ints are 0 and booleans are false. A JAXBContext built from this package name
        // finds its bound classes through the methods of this @XmlRegistry. A request or response
        // class with no method here may therefore be unknown to such a context.
        return new GetStreamInfo();
    }

    /**
     * Create an instance of {@link MuteVideoOnEscalation }
     * 
     */
    public MuteVideoOnEscalation createMuteVideoOnEscalation() {
        // The new object has a null clientId and a false flag. clientId is a required element, so
        // it must be set before the request is sent.
        return new MuteVideoOnEscalation();
    }

    /**
     * Create an instance of {@link MuteVideoOnAllNewCalls }
     * 
     */
    public MuteVideoOnAllNewCalls createMuteVideoOnAllNewCalls() {
        return new MuteVideoOnAllNewCalls();
    }

    /**
     * Create an instance of {@link RecordVideoFromStream }
     * 
     */
    public RecordVideoFromStream createRecordVideoFromStream() {
        // The new object starts with streamId 0 and with clientId and fileName null. Both strings
        // are required elements and need setting.
        return new RecordVideoFromStream();
    }

    /**
     * Create an instance of {@link PauseVideo }
     * 
     */
    public PauseVideo createPauseVideo() {
        // The pause flag starts false, so a request sent without calling setPause carries false.
        return new PauseVideo();
    }

    /**
     * Create an instance of {@link PlayVideoAsStream }
     * 
     */
    public PlayVideoAsStream createPlayVideoAsStream() {
        // The new object starts with streamId 0, loopPlayback false, and both required strings
        // null.
        return new PlayVideoAsStream();
    }

    /**
     * Create an instance of {@link DisableVideo }
     * 
     */
    public DisableVideo createDisableVideo() {
        return new DisableVideo();
    }

    /**
     * Create an instance of {@link ShowVideoSettingsDialog }
     * 
     */
    public ShowVideoSettingsDialog createShowVideoSettingsDialog() {
        return new ShowVideoSettingsDialog();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link RecordVideoFromStreamResponse }
     * 
     */
    public RecordVideoFromStreamResponse createRecordVideoFromStreamResponse() {
        // The response classes shown declare no fields. Their instances carry nothing beyond the
        // element name given by @XmlRootElement.
        return new RecordVideoFromStreamResponse();
    }

    /**
     * Create an instance of {@link CloneStream }
     * 
     */
    public CloneStream createCloneStream() {
        return new CloneStream();
    }

    /**
     * Create an instance of {@link SetThrottleDecodeCapResponse }
     * 
     */
    public SetThrottleDecodeCapResponse createSetThrottleDecodeCapResponse() {
        return new SetThrottleDecodeCapResponse();
    }

    /**
     * Create an instance of {@link SetLowBitRateLevelResponse }
     * 
     */
    public SetLowBitRateLevelResponse createSetLowBitRateLevelResponse() {
        return new SetLowBitRateLevelResponse();
    }

    /**
     * Create an instance of {@link PlayVideoAsStreamResponse }
     * 
     */
    public PlayVideoAsStreamResponse createPlayVideoAsStreamResponse() {
        return new PlayVideoAsStreamResponse();
    }

    /**
     * Create an instance of {@link RenderVideoResponse }
     * 
     */
    public RenderVideoResponse createRenderVideoResponse() {
        return new RenderVideoResponse();
    }

    /**
     * Create an instance of {@link SetThrottleEncodeCapResponse }
     * 
     */
    public SetThrottleEncodeCapResponse createSetThrottleEncodeCapResponse() {
        return new SetThrottleEncodeCapResponse();
    }

    /**
     * Create an instance of {@link GetStreamInfoResponse }
     * 
     */
    public GetStreamInfoResponse createGetStreamInfoResponse() {
        return new GetStreamInfoResponse();
    }

    /**
     * Create an instance of {@link MuteVideoOnAudioMute }
     * 
     */
    public MuteVideoOnAudioMute createMuteVideoOnAudioMute() {
        // The new object has clientId null and the flag false. Because the flag is primitive,
        // false is sent unless it is changed.
        return new MuteVideoOnAudioMute();
    }

    /**
     * Create an instance of {@link RenderVideoFullscreenResponse }
     * 
     */
    public RenderVideoFullscreenResponse createRenderVideoFullscreenResponse() {
        return new RenderVideoFullscreenResponse();
    }

    /**
     * Create an instance of {@link MuteVideoOnAudioMuteResponse }
     * 
     */
    public MuteVideoOnAudioMuteResponse createMuteVideoOnAudioMuteResponse() {
        // This response type has no fields, so the marshalled element is always empty.
        return new MuteVideoOnAudioMuteResponse();
    }

    /**
     * Create an instance of {@link GetVideoDeviceListResponse }
     * 
     */
    public GetVideoDeviceListResponse createGetVideoDeviceListResponse() {
        return new GetVideoDeviceListResponse();
    }

    /**
     * Create an instance of {@link EnableDynamicThrottlingResponse }
     * 
     */
    public EnableDynamicThrottlingResponse createEnableDynamicThrottlingResponse() {
        return new EnableDynamicThrottlingResponse();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     * 
     */
    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link EnableStaticThrottlingResponse }
     * 
     */
    public EnableStaticThrottlingResponse createEnableStaticThrottlingResponse() {
        return new EnableStaticThrottlingResponse();
    }

    /**
     * Create an instance of {@link RenderVideoFullscreen }
     * 
     */
    public RenderVideoFullscreen createRenderVideoFullscreen() {
        return new RenderVideoFullscreen();
    }

    /**
     * Create an instance of {@link GetVideoDeviceList }
     * 
     */
    public GetVideoDeviceList createGetVideoDeviceList() {
        return new GetVideoDeviceList();
    }

    /**
     * Create an instance of {@link SetVideoEncodeParameters }
     * 
     */
    public SetVideoEncodeParameters createSetVideoEncodeParameters() {
        return new SetVideoEncodeParameters();
    }

    /**
     * Create an instance of {@link MuteVideoOnAllResumedCalls }
     * 
     */
    public MuteVideoOnAllResumedCalls createMuteVideoOnAllResumedCalls() {
        // The new object has clientId null and the flag false. Because the flag is primitive,
        // false is sent unless it is changed.
        return new MuteVideoOnAllResumedCalls();
    }

    /**
     * Create an instance of {@link SetLowBitRateLevel }
     * 
     */
    public SetLowBitRateLevel createSetLowBitRateLevel() {
        return new SetLowBitRateLevel();
    }

    /**
     * Create an instance of {@link SetVideoDevice }
     * 
     */
    public SetVideoDevice createSetVideoDevice() {
        return new SetVideoDevice();
    }

    /**
     * Create an instance of {@link EnableStaticThrottling }
     * 
     */
    public EnableStaticThrottling createEnableStaticThrottling() {
        return new EnableStaticThrottling();
    }

    /**
     * Create an instance of {@link DisableVideoResponse }
     * 
     */
    public DisableVideoResponse createDisableVideoResponse() {
        return new DisableVideoResponse();
    }

    /**
     * Create an instance of {@link EnableDynamicThrottling }
     * 
     */
    public EnableDynamicThrottling createEnableDynamicThrottling() {
        return new EnableDynamicThrottling();
    }

    /**
     * Create an instance of {@link SetVideoEncodeParametersResponse }
     * 
     */
    public SetVideoEncodeParametersResponse createSetVideoEncodeParametersResponse() {
        return new SetVideoEncodeParametersResponse();
    }

    /**
     * Create an instance of {@link MuteVideoOnAllNewCallsResponse }
     * 
     */
    public MuteVideoOnAllNewCallsResponse createMuteVideoOnAllNewCallsResponse() {
        return new MuteVideoOnAllNewCallsResponse();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link SetThrottleEncodeCap }
     * 
     */
    public SetThrottleEncodeCap createSetThrottleEncodeCap() {
        return new SetThrottleEncodeCap();
    }

    /**
     * Create an instance of {@link SetVideoDeviceResponse }
     * 
     */
    public SetVideoDeviceResponse createSetVideoDeviceResponse() {
        return new SetVideoDeviceResponse();
    }

    /**
     * Create an instance of {@link ShowVideoSettingsDialogResponse }
     * 
     */
    public ShowVideoSettingsDialogResponse createShowVideoSettingsDialogResponse() {
        return new ShowVideoSettingsDialogResponse();
    }

    /**
     * Create an instance of {@link CloneStreamResponse }
     * 
     */
    public CloneStreamResponse createCloneStreamResponse() {
        return new CloneStreamResponse();
    }

    /**
     * Create an instance of {@link Initialize }
     * 
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link SetThrottleDecodeCap }
     * 
     */
    public SetThrottleDecodeCap createSetThrottleDecodeCap() {
        return new SetThrottleDecodeCap();
    }

    /**
     * Create an instance of {@link AttemptVideoWithHandsetCalls }
     * 
     */
    public AttemptVideoWithHandsetCalls createAttemptVideoWithHandsetCalls() {
        return new AttemptVideoWithHandsetCalls();
    }

    /**
     * Create an instance of {@link PauseVideoResponse }
     * 
     */
    public PauseVideoResponse createPauseVideoResponse() {
        return new PauseVideoResponse();
    }

    /**
     * Create an instance of {@link MuteVideoOnAllResumedCallsResponse }
     * 
     */
    public MuteVideoOnAllResumedCallsResponse createMuteVideoOnAllResumedCallsResponse() {
        // This response type has no fields, so the marshalled element is always empty.
        return new MuteVideoOnAllResumedCallsResponse();
    }

    /**
     * Create an instance of {@link AttemptVideoWithHandsetCallsResponse }
     * 
     */
    public AttemptVideoWithHandsetCallsResponse createAttemptVideoWithHandsetCallsResponse() {
        return new AttemptVideoWithHandsetCallsResponse();
    }

    /**
     * Create an instance of {@link MuteVideoOnEscalationResponse }
     * 
     */
    public MuteVideoOnEscalationResponse createMuteVideoOnEscalationResponse() {
        // This response type has no fields, so the marshalled element is always empty.
        return new MuteVideoOnEscalationResponse();
    }

    /**
     * Create an instance of {@link RenderVideo }
     * 
     */
    public RenderVideo createRenderVideo() {
        // The new object starts with both handles at 0 and showCommand null. showCommand and
        // clientId are required elements and must be set.
        return new RenderVideo();
    }

}
