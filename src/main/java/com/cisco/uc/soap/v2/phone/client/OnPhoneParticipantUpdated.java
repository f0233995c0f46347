package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.PhoneParticipant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onPhoneParticipantUpdated. FIELD access binds the fields directly, so element names
 * follow the field names, and propOrder must list all three fields in wire order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "phoneParticipant"
})
@XmlRootElement(name = "onPhoneParticipantUpdated")
public class OnPhoneParticipantUpdated {

    // This primitive is always marshalled, and missing input reads as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // required marks the schema only. The setter stores the reference as given, including null.
    @XmlElement(required = true)
    protected PhoneParticipant phoneParticipant;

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
     * Gets the value of the phoneParticipant property.
     * 
     * @return possible object is {@link PhoneParticipant }
     * 
     */
    public PhoneParticipant getPhoneParticipant() {
        return phoneParticipant;
    }

    /**
     * Sets the value of the phoneParticipant property.
     * 
     * @param value allowed object is {@link PhoneParticipant }
     * 
     */
    public void setPhoneParticipant(PhoneParticipant value) {
        this.phoneParticipant = value;
    }

}
