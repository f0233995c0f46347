package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Characters used in the SendDTMF message-- digits 0 through 9, A through D, STAR, and POUND.
 * 
 * <p>
 * Java class for DtmfCharacter.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="DtmfCharacter">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ZERO"/>
 *     &lt;enumeration value="ONE"/>
 *     &lt;enumeration value="TWO"/>
 *     &lt;enumeration value="THREE"/>
 *     &lt;enumeration value="FOUR"/>
 *     &lt;enumeration value="FIVE"/>
 *     &lt;enumeration value="SIX"/>
 *     &lt;enumeration value="SEVEN"/>
 *     &lt;enumeration value="EIGHT"/>
 *     &lt;enumeration value="NINE"/>
 *     &lt;enumeration value="A"/>
 *     &lt;enumeration value="B"/>
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="D"/>
 *     &lt;enumeration value="STAR"/>
 *     &lt;enumeration value="POUND"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "DtmfCharacter")
@XmlEnum
public enum DtmfCharacter {

	/**
	 * The digit zero.
	 */
	ZERO,

	/**
	 * The digit one.
	 */
	ONE,

	/**
	 * The digit two.
	 */
	TWO,

	/**
	 * The digit three.
	 */
	THREE,

	/**
	 * The digit four.
	 */
	FOUR,

	/**
	 * The digit five.
	 */
	FIVE,

	/**
	 * The digit six.
	 */
	SIX,

	/**
	 * The digit seven.
	 */
	SEVEN,

	/**
	 * The digit eight.
	 */
	EIGHT,

	/**
	 * The digit nine.
	 */
	NINE,
	/**
	 * A to D are the letter tones named in the type comment. Their XML literal is the bare letter.
	 */
	A,
	B,
	C,
	D,

	/**
	 * The * character.
	 */
	STAR,

	/**
	 * The # character.
	 */
	POUND;

	/**
	 * Digits are sent by name, such as ONE, never as the character 1, because the value is the
	 * constant name.
	 */
	public String value() {
		return name();
	}

	/**
	 * Expects names such as STAR, not "*". A raw symbol or digit throws IllegalArgumentException.
	 */
	public static DtmfCharacter fromValue(String v) {
		return valueOf(v);
	}

}
