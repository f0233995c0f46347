/*
 * XML enumeration with three options, ALWAYS, NEVER and WHEN_LOGGED_IN; fromValue uses valueOf, so
 * any other text throws IllegalArgumentException.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhonePresenceOptionType")
@XmlEnum
public enum PhonePresenceOptionType {

    ALWAYS,
    NEVER,
    WHEN_LOGGED_IN;
    
    public String value() {
        return name();
    }

    public static PhonePresenceOptionType fromValue(String v) {
        return valueOf(v);
    }

}
