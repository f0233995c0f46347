/**
 * Puts this package's JAXB elements, nested local ones included, in the service namespace.
 */
@XmlSchema(namespace = "http://service.config.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.config.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
