package com.cisco.uc.soap.v2.communicationhistory.service;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://service.communicationhistory.v2.soap.uc.cisco.com}clientId"/>
 *         &lt;element ref="{http://service.communicationhistory.v2.soap.uc.cisco.com}eventIds" maxOccurs="unbounded"/>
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
    "eventIds"
})
@XmlRootElement(name = "undeleteEvents")
public class UndeleteEvents {

    // The schema requires clientId once, ahead of the event ids.
    @XmlElement(required = true)
    protected String clientId;
    // Every id becomes a separate eventIds element in list order, and duplicates are not filtered
    // here. With no ids, no eventIds element is written.
    @XmlElement(required = true)
    protected List<String> eventIds;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the eventIds property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the eventIds property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEventIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEventIds() {
        // The list stays null until this runs. After that, each call returns the same live list,
        // so edits made through it are what gets marshalled.
        if (eventIds == null) {
            eventIds = new ArrayList<String>();
        }
        return this.eventIds;
    }

}
