package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The RTP statistics
 *                
 * 
 * <p>Java class for RTPStatistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RTPStatistics">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="averageJitter" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="maxJitter" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="discardedPackets" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RTPStatistics", propOrder = {
    "averageJitter",
    "maxJitter",
    "discardedPackets"
})
public class RTPStatistics {

    // All three are xs:long, so they are Java long and never null; an unset value marshals as 0.
    protected long averageJitter;
    // No check ties maxJitter to averageJitter; a max below the average is stored as given.
    protected long maxJitter;
    // discardedPackets is a long here, while RTCPStatistics keeps packet counts in int.
    protected long discardedPackets;

    /**
     * Gets the value of the averageJitter property.
     * 
     */
    public long getAverageJitter() {
        return averageJitter;
    }

    /**
     * Sets the value of the averageJitter property.
     * 
     */
    public void setAverageJitter(long value) {
        this.averageJitter = value;
    }

    /**
     * Gets the value of the maxJitter property.
     * 
     */
    public long getMaxJitter() {
        return maxJitter;
    }

    /**
     * Sets the value of the maxJitter property.
     * 
     */
    public void setMaxJitter(long value) {
        this.maxJitter = value;
    }

    /**
     * Gets the value of the discardedPackets property.
     * 
     */
    public long getDiscardedPackets() {
        return discardedPackets;
    }

    /**
     * Sets the value of the discardedPackets property.
     * 
     */
    public void setDiscardedPackets(long value) {
        // Any long is accepted, including negative counts.
        this.discardedPackets = value;
    }

}
