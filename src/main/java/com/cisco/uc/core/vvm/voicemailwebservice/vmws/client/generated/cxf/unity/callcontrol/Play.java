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

    // The marshalled order is the propOrder list, so AudioId goes out between StartPosMs and
    // Volume, as the schema sequence requires. The field declaration order here does not decide
    // that.
    @XmlElement(name = "SessionId", required = true)
    protected String sessionId;
    @XmlElement(name = "CallId", required = true)
    protected String callId;
    // StartPosMs, Volume and Speed are primitives, so each is always written. An unset one goes
    // out as 0, which the receiver cannot tell from an explicit 0.
    @XmlElement(name = "StartPosMs")
    protected int startPosMs;
    // AudioId is required by the schema but is not enforced on marshal. If it is left null, the
    // element is simply omitted and the request no longer matches the schema sequence.
    @XmlElement(name = "AudioId", required = true)
    protected String audioId;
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
        // Negative values are accepted here and passed through as written.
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
        // There is no range check. Any int is stored and sent unchanged.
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
