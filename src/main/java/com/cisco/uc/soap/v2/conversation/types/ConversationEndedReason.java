package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConversationEndedReason.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ConversationEndedReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NORMAL"/>
 *     &lt;enumeration value="ERROR"/>
 *     &lt;enumeration value="GROUP_CHAT_KICKED"/>
 *     &lt;enumeration value="GROUP_CHAT_BANNED"/>
 *     &lt;enumeration value="GROUP_CHAT_DESTROYED"/>
 *     &lt;enumeration value="GROUP_CHAT_NOW_MEMBERS_ONLY"/>
 *     &lt;enumeration value="GROUP_CHAT_AFFILIATION_CHANGED"/>
 *     &lt;enumeration value="GROUP_CHAT_SERVER_SHUTDOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConversationEndedReason")
@XmlEnum
public enum ConversationEndedReason {

    /**
     * These names travel verbatim in the XML. Renaming one breaks agreement with the schema
     * listing above.
     */
    NORMAL,
    ERROR,
    GROUP_CHAT_KICKED,
    GROUP_CHAT_BANNED,
    GROUP_CHAT_DESTROYED,
    GROUP_CHAT_NOW_MEMBERS_ONLY,
    GROUP_CHAT_AFFILIATION_CHANGED,
    GROUP_CHAT_SERVER_SHUTDOWN;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for a reason not listed here and NullPointerException for
     * null.
     */
    public static ConversationEndedReason fromValue(String v) {
        return valueOf(v);
    }

}
