package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;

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
 *         &lt;element ref="{}meetingSummary" maxOccurs="unbounded" minOccurs="0"/>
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
    "meetingSummary"
})
@XmlRootElement(name = "getMeetingListResponse")
public class GetMeetingListResponse {

    // Holds zero or more meetingSummary elements. It stays null until first read through the
    // getter.
    protected List<MeetingSummary> meetingSummary;

    /**
     * Gets the value of the meetingSummary property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the meetingSummary property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeetingSummary().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MeetingSummary }
     * 
     * 
     * @return
     *     The value of the meetingSummary property.
     */
    public List<MeetingSummary> getMeetingSummary() {
        // Created lazily so callers never get null; a response with no summaries gives an empty
        // list.
        if (meetingSummary == null) {
            meetingSummary = new ArrayList<MeetingSummary>();
        }
        // Returns the live list, not a copy, so additions are marshalled with this object.
        return this.meetingSummary;
    }

}
