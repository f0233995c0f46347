package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AutomaticGainControlModes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AutomaticGainControlModes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ANALOG"/>
 *     &lt;enumeration value="DIGITAL"/>
 *     &lt;enumeration value="ANALOG_AND_DIGITAL"/>
 *     &lt;enumeration value="STANDALONE_DIGITAL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AutomaticGainControlModes")
@XmlEnum
public enum AutomaticGainControlModes {


    /**
     * Applies Auto Gain Control to the analog side.
     * 
     */
    ANALOG,

    /**
     * Applies Auto Gain Control to the digital side.
     * 
     */
    DIGITAL,

    /**
     * Applies Auto Gain Control to both analog and digital sides.
     * 
     */
    ANALOG_AND_DIGITAL,

    /**
     * Applies an Auto Gain control algorithm which is digital only.
     * 
     */
    STANDALONE_DIGITAL;

    /**
     * The XML value is the constant name, so renaming a constant changes the wire format and
     * breaks existing peers.
     */
    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so an unknown string throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static AutomaticGainControlModes fromValue(String v) {
        return valueOf(v);
    }

}
