package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaType.
 *
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="MediaType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="IM"/>
 *     &lt;enumeration value="VIDEO"/>
 *     &lt;enumeration value="VOICE"/>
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
     * Names are the XML literals for Media.type, so renaming a constant changes the text
     * exchanged.
     */
    IM,
    VIDEO,
    VOICE,
    WEB;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact and case-sensitive. Other text throws
     * IllegalArgumentException.
     */
    public static MediaType fromValue(String v) {
        return valueOf(v);
    }

}
