/*
 * XML enumeration of three answers, ALLOW, DENY and IGNORE; fromValue is case-sensitive and throws
 * IllegalArgumentException on unknown text.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SubscriptionResponse")
@XmlEnum
public enum SubscriptionResponse {

    ALLOW,
    DENY,
    IGNORE;
    
    public String value() {
        return name();
    }

    public static SubscriptionResponse fromValue(String v) {
        return valueOf(v);
    }
    
}
