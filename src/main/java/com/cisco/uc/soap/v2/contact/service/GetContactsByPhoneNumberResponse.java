/*
 * Response body for getContactsByPhoneNumber, carrying zero or more contacts as repeated Contact
 * elements under its root element. The single list field is the only state and is read by JAXB
 * directly.
 */
package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.Contact;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Contact" type="{http://contact.v2.soap.uc.cisco.com/types}Contact" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contact" })
@XmlRootElement(name = "getContactsByPhoneNumberResponse")
public class GetContactsByPhoneNumberResponse
{
	// The explicit name keeps the capitalised Contact element. Each list entry becomes one such
	// element, in list order.
	@XmlElement(name = "Contact")
	protected List<Contact> contact;

	/**
	 * Gets the value of the contact property. The live list is returned, created empty on the
	 * first call, so callers add to it directly.
	 * 
	 */
	public List<Contact> getContact() {
		// A reply that matched no contacts leaves this null, so the check gives callers a
		// size-zero list instead.
		if (contact == null) {
			contact = new ArrayList<Contact>();
		}
		return this.contact;
	}
}
