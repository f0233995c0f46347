package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EchoCancellationAESModes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EchoCancellationAESModes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NORMAL"/>
 *     &lt;enumeration value="HIGH"/>
 *     &lt;enumeration value="ATTENUATE"/>
 *     &lt;enumeration value="NORMAL_SOFT_TRANSITION"/>
 *     &lt;enumeration value="HIGH_SOFT_TRANSITION"/>
 *     &lt;enumeration value="ATTENUATE_SOFT_TRANSITION"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EchoCancellationAESModes")
@XmlEnum
public enum EchoCancellationAESModes {


    /**
     * Causes the normal behaviour for AES
     * 
     */
    NORMAL,

    /**
     * Makes AES more aggressive than the normal mode.
     * 
     */
    HIGH,

    /**
     * Attenuating mode.
     * 
     */
    ATTENUATE,

    /**
     * Equal to the NORMAL mode, but when switching between the states the power level is changed gently.
     * 
     */
    NORMAL_SOFT_TRANSITION,

    /**
     * Equal to the HIGH mode, but when switching between the states the power level is changed gently.
     * 
     */
    HIGH_SOFT_TRANSITION,

    /**
     * Equal to the ATTENUATE mode, but when switching between the states the power level is changed gently.
     * 
     */
    ATTENUATE_SOFT_TRANSITION;

    /**
     * The XML value is the constant name. Renaming or reordering by name changes what goes on the
     * wire.
     */
    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so an unknown string such as a lowercase "normal" throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static EchoCancellationAESModes fromValue(String v) {
        return valueOf(v);
    }

}
