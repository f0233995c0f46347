package com.cisco.uc.soap.v2.contact.client;

import com.cisco.uc.soap.v2.contact.types.ContactServiceCapability;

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
 *         &lt;element name="capabilities" type="{http://www.cisco.com/schema/contact/v2.0}ContactServiceCapability" maxOccurs="unbounded"/>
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
@XmlRootElement(name = "onContactSnapshot")
public class OnContactSnapshot {

    // Elements are marshalled in propOrder order, so renaming a field means updating propOrder
    // too. Because sequenceNumber is a primitive int, a missing element unmarshals as 0 and cannot
    // be told apart from a real 0.
    protected int sequenceNumber;
    // required = true is not checked on unmarshal unless a schema is set, so clientId may still
    // come back null.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected List<ContactServiceCapability> capabilities;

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
     * {@link ContactServiceCapability }
     * 
     * 
     */
    public List<ContactServiceCapability> getCapabilities() {
        // The list is created on first access, so callers never see null here. It keeps
        // capabilities in document order, duplicates included, and is the only way to fill the
        // list.
        if (capabilities == null) {
            capabilities = new ArrayList<ContactServiceCapability>();
        }
        return this.capabilities;
    }

}
