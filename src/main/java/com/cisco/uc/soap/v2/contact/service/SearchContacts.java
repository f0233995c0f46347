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
 *         &lt;element name="searchString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="upperLimit" type="{http://www.w3.org/2001/XMLSchema}int" default="20"/>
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
    "searchString",
    "upperLimit",
    "searchInCacheOnly"
})
@XmlRootElement(name = "searchContacts")
public class SearchContacts {

    // clientId and searchString stay null after unmarshalling if their elements are missing,
    // because JAXB checks required only under schema validation.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String searchString;
    // The field has no initialiser. It is 0, not 20, in an instance built in Java or read from a
    // request without upperLimit.
    @XmlElement(defaultValue = "20")
    protected int upperLimit;
    // This field is primitive, so marshalling always writes it, and a missing element reads back
    // as false.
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
     * Gets the value of the searchString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearchString() {
        return searchString;
    }

    /**
     * Sets the value of the searchString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearchString(String value) {
        this.searchString = value;
    }

    /**
     * Gets the value of the upperLimit property.
     * 
     */
    public int getUpperLimit() {
        return upperLimit;
    }

    /**
     * Sets the value of the upperLimit property.
     * 
     */
    public void setUpperLimit(int value) {
        // There is no range check, so 0 or negative limits are kept as given.
        this.upperLimit = value;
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
