package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InvitationStatusType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="InvitationStatusType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACCEPTED"/>
 *     &lt;enumeration value="REJECTED"/>
 *     &lt;enumeration value="PENDING"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "InvitationStatusType")
@XmlEnum
public enum InvitationStatusType {

    /**
     * Names are the XML values. UNKNOWN is an ordinary listed value, distinct from a null status
     * field.
     */
    ACCEPTED,
    REJECTED,
    PENDING,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted strings and NullPointerException for null.
     */
    public static InvitationStatusType fromValue(String v) {
        return valueOf(v);
    }

}
