package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageUpdateType.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="InstantMessageUpdateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="JOIN"/>
 *     &lt;enumeration value="LEAVE"/>
 *     &lt;enumeration value="IM"/>
 *     &lt;enumeration value="SUBJECT_CHANGE"/>
 *     &lt;enumeration value="PRIVACY_CHANGE"/>
 *     &lt;enumeration value="REMOVED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "InstantMessageUpdateType")
@XmlEnum
public enum InstantMessageUpdateType {

    /**
     * Constant names are the XML literals. IM also appears in MediaType, but the two are separate
     * enums and cannot be used in place of each other.
     */
    JOIN,
    LEAVE,
    IM,
    SUBJECT_CHANGE,
    PRIVACY_CHANGE,
    REMOVED;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Unknown text throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static InstantMessageUpdateType fromValue(String v) {
        return valueOf(v);
    }

}
