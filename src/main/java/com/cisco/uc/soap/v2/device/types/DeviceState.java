/*
 * Hook state of a device, with UNKNOWN as a third case. value and fromValue map to and from the
 * exact constant name.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeviceState")
@XmlEnum
public enum DeviceState {

    ON_HOOK,
    OFF_HOOK,
    UNKNOWN;

    public String value() {
        return name();
    }

    public static DeviceState fromValue(String v) {
        return valueOf(v);
    }

}
