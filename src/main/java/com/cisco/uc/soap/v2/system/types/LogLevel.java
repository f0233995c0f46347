package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 *  <p>Java class for LogLevel.
 * <p>The following schema fragment specifies the expected content contained within this type.
 * <pre>
 * <simpleType name="LogLevel">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="DEFAULT"/>
 *     <enumeration value="REDUCED"/>
 *     <enumeration value="VERBOSE"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 *
 */
@XmlType(name = "LogLevel")
@XmlEnum
public enum LogLevel {

    /**
     * Names double as the XML values, so renaming a level changes the wire format.
     */
    DEFAULT,    
    REDUCED,
    VERBOSE;

    public String value() {
        return name();
    }

    /**
     * Throws for null or any text other than these three exact names.
     */
    public static LogLevel fromValue(String v) {
        return valueOf(v);
    }

}
