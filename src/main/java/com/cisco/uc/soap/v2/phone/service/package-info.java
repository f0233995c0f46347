/**
 * Maps this package's JAXB elements to the service namespace and qualifies local elements by
 * default.
 */
@XmlSchema(namespace = "http://service.phone.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
