package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageSourceType.
 *
 * The following schema fragment specifies the expected content contained within this class.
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
     * Names are the XML literals. UNKNOWN is a real value, separate from a null messageSource.
     */
    MOBILE,
    PC,
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Matching uses valueOf and is exact. Unknown text throws rather than mapping to UNKNOWN.
     */
    public static MessageSourceType fromValue(String v) {
        return valueOf(v);
    }

}
