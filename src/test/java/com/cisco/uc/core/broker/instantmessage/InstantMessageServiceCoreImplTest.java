/*
 * Covers two edge paths of InstantMessageServiceCoreImpl: a config update for a conversation it
 * holds nothing for, and joining a chat room that is already part of a conversation.
 */
package com.cisco.uc.core.broker.instantmessage;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToJoinChatRoomCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageConversationInfo;

import java.net.URI;

import org.junit.jupiter.api.Test;

class InstantMessageServiceCoreImplTest {

    @Test
    void configUpdateOfAConversationWithoutInstantMessagesIsLeftToTheOtherServices() {
        // The conversation service hands every update to every service, a voice call's included.
        assertDoesNotThrow(() -> new InstantMessageServiceCoreImpl()
                .updateConversationConfig(ConversationId.generateConversationId(), new ConversationConfigCore()));
    }

    @Test
    void joiningARoomAlreadyInAConversationReportsThatConversation() {
        // The exception must carry this conversation's id; the second argument is null.
        final InstantMessageConversationInfo existing = new InstantMessageConversationInfo(ConversationId.generateConversationId(), null);
        // Overriding getExistingConversationInfo makes every room look already joined, with no
        // server involved.
        InstantMessageServiceCoreImpl service = new InstantMessageServiceCoreImpl() {
            @Override
            protected InstantMessageConversationInfo getExistingConversationInfo(URI uri) {
                return existing;
            }
        };

        // The join is refused with FailedToJoinChatRoomCoreException.
        FailedToJoinChatRoomCoreException e = assertThrows(FailedToJoinChatRoomCoreException.class,
                () -> service.joinChatRoom(ClientID.PHONE_SERVICE_CLIENTID, "room@conference.example.com", null));

        // The exception's details map holds the existing conversation's id, in string form, under
        // ConversationID.
        assertEquals(ConversationId.convertConversationIdToString(existing.getConversationId()),
                e.getDetails().get(CoreExceptionDetailKey.ConversationID));
    }
}
