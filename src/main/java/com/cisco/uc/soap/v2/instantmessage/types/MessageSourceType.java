package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageSourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MessageSourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MOBILE"/>
 *     &lt;enumeration value="PC"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessageSourceType")
@XmlEnum
public enum MessageSourceType {

    /**
     * Names are written as-is to XML; UNKNOWN is an ordinary constant, not a fallback for
     * unrecognised input.
     */
    MOBILE,
    PC,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * An unrecognised string throws rather than mapping to UNKNOWN.
     */
    public static MessageSourceType fromValue(String v) {
        return valueOf(v);
    }

}
