package com.cisco.uc.soap.v2.conversation.client;

import com.cisco.uc.soap.v2.conversation.types.Conversation;
import com.cisco.uc.soap.v2.conversation.types.ConversationServiceCapability;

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
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversations" type="{http://cisco.com/v2/conversationservice/types}Conversation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="capabilities" type="{http://cisco.com/v2/conversationservice/types}ConversationServiceCapability" maxOccurs="unbounded"/>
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
    "conversations",
    "capabilities"
})
@XmlRootElement(name = "onConversationSnapshot")
public class OnConversationSnapshot {

    // Left at 0 when the element is missing from the XML.
    protected int sequenceNumber;
    // May be null after unmarshalling without schema validation.
    @XmlElement(required = true)
    protected String clientId;
    // Optional and repeatable; having no conversations is valid and reads as an empty list.
    protected List<Conversation> conversations;
    // One or more entries are expected, but only a validating Schema rejects an empty list.
    @XmlElement(required = true)
    protected List<ConversationServiceCapability> capabilities;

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
        // Any int is stored as given, with no range check.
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
     * Gets the value of the conversations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Conversation }
     * 
     * 
     */
    public List<Conversation> getConversations() {
        // Created on first read so that zero conversations yields an empty list rather than null.
        if (conversations == null) {
            conversations = new ArrayList<Conversation>();
        }
        // Live list: edits change this object's marshalled output.
        return this.conversations;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationServiceCapability }
     * 
     * 
     */
    public List<ConversationServiceCapability> getCapabilities() {
        // Same lazy creation as conversations; an event without capability elements gives an empty
        // list.
        if (capabilities == null) {
            capabilities = new ArrayList<ConversationServiceCapability>();
        }
        return this.capabilities;
    }

}
