package com.cisco.uc.soap.v2.voicemail.client;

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
 *         registered callback listener when a voice mail client's capabilities
 *         are updated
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
    "capabilities"
})
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

    // sequenceNumber is a primitive, so it is always written, and a missing element reads as 0.
    // The required flags on the fields below are not checked when marshalling or unmarshalling
    // unless a schema is set.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // There is no setter, so the list is changed only through getCapabilities(). The schema
    // expects at least one entry, but an empty list is still accepted here and writes no
    // capabilities elements.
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
        // The list is created on first access so callers never get null. Calling this getter on an
        // object read without capabilities leaves an empty list behind, which marshals the same as
        // null: no elements.
        if (capabilities == null) {
            capabilities = new ArrayList<VoiceMailCapability>();
        }
        return this.capabilities;
    }

}
