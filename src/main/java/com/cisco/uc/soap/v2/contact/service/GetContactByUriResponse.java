/*
 * JAXB root element "getContactByUriResponse" that wraps one Contact, bound through its field
 * rather than its getter and setter.
 */
package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.Contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contact" })
@XmlRootElement(name = "getContactByUriResponse")
public class GetContactByUriResponse
{
	// Written as the element "Contact" with a capital C, not the field name; required in the
	// schema, though setContact still accepts null.
	@XmlElement(name = "Contact", required = true)
	protected Contact contact;

	/**
	 * 
	 * possible object is
	 * {@link Contact }
	 * 
	 */
	    public Contact getContact() {
		return contact;
	}

	/**
	 * 
	 * allowed object is
	 * {@link Contact }
	 * 
	 */
	    public void setContact(final Contact value) {
		contact = value;
	}
}
