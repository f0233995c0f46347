package com.cisco.uc.soap.v2.communicationhistory.client;

import com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability;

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
 *         &lt;element name="capabilities" type="{http://soap.uc.cisco.com/v2/communicationhistory/types}CommunicationHistoryCapability" maxOccurs="unbounded" minOccurs="0"/>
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

    // FIELD access makes JAXB read and write these fields directly, not through the getters.
    // Elements are written in propOrder (sequenceNumber, clientId, capabilities), matching the
    // schema sequence, so changing that order breaks validation. The int is always written, and it
    // stays 0 if the element is absent.
    protected int sequenceNumber;
    // clientId is a mandatory element of the sequence. setClientId does not check for null.
    @XmlElement(required = true)
    protected String clientId;
    // minOccurs is 0 here, so an empty list is valid and produces no capabilities elements.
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
     * {@link CommunicationHistoryCapability }
     * 
     * 
     */
    public List<CommunicationHistoryCapability> getCapabilities() {
        // Never returns null. The list is created on first access, and after that the same live
        // list is returned, so adding to it changes what is marshalled.
        if (capabilities == null) {
            capabilities = new ArrayList<CommunicationHistoryCapability>();
        }
        return this.capabilities;
    }

}
