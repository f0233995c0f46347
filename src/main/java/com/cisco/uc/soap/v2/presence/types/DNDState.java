/*
 * XML enumeration of phone do-not-disturb states; value and fromValue map constants to and from
 * their exact names.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DNDState")
@XmlEnum
public enum DNDState {

    ENABLED,
    DISABLED,
    UNKNOWN;
    
    public String value() {
        return name();
    }

    public static DNDState fromValue(String v) {
        return valueOf(v);
    }

}
