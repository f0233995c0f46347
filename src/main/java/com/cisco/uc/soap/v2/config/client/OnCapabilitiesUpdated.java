package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.config.types.ConfigCapability;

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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="capabilities" type="{http://types.config.v2.soap.uc.cisco.com}ConfigCapability" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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

    // This is a primitive int, so it is always written and defaults to 0. An absent element and an
    // explicit 0 cannot be told apart after unmarshalling.
    protected int sequenceNumber;
    // This is required by the schema but stays null until it is set or unmarshalled.
    @XmlElement(required = true)
    protected String clientId;
    // The schema requires at least one capabilities element, since minOccurs defaults to 1. The
    // list itself does not check this: an empty list writes no capabilities element.
    @XmlElement(required = true)
    protected List<ConfigCapability> capabilities;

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
     * {@link ConfigCapability }
     * 
     * 
     */
    public List<ConfigCapability> getCapabilities() {
        // The list is created on first read, so callers can add to it without a null check. Until
        // then the field stays null, which marshals the same as an empty list.
        if (capabilities == null) {
            capabilities = new ArrayList<ConfigCapability>();
        }
        return this.capabilities;
    }

}
