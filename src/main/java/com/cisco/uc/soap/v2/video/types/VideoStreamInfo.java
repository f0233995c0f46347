package com.cisco.uc.soap.v2.video.types;

import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.VideoFrameInfo;
import com.cisco.uc.soap.v2.base.VideoStreamConnectionInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Video Stream Information
 *       
 * 
 * <p>Java class for VideoStreamInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoStreamInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="streamId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="localStream" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="rendererInfo" type="VideoStreamRenderInfo"/>
 *         &lt;element name="receiveConnectionInfo" type="VideoStreamConnectionInfo"/>
 *         &lt;element name="transmitConnectionInfo" type="VideoStreamConnectionInfo"/>
 *         &lt;element name="frameStats" type="VideoFrameInfo"/>
 *         &lt;element name="rtcpStats" type="RTCPStatistics"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoStreamInfo", propOrder = {
    "streamId",
    "localStream",
    "rendererInfo",
    "receiveConnectionInfo",
    "transmitConnectionInfo",
    "frameStats",
    "rtcpStats"
})
public class VideoStreamInfo {

    // streamId is primitive, so a fresh instance carries stream 0 rather than no id. FIELD access
    // and propOrder bind these fields in schema order.
    protected int streamId;
    // Defaults to false until set.
    protected boolean localStream;
    // All five object fields are required by the schema but start null, and their setters accept
    // null without complaint.
    @XmlElement(required = true)
    protected VideoStreamRenderInfo rendererInfo;
    // Receive and transmit share VideoStreamConnectionInfo, so the compiler cannot catch the two
    // being swapped. On the wire, receive always precedes transmit.
    @XmlElement(required = true)
    protected VideoStreamConnectionInfo receiveConnectionInfo;
    @XmlElement(required = true)
    protected VideoStreamConnectionInfo transmitConnectionInfo;
    @XmlElement(required = true)
    protected VideoFrameInfo frameStats;
    @XmlElement(required = true)
    protected RTCPStatistics rtcpStats;

    /**
     * Gets the value of the streamId property.
     * 
     */
    public int getStreamId() {
        return streamId;
    }

    /**
     * Sets the value of the streamId property.
     * 
     */
    public void setStreamId(int value) {
        this.streamId = value;
    }

    /**
     * Gets the value of the localStream property.
     * 
     */
    public boolean isLocalStream() {
        return localStream;
    }

    /**
     * Sets the value of the localStream property.
     * 
     */
    public void setLocalStream(boolean value) {
        this.localStream = value;
    }

    /**
     * Gets the value of the rendererInfo property.
     * 
     * @return
     *     possible object is
     *     {@link VideoStreamRenderInfo }
     *     
     */
    public VideoStreamRenderInfo getRendererInfo() {
        // Returns the held reference, not a copy.
        return rendererInfo;
    }

    /**
     * Sets the value of the rendererInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoStreamRenderInfo }
     *     
     */
    public void setRendererInfo(VideoStreamRenderInfo value) {
        // Stores the caller's reference as is, so the same object may stay shared with the caller.
        this.rendererInfo = value;
    }

    /**
     * Gets the value of the receiveConnectionInfo property.
     * 
     * @return
     *     possible object is
     *     {@link VideoStreamConnectionInfo }
     *     
     */
    public VideoStreamConnectionInfo getReceiveConnectionInfo() {
        return receiveConnectionInfo;
    }

    /**
     * Sets the value of the receiveConnectionInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoStreamConnectionInfo }
     *     
     */
    public void setReceiveConnectionInfo(VideoStreamConnectionInfo value) {
        this.receiveConnectionInfo = value;
    }

    /**
     * Gets the value of the transmitConnectionInfo property.
     * 
     * @return
     *     possible object is
     *     {@link VideoStreamConnectionInfo }
     *     
     */
    public VideoStreamConnectionInfo getTransmitConnectionInfo() {
        return transmitConnectionInfo;
    }

    /**
     * Sets the value of the transmitConnectionInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoStreamConnectionInfo }
     *     
     */
    public void setTransmitConnectionInfo(VideoStreamConnectionInfo value) {
        this.transmitConnectionInfo = value;
    }

    /**
     * Gets the value of the frameStats property.
     * 
     * @return
     *     possible object is
     *     {@link VideoFrameInfo }
     *     
     */
    public VideoFrameInfo getFrameStats() {
        return frameStats;
    }

    /**
     * Sets the value of the frameStats property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoFrameInfo }
     *     
     */
    public void setFrameStats(VideoFrameInfo value) {
        this.frameStats = value;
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
        // Written last on the wire, after frameStats.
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

}
