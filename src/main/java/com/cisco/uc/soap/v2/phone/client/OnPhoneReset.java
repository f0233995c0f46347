package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.PhoneData;
import com.cisco.uc.soap.v2.phone.types.ResetReason;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onPhoneReset. Its four fields go on the wire in the order set by propOrder, and any
 * added field must be added there too. The field names must match the WebParam names of
 * onPhoneReset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "phoneData",
    "resetReason"
})
@XmlRootElement(name = "onPhoneReset")
public class OnPhoneReset {

    // This is a primitive, so it is always written, and an absent element reads as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // phoneData and resetReason are both required in the schema, but neither setter checks for
    // null, and both keep the reference as given.
    @XmlElement(required = true)
    protected PhoneData phoneData;
    @XmlElement(required = true)
    protected ResetReason resetReason;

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
     * Gets the value of the resetReason property.
     * 
     * @return possible object is {@link ResetReason }
     * 
     */
    public ResetReason getResetReason() {
        return resetReason;
    }

    /**
     * Sets the value of the resetReason property.
     * 
     * @param value allowed object is {@link ResetReason }
     * 
     */
    public void setResetReason(ResetReason value) {
        this.resetReason = value;
    }

}
