package com.cisco.uc.soap.v2.communicationhistory.client;

import com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The communication history snapshot event.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "eventCounts", "capabilities" })
@XmlRootElement(name = "onCommunicationHistorySnapshot")
public class OnCommunicationHistorySnapshot {

    // Primitive int, so it is never null; a missing element leaves it at 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The XML element name is capitalised as "EventCounts", unlike its sibling elements. Renaming
    // the Java field leaves the XML name unchanged, but editing this value changes what goes on
    // the wire.
    @XmlElement(name = "EventCounts", required = true)
    protected EventCounts eventCounts;
    // Not required. When no capability elements are present, the field stays null until
    // getCapabilities creates an empty list.
    protected List<CommunicationHistoryCapability> capabilities;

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
     * Gets the value of the eventCounts property.
     * 
     * @return possible object is {@link EventCounts }
     */
    public EventCounts getEventCounts() {
        return eventCounts;
    }

    /**
     * Sets the value of the eventCounts property.
     * 
     * @param value allowed object is {@link EventCounts }
     */
    public void setEventCounts(EventCounts value) {
        this.eventCounts = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommunicationHistoryCapability }
     * 
     * 
     */
    public List<CommunicationHistoryCapability> getCapabilities() {
        // The list is created on first access, so callers always get a non-null list. Anything
        // added to it is marshalled with this snapshot, which is why there is no setter.
        if (capabilities == null) {
            capabilities = new ArrayList<CommunicationHistoryCapability>();
        }
        return this.capabilities;
    }

}
