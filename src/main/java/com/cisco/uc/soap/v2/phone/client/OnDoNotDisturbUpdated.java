package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.phone.types.DoNotDisturbFeatureInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onDoNotDisturbUpdated. Under FIELD access, renaming a field changes its element name
 * on the wire, so peers that use the old name no longer match. propOrder fixes the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "doNotDisturbFeatureInformation"
})
@XmlRootElement(name = "onDoNotDisturbUpdated")
public class OnDoNotDisturbUpdated {

    // This primitive int is always marshalled, and it is 0 when the element is absent.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The setter stores the reference as given, without copying it. Changes made to the object
    // after it is set show up when this wrapper is marshalled. A null value is not rejected.
    @XmlElement(required = true)
    protected DoNotDisturbFeatureInformation doNotDisturbFeatureInformation;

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
     * Gets the value of the doNotDisturbFeatureInformation property.
     * 
     * @return possible object is {@link DoNotDisturbFeatureInformation }
     * 
     */
    public DoNotDisturbFeatureInformation getDoNotDisturbFeatureInformation() {
        return doNotDisturbFeatureInformation;
    }

    /**
     * Sets the value of the doNotDisturbFeatureInformation property.
     * 
     * @param value allowed object is {@link DoNotDisturbFeatureInformation }
     * 
     */
    public void setDoNotDisturbFeatureInformation(DoNotDisturbFeatureInformation value) {
        this.doNotDisturbFeatureInformation = value;
    }

}
