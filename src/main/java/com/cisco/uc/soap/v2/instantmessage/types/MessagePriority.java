package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagePriority.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MessagePriority">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LOW"/>
 *     &lt;enumeration value="NORMAL"/>
 *     &lt;enumeration value="HIGH"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessagePriority")
@XmlEnum
public enum MessagePriority {

    /**
     * Declaration order gives ordinals 0, 1 and 2 for LOW, NORMAL and HIGH; the XML carries only
     * the names.
     */
    LOW,
    NORMAL,
    HIGH;

    public String value() {
        return name();
    }

    /**
     * Case-sensitive; any string other than the three names throws.
     */
    public static MessagePriority fromValue(String v) {
        return valueOf(v);
    }

}
