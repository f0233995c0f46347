package com.cisco.uc.soap.v2.device.client;

import com.cisco.uc.soap.v2.device.types.PhoneMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This message reports a phone mode change. The element order sequenceNumber, clientId, phoneMode
 * is fixed by propOrder and must match what the peer expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sequenceNumber",
        "clientId",
        "phoneMode"
})
@XmlRootElement(name = "onPhoneModeUpdated")
public class OnPhoneModeUpdated {

    // This is a primitive int, so an absent element reads as 0, and 0 is sent when the value was
    // never set.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema requires phoneMode, but nothing here enforces it, so getPhoneMode can still
    // return null.
    @XmlElement(required = true)
    protected PhoneMode phoneMode;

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
     * Gets the value of the phoneMode property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneMode }
     *     
     */
    public PhoneMode getPhoneMode() {
        return phoneMode;
    }

    /**
     * Sets the value of the phoneMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneMode }
     *     
     */
    public void setPhoneMode(PhoneMode value) {
        this.phoneMode = value;
    }

}
