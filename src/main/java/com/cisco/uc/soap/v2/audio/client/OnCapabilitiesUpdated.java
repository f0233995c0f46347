package com.cisco.uc.soap.v2.audio.client;

import com.cisco.uc.soap.v2.audio.types.AudioCapability;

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
 *         &lt;element name="capabilities" type="{http://types.audio.v2.soap.uc.cisco.com/}AudioCapability" maxOccurs="unbounded"/>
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

    // FIELD access and propOrder work as in OnAudioSnapshot: direct field binding, and element
    // order fixed to these names. sequenceNumber defaults to 0 when the element is absent or never
    // set.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema asks for at least one capability, with no upper bound. This class does not
    // enforce that count.
    @XmlElement(required = true)
    protected List<AudioCapability> capabilities;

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
        // Stores the reference as given, so null is accepted.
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
     * {@link AudioCapability }
     * 
     * 
     */
    public List<AudioCapability> getCapabilities() {
        // The list is created on first call, so callers never get null. The same list object comes
        // back every time, and changes to it stay in this message.
        if (capabilities == null) {
            capabilities = new ArrayList<AudioCapability>();
        }
        return this.capabilities;
    }

}
