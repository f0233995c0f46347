package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VoiceMailMessageImportance.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="VoiceMailMessageImportance"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="HIGH"/&gt;
 *     &lt;enumeration value="NORMAL"/&gt;
 *     &lt;enumeration value="LOW"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "VoiceMailMessageImportance")
@XmlEnum
public enum VoiceMailMessageImportance {

    /**
     * Ordinals run from HIGH = 0 to LOW = 2, so natural enum ordering puts the highest importance
     * first.
     */
    HIGH,
    NORMAL,
    LOW;

    public String value() {
        return name();
    }

    /**
     * The lookup is exact and case-sensitive. For example, "high" throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static VoiceMailMessageImportance fromValue(String v) {
        return valueOf(v);
    }

}
