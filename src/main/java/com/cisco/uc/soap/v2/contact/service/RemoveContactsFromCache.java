package com.cisco.uc.soap.v2.contact.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "contactIds" })
@XmlRootElement(name = "removeContactsFromCache")
public class RemoveContactsFromCache
{
	@XmlElement(required = true)
	protected String clientId;
	// There is no setter; fill the live list returned by getContactIds. required applies only to
	// the schema, and an empty list marshals no elements.
	@XmlElement(required = true)
	protected List<String> contactIds;

	/**
	 * Gets the value of the clientId property.
	 * 
	 * possible object is
	 * String
	 * 
	 */
	    public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * allowed object is
	 * String
	 * 
	 */
	    public void setClientId(final String value) {
		clientId = value;
	}

	/**
	 * below returns the reference of the real property.
	 * 
	 * for example, to add a new item, do as follows:
	 * <pre>
	 *    getContactIds().add(newItem);
	 * </pre>
	 * 
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 */
	    public List<String> getContactIds() {
		// The list is created on first access, so callers never see null even when unmarshalling
		// found no contactIds.
		if (contactIds == null) {
			contactIds = new ArrayList<String>();
		}
		return contactIds;
	}
}
