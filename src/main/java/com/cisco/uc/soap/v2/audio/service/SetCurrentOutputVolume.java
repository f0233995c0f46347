package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SetCurrentOutputVolume service request.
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
@XmlRootElement(name = "setCurrentOutputVolume")
public class SetCurrentOutputVolume {
    // Fields are bound directly by JAXB, so the setters are skipped on unmarshal. Element order
    // follows propOrder: clientId, then volumeLevel.
    @XmlElement(required = true)
    protected String clientId;
    // Any int is accepted and no range check is made. An omitted element yields 0, which looks
    // exactly like an explicit zero volume.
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
