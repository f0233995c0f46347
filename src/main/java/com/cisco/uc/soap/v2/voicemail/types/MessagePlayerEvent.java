package com.cisco.uc.soap.v2.voicemail.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MessagePlayerEvent complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessagePlayerEvent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="timestamp" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="position" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="eventType" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerEventType"/>
 *         &lt;element name="eventReason" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessagePlayerEventReason"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagePlayerEvent", propOrder = { "sessionId", "timestamp",
		"position", "eventType", "eventReason" })
public class MessagePlayerEvent {

	// The required flag only describes the schema. JAXB does not enforce it on unmarshalling
	// unless a schema is set, so sessionId can still be null.
	@XmlElement(required = true)
	protected String sessionId;
	// timestamp and position are primitive longs, so they are never null. When an element is
	// absent, they stay 0 and cannot be told apart from a real 0.
	protected long timestamp;
	protected long position;
	// eventType and eventReason are object references. They remain null until they are set or read
	// from XML, even though the schema marks them required.
	@XmlElement(required = true)
	protected MessagePlayerEventType eventType;
	@XmlElement(required = true)
	protected MessagePlayerEventReason eventReason;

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
	 * Gets the value of the timestamp property.
	 * 
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 */
	public void setTimestamp(long value) {
		this.timestamp = value;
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
	 * Gets the value of the eventType property.
	 * 
	 * @return possible object is {@link MessagePlayerEventType }
	 * 
	 */
	public MessagePlayerEventType getEventType() {
		return eventType;
	}

	/**
	 * Sets the value of the eventType property.
	 * 
	 * @param value
	 *            allowed object is {@link MessagePlayerEventType }
	 * 
	 */
	public void setEventType(MessagePlayerEventType value) {
		this.eventType = value;
	}

	/**
	 * Gets the value of the eventReason property.
	 * 
	 * @return possible object is {@link MessagePlayerEventReason }
	 * 
	 */
	public MessagePlayerEventReason getEventReason() {
		return eventReason;
	}

	/**
	 * Sets the value of the eventReason property.
	 * 
	 * @param value
	 *            allowed object is {@link MessagePlayerEventReason }
	 * 
	 */
	public void setEventReason(MessagePlayerEventReason value) {
		this.eventReason = value;
	}

}
