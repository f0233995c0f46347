/**
 * Puts every JAXB element of this package into one XML namespace.
 */
@XmlSchema(namespace = "http://client.device.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.device.client;

import javax.xml.bind.annotation.XmlSchema;
