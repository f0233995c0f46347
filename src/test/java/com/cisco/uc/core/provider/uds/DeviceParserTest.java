/*
 * Checks that DeviceParser honours the encoding named in the XML declaration. The body is encoded
 * as ISO-8859-1, where the umlaut is a single byte that is not valid UTF-8. The description must
 * still come back unchanged.
 */
package com.cisco.uc.core.provider.uds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DeviceParserTest {

    @Test
    void aDeviceListIsReadInTheEncodingItDeclares() {
        String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><devices><device><name>SEP001122334455</name>"
                + "<model>Cisco 7965</model><description>B\u00fcro</description></device></devices>";
        byte[] body = xml.getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("B\u00fcro", DeviceParser.parseDevices(new ByteArrayInputStream(body)).get(0).getDescription());
    }
}
