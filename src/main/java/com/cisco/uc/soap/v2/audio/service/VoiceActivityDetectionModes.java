package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The list of voice activity detection modes
 *                 
 * 
 * <p>Java class for VoiceActivityDetectionModes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="VoiceActivityDetectionModes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CONVENTIONAL"/>
 *     &lt;enumeration value="AGGRESSIVE_LOW"/>
 *     &lt;enumeration value="AGGRESSIVE_MID"/>
 *     &lt;enumeration value="AGGRESSIVE_HIGH"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "VoiceActivityDetectionModes")
@XmlEnum
public enum VoiceActivityDetectionModes {

    /**
     * No XmlEnumValue is given, so each constant's name is also its XML literal; renaming one
     * changes the wire value.
     */
    CONVENTIONAL,
    AGGRESSIVE_LOW,
    AGGRESSIVE_MID,
    AGGRESSIVE_HIGH;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf: unknown text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static VoiceActivityDetectionModes fromValue(String v) {
        return valueOf(v);
    }

}
