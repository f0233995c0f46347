package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.ContactListItem;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "contactListItems" })
@XmlRootElement(name = "removeContactsFromContactGroups")
public class RemoveContactsFromContactGroups
{
	@XmlElement(required = true)
	protected String clientId;
	// Has no XmlElement, so the element name is the field name and the schema makes it optional.
	// Each item becomes one contactListItems element.
	protected List<ContactListItem> contactListItems;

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
	 *    getContactListItems().add(newItem);
	 * </pre>
	 * 
	 * Objects of the following type(s) are allowed in the list {@link ContactListItem }
	 * 
	 */
	    public List<ContactListItem> getContactListItems() {
		// Created lazily. The returned list is the field itself, so changes go straight into the
		// request, and no setter exists.
		if (contactListItems == null) {
			contactListItems = new ArrayList<ContactListItem>();
		}
		return contactListItems;
	}
}
