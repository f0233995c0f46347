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
@XmlRootElement(name = "setOutputLowFreqRolloff")
public class SetOutputLowFreqRolloff {

    // Required only in the schema; nothing here rejects null, and a null clientId is omitted on
    // marshal.
    @XmlElement(required = true)
    protected String clientId;
    // Mapped through field access; as a primitive it is always sent, and a missing element leaves
    // 0.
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
        // Any int is stored and sent unchanged; no range is enforced here.
        this.rolloff = value;
    }
}
