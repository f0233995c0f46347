package com.cisco.uc.soap.v2.contact.service;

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
 *         &lt;element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="searchInCacheOnly" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "displayName",
    "searchInCacheOnly"
})
@XmlRootElement(name = "getContactByDisplayName")
public class GetContactByDisplayName {

    // FIELD access binds the fields directly. propOrder must list clientId, displayName,
    // searchInCacheOnly in the schema's sequence order, and any field added must appear there too.
    @XmlElement(required = true)
    protected String clientId;
    // Marked mandatory in the schema, but the setter still accepts null.
    @XmlElement(required = true)
    protected String displayName;
    // As a primitive, this cannot be null; a missing element leaves it false.
    protected boolean searchInCacheOnly;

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
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the searchInCacheOnly property.
     * 
     */
    public boolean isSearchInCacheOnly() {
        return searchInCacheOnly;
    }

    /**
     * Sets the value of the searchInCacheOnly property.
     * 
     */
    public void setSearchInCacheOnly(boolean value) {
        this.searchInCacheOnly = value;
    }

}
