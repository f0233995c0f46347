package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrivacySettingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PrivacySettingType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="NON_CSF_CONFIG"/&gt;
 *     &lt;enumeration value="ANONYMOUS_USERS_ALLOWED"/&gt;
 *     &lt;enumeration value="INVITATION_REQUIRED"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "PrivacySettingType")
@XmlEnum
public enum PrivacySettingType {

    NON_CSF_CONFIG,
    ANONYMOUS_USERS_ALLOWED,
    INVITATION_REQUIRED;

    /**
     * The XML text is exactly the constant name, so renaming a constant changes what goes on the
     * wire.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf matches names exactly and is case-sensitive. An unknown string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static PrivacySettingType fromValue(String v) {
        return valueOf(v);
    }

}
