package com.cisco.uc.soap.v2.communicationhistory.client;

import com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The instant message transcripts retrieved event.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "eventId", "instantMessageTranscripts" })
@XmlRootElement(name = "onInstantMessageTranscriptsRetrieved")
public class OnInstantMessageTranscriptsRetrieved {

    // Primitive int, so it is never null; if the element is missing it defaults to 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // eventId and clientId are marked required only in the schema. Without schema validation,
    // either one can still be null after unmarshalling.
    @XmlElement(required = true)
    protected String eventId;
    // Not required. A message with no transcripts leaves this field null, and the getter then
    // turns that into an empty list.
    protected List<InstantMessageData> instantMessageTranscripts;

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
     * Gets the value of the eventId property.
     * 
     * @return possible object is {@link String }
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Sets the value of the eventId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setEventId(String value) {
        this.eventId = value;
    }

    /**
     * Gets the value of the instantMessageTranscripts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the instantMessageTranscripts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInstantMessageTranscripts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstantMessageData }
     * 
     * 
     */
    public List<InstantMessageData> getInstantMessageTranscripts() {
        // Creating the list on first access means a message with zero transcripts and one that
        // omits them look the same to callers: an empty list.
        if (instantMessageTranscripts == null) {
            instantMessageTranscripts = new ArrayList<InstantMessageData>();
        }
        return this.instantMessageTranscripts;
    }

}
