package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EventType.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="EventType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CONVERSATION"/>
 *     &lt;enumeration value="MEETING"/>
 *     &lt;enumeration value="VOICEMAIL"/>
 *     &lt;enumeration value="INCOMING_PRESENCE_SUBSCRIPTION"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "EventType")
@XmlEnum
public enum EventType {

    /**
     * Names are the XML literals that Event.eventType carries, so renaming a constant changes the
     * text exchanged.
     */
    CONVERSATION,
    MEETING,
    VOICEMAIL,
    INCOMING_PRESENCE_SUBSCRIPTION;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Unknown or null text throws instead of returning null.
     */
    public static EventType fromValue(String v) {
        return valueOf(v);
    }

}
