package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ServiceState.
 * <p>The following schema fragment specifies the expected content included.
 * <pre>
 * <simpleType name="ServiceState">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="DISABLED_NOT_CONFIGURED"/>
 *     <enumeration value="DISABLED_NOT_INSTALLED"/>
 *     <enumeration value="ENABLED"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ServiceState")
@XmlEnum
public enum ServiceState {

    /**
     * Two disabled states exist, so a test for "disabled" must check both, not just one.
     */
    DISABLED_NOT_CONFIGURED,
    DISABLED_NOT_INSTALLED,
    ENABLED;

    public String value() 
    {
        return name();
    }

    /**
     * Throws for null or any text other than these three names.
     */
    public static ServiceState fromValue(String v) 
    {
        return valueOf(v);
    }

}
