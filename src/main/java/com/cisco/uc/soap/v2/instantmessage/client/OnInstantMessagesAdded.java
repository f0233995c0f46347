package com.cisco.uc.soap.v2.instantmessage.client;

import com.cisco.uc.soap.v2.instantmessage.types.InstantMessage;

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
 *         &lt;element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="instantmessages" type="{http://client.instantmessage.v2.soap.uc.cisco.com}InstantMessage" maxOccurs="unbounded"/>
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
    "instantmessages"
})
@XmlRootElement(name = "onInstantMessagesAdded")
public class OnInstantMessagesAdded {

    // A missing sequenceNumber element reads back as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // conversationId is written between clientId and instantmessages, as fixed by propOrder.
    @XmlElement(required = true)
    protected String conversationId;
    // The lowercase field name sets both the element name and the getter name getInstantmessages.
    // Renaming the field changes the XML.
    @XmlElement(required = true)
    protected List<InstantMessage> instantmessages;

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
        // Stored as given. A null value writes no element even though it is marked required.
        this.conversationId = value;
    }

    /**
     * Gets the value of the instantmessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instantmessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstantmessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstantMessage }
     * 
     * 
     */
    public List<InstantMessage> getInstantmessages() {
        // Never returns null. An empty list marshals as no instantmessages elements, though the
        // schema expects at least one.
        if (instantmessages == null) {
            instantmessages = new ArrayList<InstantMessage>();
        }
        return this.instantmessages;
    }

}
