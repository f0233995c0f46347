/*
 * Checks that getMeetingDetails copies the attendee client ids held by the core's
 * MeetingDetailsCoreAdapter into the SOAP MeetingDetail. The ids must come through in order, with
 * no entry dropped.
 */
package com.cisco.uc.core.adapter.service.soap.v2.webconf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.broker.webconf.WebConfServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WebConfServiceImplTest {

    @Test
    void meetingDetailsCarryTheAttendeeIdsTheCoreResolved() throws Exception {
        MeetingDetailsCore details = new MeetingDetailsCore();
        details.setMeetingKey("480000001");
        details.addAttendeeNames("bob@example.com");
        details.addAttendeeNames("carol@example.org");
        final MeetingDetailsCoreAdapter resolved = new MeetingDetailsCoreAdapter(details);
        resolved.addAttendeeClientId("bob-contact");
        // This is a second id for the second attendee name, so the id list is as long as the name
        // list; the assertion expects it copied unchanged.
        resolved.addAttendeeClientId("");
        WebConfServiceImpl service = new WebConfServiceImpl();
        service.setWebConfServiceCore((WebConfServiceCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { WebConfServiceCore.class }, (proxy, method, args) -> resolved));

        MeetingDetail answer = service.getMeetingDetails(ClientID.generateClientID("Connect").convertClientIDToString(), "480000001");
        assertEquals(Arrays.asList("bob-contact", ""), answer.getAttendeeId());
    }
}
