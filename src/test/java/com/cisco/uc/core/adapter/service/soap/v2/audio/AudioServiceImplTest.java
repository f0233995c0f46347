/*
 * Drives AudioServiceImpl through a real PhoneServiceImpl whose core is a proxy. This checks the
 * conversion from core call statistics to SOAP AudioStatistics end to end, including the fault
 * path.
 */
package com.cisco.uc.core.adapter.service.soap.v2.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cisco.uc.core.adapter.service.soap.v2.phone.PhoneServiceImpl;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.stats.AudioCallStatisticsCore;
import com.cisco.uc.core.broker.phone.stats.CallStatisticsCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.InvalidConversationIdCoreException;
import com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversationException;
import com.cisco.uc.soap.v2.audio.types.AudioStatistics;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class AudioServiceImplTest {

    @Test
    void audioStatisticsOfAConversationAreTheAudioHalfOfItsCallStatistics() throws Exception {
        AudioCallStatisticsCore audio = new AudioCallStatisticsCore();
        audio.setDestinationIPAddr("192.0.2.7");
        audio.setDestinationPort(20000);
        audio.setTotalPacketsSent(150);
        PhoneServiceImpl phoneService = new PhoneServiceImpl();
        // Only getCallStats is answered; every other core method returns null.
        phoneService.setPhoneServiceCore((PhoneServiceCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PhoneServiceCore.class }, (proxy, method, args) -> {
                    if (!method.getName().equals("getCallStats")) {
                        return null;
                    }
                    // Any conversation id other than the expected one throws the core's invalid-id
                    // exception, which lets the second call below exercise the fault mapping.
                    if (!"1-live-1".equals(args[0])) {
                        throw new InvalidConversationIdCoreException((String) args[0]);
                    }
                    // The second half is null; the assertions only read the audio part.
                    return new CallStatisticsCore(audio, null);
                }));
        AudioServiceImpl audioService = new AudioServiceImpl();
        audioService.setPhoneService(phoneService);
        // Built with ClientID rather than typed by hand, so it has the string form the service
        // receives from clients.
        String client = ClientID.generateClientID("Connect").convertClientIDToString();

        AudioStatistics statistics = audioService.getAudioStatisticsForConversation(client, "1-live-1");
        // The destination address and port map to transmitInfo, and packets sent map to rtcpStats.
        assertEquals("192.0.2.7", statistics.getTransmitInfo().getIpAddress());
        assertEquals(20000, statistics.getTransmitInfo().getIpPort());
        assertEquals(150, statistics.getRtcpStats().getPacketsSent());

        GetAudioStatisticsForConversationException fault = assertThrows(GetAudioStatisticsForConversationException.class,
                () -> audioService.getAudioStatisticsForConversation(client, "1-gone-1"));
        // The core exception surfaces as the SOAP fault with code 104.
        assertEquals(104, fault.getFaultInfo().getCode());
    }
}
