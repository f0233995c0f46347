package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="deviceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "deviceName" })
@XmlRootElement(name = "setRingerDevice")
public class SetRingerDevice {

    // Required in the schema only; a null clientId is dropped from the XML rather than rejected.
    @XmlElement(required = true)
    protected String clientId;
    // Also required and also unchecked; propOrder puts it after clientId, and renaming the field
    // needs the same change in propOrder.
    @XmlElement(required = true)
    protected String deviceName;

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the deviceName property.
     * 
     * @return possible object is {@link String }
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDeviceName(String value) {
        // Stored as given; a null name is not rejected here.
        this.deviceName = value;
    }
}
