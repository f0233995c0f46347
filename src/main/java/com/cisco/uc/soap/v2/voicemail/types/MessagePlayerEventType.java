package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MessagePlayerEventType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MessagePlayerEventType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="CREATED"/>
 *     &lt;enumeration value="PLAYER_INITIALIZING"/>
 *     &lt;enumeration value="PLAYER_INITIALIZED"/>
 *     &lt;enumeration value="DEVICE_READY"/>
 *     &lt;enumeration value="BUFFERING"/>
 *     &lt;enumeration value="PLAYBACK_READY"/>
 *     &lt;enumeration value="PLAYING"/>
 *     &lt;enumeration value="PAUSED"/>
 *     &lt;enumeration value="STOPPED"/>
 *     &lt;enumeration value="CLOSED"/>
 *     &lt;enumeration value="ERROR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessagePlayerEventType")
@XmlEnum
public enum MessagePlayerEventType {

	/**
	 * This enum also types MessagePlayerSession.status. Adding or renaming a constant therefore
	 * affects both events and sessions.
	 */
	UNKNOWN, CREATED, PLAYER_INITIALIZING, PLAYER_INITIALIZED, DEVICE_READY, BUFFERING, PLAYBACK_READY, PLAYING, PAUSED, STOPPED, CLOSED, ERROR;

	public String value() {
		return name();
	}

	/**
	 * An unknown string throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public static MessagePlayerEventType fromValue(String v) {
		return valueOf(v);
	}

}
