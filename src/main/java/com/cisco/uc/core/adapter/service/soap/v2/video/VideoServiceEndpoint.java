/*
 * Exposes a video-control service as SOAP operations through Spring Web Services: each incoming
 * payload whose root element matches a method's localPart in the shared namespace is routed to
 * that method. Every handler reads the client id and any operation-specific fields from the
 * unmarshalled request, forwards them in a single call to the injected VideoService, and returns a
 * newly built response. Only cloneStream, getVideoDeviceList and getStreamInfo put data into their
 * responses; the rest return empty acknowledgements. The videoService field is the only state,
 * shared by all handlers, so setVideoService must run before any request is dispatched.
 */
package com.cisco.uc.core.adapter.service.soap.v2.video;

import com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCalls;
import com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCallsException;
import com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCallsResponse;
import com.cisco.uc.soap.v2.video.service.CloneStream;
import com.cisco.uc.soap.v2.video.service.CloneStreamException;
import com.cisco.uc.soap.v2.video.service.CloneStreamResponse;
import com.cisco.uc.soap.v2.video.service.DisableVideo;
import com.cisco.uc.soap.v2.video.service.DisableVideoException;
import com.cisco.uc.soap.v2.video.service.DisableVideoResponse;
import com.cisco.uc.soap.v2.video.service.EnableDynamicThrottling;
import com.cisco.uc.soap.v2.video.service.EnableDynamicThrottlingException;
import com.cisco.uc.soap.v2.video.service.EnableDynamicThrottlingResponse;
import com.cisco.uc.soap.v2.video.service.EnableStaticThrottling;
import com.cisco.uc.soap.v2.video.service.EnableStaticThrottlingException;
import com.cisco.uc.soap.v2.video.service.EnableStaticThrottlingResponse;
import com.cisco.uc.soap.v2.video.service.GetStreamInfo;
import com.cisco.uc.soap.v2.video.service.GetStreamInfoException;
import com.cisco.uc.soap.v2.video.service.GetStreamInfoResponse;
import com.cisco.uc.soap.v2.video.service.GetVideoDeviceList;
import com.cisco.uc.soap.v2.video.service.GetVideoDeviceListException;
import com.cisco.uc.soap.v2.video.service.GetVideoDeviceListResponse;
import com.cisco.uc.soap.v2.video.service.Initialize;
import com.cisco.uc.soap.v2.video.service.InitializeException;
import com.cisco.uc.soap.v2.video.service.InitializeResponse;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCalls;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCallsException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCallsResponse;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCalls;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCallsException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCallsResponse;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMute;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMuteException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMuteResponse;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalation;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalationException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalationResponse;
import com.cisco.uc.soap.v2.video.service.PauseVideo;
import com.cisco.uc.soap.v2.video.service.PauseVideoException;
import com.cisco.uc.soap.v2.video.service.PauseVideoResponse;
import com.cisco.uc.soap.v2.video.service.PlayVideoAsStream;
import com.cisco.uc.soap.v2.video.service.PlayVideoAsStreamException;
import com.cisco.uc.soap.v2.video.service.PlayVideoAsStreamResponse;
import com.cisco.uc.soap.v2.video.service.RecordVideoFromStream;
import com.cisco.uc.soap.v2.video.service.RecordVideoFromStreamException;
import com.cisco.uc.soap.v2.video.service.RecordVideoFromStreamResponse;
import com.cisco.uc.soap.v2.video.service.RenderVideo;
import com.cisco.uc.soap.v2.video.service.RenderVideoException;
import com.cisco.uc.soap.v2.video.service.RenderVideoFullscreen;
import com.cisco.uc.soap.v2.video.service.RenderVideoFullscreenException;
import com.cisco.uc.soap.v2.video.service.RenderVideoFullscreenResponse;
import com.cisco.uc.soap.v2.video.service.RenderVideoResponse;
import com.cisco.uc.soap.v2.video.service.SetLowBitRateLevel;
import com.cisco.uc.soap.v2.video.service.SetLowBitRateLevelException;
import com.cisco.uc.soap.v2.video.service.SetLowBitRateLevelResponse;
import com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCap;
import com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCapException;
import com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCapResponse;
import com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCap;
import com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCapException;
import com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCapResponse;
import com.cisco.uc.soap.v2.video.service.SetVideoDevice;
import com.cisco.uc.soap.v2.video.service.SetVideoDeviceException;
import com.cisco.uc.soap.v2.video.service.SetVideoDeviceResponse;
import com.cisco.uc.soap.v2.video.service.SetVideoEncodeParameters;
import com.cisco.uc.soap.v2.video.service.SetVideoEncodeParametersException;
import com.cisco.uc.soap.v2.video.service.SetVideoEncodeParametersResponse;
import com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialog;
import com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialogException;
import com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialogResponse;
import com.cisco.uc.soap.v2.video.service.Subscribe;
import com.cisco.uc.soap.v2.video.service.SubscribeException;
import com.cisco.uc.soap.v2.video.service.SubscribeResponse;
import com.cisco.uc.soap.v2.video.service.Unsubscribe;
import com.cisco.uc.soap.v2.video.service.UnsubscribeException;
import com.cisco.uc.soap.v2.video.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.video.service.VideoService;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoStreamInfo;

import java.util.List;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * Marks the class for Spring-WS endpoint detection, so the PayloadRoot mappings below are
 * registered when the bean is created; the class holds no per-request state, so one instance
 * serves concurrent requests.
 */
@Endpoint
public class VideoServiceEndpoint {

	/**
	 * Backend that does all the real work; it stays null until the setter runs, and any request
	 * handled before then fails with a NullPointerException.
	 */
	private VideoService videoService;

	/**
	 * Setter injection point, typically wired by the Spring container; replacing the service at
	 * runtime redirects every later request.
	 */
	public void setVideoService(VideoService videoService) {
		this.videoService = videoService;
	}

    /**
     * Every mapping repeats the same namespace string, so renaming the schema namespace means
     * changing each annotation, or requests fall through with no endpoint found.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException  {
    	// No try/catch exists in this class, so whatever the service call throws propagates
    	// unchanged to Spring-WS for fault handling; the declared exception type is never created
    	// here.
    	videoService.subscribe(request.getClientId());
    	return new SubscribeResponse();
    }

    /**
     * Mirrors subscribe, passing only the client id; no check is made that the client subscribed
     * first.
     */
    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException  {
    	videoService.unsubscribe(request.getClientId());
    	return new UnsubscribeResponse();
    }

    /**
     * Like subscribe and unsubscribe, this takes no argument beyond the client id and returns an
     * empty response as its acknowledgement.
     */
    @PayloadRoot(localPart = "initialize", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request) throws InitializeException {
    	videoService.initialize(request.getClientId());
    	return  new InitializeResponse();
    }

    /**
     * Forwards four values in the order client, stream handle, window handle, show command; the
     * service signature must keep this order because the arguments are passed positionally.
     */
    @PayloadRoot(localPart = "renderVideo", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public RenderVideoResponse renderVideo(RenderVideo request) throws RenderVideoException  {
    	// The handles are passed through as received; this layer neither validates nor maps them.
    	videoService.renderVideo(request.getClientId(), request.getVideoStreamHandle(), request.getVideoWindowHandle(), request.getShowCommand());
    	return new RenderVideoResponse();
    }
    
    /**
     * Window title, parent window and the two offsets go straight to the service, which decides
     * where the dialog appears relative to the parent.
     */
    @PayloadRoot(localPart = "showVideoSettingsDialog", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public ShowVideoSettingsDialogResponse showVideoSettingsDialog(ShowVideoSettingsDialog request) throws ShowVideoSettingsDialogException  {
    	videoService.showVideoSettingsDialog(request.getClientId(), request.getWindowTitle(), request.getParentWindow(), request.getOffsetLeft(), request.getOffsetTop());
    	return new ShowVideoSettingsDialogResponse();
    }
    
    /**
     * The boolean comes from isDisable(), so a true value requests disabling and false re-enables;
     * the response carries no confirmation of the new state.
     */
    @PayloadRoot(localPart = "disableVideo", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public DisableVideoResponse disableVideo(DisableVideo request) throws DisableVideoException  {
    	videoService.disableVideo(request.getClientId(), request.isDisable());
    	return new DisableVideoResponse();
    }

    /**
     * Same pattern as disableVideo: one boolean flag toggles the behaviour for the given client.
     */
    @PayloadRoot(localPart = "muteVideoOnAudioMute", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public MuteVideoOnAudioMuteResponse muteVideoOnAudioMute(MuteVideoOnAudioMute request) throws MuteVideoOnAudioMuteException  {
    	videoService.muteVideoOnAudioMute(request.getClientId(), request.isMuteVideoOnAudioMute());
    	return new MuteVideoOnAudioMuteResponse();
    }

    /**
     * One of only three operations whose response carries data.
     */
    @PayloadRoot(localPart = "cloneStream", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public CloneStreamResponse cloneStream(CloneStream request) throws CloneStreamException  {
    	// The service returns a primitive int, so an id is always present in the response; any
    	// failure must surface as a thrown exception rather than a missing value.
    	int newStreamId = videoService.cloneStream(request.getClientId(), request.getStreamId());
    	CloneStreamResponse response = new CloneStreamResponse();
    	// Copies the new id into the response, for example a clone of stream 3 that yields 7
    	// answers with newStreamId 7.
    	response.setNewStreamId(newStreamId);
    	return response;
    }

    /**
     * Screen number and stream id are passed in that order after the client id, with no range
     * checking at this layer.
     */
    @PayloadRoot(localPart = "renderVideoFullscreen", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public RenderVideoFullscreenResponse renderVideoFullscreen(RenderVideoFullscreen request) throws RenderVideoFullscreenException  {
    	videoService.renderVideoFullscreen(request.getClientId(), request.getScreenNumber(), request.getStreamId());
    	return new RenderVideoFullscreenResponse();
    }
    
    /**
     * The flag from isPause() chooses between pausing (true) and resuming (false) the client's
     * video.
     */
    @PayloadRoot(localPart = "pauseVideo", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public PauseVideoResponse pauseVideo(PauseVideo request) throws PauseVideoException  {
    	videoService.pauseVideo(request.getClientId(), request.isPause());
    	return new PauseVideoResponse();
    }

    /**
     * Returns the service's device list inside the response so the client can pick an id for
     * setVideoDevice.
     */
    @PayloadRoot(localPart = "getVideoDeviceList", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public GetVideoDeviceListResponse getVideoDeviceList(GetVideoDeviceList request) throws GetVideoDeviceListException  {
    	List<VideoDevice> result = videoService.getVideoDeviceList(request.getClientId());
    	GetVideoDeviceListResponse response = new GetVideoDeviceListResponse();
    	// The response's device list is filled with addAll instead of being replaced, because the
    	// response exposes only a getter for it; an empty service result yields an empty devices
    	// element.
    	response.getDevices().addAll(result);
    	return response;
    }

    /**
     * The device id is forwarded as given; nothing here checks that it appeared in an earlier
     * getVideoDeviceList result.
     */
    @PayloadRoot(localPart = "setVideoDevice", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SetVideoDeviceResponse setVideoDevice(SetVideoDevice request) throws SetVideoDeviceException  {
    	videoService.setVideoDevice(request.getClientId(), request.getDeviceId());
    	return new SetVideoDeviceResponse();
    }

    /**
     * Frame size, frame rate and maximum bandwidth are applied to one stream chosen by streamId,
     * passed positionally in that order.
     */
    @PayloadRoot(localPart = "setVideoEncodeParameters", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SetVideoEncodeParametersResponse setVideoEncodeParameters(SetVideoEncodeParameters request) throws SetVideoEncodeParametersException  {
    	videoService.setVideoEncodeParameters(request.getClientId(), request.getStreamId(), request.getFrameSize(), request.getFrameRate(), request.getMaxBandwidth());
    	return new SetVideoEncodeParametersResponse();
    }

    /**
     * Fetches the service's description of one stream and returns it as the response payload.
     */
    @PayloadRoot(localPart = "getStreamInfo", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public GetStreamInfoResponse getStreamInfo(GetStreamInfo request) throws GetStreamInfoException  {
    	VideoStreamInfo result = videoService.getStreamInfo(request.getClientId(), request.getStreamId());
    	GetStreamInfoResponse response = new GetStreamInfoResponse();
    	// The service result is set as-is, with no copying or null check at this layer.
    	response.setStreamInfo(result);
    	return response;
    }
    
    /**
     * Single boolean switch forwarded with the client id, following the same acknowledgement-only
     * pattern as the mute settings below.
     */
    @PayloadRoot(localPart = "attemptVideoWithHandsetCalls", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public AttemptVideoWithHandsetCallsResponse attemptVideoWithHandsetCalls(AttemptVideoWithHandsetCalls request) throws AttemptVideoWithHandsetCallsException  {
    	videoService.attemptVideoWithHandsetCalls(request.getClientId(), request.isAttemptVideoWithHandsetCalls());
    	return new AttemptVideoWithHandsetCallsResponse();
    }
    
    /**
     * Sets whether video starts muted on new calls for this client; the flag is passed straight
     * through.
     */
    @PayloadRoot(localPart = "muteVideoOnAllNewCalls", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public MuteVideoOnAllNewCallsResponse muteVideoOnAllNewCalls(MuteVideoOnAllNewCalls request) throws MuteVideoOnAllNewCallsException  {
    	videoService.muteVideoOnAllNewCalls(request.getClientId(), request.isMuteVideoOnAllNewCalls());
    	return new MuteVideoOnAllNewCallsResponse();
    }
    
    /**
     * Same shape as muteVideoOnAllNewCalls, but controlling muting when a call escalates, via its
     * own request flag.
     */
    @PayloadRoot(localPart = "muteVideoOnEscalation", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public MuteVideoOnEscalationResponse muteVideoOnEscalation(MuteVideoOnEscalation request) throws MuteVideoOnEscalationException  {
    	videoService.muteVideoOnEscalation(request.getClientId(), request.isMuteVideoOnEscalation());
    	return new MuteVideoOnEscalationResponse();
    }
    
    /**
     * Controls muting for resumed calls; the three mute operations are independent calls, each
     * carrying one flag.
     */
    @PayloadRoot(localPart = "muteVideoOnAllResumedCalls", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public MuteVideoOnAllResumedCallsResponse muteVideoOnAllResumedCalls(MuteVideoOnAllResumedCalls request) throws MuteVideoOnAllResumedCallsException  {
    	videoService.muteVideoOnAllResumedCalls(request.getClientId(), request.isMuteVideoOnAllResumedCalls());
    	return new MuteVideoOnAllResumedCallsResponse();
    }
    
    /**
     * The level value goes through unchanged; interpreting or bounding it is left to the service.
     */
    @PayloadRoot(localPart = "setLowBitRateLevel", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SetLowBitRateLevelResponse setLowBitRateLevel(SetLowBitRateLevel request) throws SetLowBitRateLevelException  {
    	videoService.setLowBitRateLevel(request.getClientId(), request.getLowBitRateLevel());
    	return new SetLowBitRateLevelResponse();
    }
    
    /**
     * Static and dynamic throttling are toggled by separate operations, so a client can send
     * either without affecting the other here.
     */
    @PayloadRoot(localPart = "enableStaticThrottling", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public EnableStaticThrottlingResponse enableStaticThrottling(EnableStaticThrottling request) throws EnableStaticThrottlingException  {
    	videoService.enableStaticThrottling(request.getClientId(), request.isStaticThrottlingEnabled());
    	return new EnableStaticThrottlingResponse();
    }
    
    /**
     * Forwards the dynamic-throttling flag from its own request type; the response is empty.
     */
    @PayloadRoot(localPart = "enableDynamicThrottling", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public EnableDynamicThrottlingResponse enableDynamicThrottling(EnableDynamicThrottling request) throws EnableDynamicThrottlingException  {
    	videoService.enableDynamicThrottling(request.getClientId(), request.isDynamicThrottlingEnabled());
    	return new EnableDynamicThrottlingResponse();
    }
    
    /**
     * Encode and decode caps both take a profile level but are separate operations, so each
     * direction is capped independently.
     */
    @PayloadRoot(localPart = "setThrottleEncodeCap", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SetThrottleEncodeCapResponse setThrottleEncodeCap(SetThrottleEncodeCap request) throws SetThrottleEncodeCapException  {
    	videoService.setThrottleEncodeCap(request.getClientId(), request.getProfileLevel());
    	return new SetThrottleEncodeCapResponse();
    }
    
    /**
     * Mirror of setThrottleEncodeCap for the decode side, passing the same profile-level field.
     */
    @PayloadRoot(localPart = "setThrottleDecodeCap", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public SetThrottleDecodeCapResponse setThrottleDecodeCap(SetThrottleDecodeCap request) throws SetThrottleDecodeCapException  {
    	videoService.setThrottleDecodeCap(request.getClientId(), request.getProfileLevel());
    	return new SetThrottleDecodeCapResponse();
    }
    
    /**
     * Records the given stream to the named file; the file name is passed verbatim to the service
     * without path checks at this layer.
     */
    @PayloadRoot(localPart = "recordVideoFromStream", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public RecordVideoFromStreamResponse recordVideoFromStream(RecordVideoFromStream request) throws RecordVideoFromStreamException  {
    	videoService.recordVideoFromStream(request.getClientId(), request.getStreamId(), request.getFileName());
    	return new RecordVideoFromStreamResponse();
    }

    /**
     * The reverse direction of recording: a file is played into the chosen stream, and the
     * isLoopPlayback flag selects whether playback repeats.
     */
    @PayloadRoot(localPart = "playVideoAsStream", namespace = "http://service.video.v2.soap.uc.cisco.com")
    public PlayVideoAsStreamResponse playVideoAsStream(PlayVideoAsStream request) throws PlayVideoAsStreamException  {
    	// Arguments are passed as client id, stream id, file name, loop flag; a reordered service
    	// signature would silently swap values of matching types.
    	videoService.playVideoAsStream(request.getClientId(), request.getStreamId(), request.getFileName(), request.isLoopPlayback());
    	return new PlayVideoAsStreamResponse();
    }

}
