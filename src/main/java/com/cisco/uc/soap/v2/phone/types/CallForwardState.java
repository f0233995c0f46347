package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CallForwardState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CallForwardState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FORWARD_TO_CONTACT"/>
 *     &lt;enumeration value="FORWARD_TO_NUMBER"/>
 *     &lt;enumeration value="FORWARD_TO_VOICE_MAIL"/>
 *     &lt;enumeration value="DISABLED"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "CallForwardState")
@XmlEnum
public enum CallForwardState {

	/**
	 * Forwarding to a Contact.
	 */
	FORWARD_TO_CONTACT,

	/**
	 * Forwarding to a Number.
	 */
	FORWARD_TO_NUMBER,

	/**
	 * Forwarding to Voice Mail. In this state, there may or may not be a contact or number for the voice mail.
	 */
	FORWARD_TO_VOICE_MAIL,

	/**
	 * Call forwarding is disabled. Messages will not be forwarded.
	 */
	DISABLED,

	/**
	 * The Call Forward State is unknown.
	 */
	UNKNOWN;

	/**
	 * The constant name is the XML literal, so renaming one breaks the wire format.
	 */
	public String value() {
		return name();
	}

	/**
	 * Lookup is exact and case-sensitive. An unknown string throws IllegalArgumentException rather
	 * than mapping to UNKNOWN.
	 */
	public static CallForwardState fromValue(String v) {
		return valueOf(v);
	}

}
