package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name every bound field. Renaming one without updating it makes JAXBContext
 * creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "uri", "searchInCacheOnly" })
@XmlRootElement(name = "getContactByUri")
public class GetContactByUri
{
	// required is checked only when schema validation is enabled, so clientId can arrive null.
	@XmlElement(required = true)
	protected String clientId;
	@XmlElement(required = true)
	protected String uri;
	// This is a primitive, so an absent element leaves it false, and it is always written when
	// marshalling.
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
	 * Gets the value of the uri property.
	 * 
	 * possible object is
	 * String
	 * 
	 */
	    public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 * 
	 * allowed object is
	 * String
	 * 
	 */
	    public void setUri(final String value) {
		uri = value;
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
