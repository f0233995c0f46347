/*
 * Availability states of a device, written to XML as the constant name. fromValue uses valueOf, so
 * any other string, including one in a different case, throws IllegalArgumentException.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeviceAvailability")
@XmlEnum
public enum DeviceAvailability {

    AVAILABLE,
    NOT_AVAILABLE,
    NOT_ALLOWED,
    UNKNOWN;

    public String value() {
        return name();
    }

    public static DeviceAvailability fromValue(String v) {
        return valueOf(v);
    }

}
