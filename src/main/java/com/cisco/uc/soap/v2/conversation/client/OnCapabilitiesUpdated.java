package com.cisco.uc.soap.v2.conversation.client;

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
    "capabilities"
})
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

    // A primitive int, so an event missing this element unmarshals to 0, the same as a real 0.
    protected int sequenceNumber;
    // Access is by field, so the element name follows the field name; renaming the field breaks
    // propOrder.
    @XmlElement(required = true)
    protected String clientId;
    // The schema allows one or more entries, but JAXB does not enforce that unless a Schema is set
    // for validation.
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
        // Any int is accepted, including negatives; no ordering is checked here.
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
        // Created on first read, so callers never get null; no capability elements give an empty
        // list.
        if (capabilities == null) {
            capabilities = new ArrayList<ConversationServiceCapability>();
        }
        // Returns the live list, so edits made through it are what gets marshalled.
        return this.capabilities;
    }

}
