package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="{}meetingDetails"/>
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
    "meetingDetails"
})
@XmlRootElement(name = "getMeetingDetailsResponse")
public class GetMeetingDetailsResponse {

    // The schema requires exactly one meetingDetails, yet the field stays null if the response
    // omitted it.
    @XmlElement(required = true)
    protected MeetingDetail meetingDetails;

    /**
     * Gets the value of the meetingDetails property.
     * 
     * @return
     *     possible object is
     *     {@link MeetingDetail }
     *     
     */
    public MeetingDetail getMeetingDetails() {
        return meetingDetails;
    }

    /**
     * Sets the value of the meetingDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeetingDetail }
     *     
     */
    public void setMeetingDetails(MeetingDetail value) {
        // Null is accepted; the element is then left out when marshalled.
        this.meetingDetails = value;
    }

}
