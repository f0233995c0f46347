package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConversationCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ConversationCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="END_CONVERSATION"/>
 *     &lt;enumeration value="MERGE_CONVERSATION"/>
 *     &lt;enumeration value="ACCEPT_INCOMING_CONVERSATION"/>
 *     &lt;enumeration value="ADD_VIDEO_MEDIA"/>
 *     &lt;enumeration value="REMOVE_VIDEO_MEDIA"/>
 *     &lt;enumeration value="MUTE_VIDEO"/>
 *     &lt;enumeration value="UNMUTE_VIDEO"/>
 *     &lt;enumeration value="MUTE_AUDIO"/>
 *     &lt;enumeration value="UNMUTE_AUDIO"/>
 *     &lt;enumeration value="ADD_PARTICIPANTS"/>
 *     &lt;enumeration value="REMOVE_PARTICIPANTS"/>
 *     &lt;enumeration value="CREATE_CHAT_ROOM"/>
 *     &lt;enumeration value="REJECT_INCOMING_CONVERSATION"/>
 *     &lt;enumeration value="UPDATE_CONFIG_IM_ALL"/>
 *     &lt;enumeration value="UPDATE_CONFIG_IM_ROOM_SUBJECT"/>
 *     &lt;enumeration value="DESTROY_CHAT_ROOM"/>
 *     &lt;enumeration value="OFFLINE_MESSAGING"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConversationCapability")
@XmlEnum
public enum ConversationCapability {

    /**
     * Each constant name is its XML value, so renaming one changes what is written and accepted.
     * Declaration order affects only ordinal and compareTo, not the XML.
     */
    END_CONVERSATION,
    MERGE_CONVERSATION,
    ACCEPT_INCOMING_CONVERSATION,
    ADD_VIDEO_MEDIA,
    REMOVE_VIDEO_MEDIA,
    MUTE_VIDEO,
    UNMUTE_VIDEO,
    MUTE_AUDIO,
    UNMUTE_AUDIO,
    ADD_PARTICIPANTS,
    REMOVE_PARTICIPANTS,
    CREATE_CHAT_ROOM,
    REJECT_INCOMING_CONVERSATION,
    UPDATE_CONFIG_IM_ALL,
    UPDATE_CONFIG_IM_ROOM_SUBJECT,
    DESTROY_CHAT_ROOM,
    OFFLINE_MESSAGING;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted or differently cased strings, for example
     * "end_conversation", and NullPointerException for null.
     */
    public static ConversationCapability fromValue(String v) {
        return valueOf(v);
    }

}
