package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DoNotDisturbInitiator.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DoNotDisturbInitiator">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN"/>
 *     &lt;enumeration value="LOCALLY_INITIATED"/>
 *     &lt;enumeration value="REMOTELY_INITIATED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DoNotDisturbInitiator")
@XmlEnum
public enum DoNotDisturbInitiator {

	/**
	 * Initiator is Unknown.
	 */
	UNKNOWN,

	/**
	 * Either a Cisco Unified IP Phone or Cisco Unified CallManager initiated Do Not Disturb.
	 */
	LOCALLY_INITIATED,

	/**
	 * Do Not Disturb was initiated by the caller; no audio or visual indication is given to the device used by the recipient.
	 */
	REMOTELY_INITIATED;

	/**
	 * The XML literal is the constant name, so a renamed constant no longer matches the schema.
	 */
	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive match. Other text throws IllegalArgumentException.
	 */
	public static DoNotDisturbInitiator fromValue(String v) {
		return valueOf(v);
	}

}
