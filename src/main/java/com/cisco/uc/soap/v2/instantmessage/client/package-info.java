/**
 * Sets the XML namespace JAXB uses for this package's elements.
 */
@XmlSchema(namespace = "http://client.instantmessage.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.instantmessage.client;

import javax.xml.bind.annotation.XmlSchema;
