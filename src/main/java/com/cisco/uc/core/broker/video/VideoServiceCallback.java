package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;

import java.util.List;

/**
 * These are notifications from the video service core to the GUI. Every method returns void, so
 * the GUI cannot answer through them.
 */
public interface VideoServiceCallback {

    //
    // Public methods - video service Core to GUI
    //

    /**
     * Called once Video service is ready to use, it includes all available capabilities,
     * and devices that are ready for use
     * @param videoSettings        - video settings
     * @param serviceCapabilities  - available capabilities
     * @param videoDevices         - available video devices
     */
    public void onVideoSnapshot(final VideoSettingsCore videoSettings,
                                final List<VideoServiceCapabilities> serviceCapabilities,
                                final List<VideoDeviceCore> videoDevices);

    /**
     * Called when service capabilities are updated
     * @param serviceCapabilities - current, updated capabilities
     */
    public void onCapabilitiesUpdated(final List<VideoServiceCapabilities> serviceCapabilities);

    /**
     * Called when the video disabled state changes
     * @param disabled
     */
    public void onVideoDisabledStateChanged(final boolean disabled);

    /**
     * Notify when mute video on audio mute property changed
     * @param muteVideoOnAudioMute
     */
    public void onMuteVideoOnAudioMuteChanged(final boolean muteVideoOnAudioMute);
    
    /**        
     * Notify when mute video on calls resumes, changed
     * @param muteVideoOnAllResumedCalls
     */
    public void onMuteVideoOnAllResumedCallsChanged(final boolean muteVideoOnAllResumedCalls);

    /**
     * Notify when attempt video with handset calls property changed
     * @param attemptVideoWithHandsetCalls
     */
    public void onAttemptVideoWithHandsetCallsChanged(final boolean attemptVideoWithHandsetCalls);

    /**
     * Carries only the resulting paused state, not what caused it.
     */
    public void onPauseVideoStateChanged(final boolean paused);

    public void onMuteVideoOnAllNewCallsChanged(final boolean muteVideo);

    public void onMuteVideoOnEscalationChanged(final boolean muteVideo);

    /**
     * Failures reach the GUI here as CoreException.
     */
    public void onError(final CoreException exception);

    /**
     * Capture devices are identified by the same int id here and in the removed and in-use events.
     * VideoServiceCore.setVideoDevice takes this id too.
     */
    public void onVideoDeviceSelected(final int videoCaptureId);
    
    /**
     * An added device arrives as a full VideoDeviceCore, while a removed one is reported by id
     * only.
     */
    public void onVideoDeviceAdded(final VideoDeviceCore videoDevice);
    
    /**
     * Called when video capture device has been removed.
     * If this was actively used capture device, its corresponding video stream also has
     * been stopped.
     * 
     * @param videoCaptureId Identifier of capture device that has been removed.
     */
    public void onVideoDeviceRemoved(final int videoCaptureId);
    
    /*
     * This event notifies when video fullscreen is exited. When Exit Full Screen is pressed GUI is notified 
	 * by small render window width of parent window (render window that 
	 * is put into fullscreen mode), allowing GUI to adjust its member sizes 
	 */
    public void onRenderVideoFullscreenExited(final int smallRenderWindowWidth, final boolean flag);
    
    /*
     * This event notifies about status of setting low bit rate levels. This can be setting low bit rate level or 
     * removing settings.
     */
    public void onLowBitRateLevelChanged(final VideoConstants.LowBitRateLevel lowBitRateLevel);
    
    /*
     * Event notifies that video device has changed its state to critical-in use. It allows to realize whether the 
     * device must not be deleted from its place in system.
     */
    public void onVideoDeviceInUse(final int videoCaptureId);

    /**
     * Called when static throttling is enabled or disabled
     */

    void onStaticThrottlingEnabledChanged(boolean enabled);

    /**
     * Called when dynamic throttling is enabled or disabled
     */

    void onDynamicThrottlingEnabledChanged(boolean enabled);

    /**
     * Called when static decode maximum cap changes
     */
    void onThrottleDecodeCapChanged(final VideoConstants.ProfileLevelCore profileLevel);

    /**
     * Called when static encode maximum cap changes
     */

    void onThrottleEncodeCapChanged(final VideoConstants.ProfileLevelCore profileLevel);

}
