/*
 * Actions a device may support, written to XML as the constant name. fromValue uses valueOf, so
 * unknown input or null throws.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeviceCapability")
@XmlEnum
public enum DeviceCapability {


    SELECT_DEVICE,
    SET_DEVICE_ALIAS,
    SET_PHONE_MODE,
    SET_LINE,
    SET_LINE_ALIAS;

    public String value() {
        return name();
    }

    public static DeviceCapability fromValue(String v) {
        return valueOf(v);
    }

}
