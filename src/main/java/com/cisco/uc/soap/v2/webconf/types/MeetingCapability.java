package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeetingCapability.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="MeetingCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="START"/>
 *     &lt;enumeration value="JOIN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "MeetingCapability")
@XmlEnum
public enum MeetingCapability {


    /**
     * Constant names double as the XML values, so renaming one changes what is written and read on
     * the wire.
     */
    UNKNOWN,

    START,

    JOIN;


    public String value() {
        return name();
    }

    /**
     * Matches the name exactly and case-sensitively; an unknown name throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static MeetingCapability fromValue(String v) {
        return valueOf(v);
    }

}
