package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProfileChangedReason.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ProfileChangedReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="STREAM_DYNAMIC_THROTTLE_ENCODER"/>
 *     &lt;enumeration value="STREAM_ENCODER_PREFS_CHANGE"/>
 *     &lt;enumeration value="STREAM_UPDATE_BITRATE"/>
 *     &lt;enumeration value="STREAM_RENEGOTIATE_VIDEO"/>
 *     &lt;enumeration value="NO_CHANGE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ProfileChangedReason")
@XmlEnum
public enum ProfileChangedReason {

    /**
     * Names are the XML values. NO_CHANGE is a listed value, not the absence of a reason.
     */
    STREAM_DYNAMIC_THROTTLE_ENCODER,
    STREAM_ENCODER_PREFS_CHANGE,
    STREAM_UPDATE_BITRATE,
    STREAM_RENEGOTIATE_VIDEO,
    NO_CHANGE;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for unlisted strings and NullPointerException for null.
     */
    public static ProfileChangedReason fromValue(String v) {
        return valueOf(v);
    }

}
