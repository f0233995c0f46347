package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{}meetingInfo" maxOccurs="unbounded" minOccurs="0"/>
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
    "meetingInfo"
})
@XmlRootElement(name = "getCurrentHostedMeetingResponse")
public class GetCurrentHostedMeetingResponse {

    // Holds zero or more meetingInfo elements. It stays null until first read through the getter.
    protected List<MeetingInfo> meetingInfo;

    /**
     * Gets the value of the meetingInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the meetingInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeetingInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MeetingInfo }
     * 
     * 
     * @return
     *     The value of the meetingInfo property.
     */
    public List<MeetingInfo> getMeetingInfo() {
        // Created lazily so callers never see null; an empty response yields an empty list.
        if (meetingInfo == null) {
            meetingInfo = new ArrayList<MeetingInfo>();
        }
        // Returns the live list, so edits change what gets marshalled.
        return this.meetingInfo;
    }

}
