/*
 * Empty JAXB root element "initializeResponse" with no fields, so it marshals to and from an
 * element with no content.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "initializeResponse")
public class InitializeResponse
{
	/**
	 * The empty response
	 * 
	 */
	public InitializeResponse() {
	}
}
