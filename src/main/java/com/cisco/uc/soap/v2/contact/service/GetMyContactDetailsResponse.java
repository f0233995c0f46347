package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.Contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type that exists only as the getMyContactDetailsResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contact" })
@XmlRootElement(name = "getMyContactDetailsResponse")
public class GetMyContactDetailsResponse
{
	// The element is Contact with a capital C. It may be null after unmarshal despite required.
	@XmlElement(name = "Contact", required = true)
	protected Contact contact;

	/**
	 * Gets the value of the contact property.
	 * 
	 * @return 
	 *     possible object is
	 *     {@link Contact }
	 *     
	 */
	    public Contact getContact() {
		return contact;
	}

	/**
	 * Sets the value of the contact property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Contact }
	 *     
	 */
	    public void setContact(final Contact value) {
		contact = value;
	}
}
