package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             ContactServiceCapability
 * 				LDAP_AVAILABLE_FOR_SEARCHING - indicates that LDAP should be used for searching for LDAP-based contacts
 * 				USER_AUTHENTICATED_WITH_LDAP - indicates that the user should use the user name/password as their directory credentials to log into the directory
 *             	CONTACT_MANAGEMENT - indicates that the user should use the user name/password as their login credentials to log into an external contact management server
 *             	CONTACT_EDIT_ALL_FIELDS - indicates the user is allowed to edit all fields on the draft contact
 *             	CONTACT_EDIT_NICKNAME - indicates the user is allowed to edit the nickname only on the draft contact
 *             
 * 
 * <p>
 * Java class for ContactServiceCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <
 * * <
 * simpleType name="ContactServiceCapability">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="LDAP_AVAILABLE_FOR_SEARCHING"/>
 * <enumeration value="USER_AUTHENTICATED_WITH_LDAP"/>
 * <enumeration value="CONTACT_MANAGEMENT"/>
 * <enumeration value="CONTACT_EDIT_ALL_FIELDS"/>
 * <enumeration value="CONTACT_EDIT_NICKNAME"/>
 * </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ContactServiceCapability")
@XmlEnum
public enum ContactServiceCapability {

    LDAP_AVAILABLE_FOR_SEARCHING, USER_AUTHENTICATED_WITH_LDAP, CONTACT_MANAGEMENT, CONTACT_EDIT_ALL_FIELDS, CONTACT_EDIT_NICKNAME;

    public String value() {
        return name();
    }

    /**
     * valueOf is exact and case-sensitive, so an unknown name throws IllegalArgumentException.
     * Null throws NullPointerException, unlike ContactCapability.fromValue, which throws
     * IllegalArgumentException for null.
     */
    public static ContactServiceCapability fromValue(String v) {
        return valueOf(v);
    }

}
