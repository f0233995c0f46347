/**
 * Places every JAXB type in this package in the service namespace and makes their child elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://service.conversation.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
