package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for AuthenticatingService.
 * <p>
 * The following schema fragment specifies the expected content contained within this type.
 * <pre>
 * <simpleType name="AuthenticatingService">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="NOT_SET"/>
 *     <enumeration value="CUCM"/>
 *     <enumeration value="CUP"/>
 *     <enumeration value="LDAP"/>
 *     <enumeration value="VOICEMAIL"/>
 *     <enumeration value="WEBCONF"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AuthenticatingService")
@XmlEnum
public enum AuthenticatingService {

    /**
     * Constant names are the XML strings, so renaming one changes what is sent and accepted.
     */
    NOT_SET,
    CUCM,
    CUP,
    LDAP,
    VOICEMAIL,
    WEBCONF;

    public String value() {
        return name();
    }

    /**
     * valueOf is exact and case-sensitive: unknown text throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static AuthenticatingService fromValue(String v) {
        return valueOf(v);
    }

}
