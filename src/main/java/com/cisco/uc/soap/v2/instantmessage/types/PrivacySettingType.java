package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrivacySettingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PrivacySettingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NON_CSF_CONFIG"/>
 *     &lt;enumeration value="ANONYMOUS_USERS_ALLOWED"/>
 *     &lt;enumeration value="INVITATION_REQUIRED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PrivacySettingType")
@XmlEnum
public enum PrivacySettingType {

    /**
     * The constant names are the XML values; renaming one changes what is sent and received.
     */
    NON_CSF_CONFIG,
    ANONYMOUS_USERS_ALLOWED,
    INVITATION_REQUIRED;

    public String value() {
        return name();
    }

    /**
     * Case-sensitive lookup; unknown strings throw IllegalArgumentException, null throws
     * NullPointerException.
     */
    public static PrivacySettingType fromValue(String v) {
        return valueOf(v);
    }

}
