package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The RTCP statistics
 *                  
 * 
 * <p>Java class for RTCPStatistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RTCPStatistics">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fractionLost" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="cumulativeLost" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="extendedMax" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="jitter" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="rtt" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="bytesSent" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="packetsSent" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="bytesReceived" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="packetsReceived" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RTCPStatistics", propOrder = {
    "fractionLost",
    "cumulativeLost",
    "extendedMax",
    "jitter",
    "rtt",
    "bytesSent",
    "packetsSent",
    "bytesReceived",
    "packetsReceived"
})
public class RTCPStatistics {

    // All fields are primitives, so each is always marshalled and an unset counter goes out as 0;
    // propOrder fixes the element order.
    protected int fractionLost;
    // cumulativeLost, extendedMax and jitter are xs:long and long here; as int they would lose
    // values above 2,147,483,647.
    protected long cumulativeLost;
    protected long extendedMax;
    protected long jitter;
    // rtt is an int with no unit stated in this type; nothing here converts it.
    protected int rtt;
    // The four traffic counters are xs:int, so each holds at most 2,147,483,647; a larger count
    // cannot be carried in this type.
    protected int bytesSent;
    protected int packetsSent;
    protected int bytesReceived;
    // packetsReceived is last in propOrder; the element order must stay matched to the schema
    // sequence.
    protected int packetsReceived;

    /**
     * Gets the value of the fractionLost property.
     * 
     */
    public int getFractionLost() {
        return fractionLost;
    }

    /**
     * Sets the value of the fractionLost property.
     * 
     */
    public void setFractionLost(int value) {
        // Stored unchecked; any int is accepted, including negatives.
        this.fractionLost = value;
    }

    /**
     * Gets the value of the cumulativeLost property.
     * 
     */
    public long getCumulativeLost() {
        return cumulativeLost;
    }

    /**
     * Sets the value of the cumulativeLost property.
     * 
     */
    public void setCumulativeLost(long value) {
        this.cumulativeLost = value;
    }

    /**
     * Gets the value of the extendedMax property.
     * 
     */
    public long getExtendedMax() {
        return extendedMax;
    }

    /**
     * Sets the value of the extendedMax property.
     * 
     */
    public void setExtendedMax(long value) {
        this.extendedMax = value;
    }

    /**
     * Gets the value of the jitter property.
     * 
     */
    public long getJitter() {
        return jitter;
    }

    /**
     * Sets the value of the jitter property.
     * 
     */
    public void setJitter(long value) {
        this.jitter = value;
    }

    /**
     * Gets the value of the rtt property.
     * 
     */
    public int getRtt() {
        return rtt;
    }

    /**
     * Sets the value of the rtt property.
     * 
     */
    public void setRtt(int value) {
        this.rtt = value;
    }

    /**
     * Gets the value of the bytesSent property.
     * 
     */
    public int getBytesSent() {
        return bytesSent;
    }

    /**
     * Sets the value of the bytesSent property.
     * 
     */
    public void setBytesSent(int value) {
        this.bytesSent = value;
    }

    /**
     * Gets the value of the packetsSent property.
     * 
     */
    public int getPacketsSent() {
        return packetsSent;
    }

    /**
     * Sets the value of the packetsSent property.
     * 
     */
    public void setPacketsSent(int value) {
        this.packetsSent = value;
    }

    /**
     * Gets the value of the bytesReceived property.
     * 
     */
    public int getBytesReceived() {
        return bytesReceived;
    }

    /**
     * Sets the value of the bytesReceived property.
     * 
     */
    public void setBytesReceived(int value) {
        this.bytesReceived = value;
    }

    /**
     * Gets the value of the packetsReceived property.
     * 
     */
    public int getPacketsReceived() {
        return packetsReceived;
    }

    /**
     * Sets the value of the packetsReceived property.
     * 
     */
    public void setPacketsReceived(int value) {
        this.packetsReceived = value;
    }

}
