package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The connection info for a video stream
 *                 
 * 
 * <p>Java class for VideoStreamConnectionInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoStreamConnectionInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="callReference" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ipAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ipPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="codec" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="codecWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="codecHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="codecBitrate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="codecFramerate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="codecLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="profileLevel" type="{http://v2.soap.uc.cisco.com/Base}ProfileLevel"/>
 *         &lt;element name="negotiatedProfileLevel" type="{http://v2.soap.uc.cisco.com/Base}ProfileLevel"/>
 *         &lt;element name="mtu" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rtpPayloadType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="dscpTOS" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoStreamConnectionInfo", propOrder = {
    "callReference",
    "ipAddress",
    "ipPort",
    "codec",
    "codecWidth",
    "codecHeight",
    "codecBitrate",
    "codecFramerate",
    "codecLevel",
    "profileLevel",
    "negotiatedProfileLevel",
    "mtu",
    "rtpPayloadType",
    "dscpTOS"
})
public class VideoStreamConnectionInfo {

    // callReference is a plain int; no lookup or check against any call is done here.
    protected int callReference;
    // ipAddress is kept as text with no parsing or format check, so any string is stored. It is
    // required by the schema, yet a null value is only omitted when marshalling.
    @XmlElement(required = true)
    protected String ipAddress;
    // ipPort is an int with no range check; values outside 0 to 65535 pass through unchanged.
    protected int ipPort;
    // codec is free text, not an enum; the schema names no allowed values.
    @XmlElement(required = true)
    protected String codec;
    // Width, height, bitrate, framerate and level are ints that default to 0; an unset value
    // cannot be told apart from a real 0.
    protected int codecWidth;
    protected int codecHeight;
    protected int codecBitrate;
    protected int codecFramerate;
    // codecLevel is a separate int from profileLevel; nothing keeps the two consistent.
    protected int codecLevel;
    // Both profile fields use ProfileLevel, whose XML literals are the H264_ forms, not the Java
    // constant names. Both are required but stay null until set.
    @XmlElement(required = true)
    protected ProfileLevel profileLevel;
    // The negotiated level is stored separately and is not derived from profileLevel.
    @XmlElement(required = true)
    protected ProfileLevel negotiatedProfileLevel;
    // mtu, rtpPayloadType and dscpTOS are unchecked ints; for example, a dscpTOS of 300 is stored
    // and marshalled as is.
    protected int mtu;
    protected int rtpPayloadType;
    protected int dscpTOS;

    /**
     * Gets the value of the callReference property.
     * 
     */
    public int getCallReference() {
        return callReference;
    }

    /**
     * Sets the value of the callReference property.
     * 
     */
    public void setCallReference(int value) {
        this.callReference = value;
    }

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIpAddress(String value) {
        // Stored as passed, with no trimming or validation.
        this.ipAddress = value;
    }

    /**
     * Gets the value of the ipPort property.
     * 
     */
    public int getIpPort() {
        return ipPort;
    }

    /**
     * Sets the value of the ipPort property.
     * 
     */
    public void setIpPort(int value) {
        this.ipPort = value;
    }

    /**
     * Gets the value of the codec property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodec() {
        return codec;
    }

    /**
     * Sets the value of the codec property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodec(String value) {
        this.codec = value;
    }

    /**
     * Gets the value of the codecWidth property.
     * 
     */
    public int getCodecWidth() {
        return codecWidth;
    }

    /**
     * Sets the value of the codecWidth property.
     * 
     */
    public void setCodecWidth(int value) {
        this.codecWidth = value;
    }

    /**
     * Gets the value of the codecHeight property.
     * 
     */
    public int getCodecHeight() {
        return codecHeight;
    }

    /**
     * Sets the value of the codecHeight property.
     * 
     */
    public void setCodecHeight(int value) {
        this.codecHeight = value;
    }

    /**
     * Gets the value of the codecBitrate property.
     * 
     */
    public int getCodecBitrate() {
        return codecBitrate;
    }

    /**
     * Sets the value of the codecBitrate property.
     * 
     */
    public void setCodecBitrate(int value) {
        this.codecBitrate = value;
    }

    /**
     * Gets the value of the codecFramerate property.
     * 
     */
    public int getCodecFramerate() {
        return codecFramerate;
    }

    /**
     * Sets the value of the codecFramerate property.
     * 
     */
    public void setCodecFramerate(int value) {
        this.codecFramerate = value;
    }

    /**
     * Gets the value of the codecLevel property.
     * 
     */
    public int getCodecLevel() {
        return codecLevel;
    }

    /**
     * Sets the value of the codecLevel property.
     * 
     */
    public void setCodecLevel(int value) {
        this.codecLevel = value;
    }

    /**
     * Gets the value of the profileLevel property.
     * 
     * @return
     *     possible object is
     *     {@link ProfileLevel }
     *     
     */
    public ProfileLevel getProfileLevel() {
        return profileLevel;
    }

    /**
     * Sets the value of the profileLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProfileLevel }
     *     
     */
    public void setProfileLevel(ProfileLevel value) {
        // Null is accepted and leaves the required element out of the output.
        this.profileLevel = value;
    }

    /**
     * Gets the value of the negotiatedProfileLevel property.
     * 
     * @return
     *     possible object is
     *     {@link ProfileLevel }
     *     
     */
    public ProfileLevel getNegotiatedProfileLevel() {
        return negotiatedProfileLevel;
    }

    /**
     * Sets the value of the negotiatedProfileLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProfileLevel }
     *     
     */
    public void setNegotiatedProfileLevel(ProfileLevel value) {
        this.negotiatedProfileLevel = value;
    }

    /**
     * Gets the value of the mtu property.
     * 
     */
    public int getMtu() {
        return mtu;
    }

    /**
     * Sets the value of the mtu property.
     * 
     */
    public void setMtu(int value) {
        this.mtu = value;
    }

    /**
     * Gets the value of the rtpPayloadType property.
     * 
     */
    public int getRtpPayloadType() {
        return rtpPayloadType;
    }

    /**
     * Sets the value of the rtpPayloadType property.
     * 
     */
    public void setRtpPayloadType(int value) {
        this.rtpPayloadType = value;
    }

    /**
     * Gets the value of the dscpTOS property.
     * 
     */
    public int getDscpTOS() {
        return dscpTOS;
    }

    /**
     * Sets the value of the dscpTOS property.
     * 
     */
    public void setDscpTOS(int value) {
        this.dscpTOS = value;
    }

}
