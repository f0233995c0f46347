package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.NewContact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a contact to the cache
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://v1.soap.uc.cisco.com/Type}ClientID"/>
 *         &lt;element name="contact" type="{http://v1.soap.uc.cisco.com/Type}NewContact"/>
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
    "contact"
})
@XmlRootElement(name = "cacheContact")
public class CacheContact {

	// This caches a single contact, whose id comes back in CacheContactResponse. Field names are
	// the element names, in propOrder order.
	@XmlElement(required = true)
	protected String clientId;
	// The request carries a NewContact; its id is only known from the response.
	@XmlElement(required = true)
	protected NewContact contact;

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
	 * Gets the value of the contact property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link NewContact }
	 *     
	 */
	public NewContact getContact() {
		return contact;
	}

	/**
	 * Sets the value of the contact property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link NewContact }
	 *     
	 */
	public void setContact(NewContact value) {
		this.contact = value;
	}

}
