package com.cisco.uc.soap.v2.config.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfigCapability.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConfigCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LOCAL_STORE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConfigCapability")
@XmlEnum
public enum ConfigCapability {

    LOCAL_STORE;

    public String value() {
        return name();
    }

    /**
     * Name and schema value match here, so valueOf throws IllegalArgumentException for anything
     * but LOCAL_STORE, and NullPointerException for null.
     */
    public static ConfigCapability fromValue(String v) {
        return valueOf(v);
    }

}
