package com.cisco.uc.soap.v2.communicationhistory.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The communication events purged event.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "eventIds" })
@XmlRootElement(name = "onCommunicationEventsPurged")
public class OnCommunicationEventsPurged {

    // Primitive int, so it is never null; if the element is missing when unmarshalling, the field
    // keeps its default of 0.
    protected int sequenceNumber;
    // required = true only affects the generated schema; unless the unmarshaller has a schema set,
    // a message without clientId is accepted and this field stays null.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected List<String> eventIds;

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the eventIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the eventIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getEventIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getEventIds() {
        // The list is created on first access, so callers never get null, even when no eventIds
        // elements arrived. Items added to the returned list are marshalled with this object.
        if (eventIds == null) {
            eventIds = new ArrayList<String>();
        }
        return this.eventIds;
    }

}
