/**
 * Sets the default XML namespace for this package's JAXB types and makes their elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
