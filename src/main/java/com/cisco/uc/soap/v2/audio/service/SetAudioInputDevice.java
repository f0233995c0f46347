package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SetAudioInputDevice service request.
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "deviceName"})
@XmlRootElement(name = "setAudioInputDevice")
public class SetAudioInputDevice {
    // JAXB binds these fields directly and bypasses the setters. It writes them in propOrder
    // order, clientId before deviceName. A renamed field also renames its element, and propOrder
    // must be changed to match.
    @XmlElement(required = true)
    protected String clientId;
    // The schema marks this required, yet a request that omits deviceName still unmarshals with it
    // null unless the schema is validated.
    @XmlElement(required = true)
    protected String deviceName;

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the deviceName property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setDeviceName(String value) {
        this.deviceName = value;
    }

}
