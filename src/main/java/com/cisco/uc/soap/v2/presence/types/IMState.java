/*
 * XML enumeration of instant-messaging states, including NONE and UNKNOWN; the XML text is the
 * constant name itself.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IMState")
@XmlEnum
public enum IMState {

    ONLINE,
    OFFLINE,
    NONE,
    UNKNOWN;
    
    public String value() {
        return name();
    }

    public static IMState fromValue(String v) {
        return valueOf(v);
    }

}
