package com.cisco.uc.soap.v2.audio.service;

import com.cisco.uc.soap.v2.audio.types.AudioStatistics;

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
    "audioStatistics"
})
@XmlRootElement(name = "getAudioStatisticsForConversationResponse")
public class GetAudioStatisticsForConversationResponse {

    // JAXB binds this field directly, so its name must stay equal to the propOrder entry. Required
    // does not stop a response lacking this element from unmarshalling, and getAudioStatistics
    // then returns null.
    @XmlElement(required = true)
    protected AudioStatistics audioStatistics;

    /**
     * Gets the value of the audioStatistics property.
     * 
     * @return
     *     possible object is
     *     {@link AudioStatistics }
     *     
     */
    public AudioStatistics getAudioStatistics() {
        return audioStatistics;
    }

    /**
     * Sets the value of the audioStatistics property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioStatistics }
     *     
     */
    public void setAudioStatistics(AudioStatistics value) {
        this.audioStatistics = value;
    }

}
