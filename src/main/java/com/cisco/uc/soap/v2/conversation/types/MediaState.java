package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MediaState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MediaState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="INACTIVE"/>
 *     &lt;enumeration value="PENDING"/>
 *     &lt;enumeration value="ACTIVE"/>
 *     &lt;enumeration value="PASSIVE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaState")
@XmlEnum
public enum MediaState {

    /**
     * UNKNOWN is a listed wire value. A Media whose state was never set holds null instead.
     */
    UNKNOWN,
    INACTIVE,
    PENDING,
    ACTIVE,
    PASSIVE;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted strings and NullPointerException for null.
     */
    public static MediaState fromValue(String v) {
        return valueOf(v);
    }

}
