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
 *         &lt;element name="PlayTimeMs" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "playTimeMs",
    "termReason"
})
@XmlRootElement(name = "PlayResponse")
public class PlayResponse {

    // On unmarshalling, a missing StopPosMs or PlayTimeMs element leaves the field at 0. A 0
    // therefore cannot tell an absent value from a real zero.
    @XmlElement(name = "StopPosMs")
    protected int stopPosMs;
    @XmlElement(name = "PlayTimeMs")
    protected int playTimeMs;
    // TermReason is a plain string, and no enumerated values are checked here. It is null if the
    // reply omits it, since required is not enforced without schema validation.
    @XmlElement(name = "TermReason", required = true)
    protected String termReason;

    /**
     * Gets the value of the stopPosMs property.
     * 
     */
    public int getStopPosMs() {
        // Values are returned exactly as received. Nothing here relates StopPosMs to PlayTimeMs.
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
     * Gets the value of the playTimeMs property.
     * 
     */
    public int getPlayTimeMs() {
        return playTimeMs;
    }

    /**
     * Sets the value of the playTimeMs property.
     * 
     */
    public void setPlayTimeMs(int value) {
        this.playTimeMs = value;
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
