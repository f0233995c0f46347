package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             ContactType
 *             
 *             		PERSONAL - A contact which was created locally by the user
 * 					FEDERATED - A contact which is added from your federated network
 * 					DIRECTORY - A contact that is from a directory (currently this is LDAP).
 *             
 * 					An aggregated group of concerns that apply Should only include properties that are new or different for that contact type.
 *         
 * 
 * <p>
 * Java class for ContactType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <
 * * <
 * simpleType name="ContactType">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="PERSONAL"/>
 * <enumeration value="FEDERATED"/>
 * <enumeration value="DIRECTORY"/>
 * <enumeration value="UNKNOWN"/>
 * </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ContactType")
@XmlEnum
public enum ContactType {

    /**
     * The names double as XML values, so renaming one breaks exchange with peers that use the
     * schema.
     */
    PERSONAL, FEDERATED, DIRECTORY, UNKNOWN;

    public String value() {
        return name();
    }

    public static ContactType fromValue(String v) {
        // Case-sensitive: unknown strings throw IllegalArgumentException and null throws
        // NullPointerException. UNKNOWN is a regular constant, not a fallback for unmatched input.
        return valueOf(v);
    }

}
