package com.cisco.uc.soap.v2.phone.types;

import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.VideoFrameInfo;
import com.cisco.uc.soap.v2.base.VideoStreamConnectionInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VideoCallStatistics complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <complexType name="VideoCallStatistics">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="transmitInfo" type="{http://base.v2.soap.uc.cisco.com/types}VideoStreamConnectionInfo"/>
 *         <element name="receiveInfo" type="{http://base.v2.soap.uc.cisco.com/types}VideoStreamConnectionInfo"/>
 *         <element name="frameInfo" type="{http://base.v2.soap.uc.cisco.com/types}VideoFrameInfo"/>
 *         <element name="rtcpStats" type="{http://base.v2.soap.uc.cisco.com/types}RTCPStatistics"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoCallStatistics", propOrder = { "transmitInfo", "receiveInfo", "frameInfo", "rtcpStats" })
public class VideoCallStatistics {

    // All four elements are required. Their types are defined in the base package's namespace,
    // while the elements themselves are qualified by this package's namespace, as set in
    // package-info.
    @XmlElement(required = true)
    protected VideoStreamConnectionInfo transmitInfo;
    // transmitInfo and receiveInfo share one type, so only the field, and its element name, tells
    // direction. Swapping the setters would swap the directions without any error.
    @XmlElement(required = true)
    protected VideoStreamConnectionInfo receiveInfo;
    @XmlElement(required = true)
    protected VideoFrameInfo frameInfo;
    // The field name rtcpStats is also the element name; propOrder must list it with the same
    // spelling.
    @XmlElement(required = true)
    protected RTCPStatistics rtcpStats;

    /**
     * Gets the value of the transmitInfo property.
     * 
     * @return possible object is {@link VideoStreamConnectionInfo }
     * 
     */
    public VideoStreamConnectionInfo getTransmitInfo() {
        // Returns the stored reference, so changes made to the result show in this object.
        return transmitInfo;
    }

    /**
     * Sets the value of the transmitInfo property.
     * 
     * @param value
     *            allowed object is {@link VideoStreamConnectionInfo }
     * 
     */
    public void setTransmitInfo(VideoStreamConnectionInfo value) {
        this.transmitInfo = value;
    }

    /**
     * Gets the value of the receiveInfo property.
     * 
     * @return possible object is {@link VideoStreamConnectionInfo }
     * 
     */
    public VideoStreamConnectionInfo getReceiveInfo() {
        return receiveInfo;
    }

    /**
     * Sets the value of the receiveInfo property.
     * 
     * @param value
     *            allowed object is {@link VideoStreamConnectionInfo }
     * 
     */
    public void setReceiveInfo(VideoStreamConnectionInfo value) {
        this.receiveInfo = value;
    }

    /**
     * Gets the value of the frameInfo property.
     * 
     * @return possible object is {@link VideoFrameInfo }
     * 
     */
    public VideoFrameInfo getFrameInfo() {
        return frameInfo;
    }

    /**
     * Sets the value of the frameInfo property.
     * 
     * @param value
     *            allowed object is {@link VideoFrameInfo }
     * 
     */
    public void setFrameInfo(VideoFrameInfo value) {
        this.frameInfo = value;
    }

    /**
     * Gets the value of the rtcpStats property.
     * 
     * @return possible object is {@link RTCPStatistics }
     * 
     */
    public RTCPStatistics getRtcpStats() {
        return rtcpStats;
    }

    /**
     * Sets the value of the rtcpStats property.
     * 
     * @param value
     *            allowed object is {@link RTCPStatistics }
     * 
     */
    public void setRtcpStats(RTCPStatistics value) {
        this.rtcpStats = value;
    }

}
