/*
 * Checks that two video devices with the same name but different ids are equal and hash alike, so
 * the id plays no part in equality.
 */
package com.cisco.uc.core.common.video;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VideoDeviceCoreTest {

    @Test
    void devicesEqualByNameHashAlike() {
        VideoDeviceCore a = new VideoDeviceCore();
        a.setVideoDeviceName("Camera");
        a.setVideoDeviceId(1);
        VideoDeviceCore b = new VideoDeviceCore();
        b.setVideoDeviceName("Camera");
        b.setVideoDeviceId(2);

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }
}
