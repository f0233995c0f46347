package com.cisco.uc.soap.v2.video.service;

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
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="muteVideoOnAudioMute" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "clientId",
    "muteVideoOnAudioMute"
})
@XmlRootElement(name = "muteVideoOnAudioMute")
public class MuteVideoOnAudioMute {

    // required = true only records the schema rule. A null clientId is dropped from the output
    // rather than rejected unless a schema is set on the marshaller.
    @XmlElement(required = true)
    protected String clientId;
    // The primitive boolean is always marshalled. If the element is absent it reads back as false,
    // so "not sent" and false cannot be distinguished.
    protected boolean muteVideoOnAudioMute;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the muteVideoOnAudioMute property.
     * 
     */
    public boolean isMuteVideoOnAudioMute() {
        return muteVideoOnAudioMute;
    }

    /**
     * Sets the value of the muteVideoOnAudioMute property.
     * 
     */
    public void setMuteVideoOnAudioMute(boolean value) {
        this.muteVideoOnAudioMute = value;
    }

}
