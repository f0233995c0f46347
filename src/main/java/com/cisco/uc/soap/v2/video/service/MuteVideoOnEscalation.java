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
 *         &lt;element name="muteVideoOnEscalation" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "muteVideoOnEscalation"
})
@XmlRootElement(name = "muteVideoOnEscalation")
public class MuteVideoOnEscalation {

    // required = true only marks the schema rule. A null clientId is omitted from the XML instead
    // of failing unless the marshaller validates against a schema.
    @XmlElement(required = true)
    protected String clientId;
    // The primitive boolean is always written. A missing element unmarshals as false, so a
    // receiver sees the same value for "not sent" and false.
    protected boolean muteVideoOnEscalation;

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
     * Gets the value of the muteVideoOnEscalation property.
     * 
     */
    public boolean isMuteVideoOnEscalation() {
        return muteVideoOnEscalation;
    }

    /**
     * Sets the value of the muteVideoOnEscalation property.
     * 
     */
    public void setMuteVideoOnEscalation(boolean value) {
        this.muteVideoOnEscalation = value;
    }

}
