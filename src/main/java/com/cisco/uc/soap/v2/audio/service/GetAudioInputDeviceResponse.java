package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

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
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="device" type="AudioDevice"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "device"
})
@XmlRootElement(name = "getAudioInputDeviceResponse")
public class GetAudioInputDeviceResponse {

    // This is the single field of the getAudioInputDeviceResponse element. required is enforced
    // only under schema validation, so device may still be null when read back.
    @XmlElement(required = true)
    protected AudioDevice device;

    /**
     * Gets the value of the device property.
     * 
     * @return
     *     possible object is
     *     {@link AudioDevice }
     *     
     */
    public AudioDevice getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioDevice }
     *     
     */
    public void setDevice(AudioDevice value) {
        this.device = value;
    }

}
