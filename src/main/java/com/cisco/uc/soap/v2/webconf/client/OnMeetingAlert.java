package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;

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
 *         &lt;element name="meetingDetails" type="{http://v2.soap.uc.cisco.com/WebConf}MeetingDetail"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "meetingDetails" })
@XmlRootElement(name = "onMeetingAlert")
public class OnMeetingAlert {

	// A primitive int that defaults to 0 when the element is absent.
	protected int sequenceNumber;
	// The field names and propOrder mirror the @WebParam names of onMeetingAlert. Renaming either
	// side breaks the wrapper binding.
	@XmlElement(required = true)
	protected String clientId;
	// A single MeetingDetail, not a list, despite the plural name. It stays null until set.
	@XmlElement(required = true)
	protected MeetingDetail meetingDetails;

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
	 * Gets the value of the meetingDetails property.
	 * 
	 * @return possible object is {@link MeetingDetail }
	 * 
	 */
	public MeetingDetail getMeetingDetails() {
		return meetingDetails;
	}

	/**
	 * Sets the value of the meetingDetails property.
	 * 
	 * @param value
	 *            allowed object is {@link MeetingDetail }
	 * 
	 */
	public void setMeetingDetails(MeetingDetail value) {
		this.meetingDetails = value;
	}

}
