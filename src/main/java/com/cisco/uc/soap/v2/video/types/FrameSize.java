/*
 * Binds the schema's FrameSize strings to Java constants. Each constant keeps its wire string, and
 * fromValue scans the constants in declaration order to turn a received string back into one.
 */
package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Possible values for Frame Size.
 *       
 * 
 * <p>Java class for FrameSize.
 */
@XmlType(name = "FrameSize")
@XmlEnum
public enum FrameSize {


    /**
     * 
     *                         Quarter CIF (176 x 144)
     *                      
     * 
     */
    FS_QCIF("FS_QCIF"),

    /**
     * 
     *                         Common Intermediate Format. CIF (352 x 288)
     *                      
     * 
     */
    FS_CIF("FS_CIF"),

    /**
     * 
     *                         VGA (640 x 480)
     *                      
     * 
     */
    FS_VGA("FS_VGA"),

    /**
     * 
     *                         720P (1280 X 720) (HD)
     *                      
     * 
     */
    @XmlEnumValue("FS_720P")
    FS_720_P("FS_720P");
    /**
     * Differs from name() only for FS_720_P, whose string is FS_720P.
     */
    private final String value;

    FrameSize(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: FS_720P returns FS_720_P, while FS_720_P, fs_vga or
     * null each end in IllegalArgumentException.
     */
    public static FrameSize fromValue(String v) {
        for (FrameSize c: FrameSize.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
