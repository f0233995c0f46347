package com.cisco.uc.soap.v2.voicemail.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MessagePlayerSession complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessagePlayerSession">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ownerId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messageId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="status" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerEventType"/>
 *         &lt;element name="position" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="totalDuration" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="partStartTimeIndexes" type="{http://www.w3.org/2001/XMLSchema}long" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="partDurations" type="{http://www.w3.org/2001/XMLSchema}long" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="partsIncludeAudioBeep" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagePlayerSession", propOrder = { "sessionId", "ownerId",
		"messageId", "status", "position", "totalDuration",
		"partStartTimeIndexes", "partDurations", "partsIncludeAudioBeep" })
public class MessagePlayerSession {

	@XmlElement(required = true)
	protected String sessionId;
	@XmlElement(required = true)
	protected String ownerId;
	@XmlElement(required = true)
	protected String messageId;
	@XmlElement(required = true)
	protected MessagePlayerEventType status;
	// position and totalDuration are primitive longs that default to 0. No relation between them
	// is checked here.
	protected long position;
	protected long totalDuration;
	// Each list entry is marshalled as its own repeated partStartTimeIndexes element. With
	// minOccurs 0, the field stays null when none arrive, until the getter runs.
	@XmlElement(type = Long.class)
	protected List<Long> partStartTimeIndexes;
	// partDurations is kept independently of partStartTimeIndexes. Nothing here keeps the two
	// lists the same length or matched by index, so callers that pair them must check both sizes.
	@XmlElement(type = Long.class)
	protected List<Long> partDurations;
	// A primitive boolean, so a missing element reads as false.
	protected boolean partsIncludeAudioBeep;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionId(String value) {
		this.sessionId = value;
	}

	/**
	 * Gets the value of the ownerId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOwnerId() {
		return ownerId;
	}

	/**
	 * Sets the value of the ownerId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOwnerId(String value) {
		this.ownerId = value;
	}

	/**
	 * Gets the value of the messageId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Sets the value of the messageId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageId(String value) {
		this.messageId = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link MessagePlayerEventType }
	 * 
	 */
	public MessagePlayerEventType getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link MessagePlayerEventType }
	 * 
	 */
	public void setStatus(MessagePlayerEventType value) {
		this.status = value;
	}

	/**
	 * Gets the value of the position property.
	 * 
	 */
	public long getPosition() {
		return position;
	}

	/**
	 * Sets the value of the position property.
	 * 
	 */
	public void setPosition(long value) {
		this.position = value;
	}

	/**
	 * Gets the value of the totalDuration property.
	 * 
	 */
	public long getTotalDuration() {
		return totalDuration;
	}

	/**
	 * Sets the value of the totalDuration property.
	 * 
	 */
	public void setTotalDuration(long value) {
		this.totalDuration = value;
	}

	/**
	 * Gets the value of the partStartTimeIndexes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the partStartTimeIndexes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPartStartTimeIndexes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Long }
	 * 
	 * 
	 */
	public List<Long> getPartStartTimeIndexes() {
		// Creates the list on first access, so the getter never returns null. An empty list
		// marshals as zero elements, which satisfies minOccurs 0.
		if (partStartTimeIndexes == null) {
			partStartTimeIndexes = new ArrayList<Long>();
		}
		return this.partStartTimeIndexes;
	}

	/**
	 * Gets the value of the partDurations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the partDurations property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPartDurations().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Long }
	 * 
	 * 
	 */
	public List<Long> getPartDurations() {
		// Same lazy creation as partStartTimeIndexes. Adding to the returned list changes this
		// object directly.
		if (partDurations == null) {
			partDurations = new ArrayList<Long>();
		}
		return this.partDurations;
	}

	/**
	 * Gets the value of the partsIncludeAudioBeep property.
	 * 
	 */
	public boolean isPartsIncludeAudioBeep() {
		return partsIncludeAudioBeep;
	}

	/**
	 * Sets the value of the partsIncludeAudioBeep property.
	 * 
	 */
	public void setPartsIncludeAudioBeep(boolean value) {
		this.partsIncludeAudioBeep = value;
	}

}
