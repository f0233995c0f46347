/*
 * XML enumeration of hook states ON_HOOK, OFF_HOOK and UNKNOWN; value returns the constant name,
 * which is also the XML text.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneState")
@XmlEnum
public enum PhoneState {

    ON_HOOK,
    OFF_HOOK,
    UNKNOWN;
    
    public String value() {
        return name();
    }

    public static PhoneState fromValue(String v) {
        return valueOf(v);
    }

}
