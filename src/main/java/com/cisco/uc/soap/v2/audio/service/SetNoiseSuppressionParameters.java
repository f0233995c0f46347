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
 * &lt;element name="enable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 * &lt;element name="mode" type="NoiseSuppressionModes"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "enable", "mode" })
@XmlRootElement(name = "setNoiseSuppressionParameters")
public class SetNoiseSuppressionParameters {

    // Required in the schema but unchecked here; a null clientId is left out of the marshalled
    // XML.
    @XmlElement(required = true)
    protected String clientId;
    // Primitive, so always written; a missing element reads back as false.
    protected boolean enable;
    // Unlike enable, mode is an object and may be null; required is not enforced, so a null mode
    // is omitted on marshal.
    @XmlElement(required = true)
    protected NoiseSuppressionModes mode;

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
     * Gets the value of the enable property.
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * Sets the value of the enable property.
     */
    public void setEnable(boolean value) {
        this.enable = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return possible object is {@link NoiseSuppressionModes }
     */
    public NoiseSuppressionModes getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value allowed object is {@link NoiseSuppressionModes }
     */
    public void setMode(NoiseSuppressionModes value) {
        // No check ties mode to enable; a mode may be set while enable is false.
        this.mode = value;
    }
}
