package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EchoCancellationECModes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="EchoCancellationECModes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACOUSTIC_ECHO_CANCELLATION"/>
 *     &lt;enumeration value="ACOUSTIC_ECHO_SUPPRESSION"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EchoCancellationECModes")
@XmlEnum
public enum EchoCancellationECModes {


    /**
     * Activates the EC
     * 
     */
    ACOUSTIC_ECHO_CANCELLATION,

    /**
     * Activates the echo suppressor
     * 
     */
    ACOUSTIC_ECHO_SUPPRESSION;

    /**
     * The XML value is the constant name, so a renamed constant no longer matches the schema
     * enumeration.
     */
    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so an unknown string throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static EchoCancellationECModes fromValue(String v) {
        return valueOf(v);
    }

}
