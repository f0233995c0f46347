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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CallId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StartPosMs" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AudioId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Volume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Speed" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "sessionId",
    "callId",
    "startPosMs",
    "audioId",
    "volume",
    "speed"
})
@XmlRootElement(name = "Play")
public class Play {

    // Bound by field in propOrder order. The XML order SessionId, CallId, StartPosMs, AudioId,
    // Volume, Speed must match the schema sequence. Reordering the Java fields changes nothing,
    // but editing propOrder does.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // Primitive ints are always marshalled, so an unset StartPosMs is sent as 0.
    // setStartPosMs(1500) gives <StartPosMs>1500</StartPosMs>.
    @XmlElement(name = "StartPosMs")
    protected int startPosMs;
    // AudioId is written between StartPosMs and Volume, not after the ints, because propOrder
    // places it there. A null AudioId is omitted even though the schema requires it.
    @XmlElement(name = "AudioId", required = true)
    protected String audioId;
    // Volume and Speed have no range check here and default to 0. A caller that never sets them
    // sends an explicit 0 instead of omitting the element.
    @XmlElement(name = "Volume")
    protected int volume;
    @XmlElement(name = "Speed")
    protected int speed;

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the callId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallId() {
        return callId;
    }

    /**
     * Sets the value of the callId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallId(String value) {
        this.callId = value;
    }

    /**
     * Gets the value of the startPosMs property.
     * 
     */
    public int getStartPosMs() {
        return startPosMs;
    }

    /**
     * Sets the value of the startPosMs property.
     * 
     */
    public void setStartPosMs(int value) {
        this.startPosMs = value;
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
     * Gets the value of the volume property.
     * 
     */
    public int getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     */
    public void setVolume(int value) {
        this.volume = value;
    }

    /**
     * Gets the value of the speed property.
     * 
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * Sets the value of the speed property.
     * 
     */
    public void setSpeed(int value) {
        this.speed = value;
    }

}
