package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ServiceName.
 * <p>The following schema fragment specifies the expected content contained within.
 * <pre>
 * <simpleType name="ServiceName">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="AUDIO_SERVICE"/>
 *     <enumeration value="COMMUNICATION_HISTORY_SERVICE"/>
 *     <enumeration value="CONFIG_SERVICE"/>
 *     <enumeration value="CONTACT_SERVICE"/>
 *     <enumeration value="CONVERSATION_SERVICE"/>
 *     <enumeration value="DEVICE_SERVICE"/>
 *     <enumeration value="PHONE_SERVICE"/>
 *     <enumeration value="PRESENCE_SERVICE"/>
 *     <enumeration value="VIDEO_SERVICE"/>
 *     <enumeration value="VOICE_MAIL_SERVICE"/>
 *     <enumeration value="WEB_CONF_SERVICE"/>
 *     <enumeration value="INSTANT_MESSAGE_SERVICE"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ServiceName")
@XmlEnum
public enum ServiceName {

    /**
     * Each constant name is the exact XML string; renaming one breaks exchange with peers that
     * still use the old name.
     */
    AUDIO_SERVICE,
    COMMUNICATION_HISTORY_SERVICE,
    CONFIG_SERVICE,
    CONTACT_SERVICE,
    CONVERSATION_SERVICE,
    DEVICE_SERVICE,
    PHONE_SERVICE,
    PRESENCE_SERVICE,
    VIDEO_SERVICE,
    VOICE_MAIL_SERVICE,
    WEB_CONF_SERVICE,
    INSTANT_MESSAGE_SERVICE;

    public String value() {
        return name();
    }

    /**
     * Lookup is exact and case-sensitive; unknown text throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static ServiceName fromValue(String v) {
        return valueOf(v);
    }

}
