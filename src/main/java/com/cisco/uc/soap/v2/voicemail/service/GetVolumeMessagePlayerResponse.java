package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="volume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "volume"
})
@XmlRootElement(name = "getVolumeMessagePlayerResponse")
public class GetVolumeMessagePlayerResponse {

    // Primitive int: a missing volume element leaves 0, indistinguishable from an actual 0.
    protected int volume;

    /**
     * Gets the value of the volume property.
     */
    public int getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     */
    public void setVolume(int value) {
        // No range is checked here; any int, negative ones included, is stored and marshalled as
        // given.
        this.volume = value;
    }

}
