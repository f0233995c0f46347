package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioStreamInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioStreamInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codec" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="bitrate" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ipAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ipPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
@XmlType(name = "AudioStreamInfo", propOrder = {
    "codec",
    "bitrate",
    "ipAddress",
    "ipPort",
    "dscpTOS"
})
public class AudioStreamInfo {

    // Only the two String fields are marked required. The int fields are primitives, cannot be
    // null and are always written.
    @XmlElement(required = true)
    protected String codec;
    // If absent on input, bitrate, ipPort and dscpTOS unmarshal as 0, so a 0 does not prove the
    // peer sent one.
    protected int bitrate;
    @XmlElement(required = true)
    protected String ipAddress;
    // Held as a plain int, with no 0 to 65535 port range check here.
    protected int ipPort;
    // Stored as received, without masking or a range check.
    protected int dscpTOS;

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
     * Gets the value of the bitrate property.
     * 
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * Sets the value of the bitrate property.
     * 
     */
    public void setBitrate(int value) {
        this.bitrate = value;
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
        // The address is kept as text and is never parsed or validated, so any string or null is
        // stored.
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
