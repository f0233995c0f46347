package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.PreferredNumberType;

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
 *         &lt;element name="preferredNumberType" type="{http://v2.soap.uc.cisco.com/Contact/Types}preferredNumberType"/>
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
    "preferredNumberType"
})
@XmlRootElement(name = "setPreferredNumberType")
public class SetPreferredNumberType {

    // clientId is required for the schema only. With validation off, JAXB leaves it null if the
    // element is missing.
    @XmlElement(required = true)
    protected String clientId;
    // This element follows clientId, as propOrder fixes. If the element is absent, JAXB leaves the
    // field null despite required.
    @XmlElement(required = true)
    protected PreferredNumberType preferredNumberType;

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
     * Gets the value of the preferredNumberType property.
     * 
     * @return
     *     possible object is
     *     {@link PreferredNumberType }
     *     
     */
    public PreferredNumberType getPreferredNumberType() {
        return preferredNumberType;
    }

    /**
     * Sets the value of the preferredNumberType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreferredNumberType }
     *     
     */
    public void setPreferredNumberType(PreferredNumberType value) {
        // JAXB writes preferredNumberType through the field, so this setter is bypassed during
        // unmarshalling.
        this.preferredNumberType = value;
    }

}
