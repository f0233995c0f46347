/**
 * Gives every JAXB-bound type in this package one XML namespace, and makes their elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://communicationhistory.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
