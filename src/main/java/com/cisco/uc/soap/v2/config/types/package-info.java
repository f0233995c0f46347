/**
 * Puts this package's JAXB types and their local elements in the types namespace.
 */
@XmlSchema(namespace = "http://config.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.config.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
