package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhoneCapability.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="PhoneCapability">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="ENABLE_DO_NOT_DISTURB"/>
 *     <enumeration value="DISABLE_DO_NOT_DISTURB"/>
 *     <enumeration value="SET_MOBILITY"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PhoneCapability")
@XmlEnum
public enum PhoneCapability {

    ENABLE_DO_NOT_DISTURB, DISABLE_DO_NOT_DISTURB, SET_MOBILITY;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static PhoneCapability fromValue(String v) {
        return valueOf(v);
    }

}
