package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 *  <p>Java class for SystemCapability.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <simpleType name="SystemCapability">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="CUCM_SINGLE_SIGN_ON"/>
 *     <enumeration value="LDAP_SINGLE_SIGN_ON"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SystemCapability")
@XmlEnum
public enum SystemCapability {

    /**
     * Names are the XML values; renaming one changes what is sent and accepted.
     */
    CUCM_SINGLE_SIGN_ON,
    LDAP_SINGLE_SIGN_ON;

    public String value() {
        return name();
    }

    /**
     * Throws for null or any text other than these two exact names.
     */
    public static SystemCapability fromValue(String v) {
        return valueOf(v);
    }

}
