package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EventActivity.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="EventActivity">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PLACED"/>
 *     &lt;enumeration value="RECEIVED"/>
 *     &lt;enumeration value="MISSED"/>
 *     &lt;enumeration value="ACTIVE"/>
 *     &lt;enumeration value="INACTIVE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "EventActivity")
@XmlEnum
public enum EventActivity {

    /**
     * Constant names are the XML literals, so renaming one changes what is written and read.
     */
    PLACED,
    RECEIVED,
    MISSED,
    ACTIVE,
    INACTIVE;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Other text throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static EventActivity fromValue(String v) {
        return valueOf(v);
    }

}
