package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ContactCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <
 * * <
 * simpleType name="ContactCapability">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="INSTANT_MESSAGE_GROUPCHAT"/>
 * <enumeration value="INSTANT_MESSAGE_RICHTEXT"/>
 * <enumeration value="INSTANT_MESSAGE_P2P"/>
 * </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ContactCapability")
@XmlEnum
public enum ContactCapability {

    /**
     * supports group chat for instant messaging with this contact or not.
     * 
     */
    INSTANT_MESSAGE_GROUPCHAT("INSTANT_MESSAGE_GROUPCHAT"),

    /**
     * supports rich text for instant messaging (using Rich Text or not)
     * 
     */
    INSTANT_MESSAGE_RICHTEXT("INSTANT_MESSAGE_RICHTEXT"),

    /**
     * supports point to point instant messaging
     * 
     */
    @XmlEnumValue("INSTANT_MESSAGE_P2P")
    INSTANT_MESSAGE_P_2_P("INSTANT_MESSAGE_P2P");

    /**
     * Holds the wire string for the constant. Only INSTANT_MESSAGE_P_2_P differs from its constant
     * name, so XML text must come from value(), not name().
     */
    private final String value;

    ContactCapability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear, exact, case-sensitive scan over the three constants. An unknown string or
     * null ends in an IllegalArgumentException whose message is the rejected input.
     */
    public static ContactCapability fromValue(String v) {
        for (ContactCapability c : ContactCapability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
