/**
 * Maps this package's JAXB types to the types namespace and qualifies their local elements.
 */
@XmlSchema(namespace = "http://system.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
