package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifically, Holding registers the call with Cisco Unified CallManager for exclusion from the conference bridge.
 * 
 * <p>
 * Java class for CallState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CallState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CREATED"/>
 *     &lt;enumeration value="DIALING"/>
 *     &lt;enumeration value="PROGRESSING"/>
 *     &lt;enumeration value="ALERTING"/>
 *     &lt;enumeration value="CONNECTED"/>
 *     &lt;enumeration value="HELD"/>
 *     &lt;enumeration value="DISCONNECTED"/>
 *     &lt;enumeration value="FAILED"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="BUSY"/>
 *     &lt;enumeration value="REMOTE_ORGINATION"/>
 *     &lt;enumeration value="PASSIVE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "CallState")
@XmlEnum
public enum CallState {

	/**
	 * The call is created and being set up within the system.
	 */
	CREATED,

	/**
	 * The call is dialing.
	 */
	DIALING,

	/**
	 * The call is going out to the network but is not yet progressing. If the call is a loop call then this state is skipped directly to connected. If the call goes out to the network then this state is skipped directory to DIALING.
	 */
	PROGRESSING,

	/**
	 * The call is alerting at the destination or being held for a local call.
	 */
	ALERTING,

	/**
	 * The call is answered and connected.
	 */
	CONNECTED,

	/**
	 * The call is held.
	 */
	HELD,

	/**
	 * The call is disconnected. If the call is disconnected externally, the disconnect cause will be specified in the event. The entire conversation (two calls) is torn down when a single call is disconnected.
	 */
	DISCONNECTED,

	/**
	 * The call has failed.
	 */
	FAILED,

	/**
	 * Unknown state.
	 */
	UNKNOWN,

	/**
	 * The call is unable to be completed and the phone is playing reorder tone.
	 */
	BUSY,

	/**
	 * The call has been placed externally.
	 */
	REMOTE_ORGINATION,
	/**
	 * A new constant must also appear in the schema enumeration, because its XML literal is taken
	 * from the name.
	 */
	PASSIVE;

	/**
	 * name() is the XML literal, so REMOTE_ORGINATION must keep its spelling exactly. A renamed
	 * constant would no longer match the schema enumeration.
	 */
	public String value() {
		return name();
	}

	/**
	 * Unknown text throws IllegalArgumentException and null throws NullPointerException; neither
	 * falls back to UNKNOWN.
	 */
	public static CallState fromValue(String v) {
		return valueOf(v);
	}

}
