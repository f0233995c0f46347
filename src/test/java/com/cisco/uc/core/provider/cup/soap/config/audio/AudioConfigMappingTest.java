/*
 * Checks two static audio mapping steps that rewrite admin settings in place in an EnumMap, one
 * for voice activity detection and one for noise suppression.
 */
package com.cisco.uc.core.provider.cup.soap.config.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.common.config.AdminDataKeys;

import java.util.EnumMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AudioConfigMappingTest {

    @Test
    void mapsTheVadModeAndKeepsTheFlag() {
        Map<AdminDataKeys, String> admin = new EnumMap<AdminDataKeys, String>(AdminDataKeys.class);
        admin.put(AdminDataKeys.AUDIO_USE_VAD, "true");
        admin.put(AdminDataKeys.AUDIO_VAD_MODE, "VAD_HIGH");

        // The map is changed in place: by the assertions, the flag true becomes 1 and the mode
        // name VAD_HIGH becomes 2.
        AudioConfigMapping.processVoiceActivityDetection(admin);

        assertEquals("1", admin.get(AdminDataKeys.AUDIO_USE_VAD));
        assertEquals("2", admin.get(AdminDataKeys.AUDIO_VAD_MODE));
    }

    @Test
    void mapsTheHighNoiseSuppressionModeWithVadOff() {
        Map<AdminDataKeys, String> admin = new EnumMap<AdminDataKeys, String>(AdminDataKeys.class);
        admin.put(AdminDataKeys.AUDIO_USE_VAD, "false");
        admin.put(AdminDataKeys.AUDIO_USE_NS, "true");
        admin.put(AdminDataKeys.AUDIO_NS_MODE, "NS_HIGH");

        // With VAD switched off, the noise suppression mode is still mapped, here from NS_HIGH to
        // 2.
        AudioConfigMapping.processAudioSettings(admin);

        assertEquals("2", admin.get(AdminDataKeys.AUDIO_NS_MODE));
    }
}
