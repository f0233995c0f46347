package com.cisco.uc.soap.v2.conversation.client;

import com.cisco.uc.soap.v2.conversation.types.Media;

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
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="participantId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mediaData" type="{http://cisco.com/v2/conversationservice/types}Media"/>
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
    "sequenceNumber",
    "clientId",
    "conversationId",
    "participantId",
    "mediaData"
})
@XmlRootElement(name = "onParticipantMediaDataUpdated")
public class OnParticipantMediaDataUpdated {

    // Left at 0 when the element is missing from the XML.
    protected int sequenceNumber;
    // Null is only rejected by a validating Schema, not by this class.
    @XmlElement(required = true)
    protected String clientId;
    // Field names must stay as listed in propOrder, or creating the JAXB context fails.
    @XmlElement(required = true)
    protected String conversationId;
    // Required by the schema; unvalidated input can leave it null.
    @XmlElement(required = true)
    protected String participantId;
    // The element is named after the field, so renaming it changes the XML unless a name is given.
    @XmlElement(required = true)
    protected Media mediaData;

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
        // No range check; any int is stored as given.
        this.sequenceNumber = value;
    }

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
     * Gets the value of the conversationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the participantId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParticipantId() {
        // May be null even though the schema requires it.
        return participantId;
    }

    /**
     * Sets the value of the participantId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParticipantId(String value) {
        this.participantId = value;
    }

    /**
     * Gets the value of the mediaData property.
     * 
     * @return
     *     possible object is
     *     {@link Media }
     *     
     */
    public Media getMediaData() {
        // Can return null for unvalidated input.
        return mediaData;
    }

    /**
     * Sets the value of the mediaData property.
     * 
     * @param value
     *     allowed object is
     *     {@link Media }
     *     
     */
    public void setMediaData(Media value) {
        // Null is accepted here; nothing enforces the required rule when setting.
        this.mediaData = value;
    }

}
