package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebConfCapability.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="WebConfCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CREATE_CONFERENCE"/>
 *     &lt;enumeration value="MEETING_LIST"/>
 *     &lt;enumeration value="MEETING_DETAILS"/>
 *     &lt;enumeration value="MEETING_ALERTS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "WebConfCapability")
@XmlEnum
public enum WebConfCapability {


    /**
     * Constant names are the exact strings exchanged in XML, so renaming or reordering by name
     * changes the wire values.
     */
    CREATE_CONFERENCE,

    MEETING_LIST,

    MEETING_DETAILS,

    MEETING_ALERTS;


    public String value() {
        return name();
    }

    /**
     * The match is exact and case-sensitive; an unknown name throws IllegalArgumentException and
     * null throws NullPointerException.
     */
    public static WebConfCapability fromValue(String v) {
        return valueOf(v);
    }

}
