/**
 * Sets the default XML namespace for the JAXB-mapped classes in this package.
 */
@XmlSchema(namespace = "http://client.contact.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.contact.client;

import javax.xml.bind.annotation.XmlSchema;
