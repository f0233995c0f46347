package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are marshalled in propOrder: clientId, emailAddress, searchInCacheOnly. Changing
 * that list changes the wire order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "emailAddress", "searchInCacheOnly" })
@XmlRootElement(name = "getContactsByEmailAddress")
public class GetContactsByEmailAddress
{
	@XmlElement(required = true)
	protected String clientId;
	// Required in the schema, but unmarshalling without validation can leave it null.
	@XmlElement(required = true)
	protected String emailAddress;
	// Has no annotation. Being primitive, it defaults to false when the element is missing.
	protected boolean searchInCacheOnly;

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
	 * Gets the value of the emailAddress property.
	 * 
	 * possible object is
	 * String
	 * 
	 */
	    public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Sets the value of the emailAddress property.
	 * 
	 * allowed object is
	 * String
	 * 
	 */
	    public void setEmailAddress(final String value) {
		emailAddress = value;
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
	    public void setSearchInCacheOnly(final boolean value) {
		searchInCacheOnly = value;
	}
}
