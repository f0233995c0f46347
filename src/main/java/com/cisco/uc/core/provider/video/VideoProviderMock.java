package com.cisco.uc.core.provider.video;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.video.VideoProviderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Implements the video communication interface.
 *
 */
public class VideoProviderMock extends VideoProvider
{

    /* Mock video devices. */
    private List<VideoDeviceCore> _videoDevices;

    /**
     * Default constructor for VideoProviderMock.
     */
    public VideoProviderMock()
    {
        // Passes the same ProviderID type that the base default constructor would use.
        super(new ProviderID(ProviderType.VideoProviderType));
        LOG.debug("VideoProviderMock Default constructor");
    }

    /**
     * Alternate constructor for VideoProviderMock. Initializes the provider with the supplied ID.
     * 
     * @param id Provider ID representing this provider.
     */
    public VideoProviderMock(ProviderID id)
    {
        super(id);
        LOG.debug("VideoProviderMock Alternate constructor");
    }

    @Override
    public final void init()
    {
        // Nothing to do for the mock.
    }

    @Override
    public final void initialize()
    {
        LOG.debug("VideoProviderMock starting to initialize...");

            // Both devices are built with the no-argument constructor, so they carry only whatever
            // defaults VideoDeviceCore gives them.
            VideoDeviceCore mockVideo1 = new VideoDeviceCore();
            VideoDeviceCore mockVideo2 = new VideoDeviceCore();
            // Each call makes a new list, so a second initialize leaves callers holding the old
            // list while later calls see the new one.
            _videoDevices = new ArrayList<VideoDeviceCore>();
            _videoDevices.add(mockVideo1);
            _videoDevices.add(mockVideo2);

        LOG.debug("VideoProviderMock initialized");
    }

    @Override
    public final void destroy()
    {
        // Clears the very list that getVideoDeviceList returned, so any caller still holding it
        // sees it become empty.
        _videoDevices.clear();
        LOG.debug("VideoProviderMock destroy'ed");
    }

    @Override
    public void systemEventNotification(SystemEvent ev)
    {
        // Throws instead of ignoring the event, so callers that forward system events to this
        // provider get an UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setAdminConfigData(CDSConfigData adminData)
    {
        // Ignore while mocked
    }

    public void onAdminConfigDataChange(CDSConfigData adminData)
    {
        // Ignore while mocked
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showVideoSettingsDialog(String windowTitle, int parentWindow, int offsetLeft, int offsetTop)
    {
        // Ignore while mocked
    }

    public void disableVideo(boolean disable)
    {
        // Ignore while mocked
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<VideoDeviceCore> getVideoDeviceList()
    {
        LOG.debug("Mock implementation...");
        // Returns the internal list itself rather than a copy, and null if initialize has not run
        // yet.
        return _videoDevices;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getNativeRevision()
    {
        return "Mock Native DLL revision 1.0.0";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VideoStreamInfoCore getStreamInfo(int streamId) throws VideoProviderException
    {
        // A null result here makes sendStreamUpdateNotify fail when it reads the stream info, so
        // no created, started, stopped or updated event reaches listeners.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renderVideoStream(int nStream, long nHwnd, VideoConstants.RenderShowCmd nShowCmd)
    {
        return;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void muteVideoOnHardphoneCall(boolean muteVideoOnHardphoneCall)
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int cloneStream(String clientId, int streamId)
    {
        // Reports 0 as the clone's id although no stream is created.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void muteVideoOnAudioMute(boolean muteVideoOnAudioMute)
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void muteVideo(boolean mute)
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void pauseVideo(boolean pause)
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void playVideoAsStream(int streamId, String strFilename, boolean bLoop) throws VideoProviderException
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void recordVideoFromStream(int streamId, String strFilename) throws VideoProviderException
    {
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Properties getVideoSettings()
    {
        // Callers get null rather than an empty Properties, so they must check before reading
        // settings.
        return null;
    }

    @Override
    public void enableDynamicThrottling(boolean enable) throws VideoProviderException
    {
        return;
    }

    @Override
    public void enableStaticThrottling(boolean enable) throws VideoProviderException
    {
        return;
    }

    @Override
    public void setDecodeProfileLevel(String profileLevel) throws VideoProviderException
    {
        return;
    }

    @Override
    public void setThrottleDecodeCap(VideoConstants.ProfileLevelCore profileLevelCore) throws VideoProviderException
    {
        return;
    }

    @Override
    public void setThrottleEncodeCap(VideoConstants.ProfileLevelCore profileLevelCore) throws VideoProviderException
    {
        return;
    }

    @Override
    public void setVideoEncodeParameters(String frameSize, int frameRate, int startBandwidth, int maxBandwidth,
            int minBandwidth) throws VideoProviderException
    {
        return;
    }
}
