/**
 * Puts every JAXB element of this package in the service namespace, with local elements qualified
 * as well.
 */
@XmlSchema(namespace = "http://service.device.v2.soap.uc.cisco.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.device.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
