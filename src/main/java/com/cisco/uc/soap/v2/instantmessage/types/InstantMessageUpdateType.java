package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageUpdateType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="InstantMessageUpdateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="JOIN"/>
 *     &lt;enumeration value="LEAVE"/>
 *     &lt;enumeration value="IM"/>
 *     &lt;enumeration value="SUBJECT_CHANGE"/>
 *     &lt;enumeration value="PRIVACY_CHANGE"/>
 *     &lt;enumeration value="REMOVED"/>
 *     &lt;enumeration value="CONNECTION_STATUS_CHANGE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "InstantMessageUpdateType")
@XmlEnum
public enum InstantMessageUpdateType {

    /**
     * Constant names are the XML values, so renaming one changes the wire value; declaration order
     * has no effect on the XML.
     */
    JOIN,
    LEAVE,
    IM,
    SUBJECT_CHANGE,
    PRIVACY_CHANGE,
    REMOVED,
    CONNECTION_STATUS_CHANGE;

    public String value() {
        return name();
    }

    /**
     * valueOf rejects unknown names with IllegalArgumentException and null with
     * NullPointerException.
     */
    public static InstantMessageUpdateType fromValue(String v) {
        return valueOf(v);
    }

}
