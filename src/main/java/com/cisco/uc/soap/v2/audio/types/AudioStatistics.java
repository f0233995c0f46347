/*
 * Holds the audio statistics of one conversation: transmit and receive stream info, RTCP and RTP
 * counters, and diagnostic info, each as an object of its own type from the base and phone
 * packages. JAXB marshals the five fields directly in propOrder sequence. There is no root
 * element, so the type only travels inside another message. Each accessor pair just stores or
 * returns one reference.
 */
package com.cisco.uc.soap.v2.audio.types;

import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.RTPStatistics;
import com.cisco.uc.soap.v2.phone.types.AudioDiagnosticInfo;
import com.cisco.uc.soap.v2.phone.types.AudioStreamInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The audio statistics of a conversation
 *                 
 * 
 * <p>Java class for AudioStatistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioStatistics">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transmitInfo" type="{http://phone.v2.soap.uc.cisco.com/types}AudioStreamInfo"/>
 *         &lt;element name="receiveInfo" type="{http://phone.v2.soap.uc.cisco.com/types}AudioStreamInfo"/>
 *         &lt;element name="rtcpStats" type="{http://v2.soap.uc.cisco.com/Base}RTCPStatistics"/>
 *         &lt;element name="rtpStats" type="{http://v2.soap.uc.cisco.com/Base}RTPStatistics"/>
 *         &lt;element name="diagnosticStats" type="{http://phone.v2.soap.uc.cisco.com/types}AudioDiagnosticInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioStatistics", propOrder = { "transmitInfo", "receiveInfo", "rtcpStats", "rtpStats", "diagnosticStats" })
public class AudioStatistics {

    // The same parts as the audio half of PhoneService's CallStatistics.
    protected AudioStreamInfo transmitInfo;
    // Transmit and receive share one type, so the direction an object describes is known only from
    // the field it sits in.
    protected AudioStreamInfo receiveInfo;
    // Without an XmlElement annotation, each field maps to an element of the same name, and a null
    // field is simply left out of the output.
    protected RTCPStatistics rtcpStats;
    protected RTPStatistics rtpStats;
    protected AudioDiagnosticInfo diagnosticStats;

    // Getters return the held object itself, so changes made through it alter this statistics
    // object.
    public AudioStreamInfo getTransmitInfo() {
        return transmitInfo;
    }

    public void setTransmitInfo(AudioStreamInfo value) {
        this.transmitInfo = value;
    }

    public AudioStreamInfo getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(AudioStreamInfo value) {
        this.receiveInfo = value;
    }

    public RTCPStatistics getRtcpStats() {
        return rtcpStats;
    }

    public void setRtcpStats(RTCPStatistics value) {
        this.rtcpStats = value;
    }

    public RTPStatistics getRtpStats() {
        return rtpStats;
    }

    public void setRtpStats(RTPStatistics value) {
        this.rtpStats = value;
    }

    public AudioDiagnosticInfo getDiagnosticStats() {
        return diagnosticStats;
    }

    public void setDiagnosticStats(AudioDiagnosticInfo value) {
        this.diagnosticStats = value;
    }
}
