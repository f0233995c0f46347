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
 * &lt;element name="enable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "enable" })
@XmlRootElement(name = "setLowBandwidthMode")
public class SetLowBandwidthMode {

    // Required in the schema, but not checked here; a null clientId is omitted when marshalled.
    @XmlElement(required = true)
    protected String clientId;
    // A primitive, so it is always written; an absent element unmarshals as false, the same as an
    // explicit false.
    protected boolean enable;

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
     * Gets the value of the enable property.
     */
    public boolean isEnable() {
        // With field access JAXB binds the field, so renaming this accessor does not change the
        // XML.
        return enable;
    }

    /**
     * Sets the value of the enable property.
     */
    public void setEnable(boolean value) {
        this.enable = value;
    }
}
