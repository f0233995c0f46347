/*
 * XML enumeration telling whether a privacy entry's value is a CONTACT_ID or a DOMAIN; the names
 * map to the XML text unchanged.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PrivacyEntryType")
@XmlEnum
public enum PrivacyEntryType {

    CONTACT_ID,
    DOMAIN;
    
    public String value() {
        return name();
    }

    public static PrivacyEntryType fromValue(String v) {
        return valueOf(v);
    }
    
}
