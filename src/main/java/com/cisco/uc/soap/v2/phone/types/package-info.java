/**
 * Puts every XML element bound by this package's classes into one namespace, written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://phone.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
