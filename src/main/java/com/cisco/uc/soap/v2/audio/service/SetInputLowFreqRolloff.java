package com.cisco.uc.soap.v2.audio.service;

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
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="rolloff" type="{http://www.w3.org/2001/XMLSchema}int"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "rolloff" })
@XmlRootElement(name = "setInputLowFreqRolloff")
public class SetInputLowFreqRolloff {

    // Required in the schema, but nothing here checks it; a null clientId is simply left out when
    // marshalled.
    @XmlElement(required = true)
    protected String clientId;
    // Field access maps this primitive even without an annotation; it is always written, and an
    // absent element leaves it at 0.
    protected int rolloff;

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the rolloff property.
     */
    public int getRolloff() {
        return rolloff;
    }

    /**
     * Sets the value of the rolloff property.
     */
    public void setRolloff(int value) {
        // No range check; any int is accepted and sent as is.
        this.rolloff = value;
    }
}
