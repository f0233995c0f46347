/*
 * Connection states that CastServerInfo reports for a cast server, including connected with video
 * disabled.
 */
package com.cisco.uc.core.common.video;

public enum CastConnectionState {
    NONE,
    CONNECTING,
    CONNECTED,
    CONNECTED_VIDEO_DISABLED,
    DISCONNECTED
}
