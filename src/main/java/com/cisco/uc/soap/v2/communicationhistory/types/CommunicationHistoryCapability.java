package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommunicationHistoryCapability.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="CommunicationHistoryCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CHS_CONVERSATION_EVENTS_AVAILABLE"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_EVENTS_AVAILABLE"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_READ"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_MARKREAD"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_MARKUNREAD"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_DELETE_SEND_TO_TRASH"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_DELETE_EXPUNGE_MESSAGE"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_DELETE_ALL"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_DELETE_SELECTED_LIST"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_EXPUNGE_ALL"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_EXPUNGE_SELECTED_LIST"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_UNDELETE_ALL"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_UNDELETE_SELECTED_LIST"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_SECURE_MESSAGE_ACCESS"/>
 *     &lt;enumeration value="CHS_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "CommunicationHistoryCapability")
@XmlEnum
public enum CommunicationHistoryCapability {

    /**
     * Each constant's name is its XML literal, so renaming one changes the text that is written
     * and accepted. Adding a constant adds a value that readers must be able to parse.
     */
    CHS_CONVERSATION_EVENTS_AVAILABLE,
    CHS_VOICEMAIL_EVENTS_AVAILABLE,
    CHS_VOICEMAIL_READ,
    CHS_VOICEMAIL_MARKREAD,
    CHS_VOICEMAIL_MARKUNREAD,
    CHS_VOICEMAIL_DELETE_SEND_TO_TRASH,
    CHS_VOICEMAIL_DELETE_EXPUNGE_MESSAGE,
    CHS_VOICEMAIL_DELETE_ALL,
    CHS_VOICEMAIL_DELETE_SELECTED_LIST,
    CHS_VOICEMAIL_EXPUNGE_ALL,
    CHS_VOICEMAIL_EXPUNGE_SELECTED_LIST,
    CHS_VOICEMAIL_UNDELETE_ALL,
    CHS_VOICEMAIL_UNDELETE_SELECTED_LIST,
    CHS_VOICEMAIL_SECURE_MESSAGE_ACCESS,
    CHS_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS;

    /**
     * Returns the constant name. It equals the schema literal because no constant carries its own
     * XML value.
     */
    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so matching is exact and case-sensitive. Unknown text throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static CommunicationHistoryCapability fromValue(String v) {
        return valueOf(v);
    }

}
