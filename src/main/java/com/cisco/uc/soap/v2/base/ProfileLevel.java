package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The H264 profile level, only supported for now 
 *                 
 * 
 * <p>Java class for ProfileLevel.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ProfileLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="H264_PROFILE_NONE"/>
 *     &lt;enumeration value="H264_PROFILE_1"/>
 *     &lt;enumeration value="H264_PROFILE_1_B"/>
 *     &lt;enumeration value="H264_PROFILE_1_1"/>
 *     &lt;enumeration value="H264_PROFILE_1_2"/>
 *     &lt;enumeration value="H264_PROFILE_1_3"/>
 *     &lt;enumeration value="H264_PROFILE_2"/>
 *     &lt;enumeration value="H264_PROFILE_2_1"/>
 *     &lt;enumeration value="H264_PROFILE_2_2"/>
 *     &lt;enumeration value="H264_PROFILE_3"/>
 *     &lt;enumeration value="H264_PROFILE_3_1"/>
 *     &lt;enumeration value="H264_PROFILE_3_2"/>
 *     &lt;enumeration value="H264_PROFILE_4"/>
 *     &lt;enumeration value="H264_PROFILE_4_1"/>
 *     &lt;enumeration value="H264_PROFILE_4_2"/>
 *     &lt;enumeration value="H264_PROFILE_5"/>
 *     &lt;enumeration value="H264_PROFILE_5_1"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ProfileLevel")
@XmlEnum
public enum ProfileLevel {

    /**
     * The Java names put an underscore after H, as in H_264_..., while the XML literals do not.
     * XmlEnumValue and the value field carry the literal, so name() and value() differ. For
     * example, H_264_PROFILE_1_B.value() is "H264_PROFILE_1_B".
     */
    @XmlEnumValue("H264_PROFILE_NONE")
    H_264_PROFILE_NONE("H264_PROFILE_NONE"),
    @XmlEnumValue("H264_PROFILE_1")
    H_264_PROFILE_1("H264_PROFILE_1"),
    @XmlEnumValue("H264_PROFILE_1_B")
    H_264_PROFILE_1_B("H264_PROFILE_1_B"),
    @XmlEnumValue("H264_PROFILE_1_1")
    H_264_PROFILE_1_1("H264_PROFILE_1_1"),
    @XmlEnumValue("H264_PROFILE_1_2")
    H_264_PROFILE_1_2("H264_PROFILE_1_2"),
    @XmlEnumValue("H264_PROFILE_1_3")
    H_264_PROFILE_1_3("H264_PROFILE_1_3"),
    @XmlEnumValue("H264_PROFILE_2")
    H_264_PROFILE_2("H264_PROFILE_2"),
    @XmlEnumValue("H264_PROFILE_2_1")
    H_264_PROFILE_2_1("H264_PROFILE_2_1"),
    @XmlEnumValue("H264_PROFILE_2_2")
    H_264_PROFILE_2_2("H264_PROFILE_2_2"),
    @XmlEnumValue("H264_PROFILE_3")
    H_264_PROFILE_3("H264_PROFILE_3"),
    @XmlEnumValue("H264_PROFILE_3_1")
    H_264_PROFILE_3_1("H264_PROFILE_3_1"),
    @XmlEnumValue("H264_PROFILE_3_2")
    H_264_PROFILE_3_2("H264_PROFILE_3_2"),
    @XmlEnumValue("H264_PROFILE_4")
    H_264_PROFILE_4("H264_PROFILE_4"),
    @XmlEnumValue("H264_PROFILE_4_1")
    H_264_PROFILE_4_1("H264_PROFILE_4_1"),
    @XmlEnumValue("H264_PROFILE_4_2")
    H_264_PROFILE_4_2("H264_PROFILE_4_2"),
    @XmlEnumValue("H264_PROFILE_5")
    H_264_PROFILE_5("H264_PROFILE_5"),
    @XmlEnumValue("H264_PROFILE_5_1")
    H_264_PROFILE_5_1("H264_PROFILE_5_1");
    private final String value;

    ProfileLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches against value(), not name(), and is case-sensitive: fromValue("H264_PROFILE_3_1")
     * gives H_264_PROFILE_3_1, but fromValue("H_264_PROFILE_3_1") throws.
     */
    public static ProfileLevel fromValue(String v) {
        // A linear scan over all 17 constants on each call.
        for (ProfileLevel c: ProfileLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unmatched input, including null, since c.value.equals(null) is false;
        // the message is the rejected text.
        throw new IllegalArgumentException(v);
    }

}
