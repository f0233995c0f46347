package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VoiceMailMessageSensitivity.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="VoiceMailMessageSensitivity"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="PRIVATE"/&gt;
 *     &lt;enumeration value="CONFIDENTIAL"/&gt;
 *     &lt;enumeration value="NORMAL"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "VoiceMailMessageSensitivity")
@XmlEnum
public enum VoiceMailMessageSensitivity {

    /**
     * Ordinals run from PRIVATE = 0 to NORMAL = 2, so sorting by natural order puts the most
     * restricted first.
     */
    PRIVATE,
    CONFIDENTIAL,
    NORMAL;

    public String value() {
        return name();
    }

    /**
     * The lookup is exact and case-sensitive. An unknown value throws IllegalArgumentException.
     */
    public static VoiceMailMessageSensitivity fromValue(String v) {
        return valueOf(v);
    }

}
