package com.cisco.uc.soap.v2.phone.types;

import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.RTPStatistics;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioCallStatistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioCallStatistics">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transmitInfo" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioStreamInfo"/>
 *         &lt;element name="receiveInfo" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioStreamInfo"/>
 *         &lt;element name="rtcpStats" type="{http://v2.soap.uc.cisco.com/Base}RTCPStatistics"/>
 *         &lt;element name="rtpStats" type="{http://v2.soap.uc.cisco.com/Base}RTPStatistics"/>
 *         &lt;element name="diagnosticStats" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioDiagnosticInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioCallStatistics", propOrder = {
    "transmitInfo",
    "receiveInfo",
    "rtcpStats",
    "rtpStats",
    "diagnosticStats"
})
public class AudioCallStatistics {

    // The schema requires all five elements, but the fields start null and the setters never
    // check. An instance can therefore be marshalled with elements missing unless the marshaller
    // validates against the schema.
    @XmlElement(required = true)
    protected AudioStreamInfo transmitInfo;
    // transmitInfo and receiveInfo share the AudioStreamInfo type, and only the element name tells
    // the directions apart. Swapping the two setters is not caught by the compiler.
    @XmlElement(required = true)
    protected AudioStreamInfo receiveInfo;
    @XmlElement(required = true)
    protected RTCPStatistics rtcpStats;
    @XmlElement(required = true)
    protected RTPStatistics rtpStats;
    // JAXB takes the XML sequence from propOrder, not from declaration order, so keep both lists
    // aligned with the schema.
    @XmlElement(required = true)
    protected AudioDiagnosticInfo diagnosticStats;

    /**
     * Gets the value of the transmitInfo property.
     * 
     * @return
     *     possible object is
     *     {@link AudioStreamInfo }
     *     
     */
    public AudioStreamInfo getTransmitInfo() {
        // Returns the held object, not a copy; edits made through it show up in this instance.
        return transmitInfo;
    }

    /**
     * Sets the value of the transmitInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioStreamInfo }
     *     
     */
    public void setTransmitInfo(AudioStreamInfo value) {
        // Stores the reference as given, so the caller and this object share one AudioStreamInfo
        // afterwards.
        this.transmitInfo = value;
    }

    /**
     * Gets the value of the receiveInfo property.
     * 
     * @return
     *     possible object is
     *     {@link AudioStreamInfo }
     *     
     */
    public AudioStreamInfo getReceiveInfo() {
        return receiveInfo;
    }

    /**
     * Sets the value of the receiveInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioStreamInfo }
     *     
     */
    public void setReceiveInfo(AudioStreamInfo value) {
        this.receiveInfo = value;
    }

    /**
     * Gets the value of the rtcpStats property.
     * 
     * @return
     *     possible object is
     *     {@link RTCPStatistics }
     *     
     */
    public RTCPStatistics getRtcpStats() {
        return rtcpStats;
    }

    /**
     * Sets the value of the rtcpStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link RTCPStatistics }
     *     
     */
    public void setRtcpStats(RTCPStatistics value) {
        this.rtcpStats = value;
    }

    /**
     * Gets the value of the rtpStats property.
     * 
     * @return
     *     possible object is
     *     {@link RTPStatistics }
     *     
     */
    public RTPStatistics getRtpStats() {
        return rtpStats;
    }

    /**
     * Sets the value of the rtpStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link RTPStatistics }
     *     
     */
    public void setRtpStats(RTPStatistics value) {
        this.rtpStats = value;
    }

    /**
     * Gets the value of the diagnosticStats property.
     * 
     * @return
     *     possible object is
     *     {@link AudioDiagnosticInfo }
     *     
     */
    public AudioDiagnosticInfo getDiagnosticStats() {
        return diagnosticStats;
    }

    /**
     * Sets the value of the diagnosticStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioDiagnosticInfo }
     *     
     */
    public void setDiagnosticStats(AudioDiagnosticInfo value) {
        this.diagnosticStats = value;
    }

}
