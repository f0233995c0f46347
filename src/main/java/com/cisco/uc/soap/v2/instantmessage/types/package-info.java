/**
 * Places this package's JAXB types in one XML namespace and makes their child elements carry it
 * too.
 */
@XmlSchema(namespace = "http://instantmessage.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
