package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VoiceMailCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="VoiceMailCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="VOICEMAIL_LIST"/>
 *     &lt;enumeration value="VOICEMAIL_PLAYBACK"/>
 *     &lt;enumeration value="VOICEMAIL_PLAYBACK_DEVICE_LOCAL"/>
 *     &lt;enumeration value="SECURE_MESSAGE_ACCESS"/>
 *     &lt;enumeration value="ENCRYPTED_MESSAGE_ACCESS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "VoiceMailCapability")
@XmlEnum
public enum VoiceMailCapability {

	/**
	 * The constant names double as XML values, so renaming one changes the wire form.
	 */
	VOICEMAIL_LIST, VOICEMAIL_PLAYBACK, VOICEMAIL_PLAYBACK_DEVICE_LOCAL, SECURE_MESSAGE_ACCESS, ENCRYPTED_MESSAGE_ACCESS;

	public String value() {
		return name();
	}

	/**
	 * An unknown string throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public static VoiceMailCapability fromValue(String v) {
		return valueOf(v);
	}

}
