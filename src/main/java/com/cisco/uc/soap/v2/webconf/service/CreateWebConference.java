package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="numParticipants" type="{http://www.w3.org/2001/XMLSchema}unsignedShort"/>
 *         &lt;element name="duration" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="meetingPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="preferredMeetingId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="meetingTitle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "numParticipants",
    "duration",
    "meetingPassword",
    "preferredMeetingId",
    "meetingTitle"
})
@XmlRootElement(name = "createWebConference")
public class CreateWebConference {

    // Fields are bound directly (FIELD access) and written in propOrder order, so renaming or
    // reordering them changes the XML. Required makes the element mandatory in the schema, but a
    // null value is simply left out when marshalled.
    @XmlElement(required = true)
    protected String clientId;
    // The schema type is unsignedShort, 0 to 65535. It is held in an int because Java short is
    // signed, and nothing here checks the range.
    @XmlSchemaType(name = "unsignedShort")
    protected int numParticipants;
    // Primitive, so it is always written; an unset duration goes out as 0.
    protected int duration;
    @XmlElement(required = true)
    protected String meetingPassword;
    @XmlElement(required = true)
    protected String preferredMeetingId;
    @XmlElement(required = true)
    protected String meetingTitle;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the numParticipants property.
     * 
     */
    public int getNumParticipants() {
        return numParticipants;
    }

    /**
     * Sets the value of the numParticipants property.
     * 
     */
    public void setNumParticipants(int value) {
        // Any int is stored, e.g. 70000 or -1, though neither fits unsignedShort.
        this.numParticipants = value;
    }

    /**
     * Gets the value of the duration property.
     * 
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     */
    public void setDuration(int value) {
        this.duration = value;
    }

    /**
     * Gets the value of the meetingPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeetingPassword() {
        return meetingPassword;
    }

    /**
     * Sets the value of the meetingPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeetingPassword(String value) {
        this.meetingPassword = value;
    }

    /**
     * Gets the value of the preferredMeetingId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferredMeetingId() {
        return preferredMeetingId;
    }

    /**
     * Sets the value of the preferredMeetingId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferredMeetingId(String value) {
        this.preferredMeetingId = value;
    }

    /**
     * Gets the value of the meetingTitle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeetingTitle() {
        return meetingTitle;
    }

    /**
     * Sets the value of the meetingTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeetingTitle(String value) {
        this.meetingTitle = value;
    }

}
