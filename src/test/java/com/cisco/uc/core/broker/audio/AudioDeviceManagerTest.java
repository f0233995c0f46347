package com.cisco.uc.core.broker.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cip.mmgr.MediaTermination;
import cip.mmgr.NativeAudioDeviceManager;

import org.junit.jupiter.api.Test;

class AudioDeviceManagerTest {

    @Test
    void aRemovedMicrophoneIsReplacedByADeviceNotMatchingIt() {
        MediaTermination mt = MediaTermination.getInstance(System.getProperty("java.io.tmpdir"));
        NativeAudioDeviceManager nativeMgr = mt.getNativeAudioDeviceManager();
        nativeMgr.plugDevice("Test USB Headset", true, true);
        nativeMgr.plugDevice("Test Internal Mic", true, false);
        try {
            AudioDeviceManager mgr = new AudioDeviceManager();
            mgr.setMediaTermination(mt);
            mgr.initializeAudioDevices();
            mgr.setMicrophoneDevice("Test USB Headset");
            assertEquals("Test USB Headset", mgr.getMicrophone().getName());
            // the ringer follows the default output device
            assertEquals("Test USB Headset", mgr.getRinger().getName());

            nativeMgr.unplugDevice("Test USB Headset");
            mgr.reinitializeMicrophone();

            assertEquals("Test Internal Mic", mgr.getMicrophone().getName());
        } finally {
            nativeMgr.unplugDevice("Test USB Headset");
            nativeMgr.unplugDevice("Test Internal Mic");
        }
    }
}
