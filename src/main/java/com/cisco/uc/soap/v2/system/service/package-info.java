/**
 * Places this package's JAXB types in the service namespace and qualifies their local elements.
 */
@XmlSchema(namespace = "http://service.system.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.system.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
