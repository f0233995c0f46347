/**
 * Sets the default XML namespace that JAXB uses for this package's types.
 */
@XmlSchema(namespace = "http://client.phone.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.phone.client;

import javax.xml.bind.annotation.XmlSchema;
