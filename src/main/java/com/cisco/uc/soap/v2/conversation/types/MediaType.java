package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MediaType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MediaType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ALL"/>
 *     &lt;enumeration value="VOICE"/>
 *     &lt;enumeration value="VIDEO"/>
 *     &lt;enumeration value="INSTANT_MESSAGE"/>
 *     &lt;enumeration value="WEB"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MediaType")
@XmlEnum
public enum MediaType {

    /**
     * ALL is a listed value like the others. Names are written to the XML verbatim.
     */
    ALL,
    VOICE,
    VIDEO,
    INSTANT_MESSAGE,
    WEB;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted strings and NullPointerException for null.
     */
    public static MediaType fromValue(String v) {
        return valueOf(v);
    }

}
