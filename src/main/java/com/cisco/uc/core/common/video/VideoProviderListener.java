/*
 * A callback interface through which a video provider reports events. These cover cast state
 * changes, video devices being added, removed or in use, stream lifecycle events, remote
 * escalation, fullscreen exit, configuration updates and video mute changes.
 */
package com.cisco.uc.core.common.video;

import java.util.Properties;

public interface VideoProviderListener {

    void onCastEvent(VideoConstants.CastState castState, String serverName);

    void onVideoDeviceAdded(VideoDeviceCore videoDevice);

    void onVideoDeviceRemoved(int videoDeviceId);

    void onVideoDeviceInUse(int videoDeviceId);

    void onStreamCreated(VideoStreamInfoCore streamInfo);

    /**
     * Destruction passes only the connection id, with a render-crash flag and a profile-change
     * reason, instead of a stream info object.
     */
    void onStreamDestroyed(int connectionId, boolean renderVideoCrashed,
                           VideoConstants.ProfileChangedReasonCore profileChangedReason);

    void onStreamUpdated(VideoStreamInfoCore streamInfo);

    void onStreamStarted(VideoStreamInfoCore streamInfo);

    void onStreamStopped(VideoStreamInfoCore streamInfo);

    void onStreamPendingReceive(int connectionId);

    void onRemoteEscalationReceived(int connectionId);

    void onRenderVideoFullscreenExited(int connectionId, boolean isFullscreen);

    void onConfigurationUpdated(Properties properties);

    void onVideoMuted(boolean videoMuted);
}
