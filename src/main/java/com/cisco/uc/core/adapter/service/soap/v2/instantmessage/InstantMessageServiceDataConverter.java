/*
 * Static, package-private helpers that map between the SOAP and Core instant-message types, mostly
 * for the callback in this package. One direction turns SOAP message content into Core content.
 * The other turns Core privacy updates, service snapshots and group-chat bookmarks into their SOAP
 * forms. The helpers keep no state, and the snapshot conversion reuses the bookmark conversion for
 * each bookmark.
 */
package com.cisco.uc.core.adapter.service.soap.v2.instantmessage;

import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceSnapshot;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateType;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageData;
import com.cisco.uc.soap.v2.instantmessage.types.PrivacySettingType;
import com.cisco.uc.soap.v2.instantmessage.types.PrivacyUpdateType;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts data objects between SOAP and Core APIs
 *
 */
public class InstantMessageServiceDataConverter {
    
    /** Converts SOAP instant message content to Core content */
    static InstantMessageContentDataCore convertInstantMessageContent(InstantMessageContent instantMessage) {

        // NORMAL is preset so that a null SOAP priority, which skips the switch, still gives a
        // valid Core priority.
        InstantMessagePriority messagePriority = InstantMessagePriority.NORMAL;

        if (instantMessage.getMessagePriority() != null) {
            switch (instantMessage.getMessagePriority()) {
            case LOW:
                messagePriority = InstantMessagePriority.LOW;
                break;

            case HIGH:
                messagePriority = InstantMessagePriority.HIGH;
                break;

            case NORMAL:
                messagePriority = InstantMessagePriority.NORMAL;
                break;

            default:
                messagePriority = InstantMessagePriority.NORMAL;
                break;
            }
        }
        
        // The plain text goes through the constructor with the priority, and the rich text is set
        // afterwards. Either payload can be passed on as null.
        InstantMessageContentDataCore instantMessageDataCore = new InstantMessageContentDataCore(instantMessage.getPlainTextPayload(), messagePriority);
        instantMessageDataCore.setRichTextPayload(instantMessage.getRichTextPayload());

        return instantMessageDataCore;
    }

    /**
     * Convert Core chat room privacy updates to SOAP
     * @param privacyUpdatesCore Core privacy updates
     * @return SOAP privacy updates
     */
    static List<PrivacyUpdateType> convertPrivacyUpdateInstantMessage(List<ChatRoomPrivacyUpdateCore> privacyUpdatesCore) {
        // The output has one SOAP entry per Core entry, in the same order.
        List<PrivacyUpdateType> result = new ArrayList<PrivacyUpdateType>();

        for (ChatRoomPrivacyUpdateCore privacyUpdateCore : privacyUpdatesCore) {
            PrivacyUpdateType privacyUpdateSoap = new PrivacyUpdateType();
            privacyUpdateSoap.setNewValue(privacyUpdateCore.getNewValue());
            // The setting may come back null when the Core type is not one of the three mapped
            // below.
            privacyUpdateSoap.setPrivacySetting(convertPrivacySettingType(privacyUpdateCore.getUpdateType()));
            result.add(privacyUpdateSoap);
        }

        return result;
    }

    static PrivacySettingType convertPrivacySettingType(ChatRoomPrivacyUpdateType privacyUpdateType) {
        // An unmatched type returns null rather than throwing. Callers should expect a null
        // setting, which the callback's size estimate already skips.
        switch (privacyUpdateType) {
        case ANONYMOUS_USERS_ALLOWED:
            return PrivacySettingType.ANONYMOUS_USERS_ALLOWED;

        case INVITATION_REQUIRED:
            return PrivacySettingType.INVITATION_REQUIRED;

        case NON_CSF_CONFIG:
            return PrivacySettingType.NON_CSF_CONFIG;

        default:
            return null;
        }
    }

    /**
     * @param instantMessageSnapshot Core instant message service snapshot
     * @return SOAP instant message data
     */
    static InstantMessageData convertInstantMessageSnapshotData(InstantMessageServiceSnapshot instantMessageSnapshot) {
        InstantMessageData instantMessageData = new InstantMessageData();

        // The scalar settings are copied straight from the snapshot, and the bookmarks are
        // appended after them in the snapshot's iteration order.
        instantMessageData.setMaxMessageSize(instantMessageSnapshot.getMaxInstantMessageSize());
        instantMessageData.setDNDNoNotifyEnabled(instantMessageSnapshot.isDNDNoNotifyEnabled());
        instantMessageData.setIsCopyPasteEnabled(instantMessageSnapshot.isCopyPasteEnabled());
        instantMessageData.setIsInstantMessageRecordAvoidanceEnabled(instantMessageSnapshot.isImRecordAvoidanceEnabled());
        
        for (GroupChatBookmarkDataCore groupChatBookmark : instantMessageSnapshot.getGroupChatBookmarks()) {
            instantMessageData.getChatRoomBookmarks().add(convertGroupChatBookmark(groupChatBookmark));
        }
        return instantMessageData;
    }

    /**
     * @param groupChatBookmark Core group chat bookmark
     * @return SOAP chat room bookmark
     */
    static ChatRoomBookmark convertGroupChatBookmark(GroupChatBookmarkDataCore groupChatBookmark) {
        ChatRoomBookmark bookmark = new ChatRoomBookmark();
        bookmark.setNickname(groupChatBookmark.getRoomNickname());
        // The room URI is sent as an unescaped string. The bookmark-removed notification applies
        // the same transformation inline.
        bookmark.setUri(URIUtils.toUnescapedString(groupChatBookmark.getRoomUri()));
        return bookmark;
    }
}
