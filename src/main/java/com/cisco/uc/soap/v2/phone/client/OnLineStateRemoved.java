package com.cisco.uc.soap.v2.phone.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for onLineStateRemoved. It has the same fields as OnDefaultLineUpdated, and only the
 * root element name tells the two apart. propOrder must list every field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "lineId"
})
@XmlRootElement(name = "onLineStateRemoved")
public class OnLineStateRemoved {

    // This value is always sent, and it reads as 0 when missing.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // lineId is required in the schema, but nothing here rejects a null lineId.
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
