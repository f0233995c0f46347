package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CallStatistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CallStatistics">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="audioStats" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioCallStatistics"/>
 *         &lt;element name="videoStats" type="{http://v2.soap.uc.cisco.com/Types/Phone}VideoCallStatistics"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallStatistics", propOrder = {
    "audioStats",
    "videoStats"
})
public class CallStatistics {

    // The schema requires both elements. A null field is omitted on marshal, and the output then
    // no longer matches the schema's sequence.
    @XmlElement(required = true)
    protected AudioCallStatistics audioStats;
    @XmlElement(required = true)
    protected VideoCallStatistics videoStats;

    /**
     * Gets the value of the audioStats property.
     * 
     * @return
     *     possible object is
     *     {@link AudioCallStatistics }
     *     
     */
    public AudioCallStatistics getAudioStats() {
        // Returns the held object, not a copy.
        return audioStats;
    }

    /**
     * Sets the value of the audioStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioCallStatistics }
     *     
     */
    public void setAudioStats(AudioCallStatistics value) {
        // Stores the caller's reference, so later changes to that object are visible here.
        this.audioStats = value;
    }

    /**
     * Gets the value of the videoStats property.
     * 
     * @return
     *     possible object is
     *     {@link VideoCallStatistics }
     *     
     */
    public VideoCallStatistics getVideoStats() {
        return videoStats;
    }

    /**
     * Sets the value of the videoStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoCallStatistics }
     *     
     */
    public void setVideoStats(VideoCallStatistics value) {
        this.videoStats = value;
    }

}
