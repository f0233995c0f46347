/**
 * Qualified form makes every local element in these types carry the types namespace.
 */
@XmlSchema(namespace = "http://presence.v2.soap.uc.cisco.com/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
