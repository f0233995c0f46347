/**
 * Binds the JAXB types of this package to the device types namespace, with local elements
 * qualified.
 */
@XmlSchema(namespace = "http://device.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
