package com.cisco.uc.soap.v2.webconf.service;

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
 *         &lt;element name="meetingKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isHost" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "meetingKey",
    "isHost"
})
@XmlRootElement(name = "getMeetingURL")
public class GetMeetingURL {

    // clientId and meetingKey are required strings. isHost is a primitive, so it is always written
    // and is false by default.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String meetingKey;
    protected boolean isHost;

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
     * Gets the value of the meetingKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeetingKey() {
        // Null if meetingKey was missing from the request; no check here.
        return meetingKey;
    }

    /**
     * Sets the value of the meetingKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeetingKey(String value) {
        this.meetingKey = value;
    }

    /**
     * Gets the value of the isHost property.
     * 
     */
    public boolean isIsHost() {
        // Named isIsHost because the property is isHost and boolean getters take the is prefix.
        // The XML element stays isHost because fields are bound.
        return isHost;
    }

    /**
     * Sets the value of the isHost property.
     * 
     */
    public void setIsHost(boolean value) {
        this.isHost = value;
    }

}
