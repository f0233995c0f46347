package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             PreferredNumberType
 *             
 *             		NOT_SET - number cannot be assigned to any selection
 * 					BUSINESS - preferred number is the business phone
 * 					HOME - preferred number is the home phone
 * 					MOBILE - preferred number is the mobile phone
 * 					UNKNOWN - assigned when data is loaded by an older client
 *         
 * 
 * <p>
 * Java class for PreferredNumberType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <
 * * <
 * simpleType name="PreferredNumberType">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="NOT_SET"/>
 * <enumeration value="BUSINESS"/>
 * <enumeration value="HOME"/>
 * <enumeration value="MOBILE"/>
 * <enumeration value="UNKNOWN"/>
 * </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PreferredNumberType")
@XmlEnum
public enum PreferredNumberType {

    /**
     * The names are the XML values. NOT_SET and UNKNOWN are distinct constants, and neither is
     * returned for unmatched input.
     */
    NOT_SET, BUSINESS, HOME, MOBILE, UNKNOWN;

    public String value() {
        return name();
    }

    public static PreferredNumberType fromValue(String v) {
        // Case-sensitive valueOf: unknown input throws IllegalArgumentException and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
