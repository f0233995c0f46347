package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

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

    // The numeric fields are primitives. Each missing element reads back as 0, so 0 may mean
    // either a real value or no element at all.
    @XmlElement(name = "StopPosMs")
    protected int stopPosMs;
    // StreamSize is a Java int, so it cannot hold values above 2147483647. The schema type xs:int
    // has the same limit.
    @XmlElement(name = "StreamSize")
    protected int streamSize;
    // AudioId and TermReason are required but not checked on unmarshal. Each may be null when the
    // reply omits it.
    @XmlElement(name = "AudioId", required = true)
    protected String audioId;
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
        // Returned as received, with no trimming or format check.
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
