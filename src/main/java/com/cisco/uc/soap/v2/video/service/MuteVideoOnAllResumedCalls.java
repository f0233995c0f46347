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
 *         &lt;element name="muteVideoOnAllResumedCalls" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "muteVideoOnAllResumedCalls"
})
@XmlRootElement(name = "muteVideoOnAllResumedCalls")
public class MuteVideoOnAllResumedCalls {

    // required = true only records that the schema demands a clientId element. Without a schema
    // set on the marshaller, a null value is simply left out of the XML, so callers have to set
    // it.
    @XmlElement(required = true)
    protected String clientId;
    // This is a primitive boolean, so it is always written. If the element is missing it
    // unmarshals as false, and a receiver cannot tell "not sent" apart from false.
    protected boolean muteVideoOnAllResumedCalls;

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
     * Gets the value of the muteVideoOnAllResumedCalls property.
     * 
     */
    public boolean isMuteVideoOnAllResumedCalls() {
        return muteVideoOnAllResumedCalls;
    }

    /**
     * Sets the value of the muteVideoOnAllResumedCalls property.
     * 
     */
    public void setMuteVideoOnAllResumedCalls(boolean value) {
        this.muteVideoOnAllResumedCalls = value;
    }

}
