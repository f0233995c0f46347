/*
 * Checks that converting a list of conversations maps each core capability to its SOAP counterpart
 * exactly once. A conversation with one capability must yield a one-element list.
 */
package com.cisco.uc.core.adapter.service.soap.v2.conversation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.soap.v2.conversation.types.ConversationCapability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConversationServiceDataConverterTest {

    @Test
    void eachCapabilityOfAListedConversationAppearsOnce() {
        // The empty participant list and the null second argument keep the conversation minimal,
        // since only the capabilities matter here.
        ConversationCore core = new ConversationCore(ConversationId.generateConversationId(), null,
                new ArrayList<ParticipantDataCore>(), true);
        core.setConversationCaps(new ArrayList<ConversationCapabilities>(
                Collections.singletonList(ConversationCapabilities.END_CONVERSATION)));

        List<ConversationCapability> caps = ConversationServiceDataConverter
                .convertCollabList(Collections.singletonList(core)).get(0).getCapabilities();

        // Comparing whole lists catches a duplicated entry, which a contains check would miss.
        assertEquals(Collections.singletonList(ConversationCapability.END_CONVERSATION), caps);
    }
}
