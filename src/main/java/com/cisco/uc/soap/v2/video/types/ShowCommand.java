package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Show the video window.
 *         Hide the video window.
 *       
 * 
 * <p>Java class for ShowCommand.
 */
@XmlType(name = "ShowCommand")
@XmlEnum
public enum ShowCommand {

    SHOW,
    HIDE;

    /**
     * The XML value is the constant name, so renaming SHOW or HIDE changes the wire format.
     */
    public String value() {
        return name();
    }

    public static ShowCommand fromValue(String v) {
        return valueOf(v);
    }

}
