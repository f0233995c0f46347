package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResetReason.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="ResetReason">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="PHONE_MODE_CHANGE"/>
 *     <enumeration value="NEW_DEVICE_SELECTED"/>
 *     <enumeration value="UCM_RESET"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResetReason")
@XmlEnum
public enum ResetReason {

    PHONE_MODE_CHANGE, NEW_DEVICE_SELECTED, UCM_RESET;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException on unknown text and NullPointerException on null.
     */
    public static ResetReason fromValue(String v) {
        return valueOf(v);
    }

}
