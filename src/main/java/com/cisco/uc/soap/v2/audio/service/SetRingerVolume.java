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
 * &lt;element name="volumeLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "volumeLevel" })
@XmlRootElement(name = "setRingerVolume")
public class SetRingerVolume {

    // Schema-required, yet a null clientId passes through and is omitted on marshal.
    @XmlElement(required = true)
    protected String clientId;
    // Field-mapped primitive: always written, and 0 when the element is missing, so a missing
    // level cannot be told from 0.
    protected int volumeLevel;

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
     * Gets the value of the volumeLevel property.
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Sets the value of the volumeLevel property.
     */
    public void setVolumeLevel(int value) {
        // No bounds are checked; negative or very large levels are kept as given.
        this.volumeLevel = value;
    }
}
