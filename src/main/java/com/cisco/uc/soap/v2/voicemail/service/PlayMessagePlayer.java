package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="timeIndex" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "clientId",
        "sessionId",
        "timeIndex"
})
@XmlRootElement(name = "playMessagePlayer")
public class PlayMessagePlayer {

    // Under FIELD access the field name is the element name, and propOrder fixes the sequence as
    // clientId, sessionId, timeIndex.
    @XmlElement(required = true)
    protected String clientId;
    // Carries the session identifier; a missing element unmarshals as null without validation.
    @XmlElement(required = true)
    protected String sessionId;
    // A primitive long with no annotation: a missing timeIndex unmarshals as 0, and the element is
    // always written because a long cannot be null.
    protected long timeIndex;

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the timeIndex property.
     */
    public long getTimeIndex() {
        return timeIndex;
    }

    /**
     * Sets the value of the timeIndex property.
     */
    public void setTimeIndex(long value) {
        // No range check is made; negative values are stored and sent as given.
        this.timeIndex = value;
    }

}
