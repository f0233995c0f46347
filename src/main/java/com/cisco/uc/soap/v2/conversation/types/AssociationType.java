package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AssociationType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="AssociationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ATTENDED_TRANSFER"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AssociationType")
@XmlEnum
public enum AssociationType {

    /**
     * The constant name is the XML string, so renaming it changes the wire value.
     */
    ATTENDED_TRANSFER;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for any other string, including other casing, and
     * NullPointerException for null.
     */
    public static AssociationType fromValue(String v) {
        return valueOf(v);
    }

}
