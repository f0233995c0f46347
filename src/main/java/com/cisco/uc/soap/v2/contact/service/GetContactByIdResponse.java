package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.Contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB binds the field directly, not the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contact" })
@XmlRootElement(name = "getContactByIdResponse")
public class GetContactByIdResponse
{
	// Written as Contact with a capital C. required is not checked on unmarshal unless validation
	// is enabled, so this can still be null.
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
