package com.cisco.uc.soap.v2.instantmessage.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This method checks if a chat room exists.
 * 
 * <p>Java class for doesChatRoomExistResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="doesChatRoomExistResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="availableRoomUris" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
    "availableRoomUris"
})
@XmlRootElement(name = "doesChatRoomExistResponse")
public class DoesChatRoomExistResponse {

    // minOccurs is 0, so a response with no available rooms has no elements, and this field stays
    // null until the getter runs.
    protected List<String> availableRoomUris;

    /**
     * Gets the value of the availableRoomUris property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the availableRoomUris property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvailableRoomUris().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the availableRoomUris property.
     */
    public List<String> getAvailableRoomUris() {
        // Creating the list here means an empty result reads as an empty list rather than null, so
        // callers need no null check.
        if (availableRoomUris == null) {
            availableRoomUris = new ArrayList<String>();
        }
        // The returned list is live, and any change the caller makes to it is kept in this object.
        return this.availableRoomUris;
    }

}
