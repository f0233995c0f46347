package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element initialize, carrying only clientId, bound through the field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId" })
@XmlRootElement(name = "initialize")
public class Initialize
{
	// Marked required for the schema, but not checked when unmarshalling without validation.
	@XmlElement(required = true)
	protected String clientId;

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
	    public void setClientId(final String value) {
		clientId = value;
	}
}
