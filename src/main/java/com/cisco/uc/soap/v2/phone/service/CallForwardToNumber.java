package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are accessed directly, bypassing these setters on unmarshal. propOrder must list each
 * field name exactly and sets the order clientId, forwardingPhoneNumber, lineId on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "forwardingPhoneNumber",
    "lineId"
})
@XmlRootElement(name = "callForwardToNumber")
public class CallForwardToNumber {

    // Required is only declared in the schema; JAXB does not enforce it.
    @XmlElement(required = true)
    protected String clientId;
    // Stored as text, so a leading plus sign or leading zeros are kept as sent.
    @XmlElement(required = true)
    protected String forwardingPhoneNumber;
    @XmlElement(required = true)
    protected String lineId;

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
     * Gets the value of the forwardingPhoneNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForwardingPhoneNumber() {
        return forwardingPhoneNumber;
    }

    /**
     * Sets the value of the forwardingPhoneNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForwardingPhoneNumber(String value) {
        this.forwardingPhoneNumber = value;
    }

    /**
     * Gets the value of the lineId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLineId() {
        return lineId;
    }

    /**
     * Sets the value of the lineId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLineId(String value) {
        this.lineId = value;
    }

}
