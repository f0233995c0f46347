/**
 * Puts this package's JAXB types in one XML namespace, with their local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://contact.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
