/*
 * Holds the detail record for one meeting as JAXB binds it: a nested MeetingSummary, a recurrence
 * flag, two dial-in number strings, a password and a repeatable attendee identifier list. With
 * field access, JAXB reads and writes the protected fields directly in propOrder sequence, so the
 * accessors serve application code only and add no checks.
 */
package com.cisco.uc.soap.v2.webconf.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeetingDetail complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="MeetingDetail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="meetingSummary" type="{http://webconf.v2.soap.uc.cisco.com/types}MeetingSummary"/>
 *         &lt;element name="isRecurring" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="tollNum" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tollFreeNum" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="meetingPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="attendeeId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeetingDetail", propOrder = {
        "meetingSummary",
        "isRecurring",
        "tollNum",
        "tollFreeNum",
        "meetingPassword",
        "attendeeId"
})
public class MeetingDetail {

    // required only marks the element as mandatory in a generated schema; a null reference is
    // still accepted here and the element is simply left out when marshalled.
    @XmlElement(required = true)
    protected MeetingSummary meetingSummary;
    // Primitive, so a missing element leaves it false rather than null, and it is always written
    // on output.
    protected boolean isRecurring;
    @XmlElement(required = true)
    protected String tollNum;
    @XmlElement(required = true)
    protected String tollFreeNum;
    @XmlElement(required = true)
    protected String meetingPassword;
    // Stays null until getAttendeeId is first called; each entry becomes one repeated attendeeId
    // element, and an empty or null list writes none, matching minOccurs 0.
    protected List<String> attendeeId;


    public MeetingSummary getMeetingSummary() {
        return meetingSummary;
    }


    public void setMeetingSummary(MeetingSummary value) {
        this.meetingSummary = value;
    }


    public boolean isIsRecurring() {
        return isRecurring;
    }


    public void setIsRecurring(boolean value) {
        this.isRecurring = value;
    }


    public String getTollNum() {
        return tollNum;
    }


    public void setTollNum(String value) {
        this.tollNum = value;
    }


    public String getTollFreeNum() {
        return tollFreeNum;
    }


    public void setTollFreeNum(String value) {
        this.tollFreeNum = value;
    }


    public String getMeetingPassword() {
        return meetingPassword;
    }


    public void setMeetingPassword(String value) {
        this.meetingPassword = value;
    }


    // There is no setter: callers add or remove identifiers through this live list, which is
    // created on first call, so the method never returns null.
    public List<String> getAttendeeId() {
        if (attendeeId == null) {
            attendeeId = new ArrayList<String>();
        }
        return this.attendeeId;
    }

}
