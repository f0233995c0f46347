package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.video.types.FrameSize;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.ShowCommand;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoStreamInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * TAPI Video
 * 
 * The Telephony Application Programming Interface (TAPI)<br/>Version 3.0 allows
 * Windows applications to control telephony devices and connections on Windows
 * desktop, and facilitates the integration of Video calls into existing Windows
 * communications applications.</p> The TAPI video service provide a set of
 * operations to: <ul> <li/>Configure the Video Device settings for propagatable
 * profiles, current call profile settings and media related parameters. <li/>
 * Hold and Resume the Video device from rendering. <li/> Retrieve the list of
 * installed video devices. <li/> Render audio and video data to a window. <li/>
 * Show the video device properties dialog. </ul> <p/> Events for video services
 * will be notified via <b>VideoEvent</b> object.
 * 
 */
@WebService(targetNamespace = "http://service.video.v2.soap.uc.cisco.com", name = "VideoService")
@XmlSeeAlso({ com.cisco.uc.soap.v2.video.types.ObjectFactory.class, ObjectFactory.class, com.cisco.uc.soap.v2.base.ObjectFactory.class })
public interface VideoService {

	/**
	 * <p>initialize</p>
	 * 
	 * Set the bRegisterForEvents variable associated with the cuilib. Set when initializing a service and passed through
	 * @param clientId Assigned client id
	 */
	@RequestWrapper(localName = "initialize", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.Initialize")
	@ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.InitializeResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/initialize")
	public void initialize(
			@WebParam(name = "clientId", targetNamespace = "") String clientId)
			throws InitializeException;
	
	/**
	 * <p>unsubscribe</p>
	 * End the subscription of events from a particular client.
	 * 
	 * @param clientId Assigned client id
	 */
	@RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.Unsubscribe")
	@ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.UnsubscribeResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/unsubscribe")
	public void unsubscribe(
			@WebParam(name = "clientId", targetNamespace = "") String clientId)
			throws UnsubscribeException;
	
	/**
	 * <p>subscribe</p>
	 * Start the subscription of events for a particular client.
	 * 
	 * @param clientId Assigned client id
	 */
	@RequestWrapper(localName = "subscribe", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.Subscribe")
	@ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SubscribeResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/subscribe")
	public void subscribe(
			@WebParam(name = "clientId", targetNamespace = "") String clientId)
			throws SubscribeException;
	
    /**
     * <p>cloneStream</p>
     * Clones the given stream.
     * @param clientId Assigned client id
     * @param streamId the stream to clone
     * @return the id of the new stream
     */
    @WebResult(name = "newStreamId", targetNamespace = "")
    @RequestWrapper(localName = "cloneStream", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.CloneStream")
    @ResponseWrapper(localName = "cloneStreamResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.CloneStreamResponse")
    @WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/cloneStream")
    public int cloneStream(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "streamId", targetNamespace = "") int streamId)
            throws CloneStreamException;
	
	/**
	 * <p>disableVideo</p>
	 * Disables Video or reenables if it was previously disabled.  Used during transfer feature.
	 * @param clientId Assigned client id
	 * @param disable true to disable video
	 */
	@RequestWrapper(localName = "disableVideo", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.DisableVideo")
	@ResponseWrapper(localName = "disableVideoResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.DisableVideoResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/disableVideo")
	public void disableVideo(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "disable", targetNamespace = "") boolean disable)
			throws DisableVideoException;
	
    /**
     * <p>getVideoDeviceList</p> 
     * Gets a list of the installed video devices. If no devices are installed, the array will be empty
     * @param clientId Assigned client id
     */
    @WebResult(name = "devices", targetNamespace = "")
    @RequestWrapper(localName = "getVideoDeviceList", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.GetVideoDeviceList")
    @ResponseWrapper(localName = "getVideoDeviceListResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.GetVideoDeviceListResponse")
    @WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/getVideoDeviceList")
    public List<VideoDevice> getVideoDeviceList(@WebParam(name = "clientId", targetNamespace = "") String clientId)
            throws GetVideoDeviceListException;
	
    /**
     * <p>getStreamInfo</p> 
     * Retrieves information for the stream given (local or remote)
     * @param clientId Assigned client id
     * @param streamId the stream to query
     * @return Information for stream
     *
     */
    @WebResult(name = "streamInfo", targetNamespace = "")
    @RequestWrapper(localName = "getStreamInfo", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.GetStreamInfo")
    @ResponseWrapper(localName = "getStreamInfoResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.GetStreamInfoResponse")
    @WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/getStreamInfo")
    public VideoStreamInfo getStreamInfo(
    		@WebParam(name = "clientId", targetNamespace = "") String clientId,
    		@WebParam(name = "streamId", targetNamespace = "") int streamId)
            throws GetStreamInfoException;
	
	/**
	 * <p>muteVideoOnEscalation</p>
	 * Sets video mute state based on call escalation on one-button-to-video and video to voice call escalation.

	 * @param clientId Assigned client id
	 * @param muteVideoOnEscalation true to mute call escalation
	 */
	@RequestWrapper(localName = "muteVideoOnEscalation", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalation")
	@ResponseWrapper(localName = "muteVideoOnEscalationResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalationResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/muteVideoOnEscalation")
	public void muteVideoOnEscalation(
			@WebParam(name = "clientId", targetNamespace = "") String clientId,
			@WebParam(name = "muteVideoOnEscalation", targetNamespace = "") boolean muteVideoOnEscalation)
			throws MuteVideoOnEscalationException;
	
	/**
	 * <p>muteVideoOnAudioMute</p>
	 * Sets whether the video is automatically muted when the audio is muted.
	 * 
	 * @param clientId Assigned client id
	 * @param muteVideoOnAudioMute true to mute video
	 */
	@RequestWrapper(localName = "muteVideoOnAudioMute", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMute")
	@ResponseWrapper(localName = "muteVideoOnAudioMuteResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMuteResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/muteVideoOnAudioMute")
	public void muteVideoOnAudioMute(
			@WebParam(name = "clientId", targetNamespace = "") String clientId,
			@WebParam(name = "muteVideoOnAudioMute", targetNamespace = "") boolean muteVideoOnAudioMute)
			throws MuteVideoOnAudioMuteException;
	
	/**
	 * <p>muteVideoOnAllNewCalls</p>
	 * Sets whether the audio stream in a new call has video immediately after it has connected.  The video will remain muted until resumed.
	 * @param clientId Assigned client id
	 * @param muteVideoOnAllNewCalls true to mute all calls
	 */
	@RequestWrapper(localName = "muteVideoOnAllNewCalls", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCalls")
	@ResponseWrapper(localName = "muteVideoOnAllNewCallsResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCallsResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/muteVideoOnAllNewCalls")
	public void muteVideoOnAllNewCalls(
			@WebParam(name = "clientId", targetNamespace = "") String clientId,
			@WebParam(name = "muteVideoOnAllNewCalls", targetNamespace = "") boolean muteVideoOnAllNewCalls)
			throws MuteVideoOnAllNewCallsException;
	
	/**
	 * <p>muteVideoOnAllResumedCalls</p>
	 * Sets whether any call that is resumed is video muted immediately after resume.
	 * @param clientId Assigned client id
	 * @param muteVideoOnAllResumedCalls true to resume mute all new calls
	 */
	@RequestWrapper(localName = "muteVideoOnAllResumedCalls", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCalls")
	@ResponseWrapper(localName = "muteVideoOnAllResumedCallsResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCallsResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/muteVideoOnAllResumedCalls")
	public void muteVideoOnAllResumedCalls(
			@WebParam(name = "clientId", targetNamespace = "") String clientId,
			@WebParam(name = "muteVideoOnAllResumedCalls", targetNamespace = "") boolean muteVideoOnAllResumedCalls)
			throws MuteVideoOnAllResumedCallsException;
	
	/**
	 * <p>attemptVideoWithHandsetCalls</p>
	 * Sets whether calls placed from the handset with an associated video window will start with video active.
	 * @param clientId Assigned client id
	 * @param attemptVideoWithHandsetCalls true to attempt to start video
	 */
	@RequestWrapper(localName = "attemptVideoWithHandsetCalls", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCalls")
	@ResponseWrapper(localName = "attemptVideoWithHandsetCallsResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCallsResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/attemptVideoWithHandsetCalls")
	public void attemptVideoWithHandsetCalls(
			@WebParam(name = "clientId", targetNamespace = "") String clientId,
			@WebParam(name = "attemptVideoWithHandsetCalls", targetNamespace = "") boolean attemptVideoWithHandsetCalls)
			throws AttemptVideoWithHandsetCallsException;
	
	/**
	 * <p>setVideoDevice</p>
	 * Sets the video device to be used. Video capture, render, and effects will change to use the specified device after the device is successfully selected. Call is void if the device selection is unsuccessful.
	 * @param clientId Assigned client id
	 * @param deviceId the device to select
	 */
	@RequestWrapper(localName = "setVideoDevice", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetVideoDevice")
	@ResponseWrapper(localName = "setVideoDeviceResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetVideoDeviceResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/setVideoDevice")
	public void setVideoDevice(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "deviceId", targetNamespace = "") int deviceId)
			throws SetVideoDeviceException;
	
	/**
	 * <p>setVideoEncodeParameters</p>
	 * Sends a video codec renegotiation request to the mediation layer. Note that this currently only guarantees delivery of the override request to mediation, not success of the operation.
	 * @param clientId Assigned client id
	 * @param streamId the stream to be renegotiated
	 * @param frameSize the new frame size of the stream
	 * @param frameRate the new frame rate of the stream
	 * @param maxBandwidth the new max bandwidth of the stream
	 */
	@RequestWrapper(localName = "setVideoEncodeParameters", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetVideoEncodeParameters")
	@ResponseWrapper(localName = "setVideoEncodeParametersResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetVideoEncodeParametersResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/setVideoEncodeParameters")
	public void setVideoEncodeParameters(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "streamId", targetNamespace = "") int streamId,
			@WebParam(name = "frameSize", targetNamespace = "") FrameSize frameSize, @WebParam(name = "frameRate", targetNamespace = "") int frameRate,
			@WebParam(name = "maxBandwidth", targetNamespace = "") int maxBandwidth)
			throws SetVideoEncodeParametersException;

	/**
	 * <p>setThrottleDecodeCap</p>
	 * Sets the limitation on the frame size, frame rate, and max bandwidth this machine will be 
	 * able to decode.  These values are currently sent in a format override message on call,
	 * and, if changed, must be sent manually in the same fashion to other machines on a call.
	 * @param clientId Assigned client id
	 * @param profileLevel Contains frame size, rate, and bandwidth
	 */
	@RequestWrapper(localName = "setThrottleDecodeCap", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCap")
	@ResponseWrapper(localName = "setThrottleDecodeCapResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCapResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/setThrottleDecodeCap")
	public void setThrottleDecodeCap(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "profileLevel", targetNamespace = "") ProfileLevel profileLevel)
			throws SetThrottleDecodeCapException;

	/**
	 * <p>setThrottleEncodeCap</p>
	 * Sets the limitation on the frame size, frame rate, and max bandwidth this machine will be 
	 * able to encode.  This value is currently sent in a format override message on call,
	 * and, if changed, must be sent manually in the same fashion to other machines on a call.
	 * @param clientId Assigned client id
	 * @param profileLevel Contains frame size, rate, and bandwidth
	 */
	@RequestWrapper(localName = "setThrottleEncodeCap", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCap")
	@ResponseWrapper(localName = "setThrottleEncodeCapResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCapResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/setThrottleEncodeCap")
	public void setThrottleEncodeCap(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "profileLevel", targetNamespace = "") ProfileLevel profileLevel)
			throws SetThrottleEncodeCapException;

	/**
	 * <p>showVideoSettingsDialog</p>
	 * Shows the video settings dialog.
	 * @param clientId Assigned client id
	 * @param windowTitle the title of the dialog
	 * @param parentWindow the parent window handle
	 * @param offsetLeft the x offset from parent's origin
	 * @param offsetTop the y offset from parent's origin
	 */
	@RequestWrapper(localName = "showVideoSettingsDialog", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialog")
	@ResponseWrapper(localName = "showVideoSettingsDialogResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialogResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/showVideoSettingsDialog")
	public void showVideoSettingsDialog(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "windowTitle", targetNamespace = "") String windowTitle,
			@WebParam(name = "parentWindow", targetNamespace = "") int parentWindow, @WebParam(name = "offsetLeft", targetNamespace = "") int offsetLeft,
			@WebParam(name = "offsetTop", targetNamespace = "") int offsetTop)
			throws ShowVideoSettingsDialogException;

	/**
	 * <p>enableDynamicThrottling</p>
	 * Enables the dynamic throttling heuristic that responds to server requests.<br/>
	 * May cause the client to send format override requests to change to a lower quality video stream if it sees it is losing packets.
	 * @param clientId Assigned client id
	 * @param dynamicThrottlingEnabled true to enable
	 */
	@RequestWrapper(localName = "enableDynamicThrottling", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.EnableDynamicThrottling")
	@ResponseWrapper(localName = "enableDynamicThrottlingResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.EnableDynamicThrottlingResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/enableDynamicThrottling")
	public void enableDynamicThrottling(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "dynamicThrottlingEnabled", targetNamespace = "") boolean dynamicThrottlingEnabled)
			throws EnableDynamicThrottlingException;

	/**
	 * <p>enableStaticThrottling</p>
	 * Enables the static throttling heuristic that responds to server requests.<br/>
	 * May cause the client to send format override requests when someone is presenting additional content.
	 * @param clientId Assigned client id
	 * @param staticThrottlingEnabled true to enable
	 */
	@RequestWrapper(localName = "enableStaticThrottling", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.EnableStaticThrottling")
	@ResponseWrapper(localName = "enableStaticThrottlingResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.EnableStaticThrottlingResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/enableStaticThrottling")
	public void enableStaticThrottling(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "staticThrottlingEnabled", targetNamespace = "") boolean staticThrottlingEnabled)
			throws EnableStaticThrottlingException;

	/**
	 * <p>renderVideo</p>
	 * Renders a remote video stream to a window. If showCommand is hide, detach the stream from the window.
	 * @param clientId Assigned client id
	 * @param videoStreamHandle Stream to render
	 * @param videoWindowHandle Window handle to render in; 0 uses the registry values (stored behind 0 as xmin, xmax, ymin, ymax)
	 * @param showCommand Defines how this window is to be shown
	 */
	@RequestWrapper(localName = "renderVideo", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RenderVideo")
	@ResponseWrapper(localName = "renderVideoResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RenderVideoResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/renderVideo")
	public void renderVideo(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "videoStreamHandle", targetNamespace = "") int videoStreamHandle,
			@WebParam(name = "videoWindowHandle", targetNamespace = "") int videoWindowHandle, @WebParam(name = "showCommand", targetNamespace = "") ShowCommand showCommand)
			throws RenderVideoException;

	/**
	 * <p>renderVideoFullscreen</p>
	 * Renders a remote video stream full screen.
	 * @param clientId Assigned client id
	 * @param screenNumber the screen on which to render the stream
	 * @param streamId the stream identifier to render
	 */
	@RequestWrapper(localName = "renderVideoFullscreen", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RenderVideoFullscreen")
	@ResponseWrapper(localName = "renderVideoFullscreenResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RenderVideoFullscreenResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/renderVideoFullscreen")
	public void renderVideoFullscreen(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "screenNumber", targetNamespace = "") int screenNumber,
			@WebParam(name = "streamId", targetNamespace = "") int streamId)
			throws RenderVideoFullscreenException;

	/**
	 * <p>pauseVideo</p>
	 * Hold and unhold the video.
	 * @param clientId Assigned client id
	 * @param pause true to hold the video
	 */
	@RequestWrapper(localName = "pauseVideo", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.PauseVideo")
	@ResponseWrapper(localName = "pauseVideoResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.PauseVideoResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/pauseVideo")
	public void pauseVideo(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "pause", targetNamespace = "") boolean pause)
			throws PauseVideoException;

	/**
	 * <p>playVideoAsStream</p>
	 * Plays the specified file as a video stream.  If the file is not of a valid type, the video will not play.<br>
	 * Any files not of a video type will be rejected.
	 * @param clientId Assigned client id
	 * @param localId Stream Id of loopback device
	 * @param fileName Name of the video file
	 * @param loopPlayback if set to true will loop the video, if set to false, will only play the video once
	 */
	@RequestWrapper(localName = "playVideoAsStream", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.PlayVideoAsStream")
	@ResponseWrapper(localName = "playVideoAsStreamResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.PlayVideoAsStreamResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/playVideoAsStream")
	public void playVideoAsStream(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "streamId", targetNamespace = "") int localId,
			@WebParam(name = "fileName", targetNamespace = "") String fileName, @WebParam(name = "loopPlayback", targetNamespace = "") boolean loopPlayback)
			throws PlayVideoAsStreamException;

	/**
	 * <p>recordVideoFromStream</p>
	 * Plays the specified stream locally and records the video stream to the specified file.
	 * This will not write to a file of type other than wmv.  If a different extension was specified, it will not record.
	 * @param clientId Assigned client id
	 * @param streamId Stream Id of stream to record
	 * @param fileName Name of the file (including the extension) to record to
	 */
	@RequestWrapper(localName = "recordVideoFromStream", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RecordVideoFromStream")
	@ResponseWrapper(localName = "recordVideoFromStreamResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.RecordVideoFromStreamResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/recordVideoFromStream")
	public void recordVideoFromStream(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "streamId", targetNamespace = "") int streamId,
			@WebParam(name = "fileName", targetNamespace = "") String fileName)
			throws RecordVideoFromStreamException;

	/**
	 * <p>setLowBitRateLevel</p>
	 * Sets the video parameters to the specified low bit rate level
	 * @param clientId Assigned client id
	 * @param lowBitRateLevel See {@link LowBitRateLevel} object for more information
	 */
	@RequestWrapper(localName = "setLowBitRateLevel", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetLowBitRateLevel")
	@ResponseWrapper(localName = "setLowBitRateLevelResponse", targetNamespace = "http://service.video.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.video.service.SetLowBitRateLevelResponse")
	@WebMethod(action = "http://service.video.v2.soap.uc.cisco.com/setLowBitRateLevel")
	public void setLowBitRateLevel(@WebParam(name = "clientId", targetNamespace = "") String clientId, @WebParam(name = "lowBitRateLevel", targetNamespace = "") LowBitRateLevel lowBitRateLevel)
			throws SetLowBitRateLevelException;

}
