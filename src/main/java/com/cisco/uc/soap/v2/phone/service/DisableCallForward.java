package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly. propOrder, not the field declaration order, fixes clientId before
 * lineId on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "lineId"
})
@XmlRootElement(name = "disableCallForward")
public class DisableCallForward {

    // Required only in the schema. The setters store null without complaint and nothing here
    // checks it before marshalling.
    @XmlElement(required = true)
    protected String clientId;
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
