package com.cisco.uc.soap.v2.instantmessage.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This method checks if a chat room exists.
 * 
 * <p>Java class for doesChatRoomExist complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="doesChatRoomExist">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="roomUris" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
    "roomUris"
})
@XmlRootElement(name = "doesChatRoomExist")
public class DoesChatRoomExist {

    @XmlElement(required = true)
    protected String clientId;
    // The schema gives roomUris maxOccurs unbounded and no minOccurs, so at least one entry is
    // expected. There is no setter, and entries are added through getRoomUris.
    @XmlElement(required = true)
    protected List<String> roomUris;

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
     * Gets the value of the roomUris property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the roomUris property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoomUris().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the roomUris property.
     */
    public List<String> getRoomUris() {
        // The list is created on first access, so callers never get null. An unmarshalled message
        // with no roomUris elements still reads as an empty list.
        if (roomUris == null) {
            roomUris = new ArrayList<String>();
        }
        // This returns the live list itself. Whatever the caller adds or removes is what gets
        // marshalled.
        return this.roomUris;
    }

}
