/*
 * Connection phases of the voicemail server, paired with a DisconnectedCause.
 */
package com.cisco.uc.core.common.voicemail;

public enum ServerConnectionState
{
    NONE,
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
