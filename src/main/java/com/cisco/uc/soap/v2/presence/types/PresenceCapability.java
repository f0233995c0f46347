/*
 * XML enumeration of four presence capabilities; value returns the constant name and fromValue
 * rejects any other text with IllegalArgumentException.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PresenceCapability")
@XmlEnum
public enum PresenceCapability {

    PRESENCE_OPTIONS_CONFIG,
    SET_CALENDAR_INTEGRATION,
    BASIC_PRESENCE,
    ADVANCED_PRESENCE;
    
    public String value() {
        return name();
    }

    public static PresenceCapability fromValue(String v) {
        return valueOf(v);
    }

}
