package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 *  <p>Java class for ServerConnectionStatus.
 * <p>The following schema fragment specifies the expected content contained within.
 *  <pre>
 * <simpleType name="ServerConnectionStatus">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="NOT_CONFIGURED"/>
 *     <enumeration value="STARTED"/>
 *     <enumeration value="STOPPED"/>
 *     <enumeration value="CONNECTING"/>
 *     <enumeration value="CONNECTED"/>
 *     <enumeration value="DISCONNECTING"/>
 *     <enumeration value="DISCONNECTED"/>
 *     <enumeration value="CONNECTING_PRIMARY"/>
 *     <enumeration value="CONNECTED_PRIMARY"/>
 *     <enumeration value="CONNECTING_BACKUP"/>
 *     <enumeration value="CONNECTED_BACKUP"/>
 *     <enumeration value="CONNECTED_VIDEO_DISABLED"/>
 *     <enumeration value="DISCONNECTED_WAITING_TO_RETRY"/>
 *     <enumeration value="LAST_CONNECT_SUCCEEDED"/>
 *     <enumeration value="LAST_CONNECT_FAILED"/>
 *     <enumeration value="UNKNOWN"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ServerConnectionStatus")
@XmlEnum
public enum ServerConnectionStatus {

    /**
     * Names are the XML values; a peer sending a name not listed here cannot be represented by
     * this type.
     */
    NOT_CONFIGURED,    
    STARTED,
    STOPPED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    CONNECTING_PRIMARY,
    CONNECTED_PRIMARY,
    CONNECTING_BACKUP,
    CONNECTED_BACKUP,
    CONNECTED_VIDEO_DISABLED,
    DISCONNECTED_WAITING_TO_RETRY,
    LAST_CONNECT_SUCCEEDED, 
    LAST_CONNECT_FAILED,
    /**
     * UNKNOWN is an ordinary constant; fromValue never maps unrecognised input to it.
     */
    UNKNOWN;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for text outside these sixteen exact names, including other
     * casing, and NullPointerException for null.
     */
    public static ServerConnectionStatus fromValue(String v) {
        return valueOf(v);
    }

}
