package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * MessageWaitingStatus is a specification of the status of the message waiting state. Voice mail may place a message indication in the system. This message is then queried as else as the message-waiting status of the line state.
 * 
 * <p>
 * Java class for MessageWaitingStatus.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MessageWaitingStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ENABLED"/>
 *     &lt;enumeration value="DISABLED"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "MessageWaitingStatus")
@XmlEnum
public enum MessageWaitingStatus {

	/**
	 * There are messages waiting.
	 */
	ENABLED,

	/**
	 * There are no messages waiting.
	 */
	DISABLED,
	/**
	 * UNKNOWN is sent on the wire, unlike a null messageWaitingStatus in LineState, which omits
	 * the element.
	 */
	UNKNOWN;

	public String value() {
		return name();
	}

	/**
	 * Exact name match; other strings throw IllegalArgumentException.
	 */
	public static MessageWaitingStatus fromValue(String v) {
		return valueOf(v);
	}

}
