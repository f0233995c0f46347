package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SetDefaultOutputVolume service request.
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
 *         &lt;element name="volumeLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "volumeLevel"})
@XmlRootElement(name = "setDefaultOutputVolume")
public class SetDefaultOutputVolume {
    // JAXB binds fields directly and bypasses the setters. It emits them in propOrder order,
    // clientId before volumeLevel, and propOrder must follow any field rename.
    @XmlElement(required = true)
    protected String clientId;
    // Stored without any range check. A request lacking the element unmarshals as 0,
    // indistinguishable from a zero level.
    protected int volumeLevel;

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
     * Gets the value of the volumeLevel property.
     *
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Sets the value of the volumeLevel property.
     *
     */
    public void setVolumeLevel(int value) {
        this.volumeLevel = value;
    }

}
