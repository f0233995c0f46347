package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MessageCounts complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessageCounts">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="voiceMailTotal" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="unreadVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="deletedUnreadVoiceMailCount" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageCounts", propOrder = { "voiceMailTotal",
		"unreadVoiceMailCount", "deletedVoiceMailCount",
		"deletedUnreadVoiceMailCount" })
public class MessageCounts {

	// The schema type unsignedInt runs from 0 to 4294967295, which does not fit in a Java int, so
	// this field is a long. The setter does not reject negative values or values above that range.
	@XmlSchemaType(name = "unsignedInt")
	protected long voiceMailTotal;
	// The schema type unsignedShort runs from 0 to 65535, which exceeds Java short's maximum of
	// 32767, so this field is an int.
	@XmlSchemaType(name = "unsignedShort")
	protected int unreadVoiceMailCount;
	// All four counts are primitives. A count missing from incoming XML reads as 0, not null.
	@XmlSchemaType(name = "unsignedShort")
	protected int deletedVoiceMailCount;
	@XmlSchemaType(name = "unsignedShort")
	protected int deletedUnreadVoiceMailCount;

	/**
	 * Gets the value of the voiceMailTotal property.
	 * 
	 */
	public long getVoiceMailTotal() {
		return voiceMailTotal;
	}

	/**
	 * Sets the value of the voiceMailTotal property.
	 * 
	 */
	public void setVoiceMailTotal(long value) {
		this.voiceMailTotal = value;
	}

	/**
	 * Gets the value of the unreadVoiceMailCount property.
	 * 
	 */
	public int getUnreadVoiceMailCount() {
		return unreadVoiceMailCount;
	}

	/**
	 * Sets the value of the unreadVoiceMailCount property.
	 * 
	 */
	public void setUnreadVoiceMailCount(int value) {
		this.unreadVoiceMailCount = value;
	}

	/**
	 * Gets the value of the deletedVoiceMailCount property.
	 * 
	 */
	public int getDeletedVoiceMailCount() {
		return deletedVoiceMailCount;
	}

	/**
	 * Sets the value of the deletedVoiceMailCount property.
	 * 
	 */
	public void setDeletedVoiceMailCount(int value) {
		this.deletedVoiceMailCount = value;
	}

	/**
	 * Gets the value of the deletedUnreadVoiceMailCount property.
	 * 
	 */
	public int getDeletedUnreadVoiceMailCount() {
		return deletedUnreadVoiceMailCount;
	}

	/**
	 * Sets the value of the deletedUnreadVoiceMailCount property.
	 * 
	 */
	public void setDeletedUnreadVoiceMailCount(int value) {
		this.deletedUnreadVoiceMailCount = value;
	}

}
