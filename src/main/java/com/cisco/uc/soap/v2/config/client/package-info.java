/**
 * Binds every JAXB type in this package to the client config XML namespace.
 */
@XmlSchema(namespace = "http://client.config.v2.soap.uc.cisco.com")
package com.cisco.uc.soap.v2.config.client;

import javax.xml.bind.annotation.XmlSchema;
