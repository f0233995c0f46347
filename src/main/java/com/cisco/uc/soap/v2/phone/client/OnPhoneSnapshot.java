package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.PhoneCapability;
import com.cisco.uc.soap.v2.phone.types.PhoneData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onPhoneSnapshot. It carries the phone data plus the full capability list, in the
 * order propOrder states. The field names double as the element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "phoneData",
    "capabilities"
})
@XmlRootElement(name = "onPhoneSnapshot")
public class OnPhoneSnapshot {

    // This value is always written as a primitive, and it is 0 when absent on input.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected PhoneData phoneData;
    // Each entry becomes one repeated capabilities element. An empty list writes no element, even
    // though the field is flagged required.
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
     * Gets the value of the phoneData property.
     * 
     * @return possible object is {@link PhoneData }
     * 
     */
    public PhoneData getPhoneData() {
        return phoneData;
    }

    /**
     * Sets the value of the phoneData property.
     * 
     * @param value allowed object is {@link PhoneData }
     * 
     */
    public void setPhoneData(PhoneData value) {
        this.phoneData = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * @return the live list of {@link PhoneCapability }, created empty on first access
     * 
     */
    public List<PhoneCapability> getCapabilities() {
        // No setter exists, so callers fill the returned list. Under FIELD access, JAXB sets the
        // field directly rather than going through this getter.
        if (capabilities == null) {
            capabilities = new ArrayList<PhoneCapability>();
        }
        return this.capabilities;
    }

}
