package com.cisco.uc.soap.v2.system.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientName",
    "securityKey",
    "profileName",
    "callbackUrl"
})
@XmlRootElement(name = "registerClient")
public class RegisterClient {

    // Field access makes these annotated fields, not the accessors, the bound properties. Their
    // names must match propOrder, which fixes the element order clientName, securityKey,
    // profileName, callbackUrl.
    @XmlElement(required = true)
    protected String clientName;
    // Marked required in the schema but not nillable, so a null value is left out of the
    // marshalled XML rather than sent empty.
    @XmlElement(required = true)
    protected String securityKey;
    // Required yet nillable: a null profileName is still written, as an element with xsi:nil set
    // to true.
    @XmlElement(required = true, nillable = true)
    protected String profileName;
    // Same rule as profileName: null marshals as an xsi:nil element, so the element is always
    // present.
    @XmlElement(required = true, nillable = true)
    protected String callbackUrl;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientName(String value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the securityKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecurityKey() {
        return securityKey;
    }

    /**
     * Sets the value of the securityKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecurityKey(String value) {
        this.securityKey = value;
    }

    /**
     * Gets the value of the profileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * Sets the value of the profileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProfileName(String value) {
        this.profileName = value;
    }

    /**
     * Gets the value of the callbackUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * Sets the value of the callbackUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallbackUrl(String value) {
        this.callbackUrl = value;
    }

}
