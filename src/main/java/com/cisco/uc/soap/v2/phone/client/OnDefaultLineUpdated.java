package com.cisco.uc.soap.v2.phone.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onDefaultLineUpdated. The root element name must equal the RequestWrapper localName
 * in PhoneCallbackListener, and propOrder must name every field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "lineId"
})
@XmlRootElement(name = "onDefaultLineUpdated")
public class OnDefaultLineUpdated {

    // This primitive is always sent, and it reads as 0 when missing on input.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // required applies to the schema only, and the setter stores null without any check.
    @XmlElement(required = true)
    protected String lineId;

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
     * Gets the value of the lineId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLineId() {
        return lineId;
    }

    /**
     * Sets the value of the lineId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLineId(String value) {
        this.lineId = value;
    }

}
