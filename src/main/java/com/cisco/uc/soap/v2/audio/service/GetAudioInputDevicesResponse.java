package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="devices" type="AudioDevice" maxOccurs="unbounded" minOccurs="0"/>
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
    "devices"
})
@XmlRootElement(name = "getAudioInputDevicesResponse")
public class GetAudioInputDevicesResponse {

    // There is no setter. JAXB fills this field directly, and callers add items through the list
    // that getDevices returns. The field stays null until a devices element arrives or getDevices
    // is called.
    protected List<AudioDevice> devices;

    /**
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AudioDevice }
     * 
     * 
     */
    public List<AudioDevice> getDevices() {
        // Lazy creation means getDevices never returns null. An empty list marshals as no devices
        // elements, which minOccurs="0" allows.
        if (devices == null) {
            devices = new ArrayList<AudioDevice>();
        }
        return this.devices;
    }

}
