package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServerType.
 * <p>The following schema fragment specifies the expected content contained within.
 * <pre>
 * <simpleType name="ServerType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="CUCM"/>
 *     <enumeration value="CUP"/>
 *     <enumeration value="LDAP"/>
 *     <enumeration value="CAST"/>
 *     <enumeration value="CTI_MANAGER"/>
 *     <enumeration value="VVM_MAILSTORE"/>
 *     <enumeration value="VVM_SYSTEM"/>
 *     <enumeration value="SRST"/>
 *     <enumeration value="WEBCONF"/>
 *     <enumeration value="NOT_SET"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ServerType")
@XmlEnum
public enum ServerType {

    CUCM,    
    CUP,
    LDAP,
    CAST,
    CTI_MANAGER,
    VVM_MAILSTORE,
    VVM_SYSTEM,
    SRST,
    WEBCONF,
    /**
     * NOT_SET is last here but first in AuthenticatingService, and not every name exists in both;
     * convert between them only by name.
     */
    NOT_SET;

    public String value() {
        return name();
    }

    /**
     * Throws for null or any text other than these exact names.
     */
    public static ServerType fromValue(String v) {
        return valueOf(v);
    }

}
