package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The video frame info
 *                 
 * 
 * <p>Java class for VideoFrameInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoFrameInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sentKeyFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="sentDeltaFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="receivedKeyFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="receivedDeltaFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="zeroEncodeFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="zeroDecodeFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="errorDecodeFrames" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoFrameInfo", propOrder = {
    "sentKeyFrames",
    "sentDeltaFrames",
    "receivedKeyFrames",
    "receivedDeltaFrames",
    "zeroEncodeFrames",
    "zeroDecodeFrames",
    "errorDecodeFrames"
})
public class VideoFrameInfo {

    // All seven counters are xs:int, so each is a Java int capped at 2,147,483,647 and written as
    // 0 when unset. propOrder fixes their element order and must name each field.
    protected int sentKeyFrames;
    protected int sentDeltaFrames;
    // Sent and received counts are separate fields; nothing here checks that key and delta frames
    // add up to any total.
    protected int receivedKeyFrames;
    protected int receivedDeltaFrames;
    // The zero-frame counters are stored independently of errorDecodeFrames; no field is derived
    // from another.
    protected int zeroEncodeFrames;
    protected int zeroDecodeFrames;
    protected int errorDecodeFrames;

    /**
     * Gets the value of the sentKeyFrames property.
     * 
     */
    public int getSentKeyFrames() {
        // A plain field read; the object has no synchronization, so sharing it across threads
        // needs outside coordination.
        return sentKeyFrames;
    }

    /**
     * Sets the value of the sentKeyFrames property.
     * 
     */
    public void setSentKeyFrames(int value) {
        // Stored as given; negative values are not rejected.
        this.sentKeyFrames = value;
    }

    /**
     * Gets the value of the sentDeltaFrames property.
     * 
     */
    public int getSentDeltaFrames() {
        return sentDeltaFrames;
    }

    /**
     * Sets the value of the sentDeltaFrames property.
     * 
     */
    public void setSentDeltaFrames(int value) {
        this.sentDeltaFrames = value;
    }

    /**
     * Gets the value of the receivedKeyFrames property.
     * 
     */
    public int getReceivedKeyFrames() {
        return receivedKeyFrames;
    }

    /**
     * Sets the value of the receivedKeyFrames property.
     * 
     */
    public void setReceivedKeyFrames(int value) {
        this.receivedKeyFrames = value;
    }

    /**
     * Gets the value of the receivedDeltaFrames property.
     * 
     */
    public int getReceivedDeltaFrames() {
        return receivedDeltaFrames;
    }

    /**
     * Sets the value of the receivedDeltaFrames property.
     * 
     */
    public void setReceivedDeltaFrames(int value) {
        this.receivedDeltaFrames = value;
    }

    /**
     * Gets the value of the zeroEncodeFrames property.
     * 
     */
    public int getZeroEncodeFrames() {
        return zeroEncodeFrames;
    }

    /**
     * Sets the value of the zeroEncodeFrames property.
     * 
     */
    public void setZeroEncodeFrames(int value) {
        this.zeroEncodeFrames = value;
    }

    /**
     * Gets the value of the zeroDecodeFrames property.
     * 
     */
    public int getZeroDecodeFrames() {
        return zeroDecodeFrames;
    }

    /**
     * Sets the value of the zeroDecodeFrames property.
     * 
     */
    public void setZeroDecodeFrames(int value) {
        this.zeroDecodeFrames = value;
    }

    /**
     * Gets the value of the errorDecodeFrames property.
     * 
     */
    public int getErrorDecodeFrames() {
        // Returns 0 for an object created by the factory and never filled.
        return errorDecodeFrames;
    }

    /**
     * Sets the value of the errorDecodeFrames property.
     * 
     */
    public void setErrorDecodeFrames(int value) {
        this.errorDecodeFrames = value;
    }

}
