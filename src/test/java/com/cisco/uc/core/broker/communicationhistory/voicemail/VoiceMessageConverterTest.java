/*
 * Follows one voicemail record from its local-file form to the event a client receives.
 * VoiceMessageConverter turns a plain CommunicationHistoryEvent into core data, and
 * CommunicationHistoryDataCoreConverter turns that core data into the service Event. The test
 * expects a VoiceMailDataCore to come out even though the record carries no voicemail-specific
 * fields, so that the client event has voicemail details.
 */
package com.cisco.uc.core.broker.communicationhistory.voicemail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.adapter.service.soap.v2.communicationhistory.CommunicationHistoryDataCoreConverter;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

import org.junit.jupiter.api.Test;

class VoiceMessageConverterTest {

    @Test
    void voicemailRecordReadFromTheLocalFileReachesTheClientAsAVoicemailEvent() {
        // A record read back from the local history file is a plain event without type details.
        CommunicationHistoryEvent record = new CommunicationHistoryEvent();
        record.setEventID("vm-1");
        record.setEventType(CommunicationHistoryEventType.VOICEMAIL);
        record.setContentType(CommunicationTypeCore.VOICE_MAIL);
        record.setLocalParticipant(new CommunicationHistoryParticipant("me"));
        record.addParticipant(new CommunicationHistoryParticipant("caller"));

        // The converter is built with null, and this conversion still succeeds, so it needs
        // nothing from that argument.
        CommunicationHistoryDataCore core = new VoiceMessageConverter(null).getCommunicationHistoryDataCore(record);
        Event event = CommunicationHistoryDataCoreConverter.convertCoreEvent(core);

        // The record is a plain event, so the subtype must come from the converter itself.
        assertTrue(core instanceof VoiceMailDataCore);
        assertEquals("vm-1", event.getEventId());
        assertEquals(EventType.VOICEMAIL, event.getEventType());
        // A matching event type is not enough: the client event must also carry a non-null
        // voicemail details block.
        assertNotNull(event.getVoicemailDetails());
    }
}
