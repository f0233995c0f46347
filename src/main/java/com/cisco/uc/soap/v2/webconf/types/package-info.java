/**
 * Puts this package's types in one namespace with qualified element names.
 */
@XmlSchema(namespace = "http://webconf.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
