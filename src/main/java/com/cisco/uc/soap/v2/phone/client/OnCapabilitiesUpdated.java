package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.PhoneCapability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onCapabilitiesUpdated. Under FIELD access the element names come from the field
 * names, and propOrder sets their order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "capabilities"
})
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Each list entry is written as its own repeated capabilities element. An empty list writes
    // none.
    @XmlElement(required = true)
    protected List<PhoneCapability> capabilities;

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
     * @return possible object is {@link String }
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * @return the live list of {@link PhoneCapability }, created empty on first access
     * 
     */
    public List<PhoneCapability> getCapabilities() {
        // There is no setter, so callers add to the returned list. JAXB fills the field directly,
        // without calling this getter.
        if (capabilities == null) {
            capabilities = new ArrayList<PhoneCapability>();
        }
        return this.capabilities;
    }

}
