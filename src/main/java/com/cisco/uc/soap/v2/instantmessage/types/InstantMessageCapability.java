package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstantMessageCapability.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="InstantMessageCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="P2P_INSTANT_MESSAGING"/>
 *     &lt;enumeration value="AD_HOC_GROUP_CHAT"/>
 *     &lt;enumeration value="PERSISTENT_GROUP_CHAT"/>
 *     &lt;enumeration value="PERSISTENT_GROUP_CHAT_HISTORY"/>
 *     &lt;enumeration value="SEND_IS_TYPING"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "InstantMessageCapability")
@XmlEnum
public enum InstantMessageCapability {

    /**
     * The constant name differs from its XML value, so this annotation keeps the wire value
     * P2P_INSTANT_MESSAGING; value() and fromValue use the stored string, not name().
     */
    @XmlEnumValue("P2P_INSTANT_MESSAGING")
    P_2_P_INSTANT_MESSAGING("P2P_INSTANT_MESSAGING"),
    AD_HOC_GROUP_CHAT("AD_HOC_GROUP_CHAT"),
    PERSISTENT_GROUP_CHAT("PERSISTENT_GROUP_CHAT"),
    PERSISTENT_GROUP_CHAT_HISTORY("PERSISTENT_GROUP_CHAT_HISTORY"),
    SEND_IS_TYPING("SEND_IS_TYPING");
    private final String value;

    InstantMessageCapability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the five constants; an unknown or null argument throws
     * IllegalArgumentException, since equals(null) is always false.
     */
    public static InstantMessageCapability fromValue(String v) {
        for (InstantMessageCapability c: InstantMessageCapability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
