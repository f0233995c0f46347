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
 * &lt;element name="mode" type="VoiceActivityDetectionModes"/>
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
@XmlRootElement(name = "setVoiceActivityDetectionParameters")
public class SetVoiceActivityDetectionParameters {

    // Required by the schema but not enforced here; null is omitted when marshalled.
    @XmlElement(required = true)
    protected String clientId;
    // Primitive: always written, false when the element is absent.
    protected boolean enable;
    // mode is a reference, so unlike enable it can be null; required does not stop that, and a
    // null mode is left out.
    @XmlElement(required = true)
    protected VoiceActivityDetectionModes mode;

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
     * @return possible object is {@link VoiceActivityDetectionModes }
     */
    public VoiceActivityDetectionModes getMode() {
        // May return null if never set or absent from the input.
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value allowed object is {@link VoiceActivityDetectionModes }
     */
    public void setMode(VoiceActivityDetectionModes value) {
        // Nothing links mode to enable; both are stored independently.
        this.mode = value;
    }
}
