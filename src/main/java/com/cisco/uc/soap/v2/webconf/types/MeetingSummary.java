/*
 * Describes one meeting, and is nested inside MeetingDetail: a host flag, key, name, contact and
 * host e-mail strings, a start value and a duration as longs, and a MeetingCapability. JAXB fills
 * the protected fields directly in propOrder sequence, so the setters are not on the unmarshalling
 * path and the getters return exactly what was read or set.
 */
package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeetingSummary complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="MeetingSummary">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="isHost" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="meetingKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="confName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="hostEmail" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="startDateTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="duration" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="meetingCapability" type="{http://webconf.v2.soap.uc.cisco.com/types}MeetingCapability"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeetingSummary", propOrder = {
        "isHost",
        "meetingKey",
        "confName",
        "contactId",
        "hostEmail",
        "startDateTime",
        "duration",
        "meetingCapability"
})
public class MeetingSummary {

    // Primitive boolean, so a missing isHost element leaves it false, and it is always written
    // when marshalled.
    protected boolean isHost;
    @XmlElement(required = true)
    protected String meetingKey;
    @XmlElement(required = true)
    protected String confName;
    @XmlElement(required = true)
    protected String contactId;
    @XmlElement(required = true)
    protected String hostEmail;
    // Both longs are stored as given, with no unit conversion or range check; absent elements
    // leave them at 0, which cannot be told apart from an explicit 0.
    protected long startDateTime;
    protected long duration;
    // Serialised as the constant's name through the enum's XmlEnum mapping, so START is written as
    // the text START; a null value omits the element.
    @XmlElement(required = true)
    protected MeetingCapability meetingCapability;


    public boolean isIsHost() {
        return isHost;
    }


    public void setIsHost(boolean value) {
        this.isHost = value;
    }


    public String getMeetingKey() {
        return meetingKey;
    }


    public void setMeetingKey(String value) {
        this.meetingKey = value;
    }


    public String getConfName() {
        return confName;
    }


    public void setConfName(String value) {
        this.confName = value;
    }


    public String getContactId() {
        return contactId;
    }


    public void setContactId(String value) {
        this.contactId = value;
    }


    public String getHostEmail() {
        return hostEmail;
    }


    public void setHostEmail(String value) {
        this.hostEmail = value;
    }


    // Returns the raw long exactly as received or set; this class applies no time conversion.
    public long getStartDateTime() {
        return startDateTime;
    }


    public void setStartDateTime(long value) {
        this.startDateTime = value;
    }


    public long getDuration() {
        return duration;
    }


    public void setDuration(long value) {
        this.duration = value;
    }


    public MeetingCapability getMeetingCapability() {
        return meetingCapability;
    }


    public void setMeetingCapability(MeetingCapability value) {
        this.meetingCapability = value;
    }

}
