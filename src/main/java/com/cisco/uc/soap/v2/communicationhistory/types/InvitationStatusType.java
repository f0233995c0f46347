package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InvitationStatusType.
 *
 * The following schema fragment specifies the expected content contained within this class.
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
     * Names are the XML literals. UNKNOWN is a value in its own right and is distinct from a null
     * status.
     */
    ACCEPTED,
    REJECTED,
    PENDING,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Unrecognised text throws rather than mapping to UNKNOWN.
     */
    public static InvitationStatusType fromValue(String v) {
        return valueOf(v);
    }

}
