/*
 * Two capabilities an audio service can report: mute and unmute.
 */
package com.cisco.uc.core.broker.audio;

public enum AudioServiceCapabilities {
    MUTE,
    UNMUTE;
}
