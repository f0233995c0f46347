package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * This enum represents all possible presence states of the user.
 */
@XmlType(name = "PresenceState")
@XmlEnum
public enum PresenceState {
    
    AVAILABLE,
    AWAY,
    BUSY,
    DND,
    UNAVAILABLE,
    UNKNOWN;
    
    /**
     * Returns the constant name, which is also the XML text.
     */
    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for text that is not a constant name.
     */
    public static PresenceState fromValue(String v) {
        return valueOf(v);
    }

}
