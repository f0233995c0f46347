/*
 * Receives the service's new list of mute and unmute capabilities.
 */
package com.cisco.uc.core.broker.audio;

import java.util.List;

public interface AudioServiceCapsListener {
    public void onAudioServiceCapsChanged(List<AudioServiceCapabilities> capList);
}
