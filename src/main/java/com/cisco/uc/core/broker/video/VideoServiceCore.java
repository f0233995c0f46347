package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;

import java.util.List;

/**
 * Video Service core interface
 **/
public interface VideoServiceCore extends SubscriptionService {

	/**
	 * Subscription is keyed by ClientID; initialize takes the same id type.
	 */
	@Override
    public void subscribe(ClientID clientID);

	@Override
	public void unsubscribe(ClientID clientID);
	
    public void initialize(final ClientID clientID);
    
    public int renderVideoStream(final int streamId, final int windowId, final VideoConstants.RenderShowCmd showCmd);

    public void renderVideoFullscreen(final int windowId, final int streamId);

    public void showVideoSettingsDialog(final String parentName, final int interfaceType, final int devicePresentationOptions, final int showCmd);

    public void setVideoEnableMode(final int streamId, final VideoConstants.VideoEnableMode videoEnableMode);

    /**
     * The mute preferences are plain setter and getter pairs with no ClientID, unlike the device,
     * encode and throttling calls below.
     */
    public void muteVideoOnAudioMute(final boolean muteVideoOnAudioMute);

    public boolean isMuteVideoOnAudioMute();
    
    public void muteVideoOnAllResumedCalls(final boolean muteVideoOnAllResumedCalls);

    public boolean isMuteVideoOnAllResumedCalls();
    
    public void muteVideoOnAllNewCalls(final boolean muteVideoOnAllNewCalls);

    public boolean isMuteVideoOnAllNewCalls();

    public void muteVideoOnEscalation(final boolean muteVideoOnEscalation);

    public boolean isMuteVideoOnEscalation();

    public int cloneStream(String csf, int srcStreamId);

    public void pauseVideo(final boolean pause);

    /**
	 * Returns list of available video capture devices
	 * @param clientID 
	 *
	 */
    public List<VideoDeviceCore> getVideoDeviceList(ClientID clientID);

    /**
     * A capture device can be chosen either by the int id from the device list and callbacks, or
     * by name through setVideoDeviceByName.
     */
    public void setVideoDevice(ClientID clientID, final int videoCaptureId);

	public void setVideoDeviceByName(ClientID clientID, final String videoDevName);
	
	public void muteVideo(final boolean mute);

    public VideoStreamInfoCore getStreamInfo(ClientID clientID, final int streamId);

	/**
	 * Any VideoEventsListener subtype can be registered, such as the stream, cast or capability
	 * listeners.
	 */
	public void addVideoEventsListener(VideoEventsListener videoEventsListener);

	public void removeVideoEventsListener(VideoEventsListener videoEventsListener);
	
    public void setVideoEncodeParameters(ClientID clientID, final VideoConstants.FrameSize frameSize, final int captureRate, final int bitRate, final int width, final int height);
    
    public void attemptVideoWithHandsetCalls(ClientID clientID, final boolean attemptVideoWithHandsetCalls);

	public boolean isAttemptVideoWithHandsetCalls();

    public void setLowBitRateLevel(ClientID clientID, final VideoConstants.LowBitRateLevel lowBitRateLevel);

    public VideoConstants.LowBitRateLevel getLowBitRateLevel();

	/**
	 * Unlike setThrottleDecodeCap, this takes the profile level as a String and takes no ClientID.
	 */
	public void setDecodeProfileLevel(String decodeProfileLevel);

    /**
     * Each throttling flag and cap has a matching VideoServiceCallback notification, for example
     * onDynamicThrottlingEnabledChanged.
     */
    public void enableDynamicThrottling(ClientID clientID, final boolean dynamicThrottlingEnabled);

	public void enableStaticThrottling(ClientID clientID, final boolean staticThrottlingEnabled);

	public void setThrottleEncodeCap(ClientID clientID, final VideoConstants.ProfileLevelCore encodeProfileLevel);

	public void setThrottleDecodeCap(ClientID clientID, final VideoConstants.ProfileLevelCore decodeProfileLevel);

    /**
     * Play video from the file
     * @param clientID 
     * @param streamId      Id of stream on which video will be played
     * @param fileName      Name of file from which video will be generated
     * @param loop          True when media shall be looped. Otherwise, media will be played once.
     */
    void playVideoAsStream(ClientID clientID, final int streamId, final String fileName, boolean loop);

    /**
     * Record video to file
     * @param clientID 
     * @param streamId      Id of stream from which video will be recorded
     * @param fileName      Name of file where video will be saved
     */
    void recordVideoFromStream(ClientID clientID, final int streamId, final String fileName);
    
    /**
     * Returns status if video is enabled
     * 
     * @return true if video is enabled
     */
    Boolean isVideoEnabled();
    
    /**
     * This event must pass updated configuration of video, after it changes
     * @param isVideoExecuteConditionsChanged
     */
    public void onVideoConditionsChanged(final boolean isVideoExecuteConditionsChanged);

}
