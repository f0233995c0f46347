package com.cisco.uc.soap.v2.communicationhistory.service;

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
 *         &lt;element ref="{http://service.communicationhistory.v2.soap.uc.cisco.com}maxEvents"/>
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
    "maxEvents"
})
@XmlRootElement(name = "setMaxEvents")
public class SetMaxEvents {

    // Unlike maxEvents, clientId can be null and is then left out of the message.
    @XmlElement(required = true)
    protected String clientId;
    // This is a primitive int with no @XmlElement. It always marshals, so an unset value is sent
    // as 0 and the element cannot be omitted.
    protected int maxEvents;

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
     * Gets the value of the maxEvents property.
     * 
     */
    public int getMaxEvents() {
        return maxEvents;
    }

    /**
     * Sets the value of the maxEvents property.
     * 
     */
    public void setMaxEvents(int value) {
        // There is no range check; negative and zero values are passed as given.
        this.maxEvents = value;
    }

}
