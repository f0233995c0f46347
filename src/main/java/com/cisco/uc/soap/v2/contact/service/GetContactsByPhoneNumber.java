package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type tied to the getContactsByPhoneNumber root element. propOrder fixes the order of
 * child elements on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "phoneNumber", "searchInCacheOnly" })
@XmlRootElement(name = "getContactsByPhoneNumber")
public class GetContactsByPhoneNumber
{
	@XmlElement(required = true)
	protected String clientId;
	// Kept as a plain String; no format is checked here.
	@XmlElement(required = true)
	protected String phoneNumber;
	// Defaults to false when the element is absent, since a primitive cannot carry null.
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
	 * Gets the value of the phoneNumber property.
	 * 
	 * possible object is
	 * String
	 * 
	 */
	    public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Sets the value of the phoneNumber property.
	 * 
	 * allowed object is
	 * String
	 * 
	 */
	    public void setPhoneNumber(final String value) {
		phoneNumber = value;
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
