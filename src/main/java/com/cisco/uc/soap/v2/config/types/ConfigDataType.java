package com.cisco.uc.soap.v2.config.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfigDataType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConfigDataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PrivateLocalClient"/>
 *     &lt;enumeration value="PrivateNetworkClient"/>
 *     &lt;enumeration value="SharedLocalClient"/>
 *     &lt;enumeration value="SharedNetworkClient"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConfigDataType")
@XmlEnum
public enum ConfigDataType {

    @XmlEnumValue("PrivateLocalClient")
    PRIVATE_LOCAL_CLIENT("PrivateLocalClient"),
    @XmlEnumValue("PrivateNetworkClient")
    PRIVATE_NETWORK_CLIENT("PrivateNetworkClient"),
    @XmlEnumValue("SharedLocalClient")
    SHARED_LOCAL_CLIENT("SharedLocalClient"),
    @XmlEnumValue("SharedNetworkClient")
    SHARED_NETWORK_CLIENT("SharedNetworkClient");
    private final String value;

    ConfigDataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches on the schema string, not the constant name. fromValue("SharedLocalClient") returns
     * SHARED_LOCAL_CLIENT, while "SHARED_LOCAL_CLIENT" throws.
     */
    public static ConfigDataType fromValue(String v) {
        for (ConfigDataType c: ConfigDataType.values()) {
            // c.value is never null, so a null argument matches nothing and ends in
            // IllegalArgumentException rather than NullPointerException.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
