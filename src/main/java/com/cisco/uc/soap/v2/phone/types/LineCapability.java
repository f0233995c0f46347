package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * LineCapability describes a capability for a line. Capabilities are expressions which reflect the current operations supported by the Cisco Unified IP Phone. These capabilities occur in different modes for the call. Some of the line capabilities operate in packet mode, some operate in display mode, and some operate in registration mode. Display capabilities are ".asmx" commands. All of the capabilities, however, are reported in the line state.
 * 
 * <p>
 * Java class for LineCapability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="LineCapability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CALL_FORWARD_ALL"/>
 *     &lt;enumeration value="CALL_FORWARD_TO_VOICEMAIL"/>
 *     &lt;enumeration value="DISABLE_CALL_FORWARDING"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "LineCapability")
@XmlEnum
public enum LineCapability {

	/**
	 * All calls related to this line is forwarded to the specified contact ID.
	 */
	CALL_FORWARD_ALL,

	/**
	 * All calls related to this line is forwarded to the configured voice mail system.
	 */
	CALL_FORWARD_TO_VOICEMAIL,

	/**
	 * All call forwarding related to this line is disabled.
	 */
	DISABLE_CALL_FORWARDING;

	/**
	 * Each capability in LineState marshals as this name, so renaming a constant changes the XML.
	 */
	public String value() {
		return name();
	}

	/**
	 * Case-sensitive exact match; text outside the three names throws IllegalArgumentException.
	 */
	public static LineCapability fromValue(String v) {
		return valueOf(v);
	}

}
