package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MessagePlayerCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MessagePlayerCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MESSAGE_PLAYER_CHANGE_PLAY_SPEED_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_PAUSE_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_PLAY_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_REPOSITION_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED"/>
 *     &lt;enumeration value="MESSAGE_PLAYER_STOP_ENABLED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessagePlayerCapability")
@XmlEnum
public enum MessagePlayerCapability {

	MESSAGE_PLAYER_CHANGE_PLAY_SPEED_ENABLED,
	MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED, MESSAGE_PLAYER_PAUSE_ENABLED,
	MESSAGE_PLAYER_PLAY_ENABLED, MESSAGE_PLAYER_REPOSITION_ENABLED,
	MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED, MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED,
	MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED, MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED,
	MESSAGE_PLAYER_STOP_ENABLED;

	/**
	 * Returns the XML lexical value, which is always the constant name.
	 */
	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf. An unknown string throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static MessagePlayerCapability fromValue(String v) {
		return valueOf(v);
	}

}
