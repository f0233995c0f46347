package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagePriorityData.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="MessagePriorityData">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LOW"/>
 *     &lt;enumeration value="NORMAL"/>
 *     &lt;enumeration value="HIGH"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "MessagePriorityData")
@XmlEnum
public enum MessagePriorityData {

    /**
     * Names are the XML literals. The declaration order LOW, NORMAL, HIGH also fixes the ordinal
     * and compareTo order.
     */
    LOW,
    NORMAL,
    HIGH;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Unknown or null text throws.
     */
    public static MessagePriorityData fromValue(String v) {
        return valueOf(v);
    }

}
