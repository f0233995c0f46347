/*
 * Phone mode choices, mapped by exact constant name; fromValue throws on any string other than
 * SOFTPHONE or PHONE_CONTROL.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneMode")
@XmlEnum
public enum PhoneMode {

    SOFTPHONE,
    PHONE_CONTROL;

    public String value() {
        return name();
    }

    public static PhoneMode fromValue(String v) {
        return valueOf(v);
    }

}
