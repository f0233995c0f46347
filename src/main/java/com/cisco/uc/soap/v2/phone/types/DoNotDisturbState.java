package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DoNotDisturbState.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DoNotDisturbState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ENABLED"/>
 *     &lt;enumeration value="DISABLED"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DoNotDisturbState")
@XmlEnum
public enum DoNotDisturbState {

	/**
	 * Do Not Disturb (DND) is enabled.
	 */
	ENABLED,

	/**
	 * DND state is disabled.
	 */
	DISABLED,

	/**
	 * DND state is unknown.
	 */
	UNKNOWN;

	/**
	 * Marshals as the constant name; keep names in step with the schema enumeration.
	 */
	public String value() {
		return name();
	}

	/**
	 * Unknown text throws IllegalArgumentException instead of mapping to UNKNOWN.
	 */
	public static DoNotDisturbState fromValue(String v) {
		return valueOf(v);
	}

}
