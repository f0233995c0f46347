package com.cisco.uc.soap.v2.voicemail.client;

import com.cisco.uc.soap.v2.voicemail.types.MessageCounts;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Provided by the VoiceMailService. Sent to the
 *         registered callback listener when voice mail event notification is
 *         started.
 * 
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
 *         &lt;element name="messageCounts" type="{http://voicemail.v2.soap.uc.cisco.com/types}MessageCounts"/>
 *         &lt;element name="capabilities" type="{http://voicemail.v2.soap.uc.cisco.com/types}VoiceMailCapability" maxOccurs="unbounded"/>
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
    "messageCounts",
    "capabilities"
})
@XmlRootElement(name = "onVoiceMailSnapshot")
public class OnVoiceMailSnapshot {

    // sequenceNumber is a primitive, so it is always written, and a missing element reads as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // messageCounts is required by the schema, but a null value is neither rejected nor written.
    // getMessageCounts() can return null after unmarshal.
    @XmlElement(required = true)
    protected MessageCounts messageCounts;
    // The schema requires at least one capability here (maxOccurs unbounded, no minOccurs="0").
    // That is not enforced, and an empty list writes no elements. There is no setter; use
    // getCapabilities().
    @XmlElement(required = true)
    protected List<VoiceMailCapability> capabilities;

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
     * Gets the value of the messageCounts property.
     * 
     * @return
     *     possible object is
     *     {@link MessageCounts }
     *     
     */
    public MessageCounts getMessageCounts() {
        return messageCounts;
    }

    /**
     * Sets the value of the messageCounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageCounts }
     *     
     */
    public void setMessageCounts(MessageCounts value) {
        this.messageCounts = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link VoiceMailCapability }
     * 
     * 
     */
    public List<VoiceMailCapability> getCapabilities() {
        // The list is created on first access so callers never get null. The returned list is
        // live, so changes to it show up in the next marshal.
        if (capabilities == null) {
            capabilities = new ArrayList<VoiceMailCapability>();
        }
        return this.capabilities;
    }

}
