package com.cisco.uc.soap.v2.phone.service;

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
 *         &lt;element name="doNotDisturb" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "doNotDisturb"
})
@XmlRootElement(name = "setDoNotDisturb")
public class SetDoNotDisturb {

    // Only clientId carries required = true. If the element is absent from the request, clientId
    // stays null after unmarshalling.
    @XmlElement(required = true)
    protected String clientId;
    // There is no required flag, but as a primitive this can never be null. An absent element
    // leaves it false.
    protected boolean doNotDisturb;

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
     * Gets the value of the doNotDisturb property.
     * 
     */
    public boolean isDoNotDisturb() {
        // A primitive boolean property takes an is-prefixed getter instead of get.
        return doNotDisturb;
    }

    /**
     * Sets the value of the doNotDisturb property.
     * 
     */
    public void setDoNotDisturb(boolean value) {
        this.doNotDisturb = value;
    }

}
