/*
 * Checks that AudioServiceCoreImpl, once told that a named device was plugged in, makes it the
 * microphone, speaker and ringer of its device manager.
 */
package com.cisco.uc.core.broker.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cip.mmgr.MediaTermination;
import cip.mmgr.NativeAudioDeviceManager;

import com.cisco.uc.core.broker.system.SystemServiceCore;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class AudioServiceCoreImplTest {

    /** A system service that takes no client for the primary one. */
    private static SystemServiceCore noPrimaryClient() {
        // Every method with a boolean result returns false and all others return null, whatever
        // the arguments.
        return (SystemServiceCore) Proxy.newProxyInstance(SystemServiceCore.class.getClassLoader(),
                new Class<?>[] { SystemServiceCore.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    }

    @Test
    void aPluggedInHeadsetBecomesMicrophoneSpeakerAndRinger() {
        MediaTermination mt = MediaTermination.getInstance(System.getProperty("java.io.tmpdir"));
        NativeAudioDeviceManager nativeMgr = mt.getNativeAudioDeviceManager();
        AudioServiceCoreImpl core = new AudioServiceCoreImpl();
        core.setSystemServiceCore(noPrimaryClient());
        // The manager belongs to the core, so the devices the test sets up are the ones
        // findPluggedInDevice works on.
        AudioDeviceManager mgr = core.getDeviceMgr();
        mgr.setMediaTermination(mt);
        mgr.initializeAudioDevices();
        // The headset is plugged after initialisation, so it arrives as a new device.
        nativeMgr.plugDevice("Test Headset", true, true);
        try {
            assertTrue(core.findPluggedInDevice("Test Headset"));
            assertEquals("Test Headset", mgr.getMicrophone().getName());
            assertEquals("Test Headset", mgr.getSpeaker().getName());
            assertEquals("Test Headset", mgr.getRinger().getName());
        } finally {
            // Unplugged in finally so the headset does not remain for other tests.
            nativeMgr.unplugDevice("Test Headset");
        }
    }
}
