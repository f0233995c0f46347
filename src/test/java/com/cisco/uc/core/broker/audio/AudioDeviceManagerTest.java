/*
 * Checks how AudioDeviceManager picks a new microphone after the selected one is unplugged. A
 * device whose name partly matches the removed one is passed over, so the manager settles on the
 * device named Microphone.
 */
package com.cisco.uc.core.broker.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cip.mmgr.MediaTermination;
import cip.mmgr.NativeAudioDeviceManager;

import org.junit.jupiter.api.Test;

class AudioDeviceManagerTest {

    @Test
    void aRemovedMicrophoneIsReplacedByADeviceNotMatchingIt() throws Exception {
        MediaTermination mt = MediaTermination.getInstance(System.getProperty("java.io.tmpdir"));
        NativeAudioDeviceManager nativeMgr = mt.getNativeAudioDeviceManager();
        nativeMgr.plugDevice("Test USB Headset", true, true);
        nativeMgr.plugDevice("Test USB Headset 2", true, false);
        try {
            AudioDeviceManager mgr = new AudioDeviceManager();
            mgr.setMediaTermination(mt);
            mgr.initializeAudioDevices();
            // the stand-in's own devices are there from the start and become the defaults
            assertEquals("Microphone", mgr.getMicrophone().getName());
            assertEquals("Speakers", mgr.getRinger().getName());
            // Selecting by name makes the headset the current microphone before it is removed.
            mgr.setMicrophoneDevice("Test USB Headset");
            assertEquals("Test USB Headset", mgr.getMicrophone().getName());

            // the system default partially matches the removed device, so the next one is taken
            nativeMgr.setAudioInputDevice("Test USB Headset 2");
            nativeMgr.unplugDevice("Test USB Headset");
            // Must run after the unplug, since it looks up the microphone again among the devices
            // left.
            mgr.reinitializeMicrophone();

            assertEquals("Microphone", mgr.getMicrophone().getName());
        } finally {
            // Unplugging in finally keeps these devices from staying plugged in the
            // MediaTermination that later tests may obtain.
            nativeMgr.unplugDevice("Test USB Headset");
            nativeMgr.unplugDevice("Test USB Headset 2");
        }
    }
}
