package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.device.types.PhoneMode;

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
 *         &lt;element name="phoneMode" type="{http://v2.soap.uc.cisco.com/Device/Types}PhoneMode"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "phoneMode" })
@XmlRootElement(name = "setPhoneMode")
public class SetPhoneMode {

    // Written before phoneMode, as propOrder requires. A field left out of propOrder makes the
    // JAXB context fail to build.
    @XmlElement(required = true)
    protected String clientId;
    // Its type comes from the Device/Types schema, not from this package. A missing element
    // unmarshals to null unless validation is enabled, so readers must handle null.
    @XmlElement(required = true)
    protected PhoneMode phoneMode;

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
     * Gets the value of the phoneMode property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneMode }
     *     
     */
    public PhoneMode getPhoneMode() {
        return phoneMode;
    }

    /**
     * Sets the value of the phoneMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneMode }
     *     
     */
    public void setPhoneMode(PhoneMode value) {
        // Field access means received messages set phoneMode without this setter being called.
        this.phoneMode = value;
    }

}
