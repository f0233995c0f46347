/*
 * JAXB root element "removeContactsFromCacheResponse" that has no content; the empty XmlType name
 * makes it an anonymous type, and the public no-argument constructor lets JAXB create it.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "removeContactsFromCacheResponse")
public class RemoveContactsFromCacheResponse
{
	/**
	 * A response that doesn't have any items.
	 * 
	 */
	public RemoveContactsFromCacheResponse() {
	}
}
