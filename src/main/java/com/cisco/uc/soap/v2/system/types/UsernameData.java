package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Includes the username and whether it is cached.
 * 
 *  <p>Java class for UsernameData complex type.
 * 
 * 
 * <pre>
 * &lt;complexType name="UsernameData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="username" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cached" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UsernameData", propOrder = {
    "username",
    "cached"
})
public class UsernameData {

    // Nothing rejects a null or empty username; a null one is left out when marshalled.
    @XmlElement(required = true)
    protected String username;
    // Primitive boolean with no @XmlElement: always written, and false when never set, so unset
    // and false look the same.
    protected boolean cached;

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the cached property.
     * 
     */
    public boolean isCached() {
        // Uses the is- prefix, the bean getter form for a primitive boolean.
        return cached;
    }

    /**
     * Sets the value of the cached property.
     * 
     */
    public void setCached(boolean value) {
        this.cached = value;
    }

}
