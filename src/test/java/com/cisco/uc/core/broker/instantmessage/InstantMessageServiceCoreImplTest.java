package com.cisco.uc.core.broker.instantmessage;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;

import org.junit.jupiter.api.Test;

class InstantMessageServiceCoreImplTest {

    @Test
    void configUpdateOfAConversationWithoutInstantMessagesIsLeftToTheOtherServices() {
        // The conversation service hands every update to every service, a voice call's included.
        assertDoesNotThrow(() -> new InstantMessageServiceCoreImpl()
                .updateConversationConfig(ConversationId.generateConversationId(), new ConversationConfigCore()));
    }
}
