package com.cisco.uc.core.provider.video;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoProviderListener;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.VideoDevice;
import com.cisco.uc.core.provider.common.video.VideoInvalidStreamIdException;
import com.cisco.uc.core.provider.common.video.VideoProviderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Defines the video communication interface.
 *
 */
public abstract class VideoProvider extends Provider
{
    /**
     * The debug logger for the VideoProvider class.
     */
    protected static final Logger LOG = Logger.getLogger(VideoProvider.class);

    /**
     * The Listeners List.
     */
    protected List<VideoProviderListener> listeners = new ArrayList<VideoProviderListener>();

    /**
     * A buffer for remembering the id of the stream that was most recently updated.
     */
    private int lastStreamId = -1; // invalid until we receive a callback with a streamId.

    /**
     * A buffer for remembering the ProfileChangedReason for the stream that was most recently
     * updated.
     */
    private VideoConstants.ProfileChangedReasonCore lastStreamProfileChangeReason = VideoConstants.ProfileChangedReasonCore.NO_CHANGE;

    /**
     * Default constructor for VideoProvider. Indicate that the provider has a default type of
     * VideoProviderType.
     * 
     */
    public VideoProvider()
    {
        // Tags this provider with the video provider type. Subclasses that need a different id use
        // the constructor that takes a ProviderID.
        super(new ProviderID(ProviderType.VideoProviderType));
        VideoProvider.LOG.debug("VideoProvider");
    }

    /**
     * Alternate constructor for VideoProvider.
     * 
     * @param id the provider id representing this provider.
     */
    public VideoProvider(ProviderID id)
    {
        super(id);
        LOG.debug("VideoProvider alt constructor");
    }

    /**
     * Perform any post constructor initialization.
     * 
     */
    public abstract void init();

    /**
     * Adds an event listener for video provider events.
     * 
     * @param l The listener to add for video provider events.
     */
    public void addVideoProviderListener(VideoProviderListener l)
    {
        // Every access to the list locks on the list itself, including each notification loop. An
        // add or remove from another thread therefore waits until a running notification has
        // finished. Duplicates are kept, so a listener added twice gets each event twice.
        synchronized (listeners)
        {
            listeners.add(l);
        }
    }

    /**
     * Removes an event listener for video provider events.
     * 
     * @param l The listener to remove for video provider events.
     */
    public void removeVideoProviderListener(VideoProviderListener l)
    {
        synchronized (listeners)
        {
            // Removes only the first matching entry, so a listener added twice is still registered
            // once.
            listeners.remove(l);
        }
    }

    /**
     * Sends cast event to all video provider event listeners.
     * 
     * @param msg The CAST event to send to the listeners.
     * @param castDeviceName The name of the cast device that the event pertains to.
     */
    protected void sendCastNotify(VideoConstants.CastState msg, String castDeviceName)
    {
        synchronized (listeners)
        {
            // Listeners are called in the order they were added, while the lock is held. A
            // callback must not add or remove listeners. The loop iterates the list directly, so a
            // change made during it makes the iterator throw out of this method, outside the
            // per-listener catch.
            for (VideoProviderListener vpl : listeners)
            {
                // Each listener call is wrapped on its own. A listener that throws, even an Error,
                // is logged, and the remaining listeners still get the event.
                try
                {
                    vpl.onCastEvent(msg, castDeviceName);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of CAST event.");
                }
            }
        }
    }

    /**
     * Sends video device in use event to all video provider event listeners.
     * 
     * @param deviceId The id of the device that is in use.
     */
    protected void sendDeviceInUseNotify(int deviceId)
    {
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onVideoDeviceInUse(deviceId);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of video device in use.");
                }
            }
        }
    }

    /**
     * Sends video device removal event to all video provider event listeners.
     * 
     * @param deviceId The id of the device that has been removed.
     */
    protected void sendDeviceRemovedNotify(int deviceId)
    {
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onVideoDeviceRemoved(deviceId);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of video device removal.");
                }
            }
        }
    }

    /**
     * Sends video device addition event to all video provider event listeners.
     * 
     * @param deviceId The id of the device that has been added.
     */
    protected void sendDeviceAddedNotify(int deviceId)
    {
        VideoDeviceCore d = null;
        try
        {
            // The device is looked up once, before any listener is called. The base getVideoDevice
            // returns null, so listeners receive null unless a subclass overrides it.
            d = getVideoDevice(deviceId);
        }
        catch (Exception e)
        {
            LOG.error("Caught exception while trying to get device info for video device with id= " + deviceId);
            // A failed lookup means no listener is told about the added device.
            return;
        }

        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onVideoDeviceAdded(d);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of video device addition.");
                }
            }
        }
    }

    /**
     * Sends video stream update notification event to all video provider event listeners.
     * 
     * @param streamId The id of the video stream.
     * @param updateFlags The flags indicating which fields of the stream were updated.
     */
    protected void sendStreamUpdateNotify(int streamId, int updateFlags)
    {
        VideoConstants.ProfileChangedReasonCore profileChangedReason = VideoConstants.ProfileChangedReasonCore.NO_CHANGE;
        VideoStreamInfoCore streamInfo = null;

        // The flag breakdown is built only when debug logging is on. One value can carry several
        // bits at once, and each set bit is listed.
        if (LOG.isDebugEnabled())
        {
            StringBuffer buff = new StringBuffer();
            buff.append("Stream [" + streamId + "] Update Flags = " + updateFlags + "\n");
            if ((updateFlags & 0x1000000) != 0)
            {
                buff.append("STREAM_IS_LOCAL\n");
            }
            if ((updateFlags & 0x2000000) != 0)
            {
                buff.append("STREAM_IS_REMOTE\n");
            }
            if ((updateFlags & 2) != 0)
            {
                buff.append("STREAM_CREATED\n");
            }
            if ((updateFlags & 4) != 0)
            {
                buff.append("STREAM_DESTROYED\n");
            }
            if ((updateFlags & 1) != 0)
            {
                buff.append("STREAM_UPDATED\n");
            }
            if ((updateFlags & 0x400) != 0)
            {
                buff.append("STREAM_STARTED\n");
            }
            if ((updateFlags & 0x800) != 0)
            {
                buff.append("STREAM_STOPPED\n");
            }
            if ((updateFlags & 0x20000) != 0)
            {
                buff.append("STREAM_FRAMERATE\n");
            }
            if ((updateFlags & 0x10000) != 0)
            {
                buff.append("STREAM_FRAMESIZE\n");
            }
            if ((updateFlags & 0x100) != 0)
            {
                buff.append("STREAM_CAMERA_CHANGE\n");
            }
            if ((updateFlags & 0x80) != 0)
            {
                buff.append("STREAM_DYNAMIC_THROTTLE_ENCODER\n");
            }
            if ((updateFlags & 0x200) != 0)
            {
                buff.append("STREAM_ENCODER_PREFS_CHANGE\n");
            }
            if ((updateFlags & 0x20) != 0)
            {
                buff.append("STREAM_RENEGOTIATE_VIDEO\n");
            }
            if ((updateFlags & 0x40) != 0)
            {
                buff.append("STREAM_UPDATE_BITRATE\n");
            }
            if ((updateFlags & 0x10) != 0)
            {
                buff.append("STREAM_WINDOW_IS_FULLSCREEN\n");
            }
            LOG.debug(buff);
        }

        // STREAM_IS_LOCAL
        boolean localStream = (updateFlags & 0x1000000) != 0;

        // localStream is true only when the STREAM_IS_LOCAL bit is set. The STREAM_IS_REMOTE bit
        // is not consulted, so a value with neither bit counts as remote.
        LOG.debug("Entering synchronized block - notifying listeners of stream event.");
        // Unlike the other notifiers, this one fetches the stream info and works out the profile
        // reason again for each listener inside the loop, so getStreamInfo runs once per
        // registered listener. With no listeners, nothing is fetched and the stored reason is left
        // unchanged.
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    // STREAM_DESTROYED
                    if ((updateFlags & 4) != 0)
                    {
                        if (LOG.isDebugEnabled())
                        {
                            LOG.debug("Notifying listener of " + (localStream ? "Local" : "Remote")
                                    + " stream destroyed: id= " + streamId + " ProfileCHangedReason= "
                                    + lastStreamProfileChangeReason);
                        }
                        // A destroyed bit wins over every other bit. The reason passed is the one
                        // stored by the latest non-destroy update handled here, whichever stream
                        // that was, since it is not matched against streamId. It stays NO_CHANGE
                        // if no such update has run.
                        vpl.onStreamDestroyed(streamId, localStream, lastStreamProfileChangeReason);
                    }
                    else
                    {
                        // Only one profile reason is kept when several bits are set, checked in
                        // this order: throttle, renegotiate, encoder preferences, bitrate. For
                        // example, flags 0xA0 (0x80 | 0x20) give STREAM_DYNAMIC_THROTTLE_ENCODER.
                        try
                        {
                            /*
                             * Determine the reason that the ProfileChanged update flag was set
                             * (if applicable) before getting the stream info, so that it can be
                             * set on the stream info object.
                             */
                            if ((updateFlags & 0x80) != 0)
                            {
                                profileChangedReason = VideoConstants.ProfileChangedReasonCore.STREAM_DYNAMIC_THROTTLE_ENCODER;
                            }
                            else if ((updateFlags & 0x20) != 0)
                            {
                                profileChangedReason = VideoConstants.ProfileChangedReasonCore.STREAM_RENEGOTIATE_VIDEO;
                            }
                            else if ((updateFlags & 0x200) != 0)
                            {
                                profileChangedReason = VideoConstants.ProfileChangedReasonCore.STREAM_ENCODER_PREFS_CHANGE;
                            }
                            else if ((updateFlags & 0x40) != 0)
                            {
                                profileChangedReason = VideoConstants.ProfileChangedReasonCore.STREAM_UPDATE_BITRATE;
                            }
                            else
                            {
                                profileChangedReason = VideoConstants.ProfileChangedReasonCore.NO_CHANGE;
                            }
                            // Also store it in case we have to get it back again later.
                            lastStreamId = streamId;
                            // This is stored before getStreamInfo is called, so it is kept even if
                            // the lookup below fails, and a later destroy event reports it.
                            lastStreamProfileChangeReason = profileChangedReason;
                            LOG.debug("Setting lastStreamProfileChangeReason to: "
                                    + lastStreamProfileChangeReason);

                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Calling getStreamInfo(" + streamId + ")...");
                            }
                            // Try to get the stream state...
                            streamInfo = getStreamInfo(streamId);
                            // This debug block reads streamInfo before anything checks it for
                            // null. A null result throws here when debug is on, or at
                            // setProfileChangedReason otherwise. Either way the generic catch
                            // below ends the notification.
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Back from getStreamInfo. StreamInfo: " + streamInfo);

                                StreamConnectionInfoCore recvStreamConnInfo = streamInfo
                                        .getReceiveStreamConnectionInfo();
                                if (null == recvStreamConnInfo)
                                {
                                    LOG.debug("Stream " + streamInfo.getStreamId()
                                            + " receive connection info was null!");
                                }
                                else
                                {
                                    LOG.debug("Recv Stream Conn Info: " + recvStreamConnInfo);
                                }
                                StreamConnectionInfoCore transmitStreamConnInfo = streamInfo
                                        .getTransmitStreamConnectionInfo();
                                if (null == transmitStreamConnInfo)
                                {
                                    LOG.debug("Stream " + streamInfo.getStreamId()
                                            + " transmit connection info was null!");
                                }
                                else
                                {
                                    LOG.debug("Transmit Stream Conn Info: " + transmitStreamConnInfo);
                                }
                            }
                            // Set the profile changed reason on the stream info object.
                            streamInfo.setProfileChangedReason(profileChangedReason);
                        }
                        catch (VideoInvalidStreamIdException idex)
                        {
                            // This doesn't necessarily mean that something is wrong. It is
                            // possible that the stream ended up being destroyed already.
                            LOG.debug("Caught InvalidStreamIdException while trying to get stream info "
                                    + "for stream with id= " + streamId
                                    + ".  It is likely that the stream has already been destroyed.");
                            // This return leaves the whole method, not just this listener's turn,
                            // so listeners after this one get no event for this update.
                            return;
                        }
                        catch (Exception e)
                        {
                            LOG.warn("Caught exception while trying to get stream info for stream with id= "
                                    + streamId);
                            // Any other lookup failure, including a null stream info, also
                            // returns, with the same effect on the remaining listeners.
                            return;
                        }

                        // STREAM_CREATED
                        if ((updateFlags & 2) != 0)
                        {
                            // Each listener gets exactly one event. Created wins over started,
                            // started wins over stopped, and anything else is sent as an update.
                            // For example, flags 0x1000402 (local, started, created) produce only
                            // onStreamCreated, for a local stream.
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Notifying listener of " + (localStream ? "Local" : "Remote")
                                        + " stream created: id= " + streamId);
                            }
                            // Notify the listener of the new stream...
                            vpl.onStreamCreated(streamInfo);
                        }
                        // STREAM_STARTED
                        else if ((updateFlags & 0x400) != 0)
                        {
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Notifying listener of " + (localStream ? "Local" : "Remote")
                                        + " stream started: id= " + streamId);
                            }
                            vpl.onStreamStarted(streamInfo);
                        }
                        // STREAM_STOPPED
                        else if ((updateFlags & 0x800) != 0)
                        {
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Notifying listener of " + (localStream ? "Local" : "Remote")
                                        + " stream stopped: id= " + streamId);
                            }
                            vpl.onStreamStopped(streamInfo);
                        }
                        else
                        {
                            // This branch also covers values with no event bit at all, such as a
                            // frame rate, frame size or bitrate change on its own.
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug("Notifying listener of " + (localStream ? "Local" : "Remote")
                                        + " stream updated: id= " + streamId);
                            }
                            // Some other operation has taken place that we should notify
                            // listeners about.
                            vpl.onStreamUpdated(streamInfo);
                        }
                    }
                }
                catch (Throwable t)
                {
                    // Exceptions from the stream lookup return above. This catch takes what the
                    // callbacks throw, plus errors, and the loop goes on to the next listener.
                    LOG.error("Caught exception while notifying listeners of stream event.", t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of stream event.");
        }
    }

    /**
     * Sends video window closed notification to all video provider event listeners.
     * 
     * @param streamId The id of the video stream.
     * @param updateFlags The flags indicating which window is closed.
     */
    protected void sendWindowClosedNotify(int streamId, int updateFlags)
    {
        // If the STREAM_WINDOW_IS_FULLSCREEN flag isn't set, there isn't anything we care about.
        if ((updateFlags & 0x10) == 0)
        {
            return;
        }

        // ... and if the stream id is not above 1, do not send any event.
        if (streamId <= 1)
        {
            // Negative ids are ignored too. For example, stream 1 with the fullscreen bit set
            // sends nothing; 2 is the lowest id that gets through.
            return;
        }

        if (LOG.isDebugEnabled())
        {
            StringBuffer buff = new StringBuffer();
            buff.append("sendWindowClosedNotify callback received for STREAM_WINDOW_IS_FULLSCREEN; UpdateFlags = "
                    + updateFlags + " StreamId = " + streamId + "\n");

            if ((updateFlags & 0x1000000) != 0)
            {
                buff.append("STREAM_IS_LOCAL\n");
            }

            if ((updateFlags & 0x2000000) != 0)
            {
                buff.append("STREAM_IS_REMOTE\n");
            }
            LOG.debug(buff);
        }

        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {

                    // The second argument is true only when the STREAM_IS_LOCAL bit is set.
                    // STREAM_IS_REMOTE is only logged.
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("Notifying listener for on fullscreen closed for streamId=" + streamId);
                    }
                    // STREAM_IS_LOCAL
                    vpl.onRenderVideoFullscreenExited(streamId,
                            (updateFlags & 0x1000000) != 0);

                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of fullscreen closed event.",
                            t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of fullscreen closed event.");
        }

    }

    /**
     * Sends pending video receive notification to all video provider event listeners.
     * 
     * @param callRef The id of the call that the video is expected from.
     * @param flags Bit field containing info about the receive request that is pending.
     */
    protected void sendPendingReceiveNotify(int callRef, int flags)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering synchronized block - notifying listeners of pending receive event for callRef: "
                    + callRef);
        }
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onStreamPendingReceive(callRef);
                }
                catch (Throwable t)
                {
                    LOG.error(
                            "Caught exception while notifying listeners of stream pending receive event.", t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of stream pending receive event.");
        }
    }

    /**
     * Sends remote escalation notification to all video provider event listeners.
     * 
     * @param callRef The id of the call that the escalation was received for.
     * @param flags Bit field containing info about the escalation.
     */
    protected void sendRemoteEscalationNotify(int callRef, int flags)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Entering synchronized block - notifying listeners of remote escalation event for callRef: "
                    + callRef);
        }
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onRemoteEscalationReceived(callRef);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of remote escalation event.",
                            t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of remote escalation event.");
        }
    }

    /**
     * Sends configuration update notification to all video provider event listeners.
     * 
     * @param adminData The configuration available to the provider object; it may be null.
     */
    protected void sendConfigUpdateNotification(Properties adminData)
    {
        LOG.debug("Entering synchronized block - notifying listeners of config update event");
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    // adminData is passed on as given, null included, so listeners must accept
                    // null.
                    vpl.onConfigurationUpdated(adminData);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of config update event.", t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of config update event.");
        }
    }

    /**
     * Sends video mute event to all video provider listeners.
     * 
     * @param isMuted The state of the video.
     */
    protected void sendVideoMutedNotify(boolean isMuted)
    {
        LOG.debug("Entering synchronized block - notifying listeners of video muted event");
        synchronized (listeners)
        {
            for (VideoProviderListener vpl : listeners)
            {
                try
                {
                    vpl.onVideoMuted(isMuted);
                }
                catch (Throwable t)
                {
                    LOG.error("Caught exception while notifying listeners of video muted event event.", t);
                }
            }
            LOG.debug("Exiting synchronized block - done notifying listeners of video muted event.");
        }
    }

    /**
     * Initialize the video provider. This method should be called after the VideoProvider object
     * has been created and after any listeners have been added.
     * 
     * @throws VideoProviderException if there is any problem initializing.
     */
    public abstract void initialize() throws VideoProviderException;

    /**
     * Destroy the video provider.
     * 
     */
    public abstract void destroy();

    /**
     * Informs the video provider of a system event.
     * 
     * @param ev the system event.
     */
    public abstract void systemEventNotification(SystemEvent ev);

    /**
     * Get stream info structure for a stream.
     * 
     * @param streamId The id of the stream to get info about.
     * @return a VideoStreamInfo containing the stream information.
     * @throws VideoProviderException if the stream status cannot be retrieved.
     */
    public abstract VideoStreamInfoCore getStreamInfo(int streamId) throws VideoProviderException;

    /**
     * Renders the video in a client-provided window.
     * 
     * @param nStream The id of the stream to render.
     * @param nHwnd The handle to the window used for rendering the stream.
     * @param nShowCmd Indicates whether the video is to be shown or hidden.
     * @throws VideoProviderException if there is any problem setting the window handle.
     */
    public abstract void renderVideoStream(int nStream, long nHwnd, VideoConstants.RenderShowCmd nShowCmd)
            throws VideoProviderException;

    /**
     * Show the Video Settings dialog.
     * 
     * @param windowTitle The title to use for the video settings dialog.
     * @param parentWindow Handle to the parent window.
     * @param offsetLeft Offset in pixels of the upper-left corner of the Video Settings dialog in
     *        relation to the upper-left corner of the main display window.
     * @param offsetTop Offset in pixels of the upper-left corner of the Settings dialog in relation
     *        to the upper-left corner of the main display window.
     * @throws VideoProviderException if there is any problem showing the Video Settings dialog.
     */
    public abstract void showVideoSettingsDialog(String windowTitle, int parentWindow, int offsetLeft,
            int offsetTop) throws VideoProviderException;

    /**
     * Set the video enable mode; Controls the presence and absence of video during calls.
     * 
     * @param callRef The call id to set the video enable mode for.
     * @param mode The mode to set.
     * @throws VideoProviderException if there is any problem.
     */
    public void setVideoEnableMode(int callRef, VideoConstants.VideoEnableMode mode) throws VideoProviderException
    {
    }

    /**
     * Mute the video on hardphone call.
     * 
     * @param muteVideoOnHardphoneCall Indicates whether or not video should be muted during hardphone calls.
     */
    public abstract void muteVideoOnHardphoneCall(boolean muteVideoOnHardphoneCall);

    /**
     * Mute the video on audio mute.
     * 
     * @param muteVideoOnAudioMute Indicates whether or not video should be muted during audio mute.
     * @throws VideoProviderException if there is any problem with muting.
     */
    public abstract void muteVideoOnAudioMute(boolean muteVideoOnAudioMute) throws VideoProviderException;

    /**
     * Clone an existing video stream of a specific client.
     * 
     * @param clientId The id of the client that the video is cloned to.
     * @param streamId The id of the stream to clone.
     * @throws VideoProviderException if there is any problem cloning the video stream.
     * 
     * @return ID of the newly created clone.
     */
    public abstract int cloneStream(String clientId, int streamId) throws VideoProviderException;

    /**
     * Mutes or unmutes video transmission.
     * 
     * @param mute whether or not to mute video transmission.
     * @throws VideoProviderException if there is any problem muting or unmuting video.
     */
    public abstract void muteVideo(boolean mute) throws VideoProviderException;

    /**
     * Pauses or un-pauses video transmission.
     * 
     * @param pause whether or not to pause video transmission.
     * @throws VideoProviderException if there is any problem pausing or un-pausing video.
     */
    public abstract void pauseVideo(boolean pause) throws VideoProviderException;

    /**
     * Starts or stops recording a stream to a file.
     * 
     * @param streamId stream ID.
     * @param strFilename path for recording video to.
     * @throws VideoProviderException if there is any problem recording the video.
     */
    public abstract void recordVideoFromStream(int streamId, String strFilename)
            throws VideoProviderException;

    /**
     * Starts or stops playing video from a file.
     * 
     * @param streamId stream ID.
     * @param strFilename path to the file to play.
     * @param bLoop if true, file will play in a loop, otherwise it only plays once.
     * @throws VideoProviderException if there is any problem playing the video.
     */
    public abstract void playVideoAsStream(int streamId, String strFilename, boolean bLoop)
            throws VideoProviderException;

    /**
     * Enables dynamic throttling for both outgoing and incoming streams.
     * 
     * @param enable flag indicate to enable or disable dynamic throttling.
     * @throws VideoProviderException if there is any problem enabling dynamic throttling.
     */
    public abstract void enableDynamicThrottling(boolean enable) throws VideoProviderException;

    /**
     * Enable static throttling for video.
     * 
     * @param enable specified true to enable static throttling, false otherwise.
     * @throws VideoProviderException if there is any problem enabling or disabling static throttling.
     */
    public abstract void enableStaticThrottling(boolean enable) throws VideoProviderException;

    /**
     * Set the video decoder profile level for incoming streams.
     * 
     * @param profileLevel the decoder profile level.
     * @throws VideoProviderException if there is any problem setting the video decoder profile level.
     */
    public abstract void setDecodeProfileLevel(String profileLevel) throws VideoProviderException;

    /**
     * Sets the decoder throttle caps based on the levels provided.
     * 
     * @param profileLevelCore the profile level to use for adjusting the throttle caps.
     * @throws VideoProviderException if there is any problem settin the decoder throttle caps.
     */
    public abstract void setThrottleDecodeCap(VideoConstants.ProfileLevelCore profileLevelCore)
            throws VideoProviderException;

    /**
     * Sets the encoder throttle caps based on the levels provided.
     * 
     * @param profileLevelCore the profile level to use for adjusting the throttle caps.
     * @throws VideoProviderException if there is any problem settin the encoder throttle caps.
     */
    public abstract void setThrottleEncodeCap(VideoConstants.ProfileLevelCore profileLevelCore)
            throws VideoProviderException;

    /**
     * Set the video encoder parameters.
     * 
     * @param frameSize the frame size.
     * @param frameRate the frame rate.
     * @param startBandwidth the starting bandwidth.
     * @param maxBandwidth the maximum bandwidth.
     * @param minBandwidth the minimum bandwidth.
     * @throws VideoProviderException if there is any problem setting the encoder parameters.
     */
    public abstract void setVideoEncodeParameters(String frameSize, int frameRate, int startBandwidth,
            int maxBandwidth, int minBandwidth) throws VideoProviderException;

    /**
     * Get the video device list. This method should be called after the VideoProvider object
     * has been initialized
     * 
     * @return a list of VideoDevices.
     * @throws VideoProviderException if there is any problem getting the device list.
     */
    public List<VideoDeviceCore> getVideoDeviceList() throws VideoProviderException
    {
        // default implementation.
        return null;
    }

    /**
     * Get the video device info using a given device id.
     * 
     * @param deviceId The id of the device to return.
     * @return the VideoDevice or null if one could not be found.
     * @throws VideoProviderException if there is any problem getting the device.
     */
    public VideoDeviceCore getVideoDevice(int deviceId) throws VideoProviderException
    {
        // The default finds no device for any id.
        return null;
    }

    /**
     * Sets the video device for the client.
     * 
     * @param clientId The id of the client that the video is being set on.
     * @param deviceId The id of the video device to set.
     * @throws VideoProviderException if there is any problem setting the device.
     */
    public void setVideoDevice(ClientID clientId, int deviceId) throws VideoProviderException
    {
    }

    /**
     * Informs about a video device addition event.
     * 
     * @param dev The added video device.
     */
    public void videoDeviceAdded(VideoDevice dev)
    {
        if (LOG.isDebugEnabled())
        {
            // dev is dereferenced only when debug logging is enabled. It must be non-null then,
            // and otherwise the method does nothing with it.
            LOG.debug("videoDeviceAdded: " + dev.toString());
        }
    }

    /**
     * Informs about a video device removal event.
     * 
     * @param dev The removed video device.
     */
    public void videoDeviceRemoved(VideoDevice dev)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("videoDeviceRemoved: " + dev.toString());
        }
    }

    /**
     * Get the native revision text.
     * 
     * @return The text description of the revision.
     */
    public abstract String getNativeRevision();

    /**
     * Get the video settings from the native Video Provider.
     * 
     * @return Video settings.
     */
    public abstract Properties getVideoSettings();
}
