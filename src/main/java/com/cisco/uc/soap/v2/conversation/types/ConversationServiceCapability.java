package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConversationServiceCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ConversationServiceCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="START_AUDIO_CONVERSATION"/>
 *     &lt;enumeration value="START_VIDEO_CONVERSATION"/>
 *     &lt;enumeration value="START_INSTANT_MESSAGE_CONVERSATION"/>
 *     &lt;enumeration value="CALL_VOICEMAIL"/>
 *     &lt;enumeration value="MERGE_SUPPORTED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConversationServiceCapability")
@XmlEnum
public enum ConversationServiceCapability {

    /**
     * Constant names are the XML strings. Adding one requires the schema enumeration to change
     * too.
     */
    START_AUDIO_CONVERSATION,
    START_VIDEO_CONVERSATION,
    START_INSTANT_MESSAGE_CONVERSATION,
    CALL_VOICEMAIL,
    MERGE_SUPPORTED;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted strings and NullPointerException for null.
     */
    public static ConversationServiceCapability fromValue(String v) {
        return valueOf(v);
    }

}
