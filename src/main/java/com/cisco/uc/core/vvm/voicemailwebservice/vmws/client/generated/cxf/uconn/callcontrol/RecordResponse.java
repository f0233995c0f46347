package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StopPosMs" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="StreamSize" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AudioId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TermReason" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "stopPosMs",
    "streamSize",
    "audioId",
    "termReason"
})
@XmlRootElement(name = "RecordResponse")
public class RecordResponse {

    // Missing int elements unmarshal as 0. A StopPosMs or StreamSize of 0 may mean the element was
    // absent rather than a real zero.
    @XmlElement(name = "StopPosMs")
    protected int stopPosMs;
    // StreamSize is a 32-bit int, so its largest representable value is 2147483647.
    @XmlElement(name = "StreamSize")
    protected int streamSize;
    // The schema requires AudioId, but it stays null when the reply lacks it, unless schema
    // validation is on. Check for null before use.
    @XmlElement(name = "AudioId", required = true)
    protected String audioId;
    // TermReason is free text, and no fixed values are checked here.
    @XmlElement(name = "TermReason", required = true)
    protected String termReason;

    /**
     * Gets the value of the stopPosMs property.
     * 
     */
    public int getStopPosMs() {
        return stopPosMs;
    }

    /**
     * Sets the value of the stopPosMs property.
     * 
     */
    public void setStopPosMs(int value) {
        this.stopPosMs = value;
    }

    /**
     * Gets the value of the streamSize property.
     * 
     */
    public int getStreamSize() {
        return streamSize;
    }

    /**
     * Sets the value of the streamSize property.
     * 
     */
    public void setStreamSize(int value) {
        this.streamSize = value;
    }

    /**
     * Gets the value of the audioId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAudioId() {
        return audioId;
    }

    /**
     * Sets the value of the audioId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAudioId(String value) {
        this.audioId = value;
    }

    /**
     * Gets the value of the termReason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTermReason() {
        return termReason;
    }

    /**
     * Sets the value of the termReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTermReason(String value) {
        this.termReason = value;
    }

}
