package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * CallCapability describes a capability for a call. Capabilities are expressions that reflect the current operations supported by the Cisco Unified IP Phone. Some of the call capabilities are operating in packet mode and some are operating in display mode.
 * 
 * <p>
 * Java class for CallCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CallCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="HOLD_CALL"/>
 *     &lt;enumeration value="RESUME_CALL"/>
 *     &lt;enumeration value="PARK_CALL"/>
 *     &lt;enumeration value="SEND_DTMF"/>
 *     &lt;enumeration value="IDIVERT"/>
 *     &lt;enumeration value="ATTENDED_TRANSFER"/>
 *     &lt;enumeration value="COMPLETE_ATTENDED_TRANSFER"/>
 *     &lt;enumeration value="CANCEL_ATTENDED_TRANSFER"/>
 *     &lt;enumeration value="UNATTENDED_TRANSFER"/>
 *     &lt;enumeration value="SEND_TO_MOBILE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "CallCapability")
@XmlEnum
public enum CallCapability {

	/**
	 * It is possible to hold the call.
	 */
	HOLD_CALL,

	/**
	 * It is possible to resume the call.
	 */
	RESUME_CALL,

	/**
	 * Call can be parked.
	 */
	PARK_CALL,

	/**
	 * Digits can be sent to the call.
	 */
	SEND_DTMF,

	/**
	 * Call can be diverted to voice mail.
	 */
	IDIVERT,

	/**
	 * Conference or transfer the call after dialing the target number.
	 */
	ATTENDED_TRANSFER,

	/**
	 * Complete attended transfer of call.
	 */
	COMPLETE_ATTENDED_TRANSFER,

	/**
	 * Cancel attended transfer of call.
	 */
	CANCEL_ATTENDED_TRANSFER,

	/**
	 * Automatically transmits a call that originates from the same phone or from an initiating phone.
	 */
	UNATTENDED_TRANSFER,

	/**
	 * Call can be diverted to mobile device.
	 */
	SEND_TO_MOBILE;

	/**
	 * The XML literal is the constant name. Renaming a constant changes the wire value and breaks
	 * exchange with peers using the schema.
	 */
	public String value() {
		return name();
	}

	/**
	 * valueOf throws IllegalArgumentException for text that matches no constant and
	 * NullPointerException for null. Matching is exact and case-sensitive, so "hold_call" fails.
	 */
	public static CallCapability fromValue(String v) {
		return valueOf(v);
	}

}
