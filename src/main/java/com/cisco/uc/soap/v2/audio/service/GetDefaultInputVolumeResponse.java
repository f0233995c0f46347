package com.cisco.uc.soap.v2.audio.service;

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
    "volumeLevel"
})
@XmlRootElement(name = "getDefaultInputVolumeResponse")
public class GetDefaultInputVolumeResponse {

    // A primitive int cannot be null: when the element is absent the field stays 0, so 0 means
    // either, and 0 is written if never set.
    protected int volumeLevel;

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
