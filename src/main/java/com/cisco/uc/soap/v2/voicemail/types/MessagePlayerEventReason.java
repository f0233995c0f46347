package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MessagePlayerEventReason.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MessagePlayerEventReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="NOT_SET"/>
 *     &lt;enumeration value="ERROR"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_END_OF_MEDIA"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_USER_ACTION_STOP"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_USER_ACTION_PAUSE"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_USER_ACTION_CLOSED"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_DEVICE_CLOSED"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_SESSION_CLOSED"/>
 *     &lt;enumeration value="PLAYBACK_ENDED_ERROR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessagePlayerEventReason")
@XmlEnum
public enum MessagePlayerEventReason {

	/**
	 * The constant names are the XML values, so renaming or retyping one breaks interchange.
	 * Nothing shown relies on ordinal order.
	 */
	UNKNOWN, NOT_SET, ERROR, PLAYBACK_ENDED_END_OF_MEDIA, PLAYBACK_ENDED_USER_ACTION_STOP, PLAYBACK_ENDED_USER_ACTION_PAUSE, PLAYBACK_ENDED_USER_ACTION_CLOSED, PLAYBACK_ENDED_DEVICE_CLOSED, PLAYBACK_ENDED_SESSION_CLOSED, PLAYBACK_ENDED_ERROR;

	public String value() {
		return name();
	}

	/**
	 * Same contract as the other enums: an unknown string throws IllegalArgumentException, and
	 * null throws NullPointerException.
	 */
	public static MessagePlayerEventReason fromValue(String v) {
		return valueOf(v);
	}

}
