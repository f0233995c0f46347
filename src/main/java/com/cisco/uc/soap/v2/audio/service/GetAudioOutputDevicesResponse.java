package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
    "devices"
})
@XmlRootElement(name = "getAudioOutputDevicesResponse")
public class GetAudioOutputDevicesResponse {

    // There is no setter; JAXB fills this field directly and callers add items through getDevices.
    // A null field and an empty list both marshal to no device elements.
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
        // The list is created on first access, so callers never get null, and every later call
        // returns that same list.
        if (devices == null) {
            devices = new ArrayList<AudioDevice>();
        }
        return this.devices;
    }

}
