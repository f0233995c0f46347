/*
 * Checks that replaceData masks the content of a named element even when the payload contains line
 * breaks. Every other line must stay untouched.
 */
package com.cisco.uc.core.adapter.event.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SoapLoggingUtilsTest {

    @Test
    void masksAPasswordInAPayloadSpanningSeveralLines() {
        String payload = "<createWebConference>\n  <meetingPassword>s3cret</meetingPassword>\n</createWebConference>";

        assertEquals("<createWebConference>\n  <meetingPassword>*****</meetingPassword>\n</createWebConference>",
                new SoapLoggingUtils().replaceData("meetingPassword", "*****", payload));
    }
}
