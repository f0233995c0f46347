/**
 * Binds this package's JAXB types to one namespace and qualifies local element names.
 */
@XmlSchema(namespace = "http://conversation.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
