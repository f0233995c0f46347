package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 		VAD configuration parameters container
 *                 
 * 
 * <p>Java class for VoiceActivityDetectionParmContainer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VoiceActivityDetectionParmContainer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="mode" type="{http://service.audio.v2.soap.uc.cisco.com}VoiceActivityDetectionModes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoiceActivityDetectionParmContainer", propOrder = {
    "status",
    "mode"
})
public class VoiceActivityDetectionParmContainer {

    // A primitive, so it defaults to false and is always marshalled; after unmarshalling, an
    // absent status reads as false.
    protected boolean status;
    // Required by the schema, but nothing here stops a null mode; the element is then omitted from
    // the output.
    @XmlElement(required = true)
    protected VoiceActivityDetectionModes mode;

    /**
     * Gets the value of the status property.
     * 
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(boolean value) {
        this.status = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link VoiceActivityDetectionModes }
     *     
     */
    public VoiceActivityDetectionModes getMode() {
        // Null if the incoming message carried no mode or it was never set.
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoiceActivityDetectionModes }
     *     
     */
    public void setMode(VoiceActivityDetectionModes value) {
        this.mode = value;
    }

}
