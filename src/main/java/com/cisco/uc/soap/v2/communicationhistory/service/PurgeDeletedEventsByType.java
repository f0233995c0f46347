package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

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
 *         &lt;element ref="{http://service.communicationhistory.v2.soap.uc.cisco.com}clientId"/>
 *         &lt;element ref="{http://service.communicationhistory.v2.soap.uc.cisco.com}type"/>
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
    "type"
})
@XmlRootElement(name = "purgeDeletedEventsByType")
public class PurgeDeletedEventsByType {

    // propOrder fixes clientId before type in the XML. Reordering the fields does not change that
    // order, but editing propOrder changes what is sent.
    @XmlElement(required = true)
    protected String clientId;
    // A null type is left out of the marshalled message despite required = true, since JAXB does
    // not validate by default.
    @XmlElement(required = true)
    protected EventType type;

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is {@link EventType }
     */
    public EventType getType() {
        // Returns null on an instance that was created but never given a type.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is {@link EventType }
     */
    public void setType(EventType value) {
        this.type = value;
    }

}
