/*
 * Checks that both attended-transfer methods of PhoneServiceImpl return the string form of the
 * consult call's conversation id that the core gives back. They must not return the id of the call
 * being transferred.
 */
package com.cisco.uc.core.adapter.service.soap.v2.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class PhoneServiceImplTest {

    @Test
    void attendedTransferAnswersTheConversationOfTheConsultCall() throws Exception {
        final ConversationId consult = ConversationId.generateConversationId();
        PhoneServiceImpl service = new PhoneServiceImpl();
        service.setPhoneServiceCore((PhoneServiceCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PhoneServiceCore.class },
                (proxy, m, args) -> m.getName().startsWith("attendedTransferTo") ? consult : null));
        String client = ClientID.generateClientID("Connect").convertClientIDToString();
        // This is a separate id, so a result equal to it would fail the assertions.
        String call = ConversationId.generateConversationId().convertConversationIdToString();

        assertEquals(consult.convertConversationIdToString(), service.attendedTransferToNumber(client, call, "3001"));
        assertEquals(consult.convertConversationIdToString(), service.attendedTransferToContact(client, call, "c1"));
    }
}
