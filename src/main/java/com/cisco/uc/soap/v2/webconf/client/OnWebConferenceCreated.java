package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="handle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="meetingInfo" type="{http://v2.soap.uc.cisco.com/WebConf}MeetingInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "handle",
		"meetingInfo" })
@XmlRootElement(name = "onWebConferenceCreated")
public class OnWebConferenceCreated {

	// A primitive int that defaults to 0 when absent.
	protected int sequenceNumber;
	// The field names and propOrder follow the @WebParam names of onWebConferenceCreated, which
	// the wrapper is bound to by name.
	@XmlElement(required = true)
	protected String clientId;
	// handle is an opaque string that is only stored and passed through. It is required by the
	// schema but may be null here.
	@XmlElement(required = true)
	protected String handle;
	// Stays null until set. Unmarshalling does not check the required flag.
	@XmlElement(required = true)
	protected MeetingInfo meetingInfo;

	/**
	 * Gets the value of the sequenceNumber property.
	 * 
	 */
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Sets the value of the sequenceNumber property.
	 * 
	 */
	public void setSequenceNumber(int value) {
		this.sequenceNumber = value;
	}

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * Gets the value of the handle property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHandle() {
		return handle;
	}

	/**
	 * Sets the value of the handle property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHandle(String value) {
		this.handle = value;
	}

	/**
	 * Gets the value of the meetingInfo property.
	 * 
	 * @return possible object is {@link MeetingInfo }
	 * 
	 */
	public MeetingInfo getMeetingInfo() {
		return meetingInfo;
	}

	/**
	 * Sets the value of the meetingInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link MeetingInfo }
	 * 
	 */
	public void setMeetingInfo(MeetingInfo value) {
		this.meetingInfo = value;
	}

}
