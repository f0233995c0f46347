package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is an automatically generated file, used to hold the method 
 * return values.
 *
 *
 *
 *
 */ 
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "device"
})
@XmlRootElement(name = "getAudioOutputDeviceResponse")
public class GetAudioOutputDeviceResponse {

    // Field access means JAXB reads and writes this field directly, so its name is the element
    // name and must match the propOrder entry. Required only shapes a generated schema, so a
    // missing element still unmarshals with device left null.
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
