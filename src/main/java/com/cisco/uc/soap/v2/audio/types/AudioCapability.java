package com.cisco.uc.soap.v2.audio.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Capabilities supported by the audio user input device
 *                 
 * 
 * <p>Java class for AudioCapability.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AudioCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="MUTE"/>
 *     &lt;enumeration value="UNMUTE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AudioCapability")
@XmlEnum
public enum AudioCapability {

    /**
     * Constant names double as the token literals, so renaming one changes the XML value.
     */
    MUTE,
    UNMUTE;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static AudioCapability fromValue(String v) {
        return valueOf(v);
    }

}
