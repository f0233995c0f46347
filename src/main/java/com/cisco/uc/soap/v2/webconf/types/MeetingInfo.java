/*
 * Carries six string values for one meeting, exchanged as XML through JAXB: two attend addresses,
 * an identifier, two password strings and a title. JAXB binds the protected fields directly in
 * propOrder sequence, and every accessor is a plain read or write with no conversion or
 * validation.
 */
package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeetingInfo complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="MeetingInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="initiatorAttendURL" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="attendURL" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="meetingId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="requestedMeetingPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="numericMeetingPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="meetingTitle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeetingInfo", propOrder = {
        "initiatorAttendURL",
        "attendURL",
        "meetingId",
        "requestedMeetingPassword",
        "numericMeetingPassword",
        "meetingTitle"
})
public class MeetingInfo {

    // anyURI only sets the schema type; the value stays a String, so no URI syntax is checked when
    // it is set or unmarshalled.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String initiatorAttendURL;
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String attendURL;
    // Like every field here, required affects the generated schema only; nothing in this class
    // rejects a null, and a null field is omitted when marshalled.
    @XmlElement(required = true)
    protected String meetingId;
    // The requested and numeric passwords are separate, independent strings; setting one never
    // changes the other.
    @XmlElement(required = true)
    protected String requestedMeetingPassword;
    @XmlElement(required = true)
    protected String numericMeetingPassword;
    @XmlElement(required = true)
    protected String meetingTitle;


    // Returns the stored string unchanged, or null if the input lacked the element and no setter
    // has run.
    public String getInitiatorAttendURL() {
        return initiatorAttendURL;
    }


    public void setInitiatorAttendURL(String value) {
        this.initiatorAttendURL = value;
    }


    public String getAttendURL() {
        return attendURL;
    }


    public void setAttendURL(String value) {
        this.attendURL = value;
    }


    public String getMeetingId() {
        return meetingId;
    }


    public void setMeetingId(String value) {
        this.meetingId = value;
    }


    public String getRequestedMeetingPassword() {
        return requestedMeetingPassword;
    }


    public void setRequestedMeetingPassword(String value) {
        this.requestedMeetingPassword = value;
    }


    public String getNumericMeetingPassword() {
        return numericMeetingPassword;
    }


    public void setNumericMeetingPassword(String value) {
        this.numericMeetingPassword = value;
    }


    public String getMeetingTitle() {
        return meetingTitle;
    }


    public void setMeetingTitle(String value) {
        this.meetingTitle = value;
    }

}
